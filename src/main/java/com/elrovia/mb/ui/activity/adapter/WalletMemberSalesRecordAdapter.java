/*
 * Binds rows of member prepaid-deposit records. Each row shows the creation time, a signed amount,
 * and the deposit number, which can be copied on long press. It also shows a split or unsplit
 * status and, when a user object is present, the agent's name with a member name.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpRechargeVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.ToastUtil;

import java.math.BigDecimal;

public class WalletMemberSalesRecordAdapter extends BaseQuickAdapter<MbpRechargeVO, BaseQuickViewHolder> {

    public WalletMemberSalesRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, MbpRechargeVO item, int position) {
        TextView title = holder.getView(R.id.tv_title);
        TextView money = holder.getView(R.id.tv_money);
        TextView status = holder.getView(R.id.tv_status);
        TextView name = holder.getView(R.id.tv_name);
        holder.setText(R.id.tv_time, item.getCreatedDate());
        // Negative amounts already carry a minus sign from their string form, so only non-negative
        // ones get "+": -5 shows "-5" and 0 shows "+0".
        money.setText(String.format("%s%s", item.getAmount().compareTo(BigDecimal.ZERO) < 0 ? "" : "+", item.getAmount()));
        title.setText(String.format("预存款号:%s", item.getRechargeNo()));
        title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(mContext, "选择文字", item.getRechargeNo());
                ToastUtil.showToast(mContext, "已复制预存款号");
                return true;
            }
        });
        // Only the exact string "1" counts as split and selects the status view. Every other value
        // shows the unsplit text.
        if (item.getHasDivide().equals("1")) {
            status.setText("已分账");
            status.setSelected(true);
        } else {
            status.setText("未分账");
            status.setSelected(false);
        }
        if (item.getMbpUserVO() != null) {
            name.setText(String.format("代理: %s(%s)", item.getMbpUserVO().getName(), item.getMbpUserVO().getMemberName()));
        } else {
            name.setText("");
        }
    }
}
