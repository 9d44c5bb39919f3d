/*
 * Binds message center entries to rows whose visible section depends on the type given at
 * construction: MESSAGE_PERSONAL shows the letter block, MESSAGE_ORDER the order block, and any
 * other type the system block. Target data is a JSON string parsed on each bind into a
 * MessageTargetVO. For system messages it decides whether the details link shows, and for order
 * messages it fills the order fields. Child clicks on both details links and on the letter block
 * are registered for every row, whatever its type.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbMessageCenterVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.entity.MessageTargetVO;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.GetJsonDataUtil;

public class MessageCenterListAdapter extends BaseQuickAdapter<MbMessageCenterVO, BaseQuickViewHolder> {

    /**
     * Fixed for the adapter's life and used as a switch key, so it must not be null; a switch on a
     * null String throws NullPointerException.
     */
    private String type;

    public MessageCenterListAdapter(int layoutResId, String type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbMessageCenterVO item, int position) {

        helper.setText(R.id.tv_message_time, item.getCreatedDate());
        // The default branch is written first but is taken only when neither case label matches.
        switch (type) {
            default:
                helper.getView(R.id.ll_sys_message).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_sys_content, item.getContent());
                // The details link is toggled from the target data; without target data it is
                // hidden.
                if (EmptyUtils.isNotEmpty(item.getTargetData())) {
                    MessageTargetVO data = GetJsonDataUtil.parseMessageData(item.getTargetData());
                    // The details link shows only when the parsed data has an item whose route
                    // name is not empty.
                    if (data.getItem() != null && !EmptyUtils.isEmpty(data.getItem().getRoutName())) {
                        helper.getView(R.id.tv_sys_goDetails).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_sys_goDetails).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.tv_sys_goDetails).setVisibility(View.GONE);
                }
                break;
            case "MESSAGE_PERSONAL":
                helper.getView(R.id.ll_letter_message).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_letter_content, item.getContent());
                break;
            case "MESSAGE_ORDER":
                helper.getView(R.id.ll_order_message).setVisibility(View.VISIBLE);
                // Without target data, order messages show only their content text.
                helper.setText(R.id.tv_oder_content, item.getContent());
                if (EmptyUtils.isNotEmpty(item.getTargetData())) {
                    MessageTargetVO targetData = GetJsonDataUtil.parseMessageData(item.getTargetData());
                    // When the parsed item is null, the order fields and remark keep whatever a
                    // reused row last showed.
                    if (targetData.getItem() != null) {
                        helper.setText(R.id.tv_order_title, targetData.getItem().getTitle());
                        helper.setText(R.id.tv_order_pay_time, targetData.getItem().getTime());
                        helper.setText(R.id.tv_order_pay_name, targetData.getItem().getUserName());
                        helper.setText(R.id.tv_oder_no, targetData.getItem().getOrderNo());
                        // The amount gets a yuan prefix; an amount of 12.5 shows as "¥ 12.5".
                        helper.setText(R.id.tv_oder_amount, String.format("¥ %s", targetData.getItem().getAmount()));

                        if (EmptyUtils.isNotEmpty(targetData.getItem().getRemark())) {
                            helper.setText(R.id.tv_order_remark, targetData.getItem().getRemark());
                            helper.getView(R.id.tv_order_remark).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.tv_order_remark).setVisibility(View.GONE);
                        }

                    }
                } else {
                    // The fields are cleared so a reused row shows no stale order details.
                    helper.setText(R.id.tv_order_title, "");
                    helper.setText(R.id.tv_order_pay_time, "");
                    helper.setText(R.id.tv_order_pay_name, "");
                    helper.setText(R.id.tv_oder_no, "");
                    helper.setText(R.id.tv_oder_amount, "");
                    helper.getView(R.id.tv_order_remark).setVisibility(View.GONE);
                }
                break;
        }
        // These are registered on every row, including ids that belong to sections hidden for this
        // type.
        helper.addOnClickListener(R.id.tv_sys_goDetails);
        helper.addOnClickListener(R.id.tv_order_goDetails);
        helper.addOnClickListener(R.id.ll_letter_message);

    }
}
