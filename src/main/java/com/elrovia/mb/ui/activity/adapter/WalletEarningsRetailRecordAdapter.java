/*
 * Binds rows of retail earnings records. Each row shows the pay date, the income amount with a
 * plus sign, a remark, and the order number, which can be copied by long-pressing it. The row ends
 * with a sales line whose fields depend on whether there is an after-sales amount.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpIncomeDetailVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.ToastUtil;

import java.math.BigDecimal;

public class WalletEarningsRetailRecordAdapter extends BaseQuickAdapter<MbpIncomeDetailVO, BaseQuickViewHolder> {

    public WalletEarningsRetailRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, MbpIncomeDetailVO item, int position) {
        TextView title = holder.getView(R.id.tv_title);
        TextView content = holder.getView(R.id.tv_content);
        TextView money = holder.getView(R.id.tv_money);
        TextView tvRemark = holder.getView(R.id.tv_remark);
        holder.setText(R.id.tv_time, String.format("支付时间：%s", item.getPayDate()));
        // compareTo ignores scale, so an income of 0.00 counts as zero and the amount view is left
        // unselected. equals() would treat 0.00 and 0 as different values.
        if (item.getIncomeAmount().compareTo(BigDecimal.ZERO) == 0) {
            money.setSelected(false);
        } else {
            money.setSelected(true);
        }
        // The plus sign is always added, so zero income shows as "+0" or "+0.00".
        money.setText(String.format("+%s", item.getIncomeAmount()));
        tvRemark.setText(item.getRemark());
        title.setText(String.format("订单号：%s", item.getOrderNo()));
        title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(mContext, "选择文字", item.getOrderNo());
                ToastUtil.showToast(mContext, "已复制订单号");
                return true;
            }
        });

        // A zero return amount gives the two-field line with sales and purchase amounts. Any
        // non-zero value, 0.00 included as zero, adds a third after-sales field.
        if (item.getReturnAmount().compareTo(BigDecimal.ZERO) == 0) {
            content.setText(String.format("销售金额：%s  进货额：%s", item.getOrderAmount(), item.getPayAmount()));
        } else {
            content.setText(String.format("销售金额：%s  进货额：%s  售后金额：%s", item.getOrderAmount(), item.getPayAmount(), item.getReturnAmount()));
        }
    }
}
