/*
 * Binds one after-sale return bill to each list row. The order number, goods image, title, return
 * reason, amount and count come straight from the bill. A type badge and a status area are chosen
 * from the order's type, the bill's status and return type, and whether the order's store belongs
 * to the logged-in user. For every status it handles, the switch shows exactly one of
 * ll_item_bottom or ll_item_statsus, the latter holding up to two action buttons whose final
 * labels are copied into their tags. Button clicks are registered through the holder, a tap on the
 * order row opens the details screen, and a long press on the order number copies it.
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
import com.elrovia.mb.ui.activity.me.order.AfterSaleOrderDetailsActivity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.glide.GlideHelper;

public class AfterSaleListAdapter extends BaseQuickAdapter<BsOrderReturnBillVO, BaseQuickViewHolder> {

    /**
     * layoutId is the row layout. It must contain every view id read in convert, because those
     * views are used without null checks.
     */
    public AfterSaleListAdapter(int layoutId) {
        super(layoutId);
    }

    /**
     * Runs once per row being bound. The bill, its order VO, order item VO, goods VO and cause
     * must all be non-null, since each is dereferenced without a check. A view that the chosen
     * branch does not set keeps the state it had before this call, so each branch sets the
     * visibility of both areas itself.
     */
    @Override
    protected void convert(BaseQuickViewHolder helper, BsOrderReturnBillVO item, int position) {
        TextView tv_ordernumber = helper.getView(R.id.tv_order_no);
        // The number is shown with a fixed prefix, while the long-press copy below puts only the
        // bare number on the clipboard.
        helper.setText(R.id.tv_order_no, String.format("订单号: %s", item.getBsOrderVO().getOrderNo()));
        // Returning true consumes the long press, so no ordinary click is delivered to the view
        // after the copy.
        tv_ordernumber.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(mContext, "选择文字", item.getBsOrderVO().getOrderNo());
                ToastUtil.showToast(mContext, "已复制订单号");
                return true;
            }
        });
        ImageView goodsImage = helper.getView(R.id.img_goods_logo);
        // The goods image comes from the order item, not from the goods VO that supplies the title
        // further down.
        GlideHelper.loadSquareImage(mContext, item.getBsOrderItemVO().getGoodsImage(), goodsImage);

        View ll_item_bottom = helper.getView(R.id.ll_item_bottom);
        LinearLayout ll_item_statsus = helper.getView(R.id.ll_item_statsus);
        TextView tv_order_status = helper.getView(R.id.tv_order_status);
        TextView tv_order_type = helper.getView(R.id.tv_order_type);
        TextView tv_left_status = helper.getView(R.id.tv_left_status);
        TextView tv_right_status = helper.getView(R.id.tv_right_status);

        // getMbcId must be non-null for this equals call. The resulting flag picks the own-store
        // branch or the other-store branch in nearly every status below.
        boolean myselfStores = item.getBsOrderVO().getMbcId().equals(Prefer.getInstance().getUserId());   //判断订单是否是自己店铺的

        // The first matching test sets the badge. Order type 2 wins even when the user is also the
        // drop-shipper or the store owner. For example, order type 1 with a drop-shipping id equal
        // to the user id shows 派, even if the store is also the user's.
        if (item.getBsOrderVO().getOrderType() == 2) {
            tv_order_type.setText("抢");
            tv_order_type.setBackgroundResource(R.drawable.shape_purple_2dp);
        } else if (!item.getBsOrderVO().getDropShippingId().equals("0") && item.getBsOrderVO().getDropShippingId().equals(Prefer.getInstance().getUserId())) {
            tv_order_type.setText("派");
            tv_order_type.setBackgroundResource(R.drawable.shape_red_2dp);
        } else if (myselfStores) {
            tv_order_type.setText("自");
            tv_order_type.setBackgroundResource(R.drawable.shape_orange_2dp);
        } else {
            tv_order_type.setText("提");
            tv_order_type.setBackgroundResource(R.drawable.shape_blue_2dp);
        }


        // Bill statuses 1 to 6, 10 and 11 are handled. Any other value leaves the status text,
        // both buttons and both areas as they were before this call.
        switch (item.getStatus()) {
            case 1:   //已处理
                // Return type 2 reads 已换货. Every other return type, including 1 and 3, reads 已退款.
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
                // The own store can only cancel, so the left button is hidden and the right one
                // reads 取消. The other store gets both 拒绝 and 同意.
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
                // The own store gets a single 填单号 button. The other store sees only the bottom
                // area, with no buttons.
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
                // The own store sees 退货中 with a 查看物流 button whatever the return type. The other
                // store's view depends on the return type.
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
                        // Only return types 1 and 2 set the status text and labels. Any other
                        // value, besides 3, keeps the earlier texts but still makes both buttons
                        // visible.
                        if (item.getReturnType() == 1) {
                            tv_order_status.setText("退货中");
                            tv_left_status.setText("查看物流");
                            tv_right_status.setText("确认收货");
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
                // Order status is compared as a string, so it must be non-null here. Status "3",
                // and status "5" with a return type other than 1 and 2, take the direct-refund
                // branch, where only the other store gets a refund button.
                if (item.getBsOrderVO().getOrderStatus().equals("3") || (item.getBsOrderVO().getOrderStatus().equals("5") && item.getReturnType() != 1 && item.getReturnType() != 2)) {   //待发货(直接退款)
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
                // Both sides can view logistics. Only the own store also gets 确认收货, with 查看物流
                // moved to the left button.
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
                // The own store sees 被拒绝 with a single 联系客服 button. The other store sees 已拒绝 and
                // no buttons.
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
                // A cancelled bill shows no buttons for either side.
                tv_order_status.setText("已取消");
                ll_item_bottom.setVisibility(View.VISIBLE);
                ll_item_statsus.setVisibility(View.GONE);
                break;
            default:

                break;
        }
        // These ids are registered through the holder, so the buttons' clicks are handled outside
        // this class.
        helper.addOnClickListener(R.id.tv_left_status);
        helper.addOnClickListener(R.id.tv_right_status);
        helper.addOnClickListener(R.id.ll_item_statsus);
        // The tags are taken after the switch, so they match the labels actually shown, including
        // labels kept from before when a branch did not set them. A click handler can read the
        // requested action from the tag.
        tv_left_status.setTag(tv_left_status.getText().toString());
        tv_right_status.setTag(tv_right_status.getText().toString());
        helper.setText(R.id.tv_good_name, item.getBsOrderItemVO().getBsGoodsVO().getTitle());
        // The cause must be non-null. Its description is shown after the 退款原因 prefix.
        helper.setText(R.id.tv_sku, String.format("退款原因: %s", item.getSbiDictionaryCause().getDesc()));
        // The amount's string form ("null" if the amount is null) goes through
        // TextHtmlUtils.formatText, and Html.fromHtml turns the returned markup into styled text.
        helper.setText(R.id.tv_price, Html.fromHtml(TextHtmlUtils.formatText(String.format("%s", item.getReturnAmount()), null)));
        // The count gets an "x" prefix, so a count of 2 shows as "x2".
        helper.setText(R.id.tv_goods_num, String.format("x%s", item.getReturnCount()));

        // Each bind replaces the row's single click listener, so the captured bill is always the
        // current one. The bill id travels to the details screen as the "orderId" extra.
        helper.getView(R.id.tv_order_item).setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, AfterSaleOrderDetailsActivity.class)
                    .putExtra("orderId", item.getId()));
        });
    }

}
