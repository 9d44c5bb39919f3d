/*
 * Lists stock entries as price rows, each showing the SKU property name next to its level price
 * text exactly as the VO returns them, with no formatting or click handling here.
 */
package com.elrovia.mb.ui.activity.adapter;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class GoodsPriceListAdapter extends BaseQuickAdapter<WmStockVO, BaseQuickViewHolder> {
    public GoodsPriceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, WmStockVO item, int position) {
        helper.setText(R.id.tv_sku_name,item.getPropName());
        helper.setText(R.id.tv_sku_str,item.getLevelPriceStr());
    }
}
