/*
 * Renders reward-redemption records, each with its redemption time and gift order number behind
 * fixed labels, and a shipping status. Long-pressing the order number copies it and shows a toast.
 * Taps on the whole row are handed to the base adapter's child-click handling.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbEnergyVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.ToastUtil;

public class AwardGetRecordAdapter extends BaseQuickAdapter<MbEnergyVO, BaseQuickViewHolder> {

    public AwardGetRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder vh, MbEnergyVO item, int position) {
        TextView tvTitle = vh.getView(R.id.tv_title);
        TextView tvStatus = vh.getView(R.id.tv_status);
        vh.setText(R.id.tv_time, String.format("兑换时间:%s", item.getCreatedDate()));
        tvTitle.setText(String.format("礼品单号:%s", item.getOrderNo()));
        tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the raw order number is copied, without the label prefix. Returning true
                // consumes the long press, so no ordinary click follows it.
                CopyUtils.copyText(mContext, "选择文字", item.getOrderNo());
                ToastUtil.showToast(mContext, "已复制礼品单号");
                return true;
            }
        });
        // Status 1 means shipped and selects the view; any other value, 0 included, shows pending
        // and clears the selection.
        if (item.getOrderStatus() == 1) {
            tvStatus.setText("已发货");
            tvStatus.setSelected(true);
        } else {
            tvStatus.setText("待发货");
            tvStatus.setSelected(false);
        }
        vh.addOnClickListener(R.id.ll_item);
    }
}
