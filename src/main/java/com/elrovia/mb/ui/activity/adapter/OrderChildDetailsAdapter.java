/*
 * Renders the sub-orders of one order. Each BsOrderVO row shows its number and a status label,
 * plus up to two action buttons chosen from the status and from whether the order's mbcId equals
 * the logged-in user id. Below them sits a nested list of the sub-order's goods. Each nested row
 * works out how many units can still go to after-sales. From that count, the status and ownership
 * it labels and shows or hides the after-sales button, and for the owner a tap opens
 * RefundGoodsActivity. The action buttons carry their final text as a tag.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.ui.activity.me.order.RefundGoodsActivity;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;

public class OrderChildDetailsAdapter extends BaseQuickAdapter<BsOrderVO, BaseQuickViewHolder> {

    public OrderChildDetailsAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseQuickViewHolder helper, BsOrderVO item, int position) {
        //子订单号
        helper.setText(R.id.tv_order_no,"子订单号: "+item.getOrderNo());
        // The divider line is hidden for the first row only.
        if (position==0){
            helper.getView(R.id.line).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        LinearLayout ll_item_statsus = helper.getView(R.id.ll_item_statsus);
        TextView tv_left_status = helper.getView(R.id.tv_left_status);
        TextView tv_right_status = helper.getView(R.id.tv_right_status);
        //订单状态
        TextView tv_order_status = helper.getView(R.id.tv_order_status);
        // This ownership flag drives the status buttons, the after-sales button's visibility and
        // its click. Calling equals on getMbcId means a null mbcId throws.
        boolean isMySelf = item.getMbcId().equals(Prefer.getInstance().getUserId());

        // Status codes are strings and only "0" to "5" have cases. For example, cancelled and
        // awaiting payment hide the button bar, while completed shows only a right-hand
        // view-logistics button. For any other value no case runs and the status views are not
        // touched.
        switch (item.getOrderStatus()) {
            case "0": //0：已取消
                tv_order_status.setText("订单取消");
                ll_item_statsus.setVisibility(View.GONE);
                break;
            case "1": //1：已完成
                tv_order_status.setText("交易完成");
                tv_left_status.setVisibility(View.GONE);
                tv_right_status.setText("查看物流");
                tv_right_status.setVisibility(View.VISIBLE);
                ll_item_statsus.setVisibility(View.VISIBLE);
                break;
            case "2":  //2：待付款
                tv_order_status.setText("待付款");
                ll_item_statsus.setVisibility(View.GONE);
                break;
            case "3"://3：待发货
                // Order type 2 is labelled as awaiting a grab instead of awaiting shipment; the
                // same type hides the after-sales button while the status is "3".
                if (item.getOrderType().intValue()==2){
                    tv_order_status.setText("待抢单");
                }else{
                    tv_order_status.setText("待发货");
                }
                ll_item_statsus.setVisibility(View.GONE);
                break;
            // Statuses 4 and 5 both show as awaiting receipt. The owner gets view logistics on the
            // left and confirm receipt on the right; anyone else gets only a right-hand
            // view-logistics button.
            case "4":
            case "5":
                tv_order_status.setText("待收货");
                if (isMySelf){//当前渠道商为自己时
                    tv_left_status.setText("查看物流");
                    tv_left_status.setVisibility(View.VISIBLE);
                    tv_right_status.setText("确认收货");
                }else{//当前订单并不是自己渠道商的，仅可以查看物流
                    tv_left_status.setVisibility(View.GONE);
                    tv_right_status.setText("查看物流");

                }
                tv_right_status.setVisibility(View.VISIBLE);
                ll_item_statsus.setVisibility(View.VISIBLE);
                break;
        }
       //实现上述控制点击事件
        helper.addOnClickListener(R.id.tv_order_item);
        helper.addOnClickListener(R.id.tv_left_status);
        helper.addOnClickListener(R.id.tv_right_status);
        // Each tag copies the button's text after the switch has set it, so a click handler can
        // read from the tag which action label was shown.
        tv_left_status.setTag(tv_left_status.getText().toString());
        tv_right_status.setTag(tv_right_status.getText().toString());

        //共计几件商品
        // 一个子订单里可你含有多个商品，所以需要选循环添加进去
         helper.setText(R.id.tv_order_info,"共"+item.getGoodsCount()+"件商品");
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_inner);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
         // A new inner adapter is built on every bind over the sub-order's goods. Its onBind reads
         // item and isMySelf from the enclosing convert, and its own position parameter indexes
         // the goods list, not the sub-order list.
         recyclerView.setAdapter(new BaseRVAdapter(mContext, item.getOrderItemVOList()) {
             @Override
             public int getLayoutId(int viewType) {
                 return R.layout.order_item_list_layout;
             }

             @Override
             public void onBind(BaseViewHolder holder, int position) {

                 // The ordered quantity is converted to an int; the returned and in-progress
                 // counts are this item's after-sales totals.
                 int goodCount = Integer.valueOf(item.getOrderItemVOList().get(position).getGoodsCount());
                int returnGoodCount = item.getOrderItemVOList().get(position).getReturnCount();//已退货
                 int returningCount = item.getOrderItemVOList().get(position).getReturningCount();//进行售后中的商品数量
                 item.getOrderItemVOList().get(position).getReturnStatus();
                //商品名称
                holder.setTextView(R.id.tv_good_name, item.getOrderItemVOList().get(position).getBsGoodsVO().getTitle());
                 //sku内容
                 holder.setTextView(R.id.tv_sku, item.getOrderItemVOList().get(position).getSkuValue());
                //商品价格
                 holder.setTextView(R.id.tv_price, "¥ "+item.getOrderItemVOList().get(position).getBsGoodsVO().getMbpPrice(item.getBsOrderSubmitChainVO().getMemberLevel()));
                //商品数量
                holder.setTextView(R.id.tv_goods_num,"x"+goodCount);
                //商品图片
                SimpleDraweeView draweeView = (SimpleDraweeView) holder.getImageView(R.id.img_goods_logo);
                draweeView.setImageURI(Uri.parse(item.getOrderItemVOList().get(position).getBsGoodsVO().getCover()));
                //售后按钮
                final TextView tv_return_goods = holder.getTextView(R.id.tv_return_goods);
                TextView tv_return_count = holder.getTextView(R.id.tv_return_count);
                //已退货
                if (returnGoodCount>0){
                    tv_return_count.setVisibility(View.VISIBLE);
                    tv_return_count.setText("已售后x"+returnGoodCount);
                }else{
                    tv_return_count.setVisibility(View.GONE);
                }
                //最大售后数量=商品数量-已售后数量-售后中的数量
                int currentReturnCount = goodCount - returnGoodCount - returningCount;
                // Units still open to after-sales = ordered - returned - in progress. Example: 5,
                // 2, 1 gives 2 with one in progress, so the button reads 售后中x1. Example: 3, 3, 0
                // gives 0 with none in progress, so it reads 售后关闭. Example: 2, 1, 2 gives -1 and
                // falls to the last branch, 售后中x2.
                if (item.isCanReturn()){
                    if (currentReturnCount==0){
                        if (returningCount==0){
                            tv_return_goods.setText("售后关闭");
                        }else{
                            tv_return_goods.setText("售后中x"+returningCount);
                        }
                    }else if(currentReturnCount>0){
                        //默认按钮
                        if (returningCount==0){
                            //待发货状态下点击进行退款操作
                            if (item.getOrderStatus().equals("3")){
                                // With units left and none in progress, status 3 offers a refund
                                // and statuses 4, 5 or 1 offer a return; any other status sets no
                                // text here.
                                tv_return_goods.setText("退款");
                            }else if (item.getOrderStatus().equals("4")||item.getOrderStatus().equals("1")||item.getOrderStatus().equals("5")){
                                //已发货状态下点击退货操作
                                tv_return_goods.setText("退货");
                            }
                        }else{//进行正在退货的操作/退款操作
                            tv_return_goods.setText("售后中x"+returningCount);
                        }
                    }else {
                        tv_return_goods.setText("售后中x"+returningCount);
                    }
                }else{
                    tv_return_goods.setText("售后关闭");
                }
                //如果当前为自己的渠道商，且订单为待发货、待收货或已完成状态时显示此按钮，否则隐藏
                if (isMySelf){
                    // For the owner the button shows in statuses 3, 4, 5 and 1, except grab orders
                    // (type 2) still in status 3. For anyone else it shows only while units are in
                    // after-sales.
                    if (item.getOrderStatus().equals("3")||item.getOrderStatus().equals("4")||item.getOrderStatus().equals("5")||item.getOrderStatus().equals("1")){
                        //抢单时待发货不需要售后
                        if (item.getOrderStatus().equals("3")&&item.getOrderType()==2){
                            tv_return_goods.setVisibility(View.GONE);
                        }else{
                            tv_return_goods.setVisibility(View.VISIBLE);
                        }
                    }else{
                        tv_return_goods.setVisibility(View.GONE);
                    }
                }else{//当前订单并不是自己渠道商的订单，仅可以查看售后商品
                    if (returningCount==0){
                        tv_return_goods.setVisibility(View.GONE);
                    }else{
                        tv_return_goods.setVisibility(View.VISIBLE);
                    }
                }
                tv_return_goods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Non-owners can see the button while units are in after-sales, but
                        // tapping it does nothing.
                        if(!isMySelf){
                            return;
                        }
                        //可售后数量为0时不能进行售后
                        if (item.isCanReturn()&&currentReturnCount>0){
                            // Same test that produced the 退款/退货 labels: returns allowed and at
                            // least one unit left. The extras carry the goods item id, the
                            // sub-order status and the member level.
                            mContext.startActivity(new Intent(mContext, RefundGoodsActivity.class).putExtra("BsOrderItemVOId",item.getOrderItemVOList().get(position).getId()).putExtra("status",item.getOrderStatus()).putExtra("level",item.getBsOrderSubmitChainVO().getMemberLevel()));
                        }else{
                           // Reached when returns are not allowed or no units are left, which
                           // covers both the closed and the in-progress labels.
                           ToastUtil.showToast(mContext, "当前商品不可申请售后");
                        }
                    }
                });

             }
         });
    }

}
