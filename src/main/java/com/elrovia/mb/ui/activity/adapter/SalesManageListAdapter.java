/*
 * Binds one sales record row with its date, amount and profit, striping the background by
 * position.
 */
package com.elrovia.mb.ui.activity.adapter;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpSalesVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.TimeUtil;

public class SalesManageListAdapter extends BaseQuickAdapter<MbpSalesVO,BaseQuickViewHolder> {


    public SalesManageListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseQuickViewHolder viewHolder, MbpSalesVO item,int position) {

        // Even positions get white and odd positions get gray. Both branches set a color, so a
        // recycled row never keeps the wrong stripe.
        if(position%2==0){
            viewHolder.getView(R.id.ll_back).setBackgroundResource(R.color.colorWhite);
        }else{
            viewHolder.getView(R.id.ll_back).setBackgroundResource(R.color.main_background_gray);
        }
        viewHolder.setText(R.id.tv_sale_day, TimeUtil.formatTimeYMD(item.getSaleDate()));
        // Prefixing "" gives the string form of the amount and profit, which setText needs.
        viewHolder.setText(R.id.tv_sale_money,""+ item.getAmount());
        viewHolder.setText(R.id.tv_sale_get,""+ item.getProfit());

    }

}
