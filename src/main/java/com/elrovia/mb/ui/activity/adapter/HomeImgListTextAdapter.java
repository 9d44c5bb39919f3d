/*
 * Binds each home navigation entry's title and square-loaded image. Taps on the whole ll_item row
 * are registered with the base adapter's child click handling rather than handled here.
 */
package com.elrovia.mb.ui.activity.adapter;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.entity.HomeIndex;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

public class HomeImgListTextAdapter extends BaseQuickAdapter<HomeIndex.NavArrayBean, BaseQuickViewHolder> {
    public HomeImgListTextAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, HomeIndex.NavArrayBean item, int position) {
        helper.setText(R.id.title, item.getTitle());
        AspectImageView img = helper.getView(R.id.img);
        GlideHelper.loadSquareImage(mContext, item.getImg(), img);
        helper.addOnClickListener(R.id.ll_item);
    }
}
