/*
 * Lists users with alternating row backgrounds, showing the name, the member name and an available
 * balance. The balance is the deposit balance minus the frozen deposit, computed with the static
 * sub helper. A row whose user has no finance data shows an empty balance.
 */
package com.elrovia.mb.ui.activity.adapter;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

import java.math.BigDecimal;

public class PaymentListAdapter extends BaseQuickAdapter<MbpUserVO, BaseQuickViewHolder> {

    public PaymentListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbpUserVO item, int position) {
        // Even positions get a white background and odd positions the line color, e.g. rows 0, 2,
        // 4 are white.
        if (position % 2 == 0) {
            helper.getView(R.id.ll_back).setBackgroundResource(R.color.colorWhite);
        } else {
            helper.getView(R.id.ll_back).setBackgroundResource(R.color.line);
        }
        helper.setText(R.id.tv_sale_day, item.getName());
        helper.setText(R.id.tv_sale_money, item.getMemberName());
        // Without finance data the balance text is cleared for this row.
        if (item.getMbpFinanceVO() != null){
            // The balance is printed with BigDecimal's toString, e.g. deposit 150.00 and frozen
            // 50.00 show "100.00".
            helper.setText(R.id.tv_sale_get, String.format("%s",sub(item.getMbpFinanceVO().getDepositBalance(),item.getMbpFinanceVO().getFreezeDepositBalance())));
        } else {
            helper.setText(R.id.tv_sale_get, "");
        }
    }
/**
 * Returns the first value minus the second, keeping BigDecimal precision. Both arguments must be
 * non-null, because subtract throws on a null operand.
 */
public static BigDecimal sub(BigDecimal bigDecimal1, BigDecimal bigDecimal2){
    return bigDecimal1.subtract(bigDecimal2);
}


}
