/*
 * Binds one material post per row. The row shows expandable content that copies the full text on
 * long-press, the plain content and creation time, a more-button, and a nine-grid of compressed
 * images. The more-button is registered for child clicks and tagged with the row position. Tapping
 * an image reports the row position, the tapped index, and the full-size image URL at that index
 * with the whole list to the OnItemPictureClickListener.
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
import com.elrovia.mb.widget.ExpandableTextView;
import com.elrovia.mb.widget.nineimg.NineGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe ：我的素材
 */
public class MySourceAdapter extends BaseQuickAdapter<MbpMaterialVO, BaseQuickViewHolder> {

    private OnItemPictureClickListener listener;

    public MySourceAdapter(int layoutResId, OnItemPictureClickListener listener) {
        super(layoutResId);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbpMaterialVO item, int itemPosition) {
        // 素材更多数据
        ImageView mImgSourceMore = helper.getView(R.id.iv_source_more);
        //可展开文本
        ExpandableTextView tvMsg = helper.getView(R.id.contentTv);
        tvMsg.setText(item.getContent(), itemPosition);
        tvMsg.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onTextLongClickListener(String text) {
                //长按复制
                CopyUtils.copyText(mContext, "选择文字", item.getContent());
                ToastUtil.showToast(mContext, "已复制素材内容");
            }

            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
            }
        });
        // 素材正文
        helper.setText(R.id.tv_message, item.getContent());
        // 加入时间文案
        helper.setText(R.id.tv_time, item.getCreatedDate());
        // The tag is keyed by the view's own id, so a click handler can read the row position back
        // with that key.
        mImgSourceMore.setTag(R.id.iv_source_more, itemPosition);
        helper.addOnClickListener(R.id.iv_source_more);

        // The two lists are filled in step. As a result, index i of the compressed list shown in
        // the grid matches index i of the full-size list sent on tap. For example, tapping the
        // third thumbnail sends strImgList.get(2).
        List<String> strImgList = new ArrayList<String>();
        List<String> strImgCompressList = new ArrayList<String>();
        // The for-each throws if the material image list is null. An empty list leaves the grid
        // with no images.
        for (MbpMaterialImageVO materialImageVO : item.getMaterialImageVOList()) {
            strImgList.add(materialImageVO.getImage());
            strImgCompressList.add(materialImageVO.getCompressImage());
        }
        // 九宫格图片列表
        NineGridView gridView = helper.getView(R.id.grid);
        // The grid is given only the compressed URLs, and full-size URLs are used only in the
        // click callback.
        QZImageAdapter gridViewAdapter = new QZImageAdapter(mContext, strImgCompressList);
        gridView.setAdapter(gridViewAdapter);
        gridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
            @Override
            public void onImageClick(int position, View view) {
                // With a null listener, image taps are ignored.
                if (listener != null) {
                    listener.onItemPictureClick(itemPosition, position, strImgList.get(position), strImgList, (ImageView) view);
                }
            }
        });
    }

}
