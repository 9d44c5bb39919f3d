/*
 * Turns live chat records into single text rows for a RecyclerView. Chat messages show as "name:
 * content" and login messages as "name" followed by a joined-the-room notice, and in both the name
 * prefix is drawn in the send-name color. Rows are read from the base class's getLiveCommentItem()
 * list. Binding locks on the adapter, so the read only lines up with other code that also
 * synchronizes on this adapter.
 */
package com.elrovia.mb.ui.activity.community.livepush.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpLiveChatRecordVO;

public class AILPLiveChatListRecyclerViewAdapter extends BaseLiveChatListRecyclerViewAdapter<MbpLiveChatRecordVO,AILPLiveChatListRecyclerViewAdapter.LiveChatViewHolder> implements View.OnClickListener{
    /**
     * Used to resolve the name color resource while binding.
     */
    private Context mContext;

    public AILPLiveChatListRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public LiveChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, so the type returned by getItemViewType does
        // not change the row's look.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alivc_comment_list_item, parent, false);
        return new LiveChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveChatViewHolder holder, int position) {
        try {
            // 多线程操作，需要做同步
            synchronized (this) {
                // The lock only keeps this read consistent with writers that also lock on this
                // adapter instance.
                MbpLiveChatRecordVO item = getLiveCommentItem().get(position);
                if (item.getType() == MbpLiveChatRecordVO.AlivcMsgType.ALIVC_MESSAGE_TYPE_CHAT.getMsgType()) {

                    SpannableString ss = new SpannableString(item.getName() + ":" + "  " + item.getContent());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.alivc_color_send_name));
                    // The span covers the name plus one character, which here is the colon; for a
                    // name "Ann" it colors indices 0 to 4, that is "Ann:". String.valueOf gives
                    // "null" for a null name, which matches the text the concatenation produced
                    // above.
                    ss.setSpan(colorSpan, 0, String.valueOf(item.getName()).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvComment.setText(ss);

                } else if (item.getType() == MbpLiveChatRecordVO.AlivcMsgType.ALIVC_MESSAGE_TYPE_LOGIN.getMsgType()) {

                    SpannableString ss = new SpannableString(item.getName() + " " + "进入了房间");
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.alivc_color_send_name));
                    // For a login row the extra character is the space after the name, so "Ann "
                    // is colored.
                    ss.setSpan(colorSpan, 0, String.valueOf(item.getName()).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvComment.setText(ss);

                }
            }
        } catch (Exception e) {
            // Any failure, such as an index past the end of the list or a null item, is logged and
            // the row is cleared rather than crashing the list.
            Log.e("AILPLiveChatListAdapter", "Failed to bind chat row at position " + position, e);
            holder.tvComment.setText("");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw message type code of the record at this position.
        return getLiveCommentItem().get(position).getType();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 聊天列表
     */
    public static class LiveChatViewHolder extends RecyclerView.ViewHolder {
        TextView tvComment;

        public LiveChatViewHolder(View itemView) {
            super(itemView);
            // Caches the row's text view so binding does not look it up again.
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
        }
    }
}
