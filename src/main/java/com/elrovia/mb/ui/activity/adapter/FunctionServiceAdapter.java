/*
 * Shows icon-and-name function entries like FunctionAdapter, plus a status label. Only the entry
 * named "我要入网" gets a label, and it is worked out from the current user's membership fields.
 * setMbpUserVO supplies that user, and each row uses whichever user was set when it was last
 * bound. Taps pass the entry's name and URL to an optional listener and are skipped when the URL
 * is empty.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpPermVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.widget.glide.GlideHelper;

public class FunctionServiceAdapter extends BaseQuickAdapter<MbpPermVO, BaseQuickViewHolder> {
    private ItemClickListener onItemClickListener;
    /**
     * Starts as an empty MbpUserVO until setMbpUserVO is called; convert reads getMemberLevel,
     * getXibStatus and getYbStatus from it.
     */
    private MbpUserVO mbpUserVO = new MbpUserVO();

    public FunctionServiceAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseQuickViewHolder helper, final MbpPermVO item, int position) {
        LinearLayout ll_fun = helper.getView(R.id.ll_fun);
        ImageView fun_img = helper.getView(R.id.fun_img);
        TextView fun_text = helper.getView(R.id.fun_text);
        TextView fun_status = helper.getView(R.id.fun_status);
        //绑定数据
        fun_text.setText(item.getFunctionName());
        // A member level of "F" gets no label, and neither does any other entry.
        if (item.getFunctionName().equals("我要入网") && !mbpUserVO.getMemberLevel().equals("F")) {
            // An xibStatus of 0 defers to ybStatus: "0" not joined, "1" waiting to upgrade, "2"
            // under review, "3" rejected. Any other ybStatus leaves the label unchanged. An
            // xibStatus of 1 means joined, and any other value shows waiting to upgrade.
            if (mbpUserVO.getXibStatus() == 0) {
                if (mbpUserVO.getYbStatus().equals("0")) {
                    fun_status.setText("未入网");
                } else if (mbpUserVO.getYbStatus().equals("1")) {
                    fun_status.setText("待升级");
                } else if (mbpUserVO.getYbStatus().equals("2")) {
                    fun_status.setText("审核中");
                } else if (mbpUserVO.getYbStatus().equals("3")) {
                    fun_status.setText("被拒绝");
                }
            } else if (mbpUserVO.getXibStatus() == 1) {
                fun_status.setText("已入网");
            } else {
                fun_status.setText("待升级");
            }
        } else {
            // Cleared so that a recycled view does not keep another entry's status.
            fun_status.setText("");
        }

        GlideHelper.loadImage(mContext, item.getIcon(), fun_img);
        ll_fun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmptyUtils.isEmpty(item.getFunctionUrl())) {
                    return;
                }
                if (FunctionServiceAdapter.this.onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(item.getFunctionName(), item.getFunctionUrl());
                }
            }
        });

    }


    /**
     * 设置按钮点击事件回调
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClickListener(String title, String url);
    }

    /**
     * Only stores the user; rows show the new status once they are bound again.
     */
    public void setMbpUserVO(MbpUserVO mbpUserVO) {
        this.mbpUserVO = mbpUserVO;
    }
}
