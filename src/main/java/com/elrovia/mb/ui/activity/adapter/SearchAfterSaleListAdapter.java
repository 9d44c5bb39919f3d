/*
 * Binds one after-sale bill per list row: order number with long-press copy, goods image, title,
 * reason, amount and count, plus a one-character order-type badge and a status label. convert
 * compares the bill's mbcId and dropShippingId with the signed-in user id from Prefer, then reads
 * the bill's status, order status and return type. From these it decides which of two bottom areas
 * shows: llItemBottom, or llItemStatus with up to two action buttons. The buttons' final labels
 * are stored as their tags, and tapping the goods area opens AfterSaleOrderDetailsActivity for the
 * bill's id.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.EsOrderReturnBillVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.me.order.AfterSaleOrderDetailsActivity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.glide.GlideHelper;

/**
 * 订单列表的Adapter (申请售后)
 */
public class SearchAfterSaleListAdapter extends BaseQuickAdapter<EsOrderReturnBillVO, BaseQuickViewHolder> {


    public SearchAfterSaleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, EsOrderReturnBillVO item, int i) {
        TextView tvOrderNo = helper.getView(R.id.tv_order_no);
        helper.setText(R.id.tv_order_no, String.format("订单号: %s", item.getOrderNo()));
        // Returning true consumes the long press, so copying the order number to the clipboard
        // does not also count as a normal click on the view.
        tvOrderNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(mContext, "选择文字", item.getOrderNo());
                ToastUtil.showToast(mContext, "已复制订单号");
                return true;
            }
        });
        ImageView imgGoodsLogo = helper.getView(R.id.img_goods_logo);
        GlideHelper.loadSquareImage(mContext, item.getGoodsImg(), imgGoodsLogo);

        View llItemBottom = helper.getView(R.id.ll_item_bottom);
        LinearLayout llItemStatus = helper.getView(R.id.ll_item_statsus);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        TextView tvOrderType = helper.getView(R.id.tv_order_type);
        TextView tvLeftStatus = helper.getView(R.id.tv_left_status);
        TextView tvRightStatus = helper.getView(R.id.tv_right_status);

        // isMy is true when the bill's mbcId equals the stored user id. Below, it decides whether
        // the row offers the owner's single action or the other party's actions.
        boolean isMy = item.getMbcId().equals(Prefer.getInstance().getUserId());
        // Badge rules are checked in order and the first match wins: order type 2 gives 抢, the
        // user being the drop-shipping id (never the value "0") gives 派, the user's own bill gives
        // 自, and anything else gives 提. Example: type 1 with dropShippingId and mbcId both equal
        // to the user id gives 派, because the drop-shipping test runs before isMy.
        if (item.getOrderType().intValue() == 2) {
            tvOrderType.setText("抢");
            tvOrderType.setBackgroundResource(R.drawable.shape_purple_2dp);
        } else if (!item.getDropShippingId().equals("0") &&
                item.getDropShippingId().equals(Prefer.getInstance().getUserId())) {//我是代理商
            tvOrderType.setText("派");
            tvOrderType.setBackgroundResource(R.drawable.shape_red_2dp);
        } else if(isMy) {
            tvOrderType.setText("自");
            tvOrderType.setBackgroundResource(R.drawable.shape_orange_2dp);
        }else{
            tvOrderType.setText("提");
            tvOrderType.setBackgroundResource(R.drawable.shape_blue_2dp);
            }


        // Each listed status sets both llItemBottom and llItemStatus, so one of the two areas is
        // shown. A status with no case changes neither the label nor the areas.
        switch (item.getStatus()) {
            case 1:
                // Return type 2 reads as exchanged; every other return type reads as refunded.
                if (item.getReturnType() == 2) {
                    tvOrderStatus.setText("已换货");
                } else {
                    tvOrderStatus.setText("已退款");
                }

                llItemBottom.setVisibility(View.VISIBLE);
                llItemStatus.setVisibility(View.GONE);
                break;
            case 2://审核中
                tvOrderStatus.setText("审核中");
                // The bill's owner may only cancel, so the left button is hidden. The other party
                // gets reject on the left and agree on the right.
                if (isMy) {
                    tvLeftStatus.setVisibility(View.GONE);
                    tvRightStatus.setText("取消");
                    tvRightStatus.setVisibility(View.VISIBLE);
                    llItemBottom.setVisibility(View.GONE);
                    llItemStatus.setVisibility(View.VISIBLE);
                } else {
                    tvLeftStatus.setText("拒绝");
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvRightStatus.setText("同意");
                    tvRightStatus.setVisibility(View.VISIBLE);
                    llItemBottom.setVisibility(View.GONE);
                    llItemStatus.setVisibility(View.VISIBLE);
                }

                break;
            case 3:
                tvOrderStatus.setText("退货中");
                // Only the owner gets an action, filling in a tracking number; the other party
                // sees the bottom area instead.
                if (isMy) {
                    tvLeftStatus.setVisibility(View.GONE);
                    tvRightStatus.setText("填单号");
                    tvRightStatus.setVisibility(View.VISIBLE);
                    llItemBottom.setVisibility(View.GONE);
                    llItemStatus.setVisibility(View.VISIBLE);
                } else {
                    llItemBottom.setVisibility(View.VISIBLE);
                    llItemStatus.setVisibility(View.GONE);
                }

                break;
            case 4://退货中
                // For the owner the label is always returning and the single action is view
                // logistics. For the other party, the label and buttons depend on the return type.
                if (isMy) {
                    tvOrderStatus.setText("退货中");
                    tvLeftStatus.setVisibility(View.GONE);
                    tvRightStatus.setText("查看物流");
                    tvRightStatus.setVisibility(View.VISIBLE);
                    llItemBottom.setVisibility(View.GONE);
                    llItemStatus.setVisibility(View.VISIBLE);
                } else {
                    // Return type 3 shows refunding with the bottom area and no buttons.
                    if (item.getReturnType() == 3) {
                        tvOrderStatus.setText("退款中");
                        llItemBottom.setVisibility(View.VISIBLE);
                        llItemStatus.setVisibility(View.GONE);
                    } else {
                        // Types 1 and 2 both show two buttons: view logistics and confirm receipt
                        // for a return, or reject and confirm for an exchange.
                        if (item.getReturnType() == 1) {
                            tvOrderStatus.setText("退货中");
                            tvLeftStatus.setText("查看物流");
                            tvRightStatus.setText("确认收货");

                        } else if (item.getReturnType() == 2) {
                            tvOrderStatus.setText("换货中");
                            tvLeftStatus.setText("拒绝换货");
                            tvRightStatus.setText("确认换货");

                        }

                        tvLeftStatus.setVisibility(View.VISIBLE);
                        tvRightStatus.setVisibility(View.VISIBLE);

                        llItemBottom.setVisibility(View.GONE);
                        llItemStatus.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 5:
                // Order status "3", and "5" with a return type other than 1 and 2, shows as
                // refunding. "1", "4" or "5" goes by return type. Any other order status shows a
                // blank status with the bottom bar.
                if (item.getOrderStatus().equals("3") || (item.getOrderStatus().equals("5") && item.getReturnType() != 1 && item.getReturnType() != 2)) {
                    // In this branch the owner sees the bottom area, and only the other party gets
                    // a refund button.
                    tvOrderStatus.setText("退款中");
                    if (isMy) {
                        llItemBottom.setVisibility(View.VISIBLE);
                        llItemStatus.setVisibility(View.GONE);
                    } else {
                        tvLeftStatus.setVisibility(View.GONE);
                        tvRightStatus.setText("退款");
                        tvRightStatus.setVisibility(View.VISIBLE);
                        llItemBottom.setVisibility(View.GONE);
                        llItemStatus.setVisibility(View.VISIBLE);
                    }
                } else if (item.getOrderStatus().equals("1") || item.getOrderStatus().equals("4")||item.getOrderStatus().equals("5")) {
                    if (item.getReturnType() == 1) {
                        tvOrderStatus.setText("退货中");
                        if (isMy) {
                            llItemBottom.setVisibility(View.VISIBLE);
                            llItemStatus.setVisibility(View.GONE);
                        } else {
                            tvLeftStatus.setText("拒绝退货");
                            tvLeftStatus.setVisibility(View.VISIBLE);
                            tvRightStatus.setText("确认退货");
                            tvRightStatus.setVisibility(View.VISIBLE);

                            llItemBottom.setVisibility(View.GONE);
                            llItemStatus.setVisibility(View.VISIBLE);
                        }
                    } else if (item.getReturnType() == 2) {
                        // An exchange swaps the roles used for a return just above: here the owner
                        // gets the fill-in-tracking-number button, and the other party sees the
                        // bottom area.
                        tvOrderStatus.setText("换货中");
                        if (isMy) {
                            tvLeftStatus.setVisibility(View.GONE);
                            tvRightStatus.setText("填单号");
                            tvRightStatus.setVisibility(View.VISIBLE);
                            llItemBottom.setVisibility(View.GONE);
                            llItemStatus.setVisibility(View.VISIBLE);
                        } else {
                            llItemBottom.setVisibility(View.VISIBLE);
                            llItemStatus.setVisibility(View.GONE);
                        }
                    } else {
                        // Any return type other than 1 or 2 under order status "1", "4" or "5"
                        // shows refunding with the bottom area.
                        tvOrderStatus.setText("退款中");
                        llItemBottom.setVisibility(View.VISIBLE);
                        llItemStatus.setVisibility(View.GONE);
                    }
                } else {
                    tvOrderStatus.setText("");
                    llItemBottom.setVisibility(View.VISIBLE);
                    llItemStatus.setVisibility(View.GONE);
                }
                break;
            case 6://已发货
                // Both sides see the returning label and the button area. The owner gets view
                // logistics plus confirm receipt, and the other party gets only view logistics.
                tvOrderStatus.setText("退货中");
                if (isMy) {
                    tvLeftStatus.setText("查看物流");
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvRightStatus.setText("确认收货");
                    tvRightStatus.setVisibility(View.VISIBLE);
                } else {
                    tvLeftStatus.setVisibility(View.GONE);
                    tvRightStatus.setText("查看物流");
                    tvRightStatus.setVisibility(View.VISIBLE);
                }

                llItemBottom.setVisibility(View.GONE);
                llItemStatus.setVisibility(View.VISIBLE);
                break;
            case 10://已拒绝
                // The owner sees a different rejected label and a contact-customer-service button;
                // the other party sees the rejected label with the bottom area.
                if (isMy) {
                    tvOrderStatus.setText("被拒绝");
                    tvRightStatus.setText("联系客服");
                    tvRightStatus.setVisibility(View.VISIBLE);
                    tvLeftStatus.setVisibility(View.GONE);
                    llItemBottom.setVisibility(View.GONE);
                    llItemStatus.setVisibility(View.VISIBLE);
                } else {
                    tvOrderStatus.setText("已拒绝");
                    llItemBottom.setVisibility(View.VISIBLE);
                    llItemStatus.setVisibility(View.GONE);
                }

                break;
            case 11://已取消
                tvOrderStatus.setText("已取消");

                llItemBottom.setVisibility(View.VISIBLE);
                llItemStatus.setVisibility(View.GONE);
                break;
        }


        // Only the two buttons and the button area are registered through addOnClickListener. The
        // order number and the goods area get their own listeners set directly in this method.
        helper.addOnClickListener(R.id.tv_left_status);
        helper.addOnClickListener(R.id.tv_right_status);
        helper.addOnClickListener(R.id.ll_item_statsus);

        // Copies each button's label into its tag after the switch has set it, so the tag matches
        // the visible text. When the switch set no label, the tag takes whatever text the view
        // already held.
        tvLeftStatus.setTag(tvLeftStatus.getText().toString());
        tvRightStatus.setTag(tvRightStatus.getText().toString());

        helper.setText(R.id.tv_good_name, item.getGoodsTitle());
        helper.setText(R.id.tv_sku, String.format("退款原因: %s", item.getReturnDesc()));
        // The amount is turned into a string (a null amount becomes "null"), passed through
        // TextHtmlUtils.formatText, and parsed with Html.fromHtml before display.
        helper.setText(R.id.tv_price, Html.fromHtml(TextHtmlUtils.formatText(String.format("%s", item.getReturnAmount()), null)));
        helper.setText(R.id.tv_goods_num, String.format("x%s", item.getReturnCount()));
        // Uses mContext to start the details screen. The "orderId" extra carries the bill's id,
        // not its order number.
        helper.getView(R.id.tv_order_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mContext.startActivity(new Intent(mContext, AfterSaleOrderDetailsActivity.class).putExtra("orderId", item.getId()));
            }
        });

    }
}
