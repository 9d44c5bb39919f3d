/*
 * Binds stock entries to rows showing the cover, goods title, property name and stock count. A
 * single isEdit flag, shared by all rows, picks the read-only "xN" label or the editable number
 * block. Click ids for plus, minus, number field and delete are registered on every row.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpMiniStorageVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.widget.glide.GlideHelper;

public class MiniStoreAdapter extends BaseQuickAdapter<MbpMiniStorageVO, BaseQuickViewHolder> {

    /**
     * Applies to every row. setData changes it but does not refresh the list, so the caller must
     * trigger a rebind.
     */
    private boolean isEdit;

    public MiniStoreAdapter(int layoutResId, boolean isEdit) {
        super(layoutResId);
        this.isEdit = isEdit;

    }


    public void setData(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbpMiniStorageVO item, int position) {
        TextView tvGoodNum = (TextView) helper.getView(R.id.tv_goods_num);
        LinearLayout llEditNum = (LinearLayout) helper.getView(R.id.ll_edit_num);
        TextView etNum = (TextView) helper.getView(R.id.et_number);
        ImageView img_good_logo = (ImageView) helper.getView(R.id.img_goods_logo);
        GlideHelper.loadSquareImage(mContext, item.getWmStockVO().getSquareCover(), img_good_logo);
        helper.setText(R.id.tv_good_name, item.getBsGoodsVO().getTitle());
        helper.setText(R.id.tv_sku, item.getWmStockVO().getPropName());

        // Exactly one of the two count views is visible, and both are set on every bind because
        // rows are reused.
        if (isEdit) {
            tvGoodNum.setVisibility(View.GONE);
            llEditNum.setVisibility(View.VISIBLE);
        } else {
            tvGoodNum.setVisibility(View.VISIBLE);
            llEditNum.setVisibility(View.GONE);
        }
        int stock = item.getStock();
        // A stock of 4 shows as "4" in the number field and "x4" in the label; both are filled
        // whatever the mode.
        etNum.setText(String.format("%d", stock));
        tvGoodNum.setText(String.format("x%d", stock));

        helper.addOnClickListener(R.id.add_cart_plus);
        helper.addOnClickListener(R.id.add_cart_reduce);
        helper.addOnClickListener(R.id.et_number);
        helper.addOnClickListener(R.id.delete);

    }
}
