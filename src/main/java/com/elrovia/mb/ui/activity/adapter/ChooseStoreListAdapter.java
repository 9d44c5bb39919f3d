/*
 * Shows each physical store's name and address in a row and registers the row container for child
 * clicks, which the hosting screen handles.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpPhysicalStoreVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class ChooseStoreListAdapter extends BaseQuickAdapter<MbpPhysicalStoreVO, BaseQuickViewHolder> {

    public ChooseStoreListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbpPhysicalStoreVO item, int position) {
        TextView nameTv = helper.getView(R.id.tv_name);
        TextView addressTv = helper.getView(R.id.tv_address);
        nameTv.setText(item.getName());
        addressTv.setText(item.getAddress());
        helper.addOnClickListener(R.id.ll_store);
    }
}
