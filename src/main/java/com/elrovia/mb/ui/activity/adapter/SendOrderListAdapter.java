/*
 * Binds one BsProxySendOrderRecordVO per row: the order number with long-press copy, a status
 * label, an action area, and a nested vertical list of the order's goods. Two switches read the
 * same record status string. The first sets the label, and the second chooses between the button
 * area and view_bg and decides which buttons show. The Activity passed in is used for clipboard
 * copy, toasts and the inner item Intent, while mContext builds the inner list. Button labels are
 * then copied into tags, and the row, both buttons and the button area are registered as click
 * targets.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.BsProxySendOrderRecordVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.ui.activity.me.order.SendOrderDetailsActivity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.glide.GlideHelper;

/**
 * 订单列表的Adapter (代发订单)
 */
public class SendOrderListAdapter extends BaseQuickAdapter<BsProxySendOrderRecordVO, BaseQuickViewHolder> {


    /**
     * Kept for the adapter's lifetime. It supplies the context for copying, toasts and the inner
     * detail Intent.
     */
    private Activity activity;

    public SendOrderListAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, BsProxySendOrderRecordVO item, int i) {
        TextView tvOrderNo = helper.getView(R.id.tv_order_no);
        View viewBg = helper.getView(R.id.view_bg);
        tvOrderNo.setText(String.format("订单号: %s", item.getBsOrderVO().getOrderNo()));
        tvOrderNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(activity, "选择文字", item.getBsOrderVO().getOrderNo());
                ToastUtil.showToast(activity, "已复制订单号");

                return true;
            }
        });
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        LinearLayout llItemStatus = helper.getView(R.id.ll_item_statsus);
        TextView tvLeftStatus = helper.getView(R.id.tv_left_status);
        TextView tvRightStatus = helper.getView(R.id.tv_right_status);
        // Status "2" splits on the nested order's own status: order status "4" reads as shipped,
        // and anything else reads as waiting to ship. A status outside "1" to "4" leaves the label
        // as it was.
        switch (item.getStatus()) {
            case "1":
                tvOrderStatus.setText("已完成");
                break;
            case "2":
                if (item.getBsOrderVO().getOrderStatus().equals("4"))
                    tvOrderStatus.setText("已发货");
                else {
                    tvOrderStatus.setText("待发货");
                }
                break;
            case "3":
                tvOrderStatus.setText("不发货");
                break;
            case "4":
                tvOrderStatus.setText("已超时");
                break;
        }


        // Statuses "1" and "2" show llItemStatus and hide view_bg. Statuses "3" and "4" do the
        // reverse and set no button labels.
        switch (item.getStatus()) {
            case "1"://已完成
                tvRightStatus.setText("查看回款");
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setVisibility(View.VISIBLE);
                viewBg.setVisibility(View.GONE);
                llItemStatus.setVisibility(View.VISIBLE);
                break;
            case "2"://待发货
                // Example: status "2" with order status "4" gives only a view-logistics button.
                // With order status "1" it gives I-won't-ship on the left and I-will-ship on the
                // right.
                if (item.getBsOrderVO().getOrderStatus().equals("4")) {
                    tvLeftStatus.setVisibility(View.GONE);
                    tvRightStatus.setText("查看物流");
                    tvRightStatus.setVisibility(View.VISIBLE);
                    viewBg.setVisibility(View.GONE);
                    llItemStatus.setVisibility(View.VISIBLE);
                } else {
                    tvLeftStatus.setText("我不发货");
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvRightStatus.setText("我要发货");
                    tvRightStatus.setVisibility(View.VISIBLE);
                    viewBg.setVisibility(View.GONE);
                    llItemStatus.setVisibility(View.VISIBLE);
                }
                break;
            case "3"://不发货
            case "4"://已超时
                viewBg.setVisibility(View.VISIBLE);
                llItemStatus.setVisibility(View.GONE);
                break;
        }

        helper.addOnClickListener(R.id.ll_order);
        helper.addOnClickListener(R.id.tv_left_status);
        helper.addOnClickListener(R.id.tv_right_status);
        helper.addOnClickListener(R.id.ll_item_statsus);

        // The tags take each button's label after both switches have run. For statuses "3" and "4"
        // nothing set a label, so the tags hold the text the views already had.
        tvLeftStatus.setTag(tvLeftStatus.getText().toString());
        tvRightStatus.setTag(tvRightStatus.getText().toString());

        // A new LinearLayoutManager and BaseRVAdapter are created on every bind, so the inner list
        // always reflects the order items of the record now being bound.
        RecyclerView recyclerInner = helper.getView(R.id.recycler_inner);
        recyclerInner.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // onBind looks up the item at pos in the record's order item list each time. tv_price
        // receives the record's creation date string rather than a price.
        BaseRVAdapter baseRVAdapter = new BaseRVAdapter(mContext, item.getBsOrderVO().getOrderItemVOList()) {
            @Override
            public void onBind(BaseViewHolder holder, int pos) {
                holder.setTextView(R.id.tv_good_name, item.getBsOrderVO().getOrderItemVOList().get(pos).getBsGoodsVO().getTitle());
                holder.setTextView(R.id.tv_sku, item.getBsOrderVO().getOrderItemVOList().get(pos).getSkuValue());
                holder.setTextView(R.id.tv_price, item.getCreatedDateStr());
                holder.setTextView(R.id.tv_goods_num, String.format("x%s", item.getBsOrderVO().getOrderItemVOList().get(pos).getGoodsCount()));
                ImageView imageView = holder.getImageView(R.id.img_goods_logo);
                GlideHelper.loadSquareImage(mContext, item.getBsOrderVO().getOrderItemVOList().get(pos).getGoodsImage(), imageView);
                // Every goods row opens SendOrderDetailsActivity with the record's id under
                // Constant.FUNCTION_PARENT_ID, so all rows of one record lead to the same details
                // screen.
                holder.getView(R.id.item_goods).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(activity, SendOrderDetailsActivity.class).putExtra(Constant.FUNCTION_PARENT_ID, item.getId()));
                    }
                });
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.send_order_item_list_layout;
            }
        };
        recyclerInner.setAdapter(baseRVAdapter);

    }
}
