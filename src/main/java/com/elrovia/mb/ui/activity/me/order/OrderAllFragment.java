/*
 * Shows one tab of the user's order list, chosen by the "type" argument, and handles every action
 * on each order row. loadData builds the adapter, then getData fetches pages through Scheduler
 * commands whose callbacks fill or clear the adapter; onLoadMoreRequested continues from the last
 * loaded order's id. Row buttons are routed by their tag text to dialogs, detail screens,
 * ChangeOrder or deleteSingleOrder, which show the host OrderActivity's progress text and dismiss
 * it in both callbacks. A successful state change posts "ORDERLIST" on RxBus, and orderList
 * answers that tag by reloading from the first page.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderDelCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderListCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderPutCmd;
import com.elrovia.mb.core.cmd.rc.mb.AppBsOrderReturnBillJudgeCmd;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.dialog.CancelDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.OnReturnGoodsClickListener;
import com.elrovia.mb.ui.activity.adapter.OrderListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.pay.PayActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderAllFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnReturnGoodsClickListener {
    @BindView(R.id.recycler_View)
    RecyclerView recyclerView;

    /**
     * Created in initData on each loadData call; getData's callbacks and the click listener read
     * it without a null check, so it must exist before any fetch is scheduled.
     */
    OrderListAdapter orderListAdapter;
    private OrderActivity activity;
    /**
     * Holds only the page most recently returned by the server, replaced in each successful
     * getData callback; the adapter's own data is the accumulated list.
     */
    private List<BsOrderVO> orderVOList = new ArrayList<>();
    private SimpleDialog simpleDialog;
    /**
     * Start id of the last request: 0 for the first page, then the id of the last loaded order.
     */
    private int page = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_all;
    }

    /**
     * Tab type read from the "type" argument; values 1 to 5 select the request code in getData.
     */
    private int orderStatus = 0;

    /**
     * Stores the tab type in the arguments bundle, where initView reads it back, so it survives
     * the fragment being recreated.
     */
    public static OrderAllFragment getInstance(int type) {
        OrderAllFragment fragment = new OrderAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // The cast requires the host to be an OrderActivity, whose showText and dismiss drive the
        // progress indicator for every command below.
        activity = (OrderActivity) getActivity();
        orderStatus = getArguments().getInt("type");
        // 设置全部订单最外层布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void loadData() {
        // initData must run first, because getData's callbacks use orderListAdapter directly.
        initData();
        getPageData();
    }

    /**
     * 页面数据
     */
    private void getPageData() {
        // Resetting to 0 makes the response callback clear the adapter before adding, so a refresh
        // replaces the list instead of appending to it.
        page = 0;
        getData(page);
    }

    /**
     * 传给列表适配器的可见标记
     */
    private boolean maskAmounts;

    /**
     * Keeps the flag for the next adapter that initData builds and forwards it to the current
     * adapter when one already exists.
     */
    public void setMaskAmounts(boolean maskAmounts) {
        this.maskAmounts = maskAmounts;
        if (orderListAdapter != null) orderListAdapter.setMaskAmounts(maskAmounts);
    }

    /**
     * 获取用户订单列表
     */
    private void getData(final int pageIndex) {
        BsOrderVO orderVO = new BsOrderVO();
        orderVO.setMbmId(Prefer.getInstance().getUserId());
        // 分页起始id
        orderVO.setId(String.format("%d", pageIndex));
        // 全部-1 待付款-2 待抢单-3 待发货-4 待收货-5
        String orderCode = null;
        // Maps the tab type to the request code; a type outside 1 to 5 leaves orderCode null and
        // the command is built with it.
        switch (orderStatus) {
            case 1:
                orderCode = "BS_ORDER_LIST";
                break;
            case 2:
                orderCode = "BS_ORDER_LIST_UNPAY";
                break;
            case 3:
                orderCode = "BS_ORDER_WAIT_GRAB";
                break;
            case 4:
                orderCode = "BS_ORDER_LIST_WAIT_SEND";
                break;
            case 5:
                orderCode = "BS_ORDER_LIST_WAIT_SIGN";
                break;
            default:
                break;
        }
        RcBsOrderListCmd cmd = new RcBsOrderListCmd(orderCode, orderVO);
        // Success path: page 0 clears the adapter first, then the page is appended. For example, a
        // first page of 20 orders keeps load-more enabled, 7 orders ends it, and 0 orders on page
        // 0 also swaps the loading view for the empty-search layout.
        cmd.setRespAfterDo(cmdSign -> {
            // 订单数组
            orderVOList = (List<BsOrderVO>) cmdSign.getData();
            if (pageIndex == 0) {
                orderListAdapter.getData().clear();
            }
            orderListAdapter.addData(orderVOList);
            // 当前一页加载完成
            orderListAdapter.loadMoreComplete();
            // 20 is treated as the page size: a shorter page means there is nothing more to load.
            if (orderVOList.size() < 20) {
                // 数据全部加载完毕
                orderListAdapter.loadMoreEnd();
                if (pageIndex == 0 && orderVOList.size() == 0) {
                    orderListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        // On failure the message is logged and shown, the load-more state is closed, and the empty
        // layout replaces the loading view only when page 0 left the adapter with no items.
        cmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("---获取用户订单列表错误原因----》" + cmdSign.getMsg());
            ToastUtil.showToast(activity, cmdSign.getMsg());
            orderListAdapter.loadMoreComplete();
            if (pageIndex == 0 && orderListAdapter.getData().size() == 0) {
                orderListAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        Scheduler.schedule(cmd);
    }

    private void initData() {
        // The adapter gets maskAmounts as currently set and this fragment as its return-goods
        // listener, which leads to onReturnGoodsClick.
        orderListAdapter = new OrderListAdapter(R.layout.item_all_order_layout, activity, maskAmounts, this);
        orderListAdapter.setOnLoadMoreListener(this);
        orderListAdapter.addData(orderVOList);
        orderListAdapter.bindToRecyclerView(recyclerView);
        // The loading layout stays as the empty view until the first response either fills the
        // list or replaces it with the empty-search layout.
        orderListAdapter.setEmptyView(R.layout.loading_layout);
        orderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks are ignored while a page is loading, when a page-0 response may still clear
            // the list under the clicked position.
            if (orderListAdapter.isLoading()) {
                return true;
            }

            // Taken before any dialog opens, so the dialog callbacks act on this order object even
            // if the list changes meanwhile.
            BsOrderVO bsOrderVO = orderListAdapter.getItem(position);

            // Each side has one button id, and the action comes from the button's tag text, so the
            // same button can mean delete, cancel, pay and so on depending on the order.
            switch (view.getId()) {
                case R.id.tv_left_status:
                    switch (view.getTag().toString()) {
                        case "删除订单":
                            deleteOrder(position);
                            break;
                        case "取消订单":
                            // The confirm button sends BS_ORDER_UPDATE_SINGLE for this order; the
                            // dialog's text and tag arguments do not enter the request.
                            new CancelDialog(getContext(), new CancelDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick(String textContent, String tag) {
                                    ChangeOrder("BS_ORDER_UPDATE_SINGLE", bsOrderVO, "取消成功");
                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            }).show();
                            break;
                        case "查看物流":
                            lookLogistics(position);
                            break;
                    }
                    break;
                case R.id.tv_right_status:
                    switch (view.getTag().toString()) {
                        case "取消订单":
                            new CancelDialog(getContext(), new CancelDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick(String textContent, String tag) {
                                    ChangeOrder("BS_ORDER_UPDATE_SINGLE", bsOrderVO, "取消成功");
                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            }).show();
                            break;
                        case "确认收货":
                            // Confirming receipt goes through a warning dialog; on success
                            // ChangeOrder opens RedPacketActivity instead of showing the message.
                            simpleDialog = new SimpleDialog(getContext(), "确认收货后将无法在系统中发起售后，请谨慎操作！", "提示", "取消", "仍确认收货", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    ChangeOrder("BS_ORDER_CONFIRM", bsOrderVO, "已完成收货");
                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            });
                            simpleDialog.show();
                            break;
                        case "付款":
                            // Payment goes straight to PayActivity with business type "1" and the
                            // order's id, number and amount, with no network call here.
                            startActivity(new Intent(activity, PayActivity.class)
                                    .putExtra("bizType", "1")
                                    .putExtra("orderId", bsOrderVO.getId())
                                    .putExtra("orderNO", bsOrderVO.getOrderNo())
                                    .putExtra("payAmount", bsOrderVO.getPayAmount()));
                            break;
                        case "取消抢单":
                            simpleDialog = new SimpleDialog(getContext(), "是否取消该待抢订单？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    ChangeOrder("BS_ORDER_CANCEL_PAYED", bsOrderVO, "取消成功");
                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            });
                            simpleDialog.show();
                            break;
                        case "查看订单":
                            // An order with child orders opens their details; otherwise the order's own.
                            if (orderListAdapter.getData().get(position).getOrderCount() == 0) {
                                startActivity(new Intent(getContext(), OrderDetailsActivity.class)
                                        .putExtra("orderId", orderListAdapter.getData().get(position).getId())
                                        .putExtra("mbcId", orderListAdapter.getData().get(position).getMbcId()));
                            } else {
                                startActivity(new Intent(getContext(), OrderChildDetailsActivity.class)
                                        .putExtra("orderId", orderListAdapter.getData().get(position).getId()));
                            }
                            break;
                        case "删除订单":
                            deleteOrder(position);
                            break;
                        case "查看物流":
                            lookLogistics(position);
                            break;
                        case "自己发货":
                            simpleDialog = new SimpleDialog(getContext(), "是否从库存扣货？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    // The whole order object is passed as a Serializable extra, so
                                    // BsOrderVO must implement Serializable or the cast throws.
                                    startActivity(new Intent(getContext(), MySelfSendGoodsActivity.class)
                                            .putExtra("orderBean", (Serializable) orderListAdapter.getData().get(position))
                                            .putExtra("title", "自己发货"));
                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            });
                            simpleDialog.show();
                            break;
                    }
                    break;
                case R.id.tv_order_item:
                    // Tapping the row body opens the same detail screens as the view-order button,
                    // chosen by getOrderCount.
                    if (orderListAdapter.getData().get(position).getOrderCount() == 0) {
                        startActivity(new Intent(getContext(), OrderDetailsActivity.class)
                                .putExtra("orderId", orderListAdapter.getData().get(position).getId())
                                .putExtra("mbcId", orderListAdapter.getData().get(position).getMbcId()));
                    } else {
                        startActivity(new Intent(getContext(), OrderChildDetailsActivity.class)
                                .putExtra("orderId", orderListAdapter.getData().get(position).getId()));
                    }
                    break;
                default:
                    break;
            }

            return true;
        });
    }

    /**
     * 查看物流
     */
    private void lookLogistics(int position) {
        // Opens the logistics screen for the order's id with BS_ORDER_LOGISTICS as the request
        // code.
        startActivity(new Intent(getContext(), LogisticsActivity.class)
                .putExtra("orderId", orderListAdapter.getData().get(position).getId())
                .putExtra("reqCode", "BS_ORDER_LOGISTICS"));
    }

    /**
     * 删除订单
     */
    private void deleteOrder(int position) {
        // Deletion is requested only after the user confirms; the position is passed on unchanged.
        simpleDialog = new SimpleDialog(getContext(), "是否要删除该订单？", "提示", "取消", "删除", new SimpleDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                deleteSingleOrder(position);
            }

            @Override
            public void onNegBtnClick() {

            }
        });
        simpleDialog.show();
    }

    /**
     * 单独删除订单
     */
    private void deleteSingleOrder(int position) {
        // Returns without a request when the entry at this position is null.
        if (orderListAdapter.getData().get(position) == null) {
            return;
        }
        activity.showText(activity, "删除中...");
        RcBsOrderDelCmd cmd = new RcBsOrderDelCmd(orderListAdapter.getData().get(position));
        cmd.setRespAfterDo(cmdSign -> {
            activity.dismiss();
            // Removes by the position given at click time and redraws the whole list; no reload
            // from the server follows.
            orderListAdapter.getData().remove(position);
            orderListAdapter.notifyDataSetChanged();
            ToastUtil.showToast(activity, "删除成功");
        });
        cmd.setErrorAfterDo(cmdSign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 改变订单状态
     */
    final void ChangeOrder(String reqCode, BsOrderVO bsOrderVO, String msg) {
        // Shared state change: reqCode picks the operation, such as cancel, confirm receipt or
        // cancel after paying, and msg is the toast shown on success.
        activity.showText(activity, "提交中...");
        RcBsOrderPutCmd cmd = new RcBsOrderPutCmd(reqCode, bsOrderVO);
        cmd.setRespAfterDo(cmdSign -> {
            activity.dismiss();

            // 刷新订单列表
            RxBus.get().post("ORDERLIST", "");
            // Only a confirmed receipt leads to the transaction-success screen, carrying the pay
            // amount and order number; every other code shows msg.
            if (reqCode.equals("BS_ORDER_CONFIRM")) {
                startActivity(new Intent(getContext(), RedPacketActivity.class)
                        .putExtra("orderMoney", bsOrderVO.getPayAmount())
                        .putExtra("orderNo", bsOrderVO.getOrderNo()));
            } else {
                ToastUtil.showToast(activity, msg);
            }
        });
        cmd.setErrorAfterDo(cmdSign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 是否可申请售后
     * @param id 订单项id
     */
    public void canReturnGoods(String id, String status, String level, Integer orderType, String isSuperVip) {
        // Asks the server whether this order item may start after-sales before any refund screen
        // opens.
        activity.showText(activity, "提交中...");
        BsOrderItemVO orderItemVO = new BsOrderItemVO();
        orderItemVO.setId(id);
        AppBsOrderReturnBillJudgeCmd cmd = new AppBsOrderReturnBillJudgeCmd(orderItemVO);
        cmd.setRespAfterDo(cmdSign -> {
            activity.dismiss();
            // The answer is read from getSource(): FINISH_AFTER_SALE shows a refusal toast,
            // CAN_AFTER_SALE opens RefundGoodsActivity with all five arguments, and any other
            // value only closes the progress text.
            if (cmdSign.getSource().equals("FINISH_AFTER_SALE")) {
                ToastUtil.showToast(activity,"不可申请售后");
            } else if (cmdSign.getSource().equals("CAN_AFTER_SALE")) {
                activity.startActivity(new Intent(activity, RefundGoodsActivity.class)
                        .putExtra("BsOrderItemVOId",id)
                        .putExtra("status", status)
                        .putExtra("level", level)
                        .putExtra("orderType", orderType)
                        .putExtra("isSuperVip", isSuperVip));
            }
        });
        cmd.setErrorAfterDo(cmdSign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits 1000 ms before requesting; the next start id is parsed from the last loaded
        // order's id, so the list must be non-empty and that id a decimal integer. For example, a
        // last id of "350" calls getData(350), and since 350 is not 0 the response is appended.
        recyclerView.postDelayed(() -> {
            int size = orderListAdapter.getData().size();
            BsOrderVO users = orderListAdapter.getData().get(size - 1);
            // 以最后一条订单的id作为下一页的起始id
            page = Integer.parseInt(users.getId());
            getData(page);
        }, 1000);
    }

    @Override
    public void onReturnGoodsClick(String id, String status, String level, Integer orderType, String isSuperVip) {
        LogUtils.e("---售后点击进来了---");
        canReturnGoods(id, status, level, orderType, isSuperVip);
    }

    /**
     * Handles the "ORDERLIST" tag that ChangeOrder posts by reloading from the first page, which
     * clears what was loaded.
     */
    @Subscribe(tags = {@Tag("ORDERLIST")})
    public void orderList(String event) {
        getPageData();
    }

    @Override
    public void onDestroyView() {
        // Cancels the last SimpleDialog so it does not outlive the fragment's view.
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
        super.onDestroyView();
    }
}
