/*
 * Binds the shared material feed: each row shows the poster's avatar and name, the post text, the
 * creation date, share and save counts, and a grid of images. The share and save text views are
 * registered for clicks through the holder. The image grid is built the same way as in the user's
 * own material list: a new QuanZiImageAdapter per bind from the full-size and compressed URLs,
 * with the constructor's picture listener and the row position passed in. The top line view is
 * visible on the first row only.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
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

public class RourseAdapter extends BaseQuickAdapter<MbpMaterialVO, BaseQuickViewHolder> {


    private OnItemPictureClickListener listener;

    public RourseAdapter(int layoutResId, OnItemPictureClickListener listener) {
        super(layoutResId);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbpMaterialVO item, int position) {

        View tv_line = helper.getView(R.id.tv_line);
        SimpleDraweeView iv_head_round = helper.getView(R.id.iv_head);
        ExpandableTextView contentTv = helper.getView(R.id.contentTv);
        // Both branches set visibility, so a recycled row follows its own position.
        if(position==0){
            tv_line.setVisibility(View.VISIBLE);
        }else{
            tv_line.setVisibility(View.GONE);
        }
        // The avatar URI comes from the poster's user record; a null user record or avatar throws
        // here.
        iv_head_round.setImageURI(Uri.parse(item.getMbpUserVO().getAvatar()));
        contentTv.setText(item.getContent(),position);
        helper.setText(R.id.tv_name, item.getMbpUserVO().getName());
        helper.setText(R.id.tv_time, item.getCreatedDate());
        helper.setText(R.id.tv_message, item.getContent());
        // The share count goes into tv_comment and the save-image count into tv_praise; both views
        // are click targets below.
        helper.setText(R.id.tv_comment, "分享 " + item.getSharedCount());
        helper.setText(R.id.tv_praise, "保存图文 " + item.getDownCount());
        helper.addOnClickListener(R.id.tv_praise);
        helper.addOnClickListener(R.id.tv_comment);
        //添加九宫格图片
        List<String> pics=new ArrayList<>();
        List<String> compressPics=new ArrayList<>();
        // Index i in pics and compressPics is the same image. A null image list throws.
        for (MbpMaterialImageVO vo : item.getMaterialImageVOList()) {
            pics.add(vo.getImage());
            compressPics.add(vo.getCompressImage());
        }
        NoScrollGridView noScrollgridview= helper.getView(R.id.grid);
        QuanZiImageAdapter adapter=new QuanZiImageAdapter(mContext, pics, compressPics,position);
        adapter.setListener(listener);
        noScrollgridview.setAdapter(adapter);
    }

}
