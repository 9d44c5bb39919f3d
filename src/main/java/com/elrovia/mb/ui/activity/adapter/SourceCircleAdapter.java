/*
 * Binds each material VO to a feed row showing the poster's avatar and name, the creation time,
 * the content text and two counters. It also shows an optional underlined goods tag that routes to
 * the goods details page, and a nine-image grid. Grid taps go to the OnItemPictureClickListener
 * given at construction, along with the full-size image URLs. Taps on the praise and comment
 * counters are registered as child clicks through the base adapter, so the host screen handles
 * them. Each bind rebuilds the listeners and the grid adapter, so every row's closures capture the
 * item currently bound to it.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.vo.MbpMaterialImageVO;
import com.elrovia.mb.core.vo.MbpMaterialVO;
import com.elrovia.mb.impl.OnItemPictureClickListener;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.TimeUtil;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.ExpandableTextView;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.elrovia.mb.widget.nineimg.NineGridView;

import java.util.ArrayList;

public class SourceCircleAdapter extends BaseQuickAdapter<MbpMaterialVO, BaseQuickViewHolder> {

    /**
     * May be null, in which case image taps in the grid do nothing.
     */
    private OnItemPictureClickListener listener;

    public SourceCircleAdapter(int layoutResId, OnItemPictureClickListener listenter) {
        super(layoutResId);
        this.listener = listenter;
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, MbpMaterialVO item, int itemPosition) {
        CircleImageView ivHead = holder.getView(R.id.iv_head);
        // Reads through getMbpUserVO() without a check, so every item must carry a user VO.
        GlideHelper.loadAvatar(mContext, item.getMbpUserVO().getAvatar(), ivHead);


        ExpandableTextView expandableTextView = holder.getView(R.id.contentTv);
        // The row position is passed along with the text to the expandable widget.
        expandableTextView.setText(item.getContent(), itemPosition);
        // A new listener is set on every bind so that the long-press closure copies the content of
        // the item now shown, not of an item this view held before.
        expandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {

            }

            @Override
            public void onTextLongClickListener(String url) {
                // Copies the whole material content to the clipboard, whatever string the widget
                // passes in as url.
                CopyUtils.copyText(mContext, "选择文字", item.getContent());
                ToastUtil.showToast(mContext, "已复制素材内容");
            }
        });

        TextView tvContent = holder.getView(R.id.tv_goods);
        // The tag is shown only when a goods VO exists and its title is non-empty, so a title
        // "Tea" renders as "#Tea#".
        if (item.getBsGoodsVO() != null && EmptyUtils.isNotEmpty(item.getBsGoodsVO().getTitle())) {
            tvContent.setText(String.format("#%s#", item.getBsGoodsVO().getTitle()));
            // setFlags replaces the paint's whole flag set with the underline flag alone.
            tvContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            // Explicitly hidden because a recycled row may still be VISIBLE from an item that had
            // goods.
            tvContent.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_name, item.getMbpUserVO().getName());
        holder.setText(R.id.tv_time, TimeUtil.converToSimpleStrDate(item.getCreatedDate()));

        // tv_message gets the same content string that the expandable view shows.
        holder.setText(R.id.tv_message, item.getContent());

        // tv_comment shows the shared count and tv_praise shows the down count, each formatted as
        // a plain decimal, so 12 becomes "12".
        holder.setText(R.id.tv_comment, String.format("%d", item.getSharedCount()));
        holder.setText(R.id.tv_praise, String.format("%d", item.getDownCount()));

        // Child-click registration, so the base adapter reports taps on these ids to the host's
        // child-click handler.
        holder.addOnClickListener(R.id.tv_praise);
        holder.addOnClickListener(R.id.tv_comment);

        // Two parallel lists filled in the same order: thumbnails feed the grid, and the full-size
        // URLs at the same index are handed out on tap.
        final ArrayList<String> strImgList = new ArrayList<>();
        final ArrayList<String> thumbImgList = new ArrayList<>();
        // Iterates getMaterialImageVOList() directly, so the list must be non-null; an empty list
        // gives an empty grid.
        for (MbpMaterialImageVO vo : item.getMaterialImageVOList()) {
            strImgList.add(vo.getImage());
            thumbImgList.add(vo.getCompressImage());
        }

        NineGridView ngv = holder.getView(R.id.grid);

        // A fresh image adapter is built per bind from the compressed URLs.
        QZImageAdapter adapter = new QZImageAdapter(mContext, thumbImgList);
        ngv.setAdapter(adapter);

        ngv.setOnImageClickListener(new NineGridView.OnImageClickListener() {
            @Override
            public void onImageClick(int position, View view) {
                if (listener != null) {
                    // The grid position indexes strImgList, which works because both lists were
                    // filled in the same loop order.
                    listener.onItemPictureClick(itemPosition, position, strImgList.get(position), strImgList, (ImageView) view);
                }
            }
        });

        // Routes to the goods details page with the item's goods id under Constant.GOODSID; the
        // tag is GONE when no title exists, so it cannot be tapped then.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/page/goods_details").withString(Constant.GOODSID, item.getGoodsId()).navigation();

            }
        });

    }
}
