/*
 * Binds recharge-split records. Each row shows the recharge number (copied to the clipboard on
 * long press), the agent's name and member name, the created date and the recharged amount. It
 * also shows the breakdown between withdrawable balance and usable funds, and a split-status
 * label.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.YbDivideVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.ToastUtil;

public class SubAccountRecordAdapter extends BaseQuickAdapter<YbDivideVO, BaseQuickViewHolder> {
    public SubAccountRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, YbDivideVO item, int itemPosition) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvMoney = holder.getView(R.id.tv_money);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvContent = holder.getView(R.id.tv_content);

        // Every line that follows reads through getMbpRechargeVO(), and the title also reads
        // through its user VO, so both must be present.
        tvName.setText(String.format("充值单号:%s", item.getMbpRechargeVO().getRechargeNo()));
        tvName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(mContext, "选择文字", item.getMbpRechargeVO().getRechargeNo());
                ToastUtil.showToast(mContext, "已复制充值单号");
                // Returning true consumes the long press, so no regular click fires after it.
                return true;
            }
        });

        tvTitle.setText(String.format("代理:%s %s", item.getMbpRechargeVO().getMbpUserVO().getName(), item.getMbpRechargeVO().getMbpUserVO().getMemberName()));
        holder.setText(R.id.tv_time, item.getCreatedDate());
        // Amount is prefixed with a plus sign, so 100.00 becomes "+100.00".
        tvMoney.setText(String.format("+%s", item.getMbpRechargeVO().getAmount()));
        // With no split item, the withdrawable part is shown as a fixed "+0.00" and only the
        // recharge amount varies.
        if (item.getYbDivideItemVO() == null) {
            tvContent.setText(String.format("可提现余额+0.00，可用货款+%s", item.getRechargeAmount()));
        } else {
            tvContent.setText(String.format("可提现余额+%s，可用货款+%s", item.getYbDivideItemVO().getAmount(), item.getRechargeAmount()));
        }

        // getHasDivide() must be a non-null string here. Only "1" counts as split, and every other
        // value shows the not-split label.
        if (item.getMbpRechargeVO().getHasDivide().equals("1")) {
            // Selected state is set in both branches so recycled rows never keep the previous
            // item's state.
            tvStatus.setSelected(true);
            tvStatus.setText("已分账");
        } else {
            tvStatus.setSelected(false);
            tvStatus.setText("未分账");
        }

    }
}
