/*
 * Binds retail order records. Each row shows the creation time and the pay amount twice, once as
 * money and once as the withdrawable-balance line. It adds a split status taken from the order
 * status, an order number that can be copied on long press, and the orderer's name.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbcOrderVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.ToastUtil;

public class WalletRetailRecordAdapter extends BaseQuickAdapter<MbcOrderVO, BaseQuickViewHolder> {

    public WalletRetailRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, MbcOrderVO item, int position) {
        TextView title = holder.getView(R.id.tv_title);
        TextView money = holder.getView(R.id.tv_money);
        TextView status = holder.getView(R.id.tv_status);
        TextView name = holder.getView(R.id.tv_name);
        TextView mContentTextView = holder.getView(R.id.tv_content);
        holder.setText(R.id.tv_time, item.getCreatedDate());
        // The pay amount always gets a leading "+", so an amount of 8 shows "+8".
        money.setText(String.format("+%s", item.getPayAmount()));
        // Status 1 is treated as split and selects the view. Every other status, 0 included, shows
        // as unsplit.
        if (item.getStatus() == 1) {
            status.setText("已分账");
            status.setSelected(true);
        } else {
            status.setText("未分账");
            status.setSelected(false);
        }
        mContentTextView.setText(String.format("可提现余额+%s", item.getPayAmount()));
        // Here the order number goes into the name view and the orderer into the title view. The
        // long-press copy is attached to the name view.
        name.setText(String.format("订单号:%s", item.getOrderNo()));
        name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(mContext, "选择文字", item.getOrderNo());
                ToastUtil.showToast(mContext, "已复制订单号");
                return true;
            }
        });
        // The orderer line is written when the user object is present and cleared otherwise.
        if (item.getMbcUserVO() != null) {
            title.setText(String.format("下单人: %s", item.getMbcUserVO().getName()));
        } else {
            title.setText("");
        }
    }
}
