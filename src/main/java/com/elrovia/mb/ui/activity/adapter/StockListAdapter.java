/*
 * Binds one stock row: goods image, title, SKU property, an apply label driven by stock status,
 * and a quantity. The quantity appears either as read-only "x" text or in an edit control, and the
 * isEdit flag (set at construction or through setData) chooses between them. The quantity comes
 * from the checked stock when that is not "0", and from the stock count otherwise.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class StockListAdapter extends BaseQuickAdapter<WmStockVO,BaseQuickViewHolder>{

    /**
     * Read on each bind, so after setData only rows bound afterwards switch mode.
     */
    private boolean isEdit ;

    public StockListAdapter(int layoutId, boolean isEdit) {
        super(layoutId);
        this.isEdit = isEdit;
    }

    public void setData(boolean isEdit){
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseQuickViewHolder viewHolder, WmStockVO item, int position) {
        SimpleDraweeView imgView = viewHolder.getView(R.id.img_goods_logo);
        TextView tvNumber = viewHolder.getView(R.id.tv_goods_num);
        LinearLayout llEditNum = viewHolder.getView(R.id.ll_edit_num);
        TextView tvStockApply = viewHolder.getView(R.id.tv_stock_apply);
        TextView tvAdd = (TextView) viewHolder.getView(R.id.et_number);
        imgView.setImageURI(item.getBsGoodsVO().getCover());
        viewHolder.setText(R.id.tv_good_name, item.getBsGoodsVO().getTitle());
        viewHolder.setText(R.id.tv_sku,item.getPropName());

        // The apply label shows only when the stock object exists and its status equals "1". A
        // null object or a null status hides it.
        if(item.getMbpStockVO()!=null){
            if(item.getMbpStockVO().getStatus()!=null){
                if(item.getMbpStockVO().getStatus().equals("1")){
                    tvStockApply.setVisibility(View.VISIBLE);
                }else{
                    tvStockApply.setVisibility(View.GONE);
                }
            }else{
                tvStockApply.setVisibility(View.GONE);
            }
        }else{
            tvStockApply.setVisibility(View.GONE);
        }

        if (isEdit) {
            tvNumber.setVisibility(View.GONE);
            llEditNum.setVisibility(View.VISIBLE);
        } else {
            tvNumber.setVisibility(View.VISIBLE);
            llEditNum.setVisibility(View.GONE);
        }
        // With no stock object the quantity stays 0.
        int num = 0;
        if(item.getMbpStockVO()==null){
            if (isEdit) {
                tvNumber.setVisibility(View.GONE);
                llEditNum.setVisibility(View.VISIBLE);
            } else {
                tvNumber.setVisibility(View.VISIBLE);
                llEditNum.setVisibility(View.GONE);
            }
        }else{
            // checkStock must be non-null, and when it is not "0" it must be a decimal integer
            // string for parseInt. Example: checkStock "3" with stock 10 gives 3 and a read-only
            // "x3", even in edit mode. checkStock "0" with stock 10 gives 10 and shows the edit
            // control.
            if(! item.getMbpStockVO().getCheckStock().equals("0")){
                num = Integer.parseInt(item.getMbpStockVO().getCheckStock());
            }else{
                num = item.getMbpStockVO().getStock();
            }
            if(isEdit){
                if(! item.getMbpStockVO().getCheckStock().equals("0")){
                    tvNumber.setVisibility(View.VISIBLE);
                    llEditNum.setVisibility(View.GONE);
                }else{
                    tvNumber.setVisibility(View.GONE);
                    llEditNum.setVisibility(View.VISIBLE);
                }
            }else{
                tvNumber.setVisibility(View.VISIBLE);
                llEditNum.setVisibility(View.GONE);
            }
        }
        tvAdd.setText(""+num);
        tvNumber.setText("x" + num);
        // The plus, minus and count views are registered for clicks on every bind. Responding to
        // those clicks happens outside convert.
        viewHolder.addOnClickListener(R.id.add_cart_plus);
        viewHolder.addOnClickListener(R.id.add_cart_reduce);
        viewHolder.addOnClickListener(R.id.et_number);
    }
}
