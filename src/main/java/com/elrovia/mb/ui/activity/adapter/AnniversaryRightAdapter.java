/*
 * Binds each stock option to a row that shows its property name, with the text view marked
 * selected when the option is chosen. Taps on the name container are handed to the base adapter's
 * child-click handling.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class AnniversaryRightAdapter extends BaseQuickAdapter<WmStockVO, BaseQuickViewHolder> {


    public AnniversaryRightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder vh, WmStockVO vo, int position) {
        TextView textView = vh.getView(R.id.tv_class_name);
        textView.setText(vo.getPropName());
        textView.setSelected(vo.isChooseed());
        vh.addOnClickListener(R.id.ll_name);
    }
}
