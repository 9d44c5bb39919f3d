/*
 * Binds each order to a list row. It labels the order number, an ownership badge, a status text
 * and up to two action buttons, then fills a nested list with one line per ordered item. Almost
 * every choice in convert comes from orderType, orderStatus, orderCount, mbcId and dropShippingId,
 * compared with the signed-in user id from Prefer. Row buttons are registered as child clicks and
 * their labels are copied into their tags. After-sale taps on an item go to the supplied
 * OnReturnGoodsClickListener, and item taps open OrderDetailsActivity. The maskAmounts flag,
 * changed through setMaskAmounts, hides the row total, the fee and each item price.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.impl.OnReturnGoodsClickListener;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.ui.activity.me.order.OrderDetailsActivity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.glide.GlideHelper;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends BaseQuickAdapter<BsOrderVO, BaseQuickViewHolder> {
    /**
     * Context for clipboard copies, toasts and after-sale toasts. The base class's mContext is
     * used for images, the nested layout manager and starting the details screen.
     */
    Activity activity;
    /**
     * When true, every amount and price is replaced by "****". setMaskAmounts rebinds all rows to apply
     * a change.
     */
    boolean maskAmounts;
    /**
     * May be null, in which case an eligible after-sale tap does nothing after its checks pass.
     */
    public OnReturnGoodsClickListener mOnReturnGoodsClickListener;

    /**
     * layoutResId goes to the base adapter as the row layout. The other arguments are kept for use
     * while binding.
     */
    public OrderListAdapter(int layoutResId, Activity activity, boolean maskAmounts, OnReturnGoodsClickListener onReturnGoodsClickListener) {
        super(layoutResId);

        this.activity = activity;
        this.maskAmounts = maskAmounts;
        this.mOnReturnGoodsClickListener = onReturnGoodsClickListener;
    }

    /**
     * Runs on each bind of a recycled row. Most branches set both the text and the visibility of
     * the views they touch, so the previous order's state does not leak into this one.
     */
    @Override
    protected void convert(BaseQuickViewHolder helper, BsOrderVO item, int position) {
        TextView tv_order_no = (TextView) helper.getView(R.id.tv_order_no);
        // Compared with 0 through unboxing, so it must not be null. Zero means a single order and
        // shows only the number. A positive count is appended as sub-orders, e.g. 3 gives "(3 子)",
        // and it switches the actions to viewing the order.
        Integer orderCount = item.getOrderCount();
        if (orderCount == 0) {
            tv_order_no.setText(String.format("订单号: %s", item.getOrderNo()));
        } else {
            tv_order_no.setText(String.format("订单号: %s (%d 子)", item.getOrderNo(),orderCount));
        }

        // Long-pressing the order number copies it to the clipboard and shows a toast. Returning
        // true consumes the press.
        tv_order_no.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(activity,"选择文字",item.getOrderNo());
                ToastUtil.showToast(activity,"已复制订单号");
                return true;
            }
        });
        TextView tv_order_status = (TextView) helper.getView(R.id.tv_order_status);
        LinearLayout item_statsus = (LinearLayout) helper.getView(R.id.ll_item_statsus);
        TextView left_status = (TextView) helper.getView(R.id.tv_left_status);
        TextView right_status = (TextView) helper.getView(R.id.tv_right_status);
        TextView tv_order_fir_type = (TextView) helper.getView(R.id.tv_order_fir_type);
        TextView tv_order_sec_type = (TextView) helper.getView(R.id.tv_order_sec_type);

        TextView tv_submit_status = (TextView) helper.getView(R.id.tv_submit_status);

        // True when the signed-in user placed the order. mbcId must be non-null because equals is
        // called on it. The badge, the buyer-only actions and the after-sale tap rule all depend
        // on it.
        boolean isMine = item.getMbcId().equals(Prefer.getInstance().getUserId());

        // Type 2 gets 自 for the user's own order or 提 otherwise, and shows the second type label.
        // Other types hide that label and can also get 派.
        if (item.getOrderType() == 2) {

            if (isMine) {
                tv_order_fir_type.setText("自");
                tv_order_fir_type.setBackgroundResource(R.drawable.shape_orange_2dp);
            }else {
                tv_order_fir_type.setText("提");
                tv_order_fir_type.setBackgroundResource(R.drawable.shape_blue_2dp);
            }

            tv_order_sec_type.setVisibility(View.VISIBLE);

        } else {

            // 派 takes priority over 自 when the drop-shipping id is not "0" and equals the user id.
            // The "0" test stops an unset id from matching a user id of "0". The same test is
            // repeated for the status-3 actions.
            if (!item.getDropShippingId().equals("0") && item.getDropShippingId().equals(Prefer.getInstance().getUserId())) {
                tv_order_fir_type.setText("派");
                tv_order_fir_type.setBackgroundResource(R.drawable.shape_red_2dp);
            } else  if(isMine) {
                tv_order_fir_type.setText("自");
                tv_order_fir_type.setBackgroundResource(R.drawable.shape_orange_2dp);
            }else {
                tv_order_fir_type.setText("提");
                tv_order_fir_type.setBackgroundResource(R.drawable.shape_blue_2dp);
            }

            tv_order_sec_type.setVisibility(View.GONE);

        }

        //1交易完成,3待发货
        if (item.getOrderStatus().equals("1") || item.getOrderStatus().equals("3")) {
            // The submit label appears only for statuses 1 and 3 with shipping type "2". Every
            // other combination hides it, so a recycled row never keeps it.
            if (item.getShippingType().equals("2")) {
                tv_submit_status.setVisibility(View.VISIBLE);
            } else {
                tv_submit_status.setVisibility(View.GONE);
            }
        } else {
            tv_submit_status.setVisibility(View.GONE);
        }

        // A submit-chain status of 0 overrides the switch: status "1" reads 交易完成 and any other
        // status reads 货款不足. getBsOrderSubmitChainVO must be non-null here and for the totals
        // below.
        if (item.getBsOrderSubmitChainVO().getStatus()==0){
            if (item.getOrderStatus().equals("1")){
                tv_order_status.setText("交易完成");
            }else {
                tv_order_status.setText("货款不足");
            }
        }else {
            // Statuses 3 and 5 depend on the order type. For type 2, "3" reads 待抢单 and "5" reads
            // 待发货. For other types, "3" reads 待发货 and "5" reads 待收货. An unlisted status leaves the
            // text from the previous bind.
            switch (item.getOrderStatus()) {
                case "0":
                    tv_order_status.setText("订单取消");
                     break;
                case "1":
                    tv_order_status.setText("交易完成");
                    break;
                case "2":
                    tv_order_status.setText("待付款");
                    break;
                case "3":
                    if (item.getOrderType() == 2) {
                        tv_order_status.setText("待抢单");
                    } else {
                        tv_order_status.setText("待发货");
                    }

                    break;
                case "4":
                    tv_order_status.setText("待收货");
                    break;
                case "5":
                    if (item.getOrderType() == 2) {
                        tv_order_status.setText("待发货");
                    } else {
                        tv_order_status.setText("待收货");
                    }
                    break;
                default:break;
            }
        }

        // Chooses the action bar. ll_item_statsus holds the left and right buttons and is hidden
        // when no action applies. Statuses outside 0 to 5 change nothing here.
        switch (item.getOrderStatus()) {
            case "0":
                item_statsus.setVisibility(View.VISIBLE);
                left_status.setVisibility(View.GONE);
                right_status.setText("删除订单");
                right_status.setVisibility(View.VISIBLE);
                break;
            case "1":
                item_statsus.setVisibility(View.VISIBLE);
                left_status.setVisibility(View.GONE);
                // A single order offers tracking (查看物流), while a split order offers viewing its
                // sub-orders (查看订单).
                if (orderCount == 0) {
                    right_status.setText("查看物流");
                } else {
                    right_status.setText("查看订单");
                }
                right_status.setVisibility(View.VISIBLE);
                break;
            case "2":    //待付款
                // Only the buyer gets cancel and pay. Anyone else sees no action bar.
                if (isMine) {
                    left_status.setText("取消订单");
                    left_status.setVisibility(View.VISIBLE);
                    right_status.setText("付款");
                    right_status.setVisibility(View.VISIBLE);
                    item_statsus.setVisibility(View.VISIBLE);
                } else {
                    item_statsus.setVisibility(View.GONE);
                }

                break;
            case "3":  //待发货
                // The drop-shipper gets a ship-it-yourself action. This test comes before the
                // ownership test, so it applies even when that user is also the buyer.
                if (!item.getDropShippingId().equals("0") && item.getDropShippingId().equals(Prefer.getInstance().getUserId())) {
                    left_status.setVisibility(View.GONE);
                    right_status.setText("自己发货");
                    right_status.setVisibility(View.VISIBLE);
                    item_statsus.setVisibility(View.VISIBLE);
                } else {
                    if (isMine) {
                        // The buyer of a type-2 order awaiting pickup may cancel the pickup.
                        // Otherwise a single order shows no bar, and a split order offers viewing.
                        if (item.getOrderType() == 2) {
                            left_status.setVisibility(View.GONE);
                            right_status.setText("取消抢单");
                            right_status.setVisibility(View.VISIBLE);
                            item_statsus.setVisibility(View.VISIBLE);
                        } else {
                            if (orderCount == 0) {
                                item_statsus.setVisibility(View.GONE);
                            } else {
                                left_status.setVisibility(View.GONE);
                                right_status.setText("查看订单");
                                right_status.setVisibility(View.VISIBLE);
                                item_statsus.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (orderCount == 0) {
                            item_statsus.setVisibility(View.GONE);
                        } else {
                            left_status.setVisibility(View.GONE);
                            right_status.setText("查看订单");
                            right_status.setVisibility(View.VISIBLE);
                            item_statsus.setVisibility(View.VISIBLE);
                        }
                    }
                }


                break;
            case "4":   //待收货
                // The buyer of a single order gets tracking on the left and confirm receipt on the
                // right. A split order, or any non-buyer, gets only a right button.
                if (isMine) {
                    if (orderCount == 0) {
                        left_status.setText("查看物流");
                        left_status.setVisibility(View.VISIBLE);
                        right_status.setText("确认收货");
                    } else {
                        left_status.setVisibility(View.GONE);
                        right_status.setText("查看订单");
                    }
                } else {
                    if (orderCount == 0) {
                        right_status.setText("查看物流");
                    } else {
                        right_status.setText("查看订单");
                    }

                    left_status.setVisibility(View.GONE);
                }

                right_status.setVisibility(View.VISIBLE);
                item_statsus.setVisibility(View.VISIBLE);
                break;
            case "5":
                // Type-2 orders in status 5 show no actions in the list. Other types follow the
                // same rules as status 4.
                if (item.getOrderType() == 2) {
                    //隐藏状态栏
                    item_statsus.setVisibility(View.GONE);

                } else {
                    if (isMine) {
                        if (orderCount == 0) {
                            left_status.setText("查看物流");
                            left_status.setVisibility(View.VISIBLE);
                            right_status.setText("确认收货");
                        } else {
                            left_status.setVisibility(View.GONE);
                            right_status.setText("查看订单");
                        }
                    } else {
                        if (orderCount == 0) {
                            right_status.setText("查看物流");
                        } else {
                            right_status.setText("查看订单");
                        }

                        left_status.setVisibility(View.GONE);
                    }

                    right_status.setVisibility(View.VISIBLE);
                    item_statsus.setVisibility(View.VISIBLE);

                }
                break;
            default:break;
        }


        // Registers these ids as child clicks with the base adapter, so the list's child-click
        // listener receives taps on the item, both buttons and the bar.
        helper.addOnClickListener(R.id.tv_order_item);
        helper.addOnClickListener(R.id.tv_left_status);
        helper.addOnClickListener(R.id.tv_right_status);
        helper.addOnClickListener(R.id.ll_item_statsus);

        // Each button's current label is stored as its tag, so a click handler can pick the action
        // from the tag. A hidden button keeps its old text, so its tag can carry a label from an
        // earlier bind.
        left_status.setTag(left_status.getText().toString());
        right_status.setTag(right_status.getText().toString());

        // The total is the submit chain's order amount. Type 2 adds the service charge and other
        // types add the freight. With masking, a type-1 row reads e.g. "共2件商品，总计￥ ****（运费：￥
        // ****）".
        if (item.getOrderType() == 2) {
            helper.setText(R.id.tv_order_info, String.format("共%s件商品，总计￥ %s（服务费：￥ %s）", item.getGoodsCount(), maskAmounts ? "****" : item.getBsOrderSubmitChainVO().getOrderAmount(), maskAmounts ? "****" : item.getServiceCharge()));
        } else {
            helper.setText(R.id.tv_order_info, String.format("共%s件商品，总计￥ %s（运费：￥ %s）", item.getGoodsCount(), maskAmounts ? "****" : item.getBsOrderSubmitChainVO().getOrderAmount(), maskAmounts ? "****" : item.getFreight()));
        }


        // A new vertical layout manager and a new nested adapter are created on every bind. The
        // inner list therefore shows this row's item list, not a recycled one.
        RecyclerView inner_recycler = (RecyclerView) helper.getView(R.id.recycler_inner);
        inner_recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        inner_recycler.setAdapter(new BaseRVAdapter(mContext, item.getOrderItemVOList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // The goods count arrives as a string and must be a decimal integer, or parseInt
                // throws. The return and in-progress counts arrive as ints.
                int GoodsCount = Integer.parseInt(item.getOrderItemVOList().get(position).getGoodsCount());

                int returnCount = item.getOrderItemVOList().get(position).getReturnCount();
                int returningCount = item.getOrderItemVOList().get(position).getReturningCount();

                // The guess-product title, SKU and image take priority when present. Otherwise the
                // regular goods fields are used. getGuessBsGoodsVO must be non-null for the title
                // check.
                if (EmptyUtils.isNotEmpty(item.getOrderItemVOList().get(position).getGuessBsGoodsVO().getTitle())) {
                    //猜你喜欢的
                    holder.setTextView(R.id.tv_good_name, item.getOrderItemVOList().get(position).getGuessBsGoodsVO().getTitle());
                } else {
                    holder.setTextView(R.id.tv_good_name, item.getOrderItemVOList().get(position).getBsGoodsVO().getTitle());
                }

                holder.setTextView(R.id.tv_sku, TextUtils.isEmpty(item.getOrderItemVOList().get(position).getGuessSkuValue()) ? item.getOrderItemVOList().get(position).getSkuValue() : item.getOrderItemVOList().get(position).getGuessSkuValue());

                // The price is the level price plus, when the required seed count is non-zero, a
                // suffix such as " +50墨豆". Otherwise the suffix stays null and is passed to
                // formatText that way.
                String fsbPriceJiaZhong = null;
                String fsbPrice = String.format("%s", item.getOrderItemVOList().get(position).getLevelPrice());
                if (item.getOrderItemVOList().get(position).getRequiredSeed() != 0) {
                    fsbPriceJiaZhong = " +" + item.getOrderItemVOList().get(position).getRequiredSeed()+"墨豆";
                }

                // Masking replaces the whole formatted price, including the seed suffix, with "¥
                // ****".
                holder.setTextView(R.id.tv_price, maskAmounts ? "¥ ****" : Html.fromHtml(TextHtmlUtils.formatText(fsbPrice, fsbPriceJiaZhong)));
                holder.setTextView(R.id.tv_goods_num, String.format("x%d", GoodsCount));

                ImageView logoim = holder.getImageView(R.id.img_goods_logo);

                if (EmptyUtils.isNotEmpty(item.getOrderItemVOList().get(position).getGuessGoodsImage())) {
                    GlideHelper.loadSquareImage(mContext, item.getOrderItemVOList().get(position).getGuessGoodsImage(), logoim);
                } else {
                    GlideHelper.loadSquareImage(mContext, item.getOrderItemVOList().get(position).getGoodsImage(), logoim);
                }

                TextView tv_return_goods = holder.getTextView(R.id.tv_return_goods);

                TextView tv_return_count = holder.getTextView(R.id.tv_return_count);
                // The completed after-sale count is shown only when positive, e.g. 已售后x2.
                if (returnCount > 0) {
                    tv_return_count.setVisibility(View.VISIBLE);
                    tv_return_count.setText(String.format("已售后x%d", returnCount));
                } else {
                    tv_return_count.setVisibility(View.GONE);
                }

                // Units still open to after-sale. For example, 5 ordered, 2 returned and 1 in
                // progress leaves 2. The tap handler below also captures this value.
                int remainCount = GoodsCount - returnCount - returningCount;


                // With returns allowed, nothing left and nothing in progress gives 售后关闭, and any
                // in-progress count gives 售后中xN. Otherwise status 3 offers 退款, and statuses 1, 4
                // and 5 offer 退货, except type 2 in status 5, which offers 退款. A negative remainder
                // shows the in-progress count. Any other status keeps the previous text.
                if (item.isCanReturn()) {
                    if (remainCount == 0) {
                        if (returningCount == 0) {
                            tv_return_goods.setText("售后关闭");
                        } else {
                            tv_return_goods.setText(String.format("售后中x%d", returningCount));
                        }


                    } else if (remainCount > 0) {
                        if (returningCount == 0) {
                            if (item.getOrderStatus().equals("3")) {
                                tv_return_goods.setText("退款");
                            } else if (item.getOrderStatus().equals("4") || item.getOrderStatus().equals("1")||item.getOrderStatus().equals("5")) {
                                if (item.getOrderType() == 2) {
                                    if (item.getOrderStatus().equals("5")) {
                                        tv_return_goods.setText("退款");

                                    } else {
                                        tv_return_goods.setText("退货");

                                    }
                                } else {
                                    tv_return_goods.setText("退货");
                                }
                            }
                        } else {
                            tv_return_goods.setText(String.format("售后中x%d", returningCount));
                        }
                    } else {
                        tv_return_goods.setText(String.format("售后中x%d", returningCount));
                    }

                } else {
                    tv_return_goods.setText("售后关闭");
                }

                // Only single orders can show the after-sale label. The buyer sees it for statuses
                // 1, 3, 4 and 5, except type 2 in status 3. Anyone else sees it only while an
                // after-sale is in progress.
                if (orderCount == 0) {
                    if (isMine) {
                        if (item.getOrderStatus().equals("3") || item.getOrderStatus().equals("4") || item.getOrderStatus().equals("5") || item.getOrderStatus().equals("1")) {
                            if (item.getOrderType() == 2 && item.getOrderStatus().equals("3")) {
                                tv_return_goods.setVisibility(View.GONE);
                            } else {
                                tv_return_goods.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_return_goods.setVisibility(View.GONE);
                        }
                    } else {
                        if (returningCount == 0) {
                            tv_return_goods.setVisibility(View.GONE);
                        } else {
                            tv_return_goods.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tv_return_goods.setVisibility(View.GONE);
                }

                // The tap acts only for the buyer, and only when returns are allowed with units
                // remaining. It then passes the item id, the order status, the reduced member
                // level (or the member level when that is empty), the order type and the super-VIP
                // flag.
                tv_return_goods.setOnClickListener(v -> {
                    //售后只能是买家能操作
                    if (!isMine) return;

                    if (!item.isCanReturn() || remainCount == 0) {
                        ToastUtil.showToast(activity,"当前商品不可申请售后");
                        return;
                    }

                    if (mOnReturnGoodsClickListener != null)
                        mOnReturnGoodsClickListener.onReturnGoodsClick(item.getOrderItemVOList().get(position).getId(), item.getOrderStatus(), EmptyUtils.isEmpty(item.getBsOrderSubmitChainVO().getReduceMemberLevel()) ? item.getBsOrderSubmitChainVO().getMemberLevel() : item.getBsOrderSubmitChainVO().getReduceMemberLevel(), item.getOrderType(),item.getBsOrderSubmitChainVO().getIsSuperVip());
                });

                // Opens the details screen with the item's order id and the order's mbcId, but
                // only for single orders. Taps in split orders do nothing.
                holder.getView(R.id.item_goods).setOnClickListener(v -> {
                    if (item.getOrderCount()==0) {
                        mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class)
                                .putExtra("orderId", item.getOrderItemVOList().get(position).getOrderId())
                                .putExtra("mbcId", item.getMbcId()));
                    }
                });
            }

            @Override
            public int getLayoutId(int type) {
                // Every nested item uses the same layout regardless of type.
                return R.layout.order_item_list_layout;
            }
        });
    }

    /**
     * Rebinds every row, so the totals and item prices pick up the new masking on the next draw.
     */
    public void setMaskAmounts(boolean maskAmounts) {
        this.maskAmounts = maskAmounts;
        notifyDataSetChanged();
    }

}
