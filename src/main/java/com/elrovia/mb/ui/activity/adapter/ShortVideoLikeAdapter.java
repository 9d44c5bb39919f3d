/*
 * Binds MbpVideoVO items to cells showing title, author, read count, cover and avatar, plus a
 * "more" button. Tapping a cell opens AlivcShortPlayerActivity with a snapshot of all loaded
 * videos and the tapped position. Tapping "more" reports the view and position to an optional
 * OnMoreClickListener.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.community.shortvideo.AlivcShortPlayerActivity;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.util.ArrayList;

public class ShortVideoLikeAdapter extends BaseQuickAdapter<MbpVideoVO, BaseQuickViewHolder> {

	/**
	 * A reused buffer, cleared and refilled from getData on every cell tap.
	 */
	private ArrayList<MbpVideoVO> mbpVideoVOArrayList = new ArrayList<>();
	private String reqCode;
	private String userId;
	private OnMoreClickListener onMoreClickListener;

	public ShortVideoLikeAdapter(int layoutResId, String reqCode, String userId) {
		super(layoutResId);
		this.reqCode = reqCode;
		this.userId = userId;
	}

	@Override
	protected void convert(BaseQuickViewHolder holder, MbpVideoVO videoVO, int position) {
		holder.setText(R.id.item_title, videoVO.getTitle());
		holder.setText(R.id.item_nick, videoVO.getUserName());
		// Formatting with "%s" turns the read count into text whatever its type.
		holder.setText(R.id.item_view, String.format("%s", videoVO.getReadCount()));
		AspectImageView cover = holder.getView(R.id.item_cover);
		GlideHelper.loadSquareImage(mContext, videoVO.getCover(), cover);
		CircleImageView avatar = holder.getView(R.id.item_avatar);
		GlideHelper.loadSquareImage(mContext, videoVO.getUserAvatar(), avatar);

		holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list is copied at click time, so the player receives every item currently in
				// the adapter.
				mbpVideoVOArrayList.clear();
				mbpVideoVOArrayList.addAll(getData());

				Intent intent = new Intent(mContext, AlivcShortPlayerActivity.class);
				Bundle bundle = new Bundle();
				// Same keys as ShortVideoAdapter: position, vodId as "pageIndex", reqCode, userId
				// and the list, inside "bundleData".
				bundle.putInt("position", position);
				bundle.putString("pageIndex", videoVO.getVodId());
				bundle.putString("reqCode", reqCode);
				bundle.putString("userId", userId);
				bundle.putParcelableArrayList("videoList", mbpVideoVOArrayList);
				intent.putExtra("bundleData", bundle);
				mContext.startActivity(intent);
			}
		});

		// If no listener is set, the "more" tap does nothing.
		holder.getView(R.id.item_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onMoreClickListener != null) {
					onMoreClickListener.onMore(v, position);
				}
			}
		});
	}

	/**
	 * Can be set or replaced at any time; the handlers read the field when clicked.
	 */
	public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
		this.onMoreClickListener = onMoreClickListener;
	}

	public interface OnMoreClickListener {
		public void onMore(View v, int position);
	}
}
