/*
 * Binds follower records to rows that show a nickname, an avatar and a follow label, and wires two
 * taps on each row. A tap on the follow label goes to an optional listener with the row position,
 * so the owning screen decides what to do. A tap anywhere else on the row opens
 * OtherUserVideoListActivity for that user directly. The listener sits in one field and can be set
 * at any time, because it is read only when a click happens.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.vo.MbpVideoUserListVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.community.shortvideo.OtherUserVideoListActivity;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

public class FansAdapter extends BaseQuickAdapter<MbpVideoUserListVO, BaseQuickViewHolder> {
    /**
     * Null until setOnMoreClickListener is called; taps on the follow label do nothing while it is
     * null.
     */
    private OnMoreClickListener onMoreClickListener;

    public FansAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(final BaseQuickViewHolder holder, final MbpVideoUserListVO mbpVideoUserListVO, final int position) {
        holder.setText(R.id.item_nick, mbpVideoUserListVO.getName());
        // The label reads mutual follow ("互相关注") when isMutualFollow is true, and plain follow
        // ("关注") otherwise.
        holder.setText(R.id.item_attent, mbpVideoUserListVO.isMutualFollow() ? "互相关注" : "关注");
        CircleImageView avatar = holder.getView(R.id.item_avatar);
        GlideHelper.loadAvatar(mContext, mbpVideoUserListVO.getAvatar(), avatar);
        // Both listeners are replaced on every bind, so each handler holds the position and record
        // from this bind.
        holder.getView(R.id.item_attent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreClickListener != null) {
                    // Only the position is passed, so the listener has to look the record up in
                    // the adapter's data.
                    onMoreClickListener.onMore(position);
                }
            }
        });
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title extra is the user's name followed by "的视频", and the userId extra is
                // the record's createdBy value.
                mContext.startActivity(new Intent(mContext, OtherUserVideoListActivity.class)
                        .putExtra(Constant.TITLE, mbpVideoUserListVO.getName() + "的视频")
                        .putExtra("userId", mbpVideoUserListVO.getCreatedBy()));
            }
        });

    }

    /**
     * 设置关注按钮点击事件回调
     */
    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public interface OnMoreClickListener {

        /**
         * 点击事件
         */
        void onMore(int position);
    }
}
