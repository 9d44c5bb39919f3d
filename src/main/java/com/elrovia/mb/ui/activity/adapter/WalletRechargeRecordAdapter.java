/*
 * Binds wallet recharge records. Each row shows a time, a signed amount, and a recharge number
 * that can be copied on long press. A status label comes from a numeric code and a type icon from
 * a source code, and the row container is registered with the adapter's click handling.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpRechargeVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.ToastUtil;

import java.math.BigDecimal;

/**
 * 钱包
 */
public class WalletRechargeRecordAdapter extends BaseQuickAdapter<MbpRechargeVO, BaseQuickViewHolder> {

    public WalletRechargeRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, MbpRechargeVO item, int position) {
        TextView title = holder.getView(R.id.tv_title);
        TextView money = holder.getView(R.id.tv_money);
        TextView status = holder.getView(R.id.tv_status);
        ImageView iv_recharge_type = holder.getView(R.id.iv_recharge_type);
        // Uses the modified date when EmptyUtils reports it as non-empty, and falls back to the
        // creation date otherwise.
        holder.setText(R.id.tv_time, EmptyUtils.isEmpty(item.getModifiedDate()) ? item.getCreatedDate() : item.getModifiedDate());
        // A plus sign is added only when the amount is not negative, because a negative BigDecimal
        // prints its own minus: 12.50 gives "+12.50" and -3 gives "-3".
        money.setText(String.format("%s%s", item.getAmount().compareTo(BigDecimal.ZERO) < 0 ? "" : "+", item.getAmount()));
        title.setText(String.format("充值单号:%s", item.getRechargeNo()));
        title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(mContext, "选择文字", item.getRechargeNo());
                ToastUtil.showToast(mContext, "已复制充值单号");
                return true;
            }
        });
        // Only codes 1, 0 and 3 are mapped, and only 1 marks the status selected. For any other
        // code the status view's text and selection are left as they were.
        if (item.getStatus() == 1) {
            status.setText("成功");
            status.setSelected(true);
        } else if (item.getStatus() == 0) {
            status.setText("失败");
            status.setSelected(false);
        } else if (item.getStatus() == 3) {
            status.setText("退款中");
            status.setSelected(false);
        }

        // Source strings "1" to "4" each pick one icon background. Any other source leaves the
        // icon's background unchanged.
        if (item.getSource().equals("1")) {
            iv_recharge_type.setBackgroundResource(R.drawable.mb_recharge_xi2x);
        } else if (item.getSource().equals("2")) {
            iv_recharge_type.setBackgroundResource(R.drawable.mb_recharge_chong2x);
        } else if (item.getSource().equals("3")) {
            iv_recharge_type.setBackgroundResource(R.drawable.mb_recharge_fen2x);
        } else if (item.getSource().equals("4")) {
            iv_recharge_type.setBackgroundResource(R.drawable.mb_recharge_sheng2x);
        }
        holder.addOnClickListener(R.id.ll_item);
    }
}
