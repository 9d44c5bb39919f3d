/*
 * Binds each order line item to a row, showing its name, spec, price, quantity and image, plus an
 * after-sales button whose label and visibility depend on the item's counts and on order-level
 * state. That state is held in the fields and comes from the constructor and the setters.
 * `convert` reads the fields at bind time, so a setter affects only rows bound after it is called;
 * the setters do not redraw rows themselves. The click handler captures the remaining quantity
 * computed during binding. It opens `RefundGoodsActivity` with the item id, order status, a member
 * level and the order type.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.BsOrderSubmitChainVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.me.order.RefundGoodsActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.glide.GlideHelper;

public class OrderDetailsAdapter extends BaseQuickAdapter<BsOrderItemVO, BaseQuickViewHolder> {
    public OrderDetailsAdapter(int layoutResId, boolean isMySelf, boolean isCanReturn, String orderStatus, BsOrderSubmitChainVO bsOrderSubmitChainVO) {
        super(layoutResId);
        this.isMySelf = isMySelf;
        this.isCanReturn = isCanReturn;
        this.orderStatus = orderStatus;
        this.bsOrderSubmitChainVO = bsOrderSubmitChainVO;
    }

    public void setIsMySelf(boolean isMySelf) {
        this.isMySelf = isMySelf;
    }

    public void setCanReturn(boolean canReturn) {
        isCanReturn = canReturn;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setBsOrderSubmitChainVO(BsOrderSubmitChainVO bsOrderSubmitChainVO) {
        this.bsOrderSubmitChainVO = bsOrderSubmitChainVO;
    }

    public void setBsOrderVO(BsOrderVO bsOrderVO) {
        this.bsOrderVO = bsOrderVO;
    }

    private String orderStatus;

    private boolean isMySelf;

    private boolean isCanReturn;

    private BsOrderSubmitChainVO bsOrderSubmitChainVO;

    private BsOrderVO bsOrderVO;

    @Override
    protected void convert(BaseQuickViewHolder helper, BsOrderItemVO order, int position) {
        // `goodsCount` arrives as a string, so a null or non-numeric value throws
        // `NumberFormatException` here, before any view is touched.
        int goodsCount = Integer.parseInt(order.getGoodsCount());
        int returnCount = order.getReturnCount(); //已退货数量
        int returningCount = order.getReturningCount(); //售后中数量
        //商品名称
        if (EmptyUtils.isNotEmpty(order.getGuessBsGoodsVO().getTitle())) {
            helper.setText(R.id.tv_good_name, order.getGuessBsGoodsVO().getTitle());
        } else {
            helper.setText(R.id.tv_good_name, order.getBsGoodsVO().getTitle());
        }
        //规格
        helper.setText(R.id.tv_sku, TextUtils.isEmpty(order.getGuessSkuValue()) ? order.getSkuValue() : order.getGuessSkuValue());
        //金额
        helper.setText(R.id.tv_price, Html.fromHtml(TextHtmlUtils.formatText(String.format("%s", order.getLevelPrice()), order.getRequiredSeed().intValue() == 0 ? null : " +" + order.getRequiredSeed() + "墨豆")));
        helper.setText(R.id.tv_goods_num, String.format("x%d", goodsCount));
        ImageView goodsImg = helper.getView(R.id.img_goods_logo);
        if (EmptyUtils.isNotEmpty(order.getGuessGoodsImage())) {
            GlideHelper.loadSquareImage(mContext, order.getGuessGoodsImage(), goodsImg);
        } else {
            GlideHelper.loadSquareImage(mContext, order.getGoodsImage(), goodsImg);
        }
        // Quantity still eligible for after-sales. For example, ordered 5, returned 2 and in
        // progress 1 gives 2; ordered 3 and returned 3 gives 0.
        final int goodsActualCount = goodsCount - returnCount - returningCount;
        TextView returnGoodsView = helper.getView(R.id.tv_return_goods);
        TextView returnCountView = helper.getView(R.id.tv_return_count);
        if (returnCount > 0) {
            returnCountView.setVisibility(View.VISIBLE);
            returnCountView.setText(String.format("已售后x%d", returnCount));
        } else {
            returnCountView.setVisibility(View.GONE);
        }
        // This block sets only the label text; whether the button is visible is decided separately
        // below.
        if (!isCanReturn) {
            returnGoodsView.setText("售后关闭");
        } else {
            // Nothing is left to return, so the label shows the in-progress count if there is one
            // and otherwise the closed text.
            if (goodsActualCount == 0) {
                if (returningCount == 0) {
                    returnGoodsView.setText("售后关闭");
                } else {
                    returnGoodsView.setText(String.format("售后中x%d", returningCount));
                }
            } else if (goodsActualCount > 0) {
                if (returningCount == 0) {
                    // Statuses other than 3, 4, 1 and 5 leave the label text as it was. For 4, 1
                    // and 5, `bsOrderVO` is dereferenced, so `setBsOrderVO` must have been called
                    // before such rows are bound.
                    if (orderStatus.equals("3")) {
                        returnGoodsView.setText("退款");
                    } else if (orderStatus.equals("4") || orderStatus.equals("1") || orderStatus.equals("5")) {
                        //判断订单是否为预订单
                        if (bsOrderVO.getOrderType().intValue() == 2) {
                            if (orderStatus.equals("5")) {
                                //订单状态为待取货
                                returnGoodsView.setText("退款");
                            } else {
                                returnGoodsView.setText("退货");
                            }
                        } else {
                            returnGoodsView.setText("退货");
                        }
                    }
                } else {
                    returnGoodsView.setText(String.format("售后中x%d", returningCount));
                }
            } else {
                returnGoodsView.setText(String.format("售后中x%d", returningCount));
            }
        }
        // The owner sees the button for statuses 1, 3, 4 and 5, except for order type 2 with
        // status 3, which again needs `bsOrderVO`. Anyone else sees it only while items are in
        // progress.
        if (isMySelf) {
            if (orderStatus.equals("3") || orderStatus.equals("4") || orderStatus.equals("5") || orderStatus.equals("1")) {
                if (bsOrderVO.getOrderType().intValue() == 2 && orderStatus.equals("3")) {
                    returnGoodsView.setVisibility(View.GONE);
                } else {
                    returnGoodsView.setVisibility(View.VISIBLE);
                }
            } else {
                returnGoodsView.setVisibility(View.GONE);
            }
        } else {
            if (returningCount == 0) {
                returnGoodsView.setVisibility(View.GONE);
            } else {
                returnGoodsView.setVisibility(View.VISIBLE);
            }
        }
        // Taps by anyone but the owner do nothing. The level extra uses the reduce member level
        // when it is non-empty and falls back to the member level, so `bsOrderSubmitChainVO` must
        // be non-null.
        helper.getView(R.id.tv_return_goods).setOnClickListener(v -> {
            if (!isMySelf) return;
            if (!isCanReturn || goodsActualCount <= 0) {
                ToastUtil.showToast(mContext, "当前商品不可申请售后");
            } else {
                mContext.startActivity(new Intent(mContext, RefundGoodsActivity.class)
                        .putExtra("BsOrderItemVOId", order.getId())
                        .putExtra("status", orderStatus)
                        .putExtra("level", EmptyUtils.isEmpty(bsOrderSubmitChainVO.getReduceMemberLevel()) ? bsOrderSubmitChainVO.getMemberLevel() : bsOrderSubmitChainVO.getReduceMemberLevel())
                        .putExtra("orderType", bsOrderVO.getOrderType()));
            }
        });
    }
}
