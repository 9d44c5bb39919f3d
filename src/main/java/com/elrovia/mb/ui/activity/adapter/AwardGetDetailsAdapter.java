/*
 * Binds each line of a reward order to a row. The count is always shown. The image and title are
 * filled only when the nested goods object exists, and the SKU only when the nested stock object
 * exists.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.widget.ImageView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbActiveEnergyOrderItemVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.widget.glide.GlideHelper;

public class AwardGetDetailsAdapter extends BaseQuickAdapter<MbActiveEnergyOrderItemVO, BaseQuickViewHolder> {

    public AwardGetDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder vh, MbActiveEnergyOrderItemVO model, int position) {
        // A count of 3 shows as "x3".
        vh.setText(R.id.tv_count, String.format("x%s", model.getCount()));
        ImageView imgGoodsLogo = vh.getView(R.id.img_goods_logo);
        if (model.getBsGoodsVO() != null) {
            GlideHelper.loadRoundImage(mContext, model.getBsGoodsVO().getSquareCover(), imgGoodsLogo, 5);
            vh.setText(R.id.tv_good_name, model.getBsGoodsVO().getTitle());
        }
        // The SKU text comes from the stock's property name, not from the goods object.
        if (model.getWmStockVO() != null) {
            vh.setText(R.id.tv_sku, model.getWmStockVO().getPropName());
        }
    }
}
