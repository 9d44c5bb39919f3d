/*
 * Binds each goods item to a row showing its title and SKU text. The square cover is loaded
 * through GlideHelper's rounded-image loader with the value 5.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.widget.ImageView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.widget.glide.GlideHelper;

public class AwardGetAdapter extends BaseQuickAdapter<BsGoodsVO, BaseQuickViewHolder> {

    public AwardGetAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder vh, BsGoodsVO model, int position) {
        vh.setText(R.id.tv_good_name,model.getTitle());
        vh.setText(R.id.tv_sku,model.getSkuValue());
        ImageView imgGoodsLogo = vh.getView(R.id.img_goods_logo);
        GlideHelper.loadRoundImage(mContext, model.getSquareCover(), imgGoodsLogo, 5);
    }
}
