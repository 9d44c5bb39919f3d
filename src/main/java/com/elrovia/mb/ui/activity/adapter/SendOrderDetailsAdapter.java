/*
 * Binds one BsOrderItemVO per row of an order's goods: the title from its nested BsGoodsVO, the
 * SKU value, the creation date, the count and a square image.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.widget.ImageView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.widget.glide.GlideHelper;

/**
 * 订单列表的Adapter (待发货)
 */
public class SendOrderDetailsAdapter extends BaseQuickAdapter<BsOrderItemVO, BaseQuickViewHolder> {

    public SendOrderDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, BsOrderItemVO item, int i) {
        helper.setText(R.id.tv_good_name, item.getBsGoodsVO().getTitle());
        helper.setText(R.id.tv_sku, item.getSkuValue());
        helper.setText(R.id.tv_time,item.getCreatedDate());
        // The count gets a leading x, so a count of 3 shows as "x3".
        helper.setText(R.id.tv_goods_num, String.format("x%s",item.getGoodsCount()));
        ImageView imgGoodsLogo = helper.getView(R.id.img_goods_logo);
        GlideHelper.loadSquareImage(mContext, item.getGoodsImage(), imgGoodsLogo);
    }
}
