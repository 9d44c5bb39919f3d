/*
 * Shows the chosen gift goods, one per row, with title, SKU value, formatted price and square
 * cover. Each row has a delete control whose click is registered through the holder.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsGoodsPoolItemVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.widget.glide.GlideHelper;

public class AnniversaryGiftsListAdapter extends BaseQuickAdapter<BsGoodsPoolItemVO, BaseQuickViewHolder> {

    /**
     * layoutId must contain tv_title, tv_sku, tv_price, img_goods_logo and del.
     */
    public AnniversaryGiftsListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, BsGoodsPoolItemVO item, int position) {
        // Every field comes from the item's goods VO, which must be non-null.
        helper.setText(R.id.tv_title, item.getBsGoodsVO().getTitle());
        helper.setText(R.id.tv_sku, item.getBsGoodsVO().getSkuValue());
        // The price's string form goes through TextHtmlUtils.formatText, and Html.fromHtml turns
        // the result into styled text.
        helper.setText(R.id.tv_price, Html.fromHtml(TextHtmlUtils.formatText(String.format("%s", item.getBsGoodsVO().getPrice()), null)));
        ImageView goodsImage   = helper.getView(R.id.img_goods_logo);
        GlideHelper.loadSquareImage(mContext, item.getBsGoodsVO().getSquareCover(), goodsImage);
        // Only del is registered, so a tap elsewhere on the row is not reported as a child click.
        helper.addOnClickListener(R.id.del);
    }

}
