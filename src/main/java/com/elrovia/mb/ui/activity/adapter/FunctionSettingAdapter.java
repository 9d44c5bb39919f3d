/*
 * Renders settings entries as a name plus status text and passes taps on, with the entry's name
 * and URL, to an optional listener. Two entries get a status read from Prefer: the trade-password
 * entry shows set or not set, and the WeChat-link entry shows linked or not linked. Every other
 * entry has its status cleared. Taps are ignored on entries whose URL is empty.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpPermVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.Prefer;

public class FunctionSettingAdapter extends BaseQuickAdapter<MbpPermVO, BaseQuickViewHolder> {
    private ItemClickListener onItemClickListener;

    public FunctionSettingAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseQuickViewHolder helper, final MbpPermVO item, int position) {
        LinearLayout ll_fun = helper.getView(R.id.ll_fun);
        TextView fun_text = helper.getView(R.id.fun_text);
        TextView fun_status = helper.getView(R.id.fun_status);
        //绑定数据
        fun_text.setText(item.getFunctionName());
        // Matching uses the exact display name, so an entry with any other text falls through to
        // the cleared status.
        if (item.getFunctionName().equals("关联微信")
                || item.getFunctionName().equals("修改交易密码")) {

            if (item.getFunctionName().equals("修改交易密码")) {
                // getTradePwd returning false shows not set ("未设置"), and true shows set ("已设置").
                if (!Prefer.getInstance().getTradePwd()) {
                    fun_status.setText("未设置");
                } else {
                    fun_status.setText("已设置");
                }
            }
            if (item.getFunctionName().equals("关联微信")) {
                // getTRelevantWX returning true shows linked ("已关联"), and false shows not linked
                // ("未关联").
                if (Prefer.getInstance().getTRelevantWX()) {
                    fun_status.setText("已关联");
                } else {
                    fun_status.setText("未关联");
                }
            }

        } else {
            // Cleared so that a recycled view does not keep another entry's status.
            fun_status.setText("");
        }

        ll_fun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped when the URL is empty, before the listener is checked.
                if (EmptyUtils.isEmpty(item.getFunctionUrl())) {
                    return;
                }
                if (FunctionSettingAdapter.this.onItemClickListener != null) {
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


}
