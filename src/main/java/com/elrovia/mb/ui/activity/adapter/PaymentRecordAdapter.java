/*
 * Binds payment record rows: the order number (long press copies it), a status label, an amount
 * line and the creation time. The status label is shown only for the two known status codes, and
 * its selected state tells them apart. The amount line shows payable, returned and paid amounts,
 * and where the payable figure comes from depends on the record's source code.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpFinanceDetailVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.ArithUtils;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.ToastUtil;

public class PaymentRecordAdapter extends BaseQuickAdapter<MbpFinanceDetailVO, BaseQuickViewHolder> {

    public PaymentRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, MbpFinanceDetailVO item, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvSecondType = holder.getView(R.id.tv_order_sec_type);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvStatus = holder.getView(R.id.tv_status);

        tvTitle.setText(String.format("订单号：%s", item.getTitle()));
        // 状态(1-完成，2-进行中)
        if (item.getStatus() == 1) {
            tvStatus.setVisibility(View.VISIBLE);
            // The selected state is true only for completed records, so a state-based background
            // or text color can style them differently from in-progress ones.
            tvStatus.setSelected(true);
            tvStatus.setText("完成");
        }else if (item.getStatus() == 2){
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setSelected(false);
            tvStatus.setText("进行中");
        }else {
            // Any other status code hides the label, so a recycled row does not keep an old
            // status.
            tvStatus.setVisibility(View.GONE);
        }
        // Copies the title, which is shown as the order number, and consumes the long press by
        // returning true.
        tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(mContext, "选择文字", item.getTitle());
                ToastUtil.showToast(mContext, "已复制订单号");
                return true;
            }
        });
        // 来源: 4-一元订单
        if (item.getSource() == 3) {
            // Source 3 always shows a payable of 0.00 and reveals the second type tag. The
            // returned and paid figures still come from the record.
            tvSecondType.setVisibility(View.VISIBLE);
            tvType.setText(String.format("应付:0.00元        退回:%s元        实付:%s元", item.getReturnAmount(), item.getPrice()));
        }else if (item.getSource() == 4) {
            tvSecondType.setVisibility(View.GONE);
            // Source 4 takes the payable figure from the one-yuan order amount instead of deriving
            // it.
            tvType.setText(String.format("应付:%s元        退回:%s元        实付:%s元", item.getOneYuanOrderAmount(), item.getReturnAmount(), item.getPrice()));
        }else {
            tvSecondType.setVisibility(View.GONE);
            // Every other source derives the payable figure by combining the paid price and the
            // returned amount through ArithUtils.addBigDecimal.
            tvType.setText(String.format("应付:%s元        退回:%s元        实付:%s元", ArithUtils.addBigDecimal(item.getPrice(), item.getReturnAmount()), item.getReturnAmount(), item.getPrice()));
        }
        tvTime.setText(item.getCreateDate());
    }
}
