/*
 * Binds one order per row of a search result list. Each row shows the order number (long press
 * copies it), a type badge, a status label, up to two action buttons, and a nested list of the
 * order's goods with their after-sale state. Most branches in convert depend on three values:
 * orderCount (zero for a single order, otherwise the number of child orders), isSelf (the order
 * belongs to the logged-in user) and the order type, where type 2 is handled as its own case.
 * Return requests go out through the listener given to the constructor, and tapping a goods row
 * opens the order details screen. When maskAmounts is set, totals, fees and goods prices are
 * replaced by asterisks.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.glide.GlideHelper;

/**
 * 订单适配器
 */

public class OrderSearchListAdapter extends BaseQuickAdapter<BsOrderVO, BaseQuickViewHolder> {

    /**
     * Host screen, used as the context for copying to the clipboard and for toasts; the nested
     * goods adapter also uses it for the "not eligible" toast.
     */
    Activity activity;
    /**
     * When maskAmounts is true, amounts and prices are masked as "****"; when false, the real values
     * are shown.
     */
    boolean maskAmounts;
    /**
     * Receives return or refund requests from the goods rows; it may be null, in which case
     * tapping an eligible goods row does nothing.
     */
    public OnReturnGoodsClickListener mOnReturnGoodsClickListener;

    /**
     * All three values are stored as given and read on every bind, so they apply to every row of
     * this adapter.
     */
    public OrderSearchListAdapter(int layoutResId, Activity activity, boolean maskAmounts,OnReturnGoodsClickListener listener) {
        super(layoutResId);
        this.activity = activity;
        this.maskAmounts = maskAmounts;
        this.mOnReturnGoodsClickListener = listener;
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, BsOrderVO item, int position) {
        TextView tvOrderNo = holder.getView(R.id.tv_order_no);
        // 父子订单
        Integer orderCount = item.getOrderCount();
        // A count of zero means a single order with no children; any other count is shown after
        // the number, e.g. 3 gives "订单号: X (3 子)". The Integer is unboxed here, so the value
        // object must supply a count.
        if (orderCount == 0) {
            tvOrderNo.setText(String.format("订单号: %s", item.getOrderNo()));
        } else {
            tvOrderNo.setText(String.format("订单号: %s (%d 子)", item.getOrderNo(), orderCount));
        }
        // A long press copies the raw order number, without the label, and consumes the event by
        // returning true.
        tvOrderNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(activity, "选择文字", item.getOrderNo());
                ToastUtil.showToast(activity, "已复制订单号");
                return true;
            }
        });
        TextView tvOrderStatus = holder.getView(R.id.tv_order_status);
        LinearLayout llItemStatus = holder.getView(R.id.ll_item_statsus);
        TextView tvLeftStatus = holder.getView(R.id.tv_left_status);
        TextView tvRightStatus = holder.getView(R.id.tv_right_status);
        TextView tvType = holder.getView(R.id.tv_order_fir_type);
        TextView tvSecondType = holder.getView(R.id.tv_order_sec_type);
        TextView submitStatus = holder.getView(R.id.tv_submit_status);

        // Compares the order's owner id with the logged-in user's id. Many branches below depend
        // on it, including whether the return button reacts at all. getMbcId must not be null.
        boolean isSelf = item.getMbcId().equals(Prefer.getInstance().getUserId());
        // Type 2 orders get only the self or pick-up badge and show the second type tag. Other
        // orders first check whether the current user is the drop shipper, so "派" takes priority
        // over "自".
        if (item.getOrderType() == 2) {
            if (isSelf) {
                tvType.setText("自");
                tvType.setBackgroundResource(R.drawable.shape_orange_2dp);
            } else {
                tvType.setText("提");
                tvType.setBackgroundResource(R.drawable.shape_blue_2dp);
            }
            tvSecondType.setVisibility(View.VISIBLE);
        } else {
            // A drop-shipping id of "0" never matches, even if the user id were "0"; only a real
            // id equal to the current user's makes this the drop-ship case.
            if (!item.getDropShippingId().equals("0") && item.getDropShippingId().equals(Prefer.getInstance().getUserId())) {
                tvType.setText("派");
                tvType.setBackgroundResource(R.drawable.shape_red_2dp);
            } else if (isSelf) {
                tvType.setText("自");
                tvType.setBackgroundResource(R.drawable.shape_orange_2dp);
            } else {
                tvType.setText("提");
                tvType.setBackgroundResource(R.drawable.shape_blue_2dp);
            }
            tvSecondType.setVisibility(View.GONE);
        }

        // The extra submit-status label appears only for completed ("1") or status "3" orders
        // whose shipping type is "2". Every other combination hides it, so a recycled row never
        // keeps it by mistake.
        if (item.getOrderStatus().equals("1") || item.getOrderStatus().equals("3")) {
            if (item.getShippingType().equals("2")) {
                submitStatus.setVisibility(View.VISIBLE);
            } else {
                submitStatus.setVisibility(View.GONE);
            }
        } else {
            submitStatus.setVisibility(View.GONE);
        }

        int submit = item.getSubmitChainStatus();

        // A submit-chain status of zero overrides the normal mapping: completed orders still read
        // as complete, and every other status shows "货款不足". Any non-zero value falls through to
        // the per-status text below.
        if (submit == 0) {
            if (item.getOrderStatus().equals("1")) {
                tvOrderStatus.setText("交易完成");
            } else {
                tvOrderStatus.setText("货款不足");
            }

        } else {
            switch (item.getOrderStatus()) {
                case "0":
                    tvOrderStatus.setText("订单取消");
                    break;
                case "1":
                    tvOrderStatus.setText("交易完成");
                    break;
                case "2":
                    tvOrderStatus.setText("待付款");
                    break;
                case "3":
                    //活动单待抢单
                    if (item.getOrderType() == 2) {
                        tvOrderStatus.setText("待抢单");
                    } else {
                        tvOrderStatus.setText("待发货");
                    }
                    break;
                case "4":
                    tvOrderStatus.setText("待收货");
                    break;
                //活动单待发货
                case "5":
                    if (item.getOrderType() == 2) {
                        tvOrderStatus.setText("待发货");
                    }else {
                        tvOrderStatus.setText("待收货");
                    }
                    break;
            }
        }

        // Chooses the action buttons for each status. Each case sets the visibility of the
        // container and of both buttons, because rows are recycled and a previous order's buttons
        // would otherwise stay visible.
        switch (item.getOrderStatus()) {
            case "0":
                llItemStatus.setVisibility(View.VISIBLE);
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setText("删除订单");
                tvRightStatus.setVisibility(View.VISIBLE);
                break;
            case "1":
                if (orderCount == 0) {
                    tvRightStatus.setText("查看物流");
                } else {
                    tvRightStatus.setText("查看订单");
                }
                llItemStatus.setVisibility(View.VISIBLE);
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setVisibility(View.VISIBLE);
                break;
            case "2":
                if (isSelf) {
                    llItemStatus.setVisibility(View.VISIBLE);
                    tvLeftStatus.setText("取消订单");
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvRightStatus.setText("付款");
                    tvRightStatus.setVisibility(View.VISIBLE);
                } else {
                    llItemStatus.setVisibility(View.GONE);
                }
                break;
            case "3":
                // In status "3" the drop shipper always sees "自己发货", whoever owns the order.
                // Otherwise only a type 2 owner can cancel a grab. Parent orders (orderCount
                // non-zero) offer "查看订单", and single orders show no buttons.
                if (!item.getDropShippingId().equals("0") && item.getDropShippingId().equals(Prefer.getInstance().getUserId())) {
                    llItemStatus.setVisibility(View.VISIBLE);
                    tvLeftStatus.setVisibility(View.GONE);
                    tvRightStatus.setText("自己发货");
                    tvRightStatus.setVisibility(View.VISIBLE);
                } else {
                    if (isSelf) {
                        if (item.getOrderType() == 2) {
                            llItemStatus.setVisibility(View.VISIBLE);
                            tvLeftStatus.setVisibility(View.GONE);
                            tvRightStatus.setText("取消抢单");
                            tvRightStatus.setVisibility(View.VISIBLE);
                        } else {
                            if (orderCount == 0) {
                                llItemStatus.setVisibility(View.GONE);
                            } else {
                                llItemStatus.setVisibility(View.VISIBLE);
                                tvLeftStatus.setVisibility(View.GONE);
                                tvRightStatus.setText("查看订单");
                                tvRightStatus.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (orderCount == 0) {
                            llItemStatus.setVisibility(View.GONE);
                        } else {
                            llItemStatus.setVisibility(View.VISIBLE);
                            tvLeftStatus.setVisibility(View.GONE);
                            tvRightStatus.setText("查看订单");
                            tvRightStatus.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case "4":
                // Status "4" always shows the right button. For a single order the owner also gets
                // a logistics button on the left and "确认收货" on the right, while others see only
                // logistics. Parent orders get only "查看订单".
                if (isSelf) {
                    if (orderCount == 0) {
                        tvLeftStatus.setText("查看物流");
                        tvLeftStatus.setVisibility(View.VISIBLE);
                        tvRightStatus.setText("确认收货");
                    } else {
                        tvLeftStatus.setVisibility(View.GONE);
                        tvRightStatus.setText("查看订单");
                    }
                } else {
                    if (orderCount == 0) {
                        tvRightStatus.setText("查看物流");
                    } else {
                        tvRightStatus.setText("查看订单");
                    }
                    tvLeftStatus.setVisibility(View.GONE);
                }
                llItemStatus.setVisibility(View.VISIBLE);
                tvRightStatus.setVisibility(View.VISIBLE);

                break;
            case "5":
                // Status "5" type 2 orders show no buttons. Other types follow the same layout as
                // status "4".
                if (item.getOrderType() == 2) {
                    llItemStatus.setVisibility(View.GONE);
                } else {
                    if (isSelf) {
                        if (orderCount == 0) {
                            tvLeftStatus.setText("查看物流");
                            tvLeftStatus.setVisibility(View.VISIBLE);
                            tvRightStatus.setText("确认收货");
                        } else {
                            tvLeftStatus.setVisibility(View.GONE);
                            tvRightStatus.setText("查看订单");
                        }
                    } else {
                        if (orderCount == 0) {
                            tvRightStatus.setText("查看物流");
                        } else {
                            tvRightStatus.setText("查看订单");
                        }
                        tvLeftStatus.setVisibility(View.GONE);
                    }
                    llItemStatus.setVisibility(View.VISIBLE);
                    tvRightStatus.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Registers these views with the base adapter's child-click mechanism. Actual handling
        // happens wherever the adapter's child click listener is set.
        holder.addOnClickListener(R.id.tv_order_item);
        holder.addOnClickListener(R.id.tv_left_status);
        holder.addOnClickListener(R.id.tv_right_status);
        holder.addOnClickListener(R.id.ll_item_statsus);
        // Stores the label chosen above as each button's tag, so whoever handles the child click
        // can tell which action is shown. This must run after the status switch, or the tag would
        // hold the previous bind's text.
        tvLeftStatus.setTag(tvLeftStatus.getText().toString());
        tvRightStatus.setTag(tvRightStatus.getText().toString());

        //处理内部条目
        if (item.getOrderType() == 2) {
            // Type 2 orders show a service charge; other types show freight. Both are masked
            // together with the total when maskAmounts is true.
            holder.setText(R.id.tv_order_info, "共" + item.getGoodsCount() + "件商品，总计￥ " + (maskAmounts ? "****" : item.getOrderAmount()) + "（服务费：￥ " + (maskAmounts ? "****" : item.getServiceCharge()) + "）");
        } else {
            holder.setText(R.id.tv_order_info, "共" + item.getGoodsCount() + "件商品，总计￥ " + (maskAmounts ? "****" : item.getOrderAmount()) + "（运费：￥ " + (maskAmounts ? "****" : item.getFreight()) + "）");
        }

        // A new layout manager and a new anonymous adapter are created on every bind. Each inner
        // adapter captures this order's item, orderCount and isSelf.
        RecyclerView rvItem = holder.getView(R.id.recycler_inner);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvItem.setLayoutManager(layoutManager);
        rvItem.setAdapter(new BaseRVAdapter(mContext, item.getItems()) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // Counts for one goods line: goodsCount bought, returnCount already through
                // after-sale, returningCount still in progress.
                int goodsCount = item.getItems().get(position).getGoodsCount();
                int returnCount = item.getItems().get(position).getReturnCount();
                int returningCount = item.getItems().get(position).getReturningCount();

                holder.setTextView(R.id.tv_good_name, item.getItems().get(position).getTitle());
                holder.setTextView(R.id.tv_sku, item.getItems().get(position).getSkuValue());
                // The required-seed suffix is added only when it is non-zero, e.g. price 12.5 with
                // 3 seeds passes " +3墨豆" to the formatter, while 0 passes null. When masked, the
                // whole price is replaced, seed suffix included.
                String value = String.format("%s", item.getItems().get(position).getLevelPrice());
                String seed = item.getItems().get(position).getRequiredSeed() == 0 ? null : " +" + item.getItems().get(position).getRequiredSeed() + "墨豆";
                String html = TextHtmlUtils.formatText(value, seed);
                holder.setTextView(R.id.tv_price, maskAmounts ? "¥ ****" : Html.fromHtml(html));
                holder.setTextView(R.id.tv_goods_num, String.format("x%d", goodsCount));
                ImageView imageView = holder.getImageView(R.id.img_goods_logo);
                GlideHelper.loadSquareImage(mContext, item.getItems().get(position).getGoodsImage(), imageView);

                TextView tvReturnGoods = holder.getTextView(R.id.tv_return_goods);
                TextView returnGoodsNum = holder.getTextView(R.id.tv_return_count);

                // The finished after-sale count is shown only when at least one unit has been
                // returned, e.g. "已售后x1".
                if (returnCount > 0) {
                    returnGoodsNum.setVisibility(View.VISIBLE);
                    returnGoodsNum.setText(String.format("已售后x%d", returnCount));
                } else {
                    returnGoodsNum.setVisibility(View.GONE);
                }

                // Units still open for return, e.g. 3 bought, 1 returned, 1 in progress gives 1. A
                // negative result is treated like an in-progress case below.
                int canReturn = goodsCount - returnCount - returningCount;

                // Label rules: if the order disallows returns, "售后关闭". If nothing is left and
                // nothing is in progress, also "售后关闭". Anything in progress shows "售后中xN". With
                // units left and none in progress, status "3" offers a refund; statuses "4", "1"
                // and "5" offer a return, except type 2 in status "5", which offers a refund. E.g.
                // 3 bought, 1 returned, 0 in progress, status "3" shows "退款".
                if (item.isCanReturn()) {
                    if (canReturn == 0) {
                        if (returningCount == 0) {
                            tvReturnGoods.setText("售后关闭");
                        } else {
                            tvReturnGoods.setText(String.format("售后中x%d", returningCount));
                        }
                    } else if (canReturn > 0) {
                        if (returningCount == 0) {
                            // With units left and none in progress, a status outside "1", "3", "4"
                            // and "5" sets no text here, so the visibility rule below decides
                            // whether the label is seen.
                            if (item.getOrderStatus().equals("3")) {
                                tvReturnGoods.setText("退款");
                            } else if (item.getOrderStatus().equals("4") || item.getOrderStatus().equals("1") || item.getOrderStatus().equals("5")) {
                                if (item.getOrderType() == 2) {
                                    if (item.getOrderStatus().equals("5")) {//待发货
                                        tvReturnGoods.setText("退款");
                                    } else {
                                        tvReturnGoods.setText("退货");
                                    }
                                } else {
                                    tvReturnGoods.setText("退货");
                                }
                            }
                        } else {
                            tvReturnGoods.setText(String.format("售后中x%d", returningCount));
                        }
                    } else {
                        tvReturnGoods.setText(String.format("售后中x%d", returningCount));
                    }
                } else {
                    tvReturnGoods.setText("售后关闭");
                }

                // The after-sale label is shown only on single orders. The owner sees it in
                // statuses "3", "4", "5" and "1", except type 2 in status "3". Other viewers see
                // it only while units are in after-sale.
                if (orderCount == 0) {
                    if (isSelf) {
                        if (item.getOrderStatus().equals("3") || item.getOrderStatus().equals("4")
                                || item.getOrderStatus().equals("5") || item.getOrderStatus().equals("1")) {
                            if (item.getOrderType() == 2 && item.getOrderStatus().equals("3")) {
                                tvReturnGoods.setVisibility(View.GONE);
                            } else {
                                tvReturnGoods.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvReturnGoods.setVisibility(View.GONE);
                        }
                    } else {
                        if (returningCount == 0) {
                            tvReturnGoods.setVisibility(View.GONE);
                        } else {
                            tvReturnGoods.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tvReturnGoods.setVisibility(View.GONE);
                }

                // Only the owner can act. A request goes to the listener only when the order
                // allows returns and canReturn is non-zero; otherwise a toast says the item is not
                // eligible. A negative canReturn also passes this check.
                tvReturnGoods.setOnClickListener((view) -> {
                    if (!isSelf) {
                        return;
                    }
                    if (item.isCanReturn() && canReturn != 0) {
                        if (mOnReturnGoodsClickListener != null) {
                            mOnReturnGoodsClickListener.onReturnGoodsClick(item.getItems().get(position).getItemId(), item.getOrderStatus(), item.getSubmitChainMemberLevel(), item.getOrderType(),item.getIsSuperVip());
                        }
                    } else {
                        ToastUtil.showToast(activity, "当前商品不可申请售后");
                    }
                });
                holder.getView(R.id.item_goods).setOnClickListener(v -> {
                    // 不让主单进入详情
                    if (item.getOrderCount() != 0)
                        return;

                    // Opens the details of this order, not of a single goods line, passing the
                    // order id and the owner id as extras.
                    mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class)
                            .putExtra("orderId", item.getId())
                            .putExtra("mbcId", item.getMbcId())
                    );
                });
            }

            // All goods rows use one layout, whatever the view type.
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.order_item_list_layout;
            }
        });
    }
}
