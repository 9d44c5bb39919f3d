/*
 * Binds the current user's material posts: each row shows the content in an expandable text view
 * and a plain text view, the creation date, and a grid of the post's images. Each bind builds a
 * new QuanZiImageAdapter from the post's full-size and compressed URLs and the row position. It
 * passes through the constructor's picture listener, so image taps report both the row and the
 * image index. The more icon is tagged with the row position and registered for clicks.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.widget.ImageView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpMaterialImageVO;
import com.elrovia.mb.core.vo.MbpMaterialVO;
import com.elrovia.mb.impl.OnItemPictureClickListener;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.widget.ExpandableTextView;
import com.elrovia.mb.widget.nineimg.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class MyRourseAdapter extends BaseQuickAdapter<MbpMaterialVO, BaseQuickViewHolder> {


    private OnItemPictureClickListener listener;

    public MyRourseAdapter(int layoutResId, OnItemPictureClickListener listener) {
        super(layoutResId);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbpMaterialVO item, int position) {

        ImageView sourse_more = helper.getView(R.id.iv_sourse_more);
        ExpandableTextView contentTv = helper.getView(R.id.contentTv);
        contentTv.setText(item.getContent(),position);
        helper.setText(R.id.tv_message, item.getContent());
        helper.setText(R.id.tv_time, item.getCreatedDate());
        // The tag, keyed by the icon's own id, stores the row position so a click handler can tell
        // which post the more icon belongs to.
        sourse_more.setTag(R.id.iv_sourse_more, position);
        helper.addOnClickListener(R.id.iv_sourse_more);
        //添加九宫格图片
        List<String> pics=new ArrayList<>();
        // pics and compressPics are filled in step, so index i in both lists refers to the same
        // image. A null image list throws here.
        List<String> compressPics=new ArrayList<>();
        for (MbpMaterialImageVO vo : item.getMaterialImageVOList()) {
            pics.add(vo.getImage());
            compressPics.add(vo.getCompressImage());
        }
        NoScrollGridView noScrollgridview= helper.getView(R.id.grid);
        // position becomes the grid adapter's itemPosition, used in transition names and picture
        // callbacks.
        QuanZiImageAdapter adapter=new QuanZiImageAdapter(mContext, pics, compressPics,position);
        adapter.setListener(listener);
        noScrollgridview.setAdapter(adapter);
    }
}
