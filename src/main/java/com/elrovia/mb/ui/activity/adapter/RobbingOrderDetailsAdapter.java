/*
 * Binds each BsOrderItemVO of one order to a detail row with its title, SKU, price plus any
 * required seed, quantity and image, preferring the guess goods title and image when they are
 * present. From the goods, returned and returning counts it works out how many units can still be
 * returned and picks the after-sale label text. It then sets that label's visibility from the
 * ownership flag, the order status and, for status "5", the order type from setBsOrderVO. The
 * setters change state that applies to rows bound after the call.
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
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.widget.glide.GlideHelper;

public class RobbingOrderDetailsAdapter extends BaseQuickAdapter<BsOrderItemVO, BaseQuickViewHolder> {

    /**
     * isMySelf selects the visibility rules used for one's own order; isCanReturn selects the
     * after-sale text rules.
     */
    private boolean isMySelf,isCanReturn;

    private String orderStatus;

    /**
     * Read only when isMySelf is true and orderStatus is "5", for its order type.
     */
    private BsOrderVO bsOrderVO;

    public RobbingOrderDetailsAdapter(int resLayout, boolean isMySelf, boolean isCanReturn,String orderStatus) {
        super(resLayout);
        this.isMySelf = isMySelf;
        this.isCanReturn = isCanReturn;
        this.orderStatus = orderStatus;
    }

    public void setIsMySelf(boolean isMySelf) {
        this.isMySelf = isMySelf;
    }

    public void setCanReturn(boolean canReturn) {
        this.isCanReturn = canReturn;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setBsOrderVO(BsOrderVO bsOrderVO) {
        this.bsOrderVO = bsOrderVO;
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, BsOrderItemVO item,int position) {
        // The goods count comes as a string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int goodsCount = Integer.parseInt(item.getGoodsCount());
        int returnCount = item.getReturnCount();
        int returningCount = item.getReturningCount();

        // getGuessBsGoodsVO must be non-null even when the plain goods title is the one shown.
        if (EmptyUtils.isNotEmpty(item.getGuessBsGoodsVO().getTitle())){
            helper.setText(R.id.tv_good_name, item.getGuessBsGoodsVO().getTitle());
        }else{
            helper.setText(R.id.tv_good_name, item.getBsGoodsVO().getTitle());
        }
        helper.setText(R.id.tv_sku, item.getSkuValue());

        // The seed suffix is added only when the required seed is non-zero; a seed of 5 gives "
        // +5墨豆" after the level price.
        helper.setText(R.id.tv_price,
                Html.fromHtml(TextHtmlUtils.formatText(String.format("%s", item.getLevelPrice()),
                        item.getRequiredSeed().intValue() == 0 ? null : String.format(" +%d墨豆", item.getRequiredSeed()))));

        helper.setText(R.id.tv_goods_num,String.format("x%d", goodsCount));

        ImageView img = helper.getView(R.id.img_goods_logo);
        if (EmptyUtils.isNotEmpty(item.getGuessGoodsImage())){
            GlideHelper.loadSquareImage(mContext, item.getGuessGoodsImage(), img);
        }else{
            GlideHelper.loadSquareImage(mContext, item.getGoodsImage(), img);
        }

        TextView tvReturnGoods = helper.getView(R.id.tv_return_goods);
        TextView tvReturnCount = helper.getView(R.id.tv_return_count); // 已退货数

        if (returnCount > 0){
            tvReturnCount.setVisibility(View.VISIBLE);
            tvReturnCount.setText(String.format("已售后x%d",returnCount));
        }else{
            tvReturnCount.setVisibility(View.GONE);
        }

        // Units still open to return; for 3 bought, 1 returned and 1 returning this is 1, so the
        // label reads "售后中x1", while 3, 3 and 0 give 0 and "售后关闭". If the returned and returning
        // counts add up to more than the total, the result is negative and the last else branch
        // applies.
        int canReturnCount = goodsCount - returnCount - returningCount;

        if (isCanReturn){ // 是否可退货
            if (canReturnCount == 0){ // 可退货数
                if (returningCount == 0){ // 退货中数
                    tvReturnGoods.setText("售后关闭"); // 可退货数为0，退货中数为0 ，也就是 退货数=总数量，未实际退货。（未申请售后）
                }else{
                    tvReturnGoods.setText(String.format("售后中x%d",returningCount)); // 可退货数为0，退货中数不为0 ，实际退货中。（申请售后）
                }
            }else if(canReturnCount > 0){
                if (returningCount == 0){ // 可退货数不为0，退货中数为0 ，未实际退货。（未申请售后）
                    tvReturnGoods.setText("");
                    // The block below sets visibility on every path, so only the cleared text from
                    // this branch lasts.
                    tvReturnGoods.setVisibility(View.GONE);
                }else{ // 可退货数不为0，退货中数不为0 ，实际退货中。（申请售后）
                    tvReturnGoods.setText(String.format("售后中x%d",returningCount));
                }
            }else {
                tvReturnGoods.setText(String.format("售后中x%d",returningCount));
            }
        }else {
            tvReturnGoods.setText("售后关闭");
        }

        // On one's own orders the label shows for statuses "1", "3", "4" and "5", except status
        // "5" with order type 2 and an item with nothing applied for yet. orderStatus must be
        // non-null here, and setBsOrderVO must be called before a status "5" row binds.
        if (isMySelf){
            if (orderStatus.equals("3") || orderStatus.equals("4") || orderStatus.equals("5") || orderStatus.equals("1")){
                if (orderStatus.equals("5") && bsOrderVO.getOrderType().intValue() == 2){
                    tvReturnGoods.setVisibility(View.GONE);
                }else if (isCanReturn && canReturnCount > 0 && returningCount == 0){
                    tvReturnGoods.setVisibility(View.GONE);
                }else{
                    tvReturnGoods.setVisibility(View.VISIBLE);
                }
            }else{
                tvReturnGoods.setVisibility(View.GONE);
            }
        }else{
            // On someone else's order only items with returns in progress show the label, whatever
            // the order status is.
            if (returningCount == 0){ // 只看退货中数
                tvReturnGoods.setVisibility(View.GONE);
            }else{
                tvReturnGoods.setVisibility(View.VISIBLE);
            }
        }
    }
}
