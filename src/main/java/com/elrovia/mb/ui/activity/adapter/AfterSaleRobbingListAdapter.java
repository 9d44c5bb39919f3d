/*
 * Binds one return bill to each row of the grab-order after-sale list. Every row carries the
 * purple 抢 badge. The rows are filled from the bill, its order and its goods. The status area is
 * chosen from the bill's status and return type, the order's status, and whether the order's store
 * is the logged-in user's. For every status it handles, the switch shows exactly one of
 * ll_item_bottom or ll_item_statsus, whose buttons have their final labels copied into their tags.
 * Button clicks are registered through the holder, a row tap opens the grab-order details screen,
 * and a long press copies the order number.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsOrderReturnBillVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.me.mini.AfterSaleRobbingOrderDetailsActivity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.glide.GlideHelper;

public class AfterSaleRobbingListAdapter extends BaseQuickAdapter<BsOrderReturnBillVO, BaseQuickViewHolder> {

    /**
     * layoutId is the row layout. Every view id read in convert must exist in it, because the
     * views are used without null checks.
     */
    public AfterSaleRobbingListAdapter(int layoutId) {
        super(layoutId);
    }

    /**
     * Runs once per row being bound. The bill, its order VO, order item VO, goods VO and cause
     * must be non-null, since each is dereferenced unchecked. A view that the chosen branch does
     * not set keeps the state it had before this call.
     */
    @Override
    protected void convert(BaseQuickViewHolder helper, BsOrderReturnBillVO item, int position) {
        TextView tv_ordernumber = helper.getView(R.id.tv_order_no);
        helper.setText(R.id.tv_order_no, String.format("订单号: %s", item.getBsOrderVO().getOrderNo()));
        // Returning true consumes the long press, so no ordinary click follows the copy.
        tv_ordernumber.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(mContext, "选择文字", item.getBsOrderVO().getOrderNo());
                ToastUtil.showToast(mContext, "已复制订单号");
                return true;
            }
        });
        ImageView goodsImage = helper.getView(R.id.img_goods_logo);
        // The image comes from the order item, while the title further down comes from the goods
        // VO.
        GlideHelper.loadSquareImage(mContext, item.getBsOrderItemVO().getGoodsImage(), goodsImage);

        View ll_item_bottom = helper.getView(R.id.ll_item_bottom);
        LinearLayout ll_item_statsus = helper.getView(R.id.ll_item_statsus);
        TextView tv_order_status = helper.getView(R.id.tv_order_status);
        TextView tv_order_type = helper.getView(R.id.tv_order_type);
        TextView tv_left_status = helper.getView(R.id.tv_left_status);
        TextView tv_right_status = helper.getView(R.id.tv_right_status);

        // getMbcId must be non-null. The flag splits own-store and other-store handling in most
        // statuses below.
        boolean myselfStores = item.getBsOrderVO().getMbcId().equals(Prefer.getInstance().getUserId());   //判断订单是否是自己店铺的

        // The badge is fixed here, with no test of order type, drop-shipping id or store
        // ownership.
        tv_order_type.setText("抢");
        tv_order_type.setBackgroundResource(R.drawable.shape_purple_2dp);
        // Bill statuses 1 to 6, 10 and 11 are handled. Any other value leaves the status text,
        // buttons and both areas untouched.
        switch (item.getStatus()) {
            case 1:   //已处理
                // Return type 2 reads 已换货, and any other value reads 已退款.
                if (item.getReturnType() == 2) {
                    tv_order_status.setText("已换货");
                } else {
                    tv_order_status.setText("已退款");
                }
                ll_item_bottom.setVisibility(View.VISIBLE);
                ll_item_statsus.setVisibility(View.GONE);
                break;
            case 2:   //待审核
                tv_order_status.setText("审核中");
                // The own store may only cancel, so only the right 取消 button shows. The other
                // store can refuse or agree.
                if (myselfStores) {         //自己的店铺
                    tv_left_status.setVisibility(View.GONE);
                    tv_right_status.setText("取消");
                    tv_right_status.setVisibility(View.VISIBLE);
                    ll_item_bottom.setVisibility(View.GONE);
                    ll_item_statsus.setVisibility(View.VISIBLE);
                } else {                    //非自己的店铺
                    tv_left_status.setText("拒绝");
                    tv_left_status.setVisibility(View.VISIBLE);
                    tv_right_status.setText("同意");
                    tv_right_status.setVisibility(View.VISIBLE);
                    ll_item_bottom.setVisibility(View.GONE);
                    ll_item_statsus.setVisibility(View.VISIBLE);
                }
                break;
            case 3:   //待退货
                tv_order_status.setText("退货中");
                // The own store gets a 填单号 button. The other store sees only the bottom area.
                if (myselfStores) {         //自己的店铺
                    tv_left_status.setVisibility(View.GONE);
                    tv_right_status.setText("填单号");
                    tv_right_status.setVisibility(View.VISIBLE);
                    ll_item_bottom.setVisibility(View.GONE);
                    ll_item_statsus.setVisibility(View.VISIBLE);
                } else {                     //非自己店铺
                    ll_item_bottom.setVisibility(View.VISIBLE);
                    ll_item_statsus.setVisibility(View.GONE);
                }
                break;
            case 4:   //待收货
                // The own store sees 退货中 with a 查看物流 button whatever the return type.
                if (myselfStores) {     //自己店铺
                    tv_order_status.setText("退货中");
                    tv_left_status.setVisibility(View.GONE);
                    tv_right_status.setText("查看物流");
                    tv_right_status.setVisibility(View.VISIBLE);
                    ll_item_bottom.setVisibility(View.GONE);
                    ll_item_statsus.setVisibility(View.VISIBLE);
                } else {                //非自己的店铺
                    // Return type 3 shows 退款中 with no buttons.
                    if (item.getReturnType() == 3) {
                        tv_order_status.setText("退款中");
                        ll_item_bottom.setVisibility(View.VISIBLE);
                        ll_item_statsus.setVisibility(View.GONE);
                    } else {
                        // Return type 1 offers 拒绝退货 and 确认退货 here, rather than a logistics button.
                        // A return type other than 1, 2 and 3 keeps the earlier texts but still
                        // shows both buttons.
                        if (item.getReturnType() == 1) {
                            tv_order_status.setText("退货中");
                            tv_left_status.setText("拒绝退货");
                            tv_right_status.setText("确认退货");
                        } else if (item.getReturnType() == 2) {
                            tv_order_status.setText("换货中");
                            tv_left_status.setText("拒绝换货");
                            tv_right_status.setText("确认换货");
                        }
                        tv_left_status.setVisibility(View.VISIBLE);
                        tv_right_status.setVisibility(View.VISIBLE);
                        ll_item_bottom.setVisibility(View.GONE);
                        ll_item_statsus.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 5:   //申请中
                // Order status must be non-null here. Status "3" or "5" always takes this refund
                // branch, whatever the return type. For example, "5" with return type 1 shows 退款中,
                // and only the other store gets a 退款 button.
                if (item.getBsOrderVO().getOrderStatus().equals("3") || item.getBsOrderVO().getOrderStatus().equals("5")) {   //待发货(直接退款)
                    tv_order_status.setText("退款中");
                    if (myselfStores) {         //自己店铺
                        ll_item_bottom.setVisibility(View.VISIBLE);
                        ll_item_statsus.setVisibility(View.GONE);
                    } else {                    //非自己店铺
                        tv_left_status.setVisibility(View.GONE);
                        tv_right_status.setText("退款");
                        tv_right_status.setVisibility(View.VISIBLE);
                        ll_item_bottom.setVisibility(View.GONE);
                        ll_item_statsus.setVisibility(View.VISIBLE);
                    }
                } else if (item.getBsOrderVO().getOrderStatus().equals("1") || item.getBsOrderVO().getOrderStatus().equals("4") || item.getBsOrderVO().getOrderStatus().equals("5")) {  //带平台审核/待抢单,未完成(退货、换货)
                    if (item.getReturnType() == 1) {     //退货
                        tv_order_status.setText("退货中");
                        if (myselfStores) {         //自己店铺
                            ll_item_bottom.setVisibility(View.VISIBLE);
                            ll_item_statsus.setVisibility(View.GONE);
                        } else {                    //非自己店铺
                            tv_left_status.setText("拒绝退货");
                            tv_left_status.setVisibility(View.VISIBLE);
                            tv_right_status.setText("确认退货");
                            tv_right_status.setVisibility(View.VISIBLE);
                            ll_item_bottom.setVisibility(View.GONE);
                            ll_item_statsus.setVisibility(View.VISIBLE);
                        }
                    } else if (item.getReturnType() == 2) {  //换货
                        tv_order_status.setText("换货中");
                        // In an exchange, the own store fills in a tracking number, while the
                        // other store sees only the bottom area.
                        if (myselfStores) {     //自己店铺
                            tv_left_status.setVisibility(View.GONE);
                            tv_right_status.setText("填单号");
                            tv_right_status.setVisibility(View.VISIBLE);
                            ll_item_bottom.setVisibility(View.GONE);
                            ll_item_statsus.setVisibility(View.VISIBLE);
                        } else {                  //非自己店铺
                            ll_item_bottom.setVisibility(View.VISIBLE);
                            ll_item_statsus.setVisibility(View.GONE);
                        }
                    } else {
                        tv_order_status.setText("退款中");
                        ll_item_bottom.setVisibility(View.VISIBLE);
                        ll_item_statsus.setVisibility(View.GONE);
                    }
                } else {
                    tv_order_status.setText("");
                    ll_item_bottom.setVisibility(View.VISIBLE);
                    ll_item_statsus.setVisibility(View.GONE);
                }
                break;
            case 6:   //审核通过(退货)
                tv_order_status.setText("退货中");
                // The own store gets 查看物流 and 确认收货. The other store gets only a 查看物流 button on the
                // right.
                if (myselfStores) {           //自己店铺
                    tv_left_status.setText("查看物流");
                    tv_left_status.setVisibility(View.VISIBLE);
                    tv_right_status.setText("确认收货");
                    tv_right_status.setVisibility(View.VISIBLE);
                } else {                      //非自己店铺
                    tv_left_status.setVisibility(View.GONE);
                    tv_right_status.setText("查看物流");
                    tv_right_status.setVisibility(View.VISIBLE);
                }
                ll_item_bottom.setVisibility(View.GONE);
                ll_item_statsus.setVisibility(View.VISIBLE);
                break;
            case 10:   //被拒绝
                // The own store sees 被拒绝 and can contact customer service. The other store sees
                // 已拒绝 with no buttons.
                if (myselfStores) {         //自己店铺
                    tv_order_status.setText("被拒绝");
                    tv_right_status.setText("联系客服");
                    tv_right_status.setVisibility(View.VISIBLE);
                    tv_left_status.setVisibility(View.GONE);
                    ll_item_bottom.setVisibility(View.GONE);
                    ll_item_statsus.setVisibility(View.VISIBLE);
                } else {                    //非自己店铺
                    tv_order_status.setText("已拒绝");
                    ll_item_bottom.setVisibility(View.VISIBLE);
                    ll_item_statsus.setVisibility(View.GONE);
                }
                break;
            case 11:  //已取消
                tv_order_status.setText("已取消");
                ll_item_bottom.setVisibility(View.VISIBLE);
                ll_item_statsus.setVisibility(View.GONE);
                break;
            default:

                break;
        }
        // These ids are registered through the holder, so the button clicks are handled outside
        // this class.
        helper.addOnClickListener(R.id.tv_left_status);
        helper.addOnClickListener(R.id.tv_right_status);
        helper.addOnClickListener(R.id.ll_item_statsus);
        // The tags are set after the switch, so they match the labels actually shown. A click
        // handler can read the action from the tag.
        tv_left_status.setTag(tv_left_status.getText().toString());
        tv_right_status.setTag(tv_right_status.getText().toString());
        helper.setText(R.id.tv_good_name, item.getBsOrderItemVO().getBsGoodsVO().getTitle());
        helper.setText(R.id.tv_sku, String.format("退款原因: %s", item.getSbiDictionaryCause().getDesc()));
        // The amount's string form ("null" if the amount is null) is formatted by TextHtmlUtils,
        // then parsed by Html.fromHtml into styled text.
        helper.setText(R.id.tv_price, Html.fromHtml(TextHtmlUtils.formatText(String.format("%s", item.getReturnAmount()), null)));
        // The count gets an "x" prefix, so a count of 3 shows as "x3".
        helper.setText(R.id.tv_goods_num, String.format("x%s", item.getReturnCount()));

        // Each bind replaces the row's click listener, and the bill id is passed as "orderId" to
        // the grab-order details screen.
        helper.getView(R.id.tv_order_item).setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, AfterSaleRobbingOrderDetailsActivity.class)
                    .putExtra("orderId", item.getId()));
        });
    }

}
