/*
 * Lists after-sales reason options: each SbiDictionaryVO row shows only its description in the
 * tv_refund text view, using the layout resource passed to the constructor.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.SbiDictionaryVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class RefundAdapter extends BaseQuickAdapter<SbiDictionaryVO, BaseQuickViewHolder> {

    public RefundAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseQuickViewHolder helpers, SbiDictionaryVO item, int position) {
        TextView  textView = helpers.getView(R.id.tv_refund);
        textView.setText(item.getDesc());

    }

}
