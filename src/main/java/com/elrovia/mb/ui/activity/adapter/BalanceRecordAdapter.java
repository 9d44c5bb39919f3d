/*
 * Binds finance records to rows showing business type, operation description, time, signed amount
 * and remaining balance. The amount view's selected state separates non-negative amounts from
 * negative ones.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpFinanceRecordVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

import java.math.BigDecimal;

public class BalanceRecordAdapter extends BaseQuickAdapter<MbpFinanceRecordVO, BaseQuickViewHolder> {

    public BalanceRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder vh, MbpFinanceRecordVO item, int position) {
        TextView tvTitle = vh.getView(R.id.tv_title),
                tvType = vh.getView(R.id.tv_type),
                tvOrderSecType = vh.getView(R.id.tv_order_sec_type),
                tvTime = vh.getView(R.id.tv_time),
                tvAllAmount = vh.getView(R.id.tv_all_amount);
        // BigDecimal.compareTo returns -1, 0 or 1, so "> -1" means the amount is at least zero.
        // Amounts of 0 and 12.50 select the view; -3.00 does not.
        tvOrderSecType.setSelected(item.getAmount().compareTo(BigDecimal.ZERO) > -1);
        // The plus sign goes only before amounts of zero or more; a negative one keeps its minus.
        tvOrderSecType.setText(String.format(item.getAmount().compareTo(BigDecimal.ZERO) > -1 ? "+%s" : "%s", item.getAmount()));
        tvTitle.setText(item.getBizTypeDesc());
        tvType.setText(item.getOpDesc());
        tvTime.setText(item.getOpDate());
        // The balance is shown as the label followed by surplusAmount, for example "余额: 88.00".
        tvAllAmount.setText(String.format("余额: %s", item.getSurplusAmount()));
    }
}
