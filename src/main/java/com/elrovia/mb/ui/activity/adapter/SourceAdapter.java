/*
 * Shows a feed of material posts. Each row has the author's avatar and name, the time, the content
 * in an expandable text view whose long-press copies it, share and save counts, and a nine-image
 * grid. The grid shows compressed images, and an image tap reports the matching full-size URL list
 * to the OnItemPictureClickListener passed in the constructor. Share and save taps go through the
 * base adapter's child-click mechanism.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpMaterialImageVO;
import com.elrovia.mb.core.vo.MbpMaterialVO;
import com.elrovia.mb.impl.OnItemPictureClickListener;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.ExpandableTextView;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.elrovia.mb.widget.nineimg.NineGridView;

import java.util.ArrayList;

/**
 * Description: 素材库适配器
 */

public class SourceAdapter extends BaseQuickAdapter<MbpMaterialVO, BaseQuickViewHolder> {
	/**
	 * May be null; image taps are then ignored.
	 */
	private OnItemPictureClickListener listener;


	public SourceAdapter(int layoutResId, OnItemPictureClickListener listener) {
		super(layoutResId);
		this.listener = listener;
	}

	@Override
	protected void convert(BaseQuickViewHolder helper, MbpMaterialVO moment, final int itemPosition) {
		// Only the first row shows the tv_line divider.
		helper.getView(R.id.tv_line).setVisibility(itemPosition == 0 ? View.VISIBLE : View.GONE);
		CircleImageView ivHead = helper.getView(R.id.iv_head);
		// Assumes every post has a non-null MbpUserVO, used here and for the name.
		GlideHelper.loadAvatar(mContext, moment.getMbpUserVO().getAvatar(), ivHead);

		ExpandableTextView contentTv = helper.getView(R.id.contentTv);
		contentTv.setText(moment.getContent(), itemPosition);
		contentTv.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
			@Override
			public void onExpandStateChanged(TextView textView, boolean isExpanded) {
			}

			@Override
			public void onTextLongClickListener(String text) {
				// Long-press copies the post's whole content, not a selection, then confirms with
				// a toast.
				CopyUtils.copyText(mContext, "选择文字", moment.getContent());
				ToastUtil.showToast(mContext, "已复制素材内容");
			}
		});
		helper.setText(R.id.tv_name, moment.getMbpUserVO().getName());
		helper.setText(R.id.tv_time, moment.getCreatedDate());
		helper.setText(R.id.tv_message, moment.getContent());
		helper.setText(R.id.tv_comment, String.format("分享 %d", moment.getSharedCount()));
		helper.setText(R.id.tv_praise, String.format("保存图文 %d", moment.getDownCount()));
		// Tapping these views goes to the base adapter's child-click handling rather than to a
		// listener here.
		helper.addOnClickListener(R.id.tv_praise);
		helper.addOnClickListener(R.id.tv_comment);
		// Two parallel lists in the same order: full images for the viewer, compressed ones for
		// the grid. A grid index therefore selects the matching full image.
		final ArrayList<String> strImgList = new ArrayList<>();
		ArrayList<String> images = new ArrayList<>();
		for (MbpMaterialImageVO vo : moment.getMaterialImageVOList()) {
			strImgList.add(vo.getImage());
			images.add(vo.getCompressImage());
		}
		NineGridView nineGridView = helper.getView(R.id.grid);
		// A new grid adapter is built on every bind from that post's compressed images.
		QZImageAdapter gridImagesAdapter = new QZImageAdapter(mContext, images);
		nineGridView.setAdapter(gridImagesAdapter);
		nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
			@Override
			public void onImageClick(int position, View view) {
				if (listener != null) {
					// Passes the row position, the image index, that image's full URL, the whole
					// full-size list, and the tapped view cast to ImageView.
					listener.onItemPictureClick(itemPosition, position, strImgList.get(position), strImgList, (ImageView) view);
				}
			}
		});
	}


}
