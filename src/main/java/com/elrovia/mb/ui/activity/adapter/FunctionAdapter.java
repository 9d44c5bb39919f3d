/*
 * Shows function entries, each with an icon and a name, and reports taps to one optional listener.
 * A tap passes the entry's name and URL on. Nothing happens when the URL is empty or when no
 * listener is set.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpPermVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.widget.glide.GlideHelper;

public class FunctionAdapter extends BaseQuickAdapter<MbpPermVO, BaseQuickViewHolder> {
    /**
     * Set through setOnItemClickListener and read only when a tap happens.
     */
    private ItemClickListener onItemClickListener;

    public FunctionAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseQuickViewHolder helper, final MbpPermVO item, int position) {
        LinearLayout ll_fun = helper.getView(R.id.ll_fun);
        ImageView fun_img = helper.getView(R.id.fun_img);
        TextView fun_text = helper.getView(R.id.fun_text);
        //绑定数据
        fun_text.setText(item.getFunctionName());
        GlideHelper.loadImage(mContext, item.getIcon(), fun_img);
        ll_fun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries whose URL is empty, as EmptyUtils judges it, ignore taps even when a
                // listener is set.
                if (EmptyUtils.isEmpty(item.getFunctionUrl())) {
                    return;
                }
                if (FunctionAdapter.this.onItemClickListener != null) {
                    // The function name is passed as the title argument and the function URL as
                    // the url argument.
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
