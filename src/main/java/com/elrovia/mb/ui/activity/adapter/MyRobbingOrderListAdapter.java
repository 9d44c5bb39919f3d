/*
 * Binds each grabbed order. Each row gets the order number (copied on long-press), a status label,
 * a button bar whose labels depend on orderStatus, a totals line, and a nested vertical list of
 * the order's goods. Button views are registered with the holder for child clicks. Each button's
 * tag is set to its final label, so a click handler can tell which action the button currently
 * offers. Every nested row works out its after-sales text from the purchased, returned and
 * returning counts. Tapping a nested row opens RobbingOrderDetailsActivity with that item's
 * orderId.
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
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.impl.OnReturnGoodsClickListener;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.ui.activity.me.mini.RobbingOrderDetailsActivity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.glide.GlideHelper;

/**
 * describe: 我的抢单：订单列表 adapter
 */
public class MyRobbingOrderListAdapter extends BaseQuickAdapter<BsOrderVO, BaseQuickViewHolder> {

    /**
     * Serves as the context for the clipboard copy and the toast in the long-press handler.
     */
    private Activity activity;
    public OnReturnGoodsClickListener mOnReturnGoodsClickListener;

    /**
     * describe:抢单订单列表 adapter
     */
    public MyRobbingOrderListAdapter(int layoutResId, Activity activity, OnReturnGoodsClickListener onReturnGoodsClickListener) {
        super(layoutResId);
        this.activity = activity;
        this.mOnReturnGoodsClickListener = onReturnGoodsClickListener;
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, final BsOrderVO item, int itemPosition) {
        TextView tvOrderNo = helper.getView(R.id.tv_order_no); // 订单编号
        // The Integer is unboxed by the comparison, so a null count throws.
        Integer orderCount = item.getOrderCount();
        // Example: a count of 0 shows only the number, while a count of 3 appends "(3 子)".
        if (orderCount == 0) {
            tvOrderNo.setText(String.format("订单号: %s", item.getOrderNo()));
        } else {
            tvOrderNo.setText(String.format("订单号: %s (%d 子)", item.getOrderNo(), orderCount));
        }

        // Returning true consumes the long press, so no click is also delivered to the view.
        tvOrderNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(activity, "选择文字", item.getOrderNo());
                ToastUtil.showToast(activity, "已复制订单号");
                return true;
            }
        });

        TextView tvOrderStatus = helper.getView(R.id.tv_order_status); // 订单状态
        LinearLayout llStatlayout = helper.getView(R.id.ll_item_statsus);
        TextView tvLeftStatus = helper.getView(R.id.tv_left_status); // 左边按钮
        TextView tvRightStatus = helper.getView(R.id.tv_right_status); // 右边按钮
        TextView tvOrderType = helper.getView(R.id.tv_order_type);
        TextView tvSubmitStatus = helper.getView(R.id.tv_submit_status);
        // Every row gets the same badge text and purple background.
        tvOrderType.setText("抢");
        tvOrderType.setBackgroundResource(R.drawable.shape_purple_2dp);
        // The submit-status label shows only when orderStatus is "1" or "3" and shippingType is
        // "2". Both getters must return non-null, because equals is called on their values.
        if (item.getOrderStatus().equals("1") || item.getOrderStatus().equals("3")) {
            if (item.getShippingType().equals("2")) {
                tvSubmitStatus.setVisibility(View.VISIBLE);
            } else {
                tvSubmitStatus.setVisibility(View.GONE);
            }
        } else {
            tvSubmitStatus.setVisibility(View.GONE);
        }
        // A submit-chain status of 0 overrides the switch below. Only orderStatus "1" shows the
        // completed label there, and any other status, e.g. "5", shows the insufficient-payment
        // label.
        if (item.getBsOrderSubmitChainVO().getStatus() == 0) {
            if (item.getOrderStatus().equals("1")) {
                tvOrderStatus.setText("交易完成");
            } else {
                tvOrderStatus.setText("货款不足");
            }
        } else {
            switch (item.getOrderStatus()) {
                case "1":// 交易完成
                    tvOrderStatus.setText("交易完成");
                    break;
                case "4":// 待收货
                    tvOrderStatus.setText("待收货");
                    break;
                case "5": // 待发货
                    tvOrderStatus.setText("待发货");
                    break;
                default:
                    tvOrderStatus.setText("");
                    break;
            }
        }

        // Statuses other than 1, 4 and 5 clear the button labels and hide the button bar.
        switch (item.getOrderStatus()) {
            case "1":// 交易完成
                tvRightStatus.setText("查看物流");
                // The left label is not reset in this case, so only its visibility changes.
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setVisibility(View.VISIBLE);
                llStatlayout.setVisibility(View.VISIBLE);
                break;
            case "4":// 待收货
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setText("查看物流");
                tvRightStatus.setVisibility(View.VISIBLE);
                llStatlayout.setVisibility(View.VISIBLE);
                break;
            case "5":// 待发货
                tvLeftStatus.setText("取消抢单"); // 订单可取消
                tvLeftStatus.setVisibility(View.VISIBLE);
                tvRightStatus.setText("自己发货");
                tvRightStatus.setVisibility(View.VISIBLE);
                llStatlayout.setVisibility(View.VISIBLE);
                break;
            default:
                // Texts are cleared as well as hidden, so the tags set below become empty strings.
                tvLeftStatus.setText("");
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setText("");
                tvRightStatus.setVisibility(View.GONE);
                llStatlayout.setVisibility(View.GONE);
                break;
        }

        // Registering all four ids lets the base adapter's child-click dispatch report which part
        // of the row was tapped.
        helper.addOnClickListener(R.id.tv_order_item); // 订单整item点击事件
        helper.addOnClickListener(R.id.tv_left_status); // 左边按钮
        helper.addOnClickListener(R.id.tv_right_status); // 右边按钮
        helper.addOnClickListener(R.id.ll_item_statsus); // 按钮栏
        // The tags must be set after the switch so they hold the label just assigned. For example,
        // status "5" tags the left button with the cancel label and the right button with the
        // self-ship label. For "1" and "4" the left text is not rewritten, so its tag keeps the
        // text from the last binding of this view.
        tvLeftStatus.setTag(tvLeftStatus.getText().toString());
        tvRightStatus.setTag(tvRightStatus.getText().toString());

        // The amount comes from the submit-chain object, while the goods count and service charge
        // come from the order itself.
        helper.setText(R.id.tv_order_info, String.format("共%s件商品，总计￥ %s（服务费：￥ %s）", item.getGoodsCount(), item.getBsOrderSubmitChainVO().getOrderAmount(), item.getServiceCharge()));

        // 子商品列表
        RecyclerView rvInner = helper.getView(R.id.recycler_inner);
        // A new layout manager and a new nested adapter are created on every bind, so the inner
        // list always reflects the current item.
        rvInner.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false));
        // The anonymous BaseRVAdapter reads item from the enclosing convert call, so each nested
        // row refers back to this order's item list.
        BaseRVAdapter myPublicRecAdapter = new BaseRVAdapter(mContext, item.getOrderItemVOList()) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // The purchased count arrives as a String, and a non-numeric value makes parseInt
                // throw NumberFormatException.
                int goodsCountNum = Integer.parseInt(item.getOrderItemVOList().get(position).getGoodsCount());
                int returnCountNum = item.getOrderItemVOList().get(position).getReturnCount();
                // Despite its name, this holds the in-progress returning count.
                int canReturnCountNum = item.getOrderItemVOList().get(position).getReturningCount();

                // 商品名称(sku名称或者有的是猜你喜欢的品名)
                if (EmptyUtils.isNotEmpty(item.getOrderItemVOList().get(position).getGuessBsGoodsVO().getTitle())) {
                    // The guessed-goods title is preferred, and the goods title is the fallback
                    // when it is empty.
                    holder.setTextView(R.id.tv_good_name, item.getOrderItemVOList().get(position).getGuessBsGoodsVO().getTitle());
                } else {
                    holder.setTextView(R.id.tv_good_name, item.getOrderItemVOList().get(position).getBsGoodsVO().getTitle());
                }
                // 商品sku
                holder.setTextView(R.id.tv_sku, item.getOrderItemVOList().get(position).getSkuValue());
                // 商品价格（墨豆）
                holder.setTextView(R.id.tv_price, Html.fromHtml(TextHtmlUtils.formatText(String.format("%s", item.getOrderItemVOList().get(position).getLevelPrice()), item.getOrderItemVOList().get(position).getRequiredSeed() == 0 ? null : " +" + item.getOrderItemVOList().get(position).getRequiredSeed() + "墨豆")));
                // 商品数量
                holder.setTextView(R.id.tv_goods_num, String.format("x%d", goodsCountNum));
                // 商品图片
                ImageView imgGoodsLogo = holder.getImageView(R.id.img_goods_logo);
                // The guessed-goods image is likewise preferred over the regular goods image.
                if (EmptyUtils.isNotEmpty(item.getOrderItemVOList().get(position).getGuessGoodsImage())) {
                    GlideHelper.loadSquareImage(mContext, item.getOrderItemVOList().get(position).getGuessGoodsImage(), imgGoodsLogo);
                } else {
                    GlideHelper.loadSquareImage(mContext, item.getOrderItemVOList().get(position).getGoodsImage(), imgGoodsLogo);
                }

                // 售后状态
                TextView tvSaleReturn = holder.getTextView(R.id.tv_return_goods);
                // 已售后数量
                TextView tvReturnCount = holder.getTextView(R.id.tv_return_count);
                // The returned count is shown only when positive, e.g. 2 gives "已售后x2".
                if (returnCountNum > 0) {
                    tvReturnCount.setVisibility(View.VISIBLE);
                    tvReturnCount.setText(String.format("已售后x%d", returnCountNum));
                } else {
                    tvReturnCount.setVisibility(View.GONE);
                }

                // 子商品可退货数量=子商品购买数量-退货数量-退货中数量
                int doCanReturnNum = goodsCountNum - returnCountNum - canReturnCountNum;
                // Example: bought 5, returned 1, returning 2 gives 2 still returnable, so the
                // label reads "售后中x2". Bought 3, returned 3, returning 0 gives 0, so the label
                // reads the closed text. A negative result happens only when returned plus
                // returning exceeds purchased, and it also shows the returning count.
                if (item.isCanReturn()) { // 订单是否可退货
                    if (doCanReturnNum == 0) { // 可退货数量
                        if (canReturnCountNum == 0) { // 退货中数量
                            tvSaleReturn.setText("售后关闭");
                        } else {
                            tvSaleReturn.setText(String.format("售后中x%d", canReturnCountNum));
                        }
                    } else if (doCanReturnNum > 0) {
                        if (canReturnCountNum == 0) { // 退货中数量
                            // This visibility is overwritten by the check below, which depends
                            // only on the returning count.
                            tvSaleReturn.setVisibility(View.GONE);
                        } else {
                            tvSaleReturn.setText(String.format("售后中x%d", canReturnCountNum));
                        }
                    } else {
                        tvSaleReturn.setText(String.format("售后中x%d", canReturnCountNum));
                    }
                } else {
                    tvSaleReturn.setText("售后关闭");
                }

                // The final visibility is decided here. A returning count of 0 hides the label, so
                // the closed text set above, e.g. when the order cannot be returned, is never
                // visible while nothing is returning.
                if (canReturnCountNum == 0) { // 退货中数量
                    tvSaleReturn.setVisibility(View.GONE);
                } else {
                    tvSaleReturn.setVisibility(View.VISIBLE);
                }

                // 商品跳转
                holder.getView(R.id.item_goods).setOnClickListener(v -> mContext.startActivity(new Intent(mContext, RobbingOrderDetailsActivity.class).putExtra("orderId", item.getOrderItemVOList().get(position).getOrderId())));
            }

            @Override
            public int getLayoutId(int position) {
                // Every nested row uses the same layout whatever its position.
                return R.layout.order_item_list_layout;
            }
        };
        rvInner.setAdapter(myPublicRecAdapter);
    }
}
