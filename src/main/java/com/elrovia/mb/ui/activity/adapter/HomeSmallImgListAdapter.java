/*
 * Binds home navigation entries as small tiles with no text. Each image is loaded square through
 * GlideHelper into an AspectImageView set to ratio 0.67, and taps on it go to the base adapter's
 * child click handling.
 */
package com.elrovia.mb.ui.activity.adapter;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.entity.HomeIndex;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

public class HomeSmallImgListAdapter extends BaseQuickAdapter<HomeIndex.NavArrayBean, BaseQuickViewHolder> {
    public HomeSmallImgListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, HomeIndex.NavArrayBean item, int position) {

        AspectImageView img = helper.getView(R.id.img);
        img.setRatio(0.67f);
        GlideHelper.loadSquareImage(mContext, item.getImg(), img);
        helper.addOnClickListener(R.id.img);
    }
}
