/*
 * Binds each MbpPermVO into a wallet function cell. A named entry shows its icon and name, while
 * an entry with an empty name collapses to a divider line. Taps reach the listener set through
 * setOnItemClickListener as a name and URL pair, and only when the entry has a URL.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.text.TextUtils;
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

public class FunctionWalletAdapter extends BaseQuickAdapter<MbpPermVO, BaseQuickViewHolder> {
    private ItemClickListener onItemClickListener;

    public FunctionWalletAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, MbpPermVO item, int position) {
        LinearLayout llFun = holder.getView(R.id.ll_fun);
        ImageView funImg = holder.getView(R.id.fun_img);
        TextView funText = holder.getView(R.id.fun_text);
        View funLine = holder.getView(R.id.fun_line);
        // An empty or null name hides the cell and shows fun_line instead; both branches set both
        // views, so a recycled row never keeps the visibility of the item it showed before.
        if (!TextUtils.isEmpty(item.getFunctionName())) {
            llFun.setVisibility(View.VISIBLE);
            funLine.setVisibility(View.GONE);
            funText.setText(item.getFunctionName());
            GlideHelper.loadImage(mContext,item.getIcon(),funImg);
        } else {
            llFun.setVisibility(View.GONE);
            funLine.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the cell is hidden; the URL check inside the click is
        // what keeps entries without a target from reaching the callback.
        llFun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmptyUtils.isEmpty(item.getFunctionUrl())) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(item.getFunctionName(), item.getFunctionUrl());
                }
            }
        });

    }

    /**
     * Replaces any earlier listener; passing null stops taps from being forwarded, because onClick
     * checks for null first.
     */
    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClickListener(String name, String url);
    }
}
