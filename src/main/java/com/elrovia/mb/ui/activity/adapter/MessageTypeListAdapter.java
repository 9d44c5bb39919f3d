package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbMessageTypeVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class MessageTypeListAdapter extends BaseQuickAdapter<MbMessageTypeVO, BaseQuickViewHolder> {

    public MessageTypeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbMessageTypeVO item, int position) {
        ImageView imgMessageType = (ImageView) helper.getView(R.id.img_message_type);
        TextView tvCount = (TextView) helper.getView(R.id.tv_count);
        TextView tvMessageTitle = (TextView) helper.getView(R.id.tv_message_title);
        TextView tvMessageContent = (TextView) helper.getView(R.id.tv_message_content);
        // A null type code throws NullPointerException, and unknown codes keep whatever background
        // the view already had.
        switch (item.getTypeCode()) {
            case "MESSAGE_SYS":
                imgMessageType.setBackgroundResource(R.drawable.mb_message_alert2x);
                break;
            case "MESSAGE_ORDER":
                imgMessageType.setBackgroundResource(R.drawable.mb_message_order2x);
                break;
            case "MESSAGE_OFFICIAL":
                imgMessageType.setBackgroundResource(R.drawable.mb_message_official2x);
                break;
            case "MESSAGE_PERSONAL":
                imgMessageType.setBackgroundResource(R.drawable.mb_message_letter2x);
                break;
        }
        tvMessageTitle.setText(item.getTypeName());
        // A count of zero hides the badge, and counts above 99 read "99+". For example, 42 shows
        // "42" and 150 shows "99+".
        tvCount.setVisibility(item.getMessageCount() == 0 ? View.GONE : View.VISIBLE);
        tvCount.setText(item.getMessageCount() <= 99 ? String.format("%d", item.getMessageCount()) : "99+");
        // With no recent message, the time view is not set.
        if (item.getRecentMsgVO() != null) {
            tvMessageContent.setText(item.getRecentMsgVO().getContent());
            helper.setText(R.id.tv_time, item.getRecentMsgVO().getCreatedDate());
        } else {
            tvMessageContent.setText("暂无新消息");
        }
        helper.addOnClickListener(R.id.ll_message);
    }
}
