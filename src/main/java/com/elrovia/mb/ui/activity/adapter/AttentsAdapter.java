/*
 * Renders followed users, one row each, with name, avatar and a label that reads mutual follow or
 * plain following depending on the item's flag. Tapping the label forwards the row position to an
 * optional OnMoreClickListener. Tapping the whole row opens OtherUserVideoListActivity for that
 * user, passing the creator id as "userId" and a title made of the user's name plus a fixed
 * "videos" suffix.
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

public class AttentsAdapter extends BaseQuickAdapter<MbpVideoUserListVO, BaseQuickViewHolder> {
    /**
     * Optional; while it is unset, taps on the follow label do nothing.
     */
    private OnMoreClickListener onMoreClickListener;

    public AttentsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public interface OnMoreClickListener {
        void onMore(int postion);
    }

    @Override
    protected void convert(BaseQuickViewHolder vh, MbpVideoUserListVO item, int position) {
        vh.setText(R.id.item_nick, item.getName());
        vh.setText(R.id.item_attent, item.isMutualFollow() ? "互相关注" : "已关注");
        CircleImageView imgHead = vh.getView(R.id.item_avatar);
        GlideHelper.loadAvatar(mContext, item.getAvatar(), imgHead);
        vh.getView(R.id.item_attent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreClickListener != null) {
                    // The position is the one captured when this row was bound.
                    onMoreClickListener.onMore(position);
                }
            }
        });
        vh.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title extra is the name with the suffix appended, so a null name gives
                // "null的视频".
                mContext.startActivity(new Intent(mContext, OtherUserVideoListActivity.class)
                        .putExtra(Constant.TITLE,item.getName()+"的视频")
                        .putExtra("userId", item.getCreatedBy()));
            }
        });
    }
}
