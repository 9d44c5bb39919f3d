/*
 * Binds one private cart line per row in a flat list, showing cover, title, SKU text, a
 * member-specific price and the quantity. It acts on no taps itself. Instead it registers the
 * checkbox, minus, plus and row views with the base adapter's child click mechanism, so the host
 * handles them. The isEdit flag switches between a quantity label and a quantity stepper.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsGoodsPrivateCartVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.widget.glide.GlideHelper;

public class CartOldAdapter extends BaseQuickAdapter<BsGoodsPrivateCartVO, BaseQuickViewHolder> {

    /**
     * Edit mode flag; change it through setData, which rebinds every row.
     */
    private boolean isEdit;

    public CartOldAdapter(int layoutResId, boolean isEdit) {
        super(layoutResId);
        this.isEdit = isEdit;
    }
    public void setData(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, final BsGoodsPrivateCartVO bsGoodsPrivateCartVO, int position) {
        TextView tvGoodName = helper.getView(R.id.tv_good_name);
        TextView tvGoodsNum = helper.getView(R.id.tv_goods_num);
        LinearLayout llEditNum = helper.getView(R.id.ll_edit_num);
        ImageView flag = helper.getView(R.id.checkBox_goods);
        TextView tvNum = helper.getView(R.id.tv_num);
        LinearLayout itemGoods = helper.getView(R.id.item_goods);
        ImageView logo = helper.getView(R.id.img_goods_logo);
        GlideHelper.loadSquareImage(mContext, bsGoodsPrivateCartVO.getBsGoodsVO().getSquareCover(), logo);
        tvGoodName.setText(bsGoodsPrivateCartVO.getBsGoodsVO().getTitle());
        helper.setText(R.id.tv_sku, bsGoodsPrivateCartVO.getSkuValue());
        // Price depends on stored member state: the super-VIP flag and a level, where the reduced
        // member level is used whenever it is non-empty and the normal member level otherwise.
        helper.setText(R.id.tv_price, Html.fromHtml(
                TextHtmlUtils.formatText(
                        String.format("%s", bsGoodsPrivateCartVO.getBsGoodsVO().getMbpPrice(
                                Prefer.getInstance().getIsSuperVip(),
                                Prefer.getInstance().getReduceMemberLevel().isEmpty() ?
                                        Prefer.getInstance().getMemberLevel() : Prefer.getInstance().getReduceMemberLevel()
                        )),
                        null)));
        tvGoodsNum.setText(String.format("x%d", bsGoodsPrivateCartVO.getQuantity()));
        tvNum.setText(String.format("%d", bsGoodsPrivateCartVO.getQuantity()));
        // Low stock in browse mode shows a fixed non-selectable image; otherwise a selector
        // drawable is used, with its selected state following isChecked().
        if (bsGoodsPrivateCartVO.isLowStock() && !isEdit) {
            flag.setImageResource(R.drawable.cart_item_noselecte2x);
        } else {
            flag.setImageResource(R.drawable.cart_bg_selector);
            flag.setSelected(bsGoodsPrivateCartVO.isChecked());
        }
        if (isEdit) {
            tvGoodsNum.setVisibility(View.GONE);
            llEditNum.setVisibility(View.VISIBLE);
        } else {
            tvGoodsNum.setVisibility(View.VISIBLE);
            llEditNum.setVisibility(View.GONE);
        }
        // These ids are reported to the host through the base adapter's child click listener
        // rather than handled here.
        helper.addOnClickListener(R.id.checkBox_goods);
        helper.addOnClickListener(R.id.tv_jian);
        helper.addOnClickListener(R.id.tv_jia);
        helper.addOnClickListener(R.id.item_goods);
        // The row's selected state marks low stock in both modes so the layout can style it.
        itemGoods.setSelected(bsGoodsPrivateCartVO.isLowStock());
    }
}
