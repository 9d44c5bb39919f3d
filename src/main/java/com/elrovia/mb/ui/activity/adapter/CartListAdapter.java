/*
 * Binds a flat list of cart items, showing the cover, title, SKU, member-level price and quantity,
 * with either a fixed count or an editable count depending on isEdit. Taps on the checkbox image,
 * the tv_jian and tv_jia views and the whole row are not handled here; their ids are registered
 * with the holder's click handling.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsGoodsPrivateCartVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.UiUtils;

/**
 * 购物车商品列表适配
 */
public class CartListAdapter extends BaseQuickAdapter<BsGoodsPrivateCartVO, BaseQuickViewHolder> {

    private boolean isEdit;

    public CartListAdapter(int layoutResId, boolean isEdit) {
        super(layoutResId);
        this.isEdit = isEdit;
    }

    /**
     * Despite its name, this only switches the edit mode and rebinds every row; the list data
     * stays unchanged.
     */
    public void setData(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, BsGoodsPrivateCartVO item, int mPosition) {
        TextView tv_good_name = helper.getView(R.id.tv_good_name);
        TextView tvGoodsNum = helper.getView(R.id.tv_goods_num);
        LinearLayout ll_edit_num = helper.getView(R.id.ll_edit_num);  //整个数量编辑布局
        ImageView img_checkBox = helper.getView(R.id.checkBox_goods);
        TextView et_num = helper.getView(R.id.tv_num);
        LinearLayout item_goods = helper.getView(R.id.item_goods);  //整个商品布局
        SimpleDraweeView img_goods_logo = helper.getView(R.id.img_goods_logo);  //商品logo
        img_goods_logo.setImageURI(Uri.parse(item.getBsGoodsVO().getCover()));
        tv_good_name.setText(item.getBsGoodsVO().getTitle());
        helper.setText(R.id.tv_sku, item.getSkuValue());
        helper.setText(R.id.tv_price, UiUtils.formatLocale("¥ %s", item.getBsGoodsVO().getMbpPrice(Prefer.getInstance().getMemberLevel())));
        // For a quantity of 2, the fixed count reads "x2" and the editable count reads "2".
        tvGoodsNum.setText(UiUtils.formatLocale("x%s", item.getQuantity()));
        et_num.setText("" + item.getQuantity());
        // A low-stock item outside edit mode gets a fixed image that ignores its checked flag.
        // Otherwise the selector drawable shows the checked flag through its selected state.
        if (item.isLowStock() && !isEdit) {
            img_checkBox.setImageResource(R.drawable.cart_item_noselecte2x);
        } else {
            img_checkBox.setImageResource(R.drawable.logistics_bg_selector);
            img_checkBox.setSelected(item.isChecked());
        }
        if (isEdit) {
            tvGoodsNum.setVisibility(View.GONE);
            ll_edit_num.setVisibility(View.VISIBLE);
        } else {
            tvGoodsNum.setVisibility(View.VISIBLE);
            ll_edit_num.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.checkBox_goods);
        helper.addOnClickListener(R.id.tv_jian);
        helper.addOnClickListener(R.id.tv_jia);
        helper.addOnClickListener(R.id.item_goods);
        // The row's selected state follows the low-stock flag in both modes, independent of the
        // item's checked flag.
        item_goods.setSelected(item.isLowStock());
    }

}
