/*
 * Shows one named entry per row and reports the tapped entry's id to a listener set from outside.
 * The click handler is attached to the row container on each bind, and it reads the listener when
 * the tap happens, so a listener set after binding still takes effect.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbmUserVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class PriceDownLoadAdapter extends BaseQuickAdapter<MbmUserVO, BaseQuickViewHolder> {

    /**
     * Null until setOnItemClickListener is called. Taps are ignored while it is unset.
     */
    private ItemClickListener onItemClickListener;

    public PriceDownLoadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbmUserVO item, int position) {
        LinearLayout lly_item = helper.getView(R.id.ll_item);
        helper.setText(R.id.text_title, item.getName());
        // A new handler is attached on every bind and captures this row's item, so a recycled row
        // always reports its current entry's id.
        lly_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(item.getId());
                }
            }
        });
    }

    /**
     * Callback that receives the id of the tapped entry.
     */
    public interface ItemClickListener {
        void onItemClickListener(String id);

    }

    /**
     * Replaces any earlier listener; passing null disables tap reporting.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
