/*
 * Binds each BsOrderVO to a row in the order list, using only its first order item for the title,
 * SKU, quantity and image. The price slot shows the order's service charge, and the address slot
 * shows the province name only when both the address and its province are present. Click listeners
 * on the replace button and on the whole row are added on every bind.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.widget.glide.GlideHelper;

public class RobbingOrderListAdapter extends BaseQuickAdapter<BsOrderVO, BaseQuickViewHolder> {

    public RobbingOrderListAdapter(int layoutId) {
        super(layoutId);
    }


    @Override
    protected void convert(BaseQuickViewHolder helper, BsOrderVO item,int position) {
        // getOrderItemVOList must be non-null; an order with no items skips every field bind, so
        // its row keeps whatever its views already held.
        if (item.getOrderItemVOList().size() > 0){
            BsOrderItemVO firstItem = item.getOrderItemVOList().get(0);
            helper.setText(R.id.tv_good_name, firstItem.getBsGoodsVO().getTitle());
            helper.setText(R.id.tv_sku, firstItem.getSkuValue());
            helper.setText(R.id.tv_goods_num,String.format("x%s", firstItem.getGoodsCount()));
            helper.setText(R.id.tv_price,
                    Html.fromHtml(TextHtmlUtils.formatText(String.format("%s", item.getServiceCharge()),null)));

            TextView txt = helper.getView(R.id.tv_address);
            // Either a missing address or a missing province hides the line, so getName is reached
            // only when both exist.
            if (item.getMbAddressVO() == null){
                txt.setVisibility(View.GONE);
            }else if (item.getMbAddressVO().getMbProvinceVO() == null){
                txt.setVisibility(View.GONE);
            }else {
                txt.setVisibility(View.VISIBLE);
                txt.setText(item.getMbAddressVO().getMbProvinceVO().getName());
            }

            ImageView img = helper.getView(R.id.img_goods_logo);
            GlideHelper.loadSquareImage(mContext, firstItem.getGoodsImage(), img);
        }
        // These are registered even for an order with no items, so that row can still be tapped.
        helper.addOnClickListener(R.id.tv_replace);
        helper.addOnClickListener(R.id.item_goods);
    }
}
