/*
 * Binds each MbpVideoVO to a cell showing title, author, read count, like count with the viewer's
 * like state, cover and avatar. Tapping the cell opens AlivcShortPlayerActivity with a copy of the
 * adapter's whole list and the tapped position, so the player can page through every loaded video.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.community.shortvideo.AlivcShortPlayerActivity;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.util.ArrayList;

public class ShortVideoAdapter extends BaseQuickAdapter<MbpVideoVO, BaseQuickViewHolder> {

	/**
	 * A buffer reused across clicks. It is cleared and refilled on each tap, so the bundle carries
	 * the adapter's data as it is at that moment.
	 */
	private ArrayList<MbpVideoVO> mbpVideoVOArrayList = new ArrayList<>();
	private String reqCode;
	private String userId;

	/**
	 * reqCode and userId are not read here; they are passed unchanged to the player.
	 */
	public ShortVideoAdapter(int layoutResId, String reqCode, String userId) {
		super(layoutResId);
		this.reqCode = reqCode;
		this.userId = userId;
	}

	@Override
	protected void convert(BaseQuickViewHolder helper, MbpVideoVO videoVO, int position) {
		helper.setText(R.id.item_title, videoVO.getTitle());
		helper.setText(R.id.item_nick, videoVO.getUserName());
		helper.setText(R.id.item_view, videoVO.getReadCount());
		TextView itemLike = helper.getView(R.id.item_like);
		// The count is shown as digits, and the selected state marks whether the viewer has
		// praised the video.
		itemLike.setText(String.format("%d", videoVO.getPraiseCount()));
		itemLike.setSelected(videoVO.isPraise());
		AspectImageView cover = helper.getView(R.id.item_cover);
		GlideHelper.loadSquareImage(mContext, videoVO.getCover(), cover);
		CircleImageView avatar = helper.getView(R.id.item_avatar);
		GlideHelper.loadAvatar(mContext, videoVO.getUserAvatar(), avatar);

		// The click handler casts mContext to Activity, so the adapter must be built with an
		// Activity context.
		helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mbpVideoVOArrayList.clear();
				mbpVideoVOArrayList.addAll(getData());

				Intent intent = new Intent(mContext, AlivcShortPlayerActivity.class);
				Bundle bundle = new Bundle();
				// The extras are nested in a bundle under "bundleData". The position indexes into
				// videoList, and the video's vodId goes under the key "pageIndex".
				bundle.putInt("position", position);
				bundle.putString("pageIndex", videoVO.getVodId());
				bundle.putString("reqCode", reqCode);
				bundle.putString("userId", ShortVideoAdapter.this.userId);
				bundle.putParcelableArrayList("videoList", mbpVideoVOArrayList);
				intent.putExtra("bundleData", bundle);
				((Activity) mContext).startActivity(intent);
			}
		});
	}
}
