/*
 * Binds home navigation entries as rounded image tiles with ratio 1.87, loaded through the
 * rectangle image loader. Taps on the image are left to the base adapter's child click handling.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.entity.HomeIndex;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

public class HomeImgListAdapter extends BaseQuickAdapter<HomeIndex.NavArrayBean, BaseQuickViewHolder> {
    public HomeImgListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, HomeIndex.NavArrayBean item, int position) {

        View v_left = helper.getView(R.id.v_left);
        View v_right = helper.getView(R.id.v_right);
        View v_space = helper.getView(R.id.v_space);

        // The end spacers appear only on the first and last rows, and v_space appears between
        // rows. A one-item list shows both ends and no separator.
        v_left.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        v_right.setVisibility(position == getData().size() - 1 ? View.VISIBLE : View.GONE);
        v_space.setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
        AspectImageView img = helper.getView(R.id.home_head_item_img);

        img.setRatio(1.87f);
        img.setCornerRadius(10);
        GlideHelper.loadRectangleImage(mContext, item.getImg(), img);
        helper.addOnClickListener(R.id.home_head_item_img);
    }
}
