/*
 * Shows one tab of the user's grabbed orders as a paged list and handles the buttons on each row.
 * initView reads the tab type from the arguments; loadData then builds the adapter and requests
 * the first page. Each later page is requested when the adapter asks for more, using the last
 * row's id as the cursor. Row buttons either open another screen or send a status-change or delete
 * command through Scheduler. A successful status change posts a "RETURNLIST" bus event, and
 * returnList answers it by reloading from page 0.
 */
package com.elrovia.mb.ui.activity.me.mini;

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
import com.elrovia.mb.ui.activity.adapter.MyRobbingOrderListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.me.order.LogisticsActivity;
import com.elrovia.mb.ui.activity.me.order.OrderDetailsActivity;
import com.elrovia.mb.ui.activity.me.order.RedPacketActivity;
import com.elrovia.mb.ui.activity.me.order.RefundGoodsActivity;
import com.elrovia.mb.ui.activity.pay.PayActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：抢单所有订单
 */
public class RobbingOrderAllFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnReturnGoodsClickListener {
    @BindView(R.id.recycler_View)
    RecyclerView recyclerView;

    /**
     * Host activity, cast in initView and used for toasts and the "提交中..." progress text, so this
     * fragment only works inside MyRobbingOrderActivity; any other host makes the cast throw
     * ClassCastException.
     */
    private MyRobbingOrderActivity activity;
    /**
     * Holds the most recently created confirmation dialog so onDestroyView can cancel it; each new
     * dialog replaces the reference.
     */
    private SimpleDialog simpleDialog;
    /**
     * Last page returned by the server, reassigned on each response; the rows on screen live in
     * the adapter's own data list.
     */
    private List<BsOrderVO> orderVOList = new ArrayList<>();
    private MyRobbingOrderListAdapter orderListAdapter;

    /**
     * Cursor sent as the request id: 0 asks for the first page, and later values are taken from
     * the last loaded order's id rather than counted up.
     */
    private int page = 0;//页号
    /**
     * Tab type 1 to 4 from the "type" argument; it selects the request code in getData.
     */
    private int orderStatus = 0;//订单状态

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_all;
    }

    /**
     * Stores the tab type in the fragment arguments under "type", where initView reads it back.
     */
    public static RobbingOrderAllFragment getInstance(int type) {
        RobbingOrderAllFragment fragment = new RobbingOrderAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        activity = (MyRobbingOrderActivity) getActivity();
        orderStatus = getArguments().getInt("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void loadData() {
        // initData must run before getPageData because the response callback writes into
        // orderListAdapter.
        initData();
        //获取页面初始化数据
        getPageData();
    }

    /**
     * 获取页面初始化数据
     */
    private void getPageData() {
        // Resetting to 0 makes the response clear the adapter before adding rows, so a reload
        // replaces the list instead of appending to it.
        page = 0;
        getData(page);
    }

    /**
     * 获取订单列表
     *
     * @param pageIndex
     */
    private void getData(int pageIndex) {
        BsOrderVO orderVO = new BsOrderVO();
        orderVO.setMbmId(Prefer.getInstance().getUserId());
        // The page cursor travels as a decimal string in the id field, e.g. 0 is sent as "0".
        orderVO.setId(String.format("%d", pageIndex));
        String reqCode = null;
        // A type outside 1 to 4 matches no case and leaves reqCode null.
        switch (orderStatus) {
            //我抢到的订单
            case 1:
                reqCode = "BS_ORDER_GRAB_LIST_ALL";
                break;
            //等待我发货
            case 2:
                reqCode = "BS_ORDER_GRAB_LIST_WAIT_SEND";
                break;
            //待收货订单
            case 3:
                reqCode = "BS_ORDER_GRAB_SEND";
                break;
            //已完成
            case 4:
                reqCode = "BS_ORDER_GRAB_LIST_FINISHED";
                break;
        }

        RcBsOrderListCmd orderListCmd = new RcBsOrderListCmd(reqCode, orderVO);
        orderListCmd.setRespAfterDo(sign -> {

            orderVOList = (List<BsOrderVO>) sign.getData();


            //刷新页面数据
            if (pageIndex == 0) {
                orderListAdapter.getData().clear();
            }
            orderListAdapter.addData(orderVOList);
            orderListAdapter.loadMoreComplete();
            // A page shorter than 20 rows is taken as the last one: 20 rows keep load-more
            // enabled, while 7 rows end it. An empty first page also replaces the loading view
            // with the empty-search layout.
            if (orderVOList.size() < 20) {
                orderListAdapter.loadMoreEnd();
                if (pageIndex == 0 && orderVOList.size() == 0) {
                    orderListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        // On failure only the loading state is reset, so the adapter can ask for the same page
        // again.
        orderListCmd.setErrorAfterDo(sign -> {
            LogUtils.e("---获取用户订单列表错误原因----》" + sign.getMsg());
            ToastUtil.showToast(activity, sign.getMsg());
            orderListAdapter.loadMoreComplete();

        });
        Scheduler.schedule(orderListCmd);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The fragment is passed as the OnReturnGoodsClickListener, which routes a row's
        // after-sale click to onReturnGoodsClick.
        orderListAdapter = new MyRobbingOrderListAdapter(R.layout.item_all_layout, activity, this);
        orderListAdapter.setOnLoadMoreListener(this);
        // On the first load orderVOList is still the initial empty list, so the adapter starts
        // empty and shows loading_layout until the first response arrives.
        orderListAdapter.addData(orderVOList);
        orderListAdapter.bindToRecyclerView(recyclerView);
        orderListAdapter.setEmptyView(R.layout.loading_layout);
        orderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks are ignored while a page is loading, so positions are not read while the list
            // is being extended.
            if (orderListAdapter.isLoading()) {
                return true;
            }
            // The dialogs below act on this captured order object rather than looking the position
            // up again after confirmation.
            BsOrderVO bsOrderVO = orderListAdapter.getData().get(position);
            switch (view.getId()) {
                //订单数为0时打开订单详情
                case R.id.tv_order_item:
                    // Only an order whose order count is 0 opens the details screen; any other
                    // count does nothing here.
                    if (orderListAdapter.getData().get(position).getOrderCount() == 0) {
                        startActivity(new Intent(getContext(), OrderDetailsActivity.class)
                                .putExtra("orderId", orderListAdapter.getData().get(position).getId()));
                    }
                    break;
                // The action is chosen by the button's tag text, not by its id. The adapter must
                // set one of the strings below as the tag, and any other tag does nothing.
                case R.id.tv_right_status:
                    //根据文本对应Tag判断点击事件
                    switch (view.getTag().toString()) {
                        //发货后，选择物流，显示更多物流信息界面
                        case "查看物流":
                            lookLogistics(position);
                            break;
                        //待发货，选择自己发货,将订单传过去
                        case "自己发货":
                            startActivity(new Intent(getContext(), SelfSendRobbingGoodsActivity.class)
                                    .putExtra("orderBean", orderListAdapter.getData().get(position))
                                    .putExtra("title", "自己发货"));
                            break;
                        //发货后，点击确定收货,进入红包页面
                        case "确认收货":
                            // On confirm, ChangeOrder runs with BS_ORDER_CONFIRM; on success it
                            // opens the red-packet screen instead of showing a toast.
                            simpleDialog = new SimpleDialog(getContext(), "确认已收到包裹？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    RobbingOrderAllFragment.this.ChangeOrder("BS_ORDER_CONFIRM", bsOrderVO, "已完成收货");
                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            });
                            simpleDialog.show();

                            break;
                        case "查看订单":
                            //订单数为0时打开订单详情
                            if (orderListAdapter.getData().get(position).getOrderCount() == 0) {
                                startActivity(new Intent(getContext(), OrderDetailsActivity.class)
                                        .putExtra("orderId", orderListAdapter.getData().get(position).getId()));
                            }

                            break;
                        //完成订单，点击删除订单弹窗，确认删除该订单
                        case "删除订单":
                            deleteOrder(position);
                            break;

                        //跳转支付页面
                        case "付款":

                            // Opens payment with bizType "1" and the order's id, order number and
                            // pay amount.
                            startActivity(new Intent(activity, PayActivity.class)
                                    .putExtra("bizType", "1")
                                    .putExtra("orderId", bsOrderVO.getId())
                                    .putExtra("orderNO", bsOrderVO.getOrderNo())
                                    .putExtra("payAmount", bsOrderVO.getPayAmount()));
                            break;

                        //点击取消订单弹窗，确认后取消订单
                        case "取消订单":
                            // On confirm, only the captured order is sent, with
                            // BS_ORDER_UPDATE_SINGLE; the dialog's two text arguments are not
                            // passed to ChangeOrder.
                            new CancelDialog(getContext(), new CancelDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick(String content, String text1) {
                                    RobbingOrderAllFragment.this.ChangeOrder("BS_ORDER_UPDATE_SINGLE", bsOrderVO, "取消成功");
                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            }).show();
                            break;
                    }
                    break;
                case R.id.tv_left_status:

                    // The left button uses the same tag-text dispatch as the right one.
                    switch (view.getTag().toString()) {
                        //点击取消抢单
                        case "取消抢单":
                            // On confirm, the grab is cancelled with BS_ORDER_GRAB_CANCEL, which
                            // refreshes the list through the bus event in ChangeOrder.
                            simpleDialog = new SimpleDialog(getContext(), "确定取消已抢订单？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    RobbingOrderAllFragment.this.ChangeOrder("BS_ORDER_GRAB_CANCEL", bsOrderVO, "取消成功");
                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            });
                            simpleDialog.show();

                            break;
                        //删除订单
                        case "删除订单":
                            deleteOrder(position);
                            break;
                        case "查看物流":
                            lookLogistics(position);
                            break;
                    }

                    break;
            }

            // Always reports the click as handled, including for ids and tags that match no case.
            return true;
        });

    }

    /**
     * 查看物流
     *
     * @param position
     */
    private void lookLogistics(int position) {
        // The logistics screen receives both the order id and the request code it should query
        // with.
        startActivity(new Intent(getContext(), LogisticsActivity.class)
                .putExtra("orderId", orderListAdapter.getData().get(position).getId())
                .putExtra("reqCode", "BS_ORDER_LOGISTICS"));
    }

    /**
     * 删除订单
     *
     * @param position
     */
    private void deleteOrder(int position) {
        // Only the position is kept; deleteSingleOrder reads the row at that position after the
        // user confirms.
        simpleDialog = new SimpleDialog(getContext(), "确定删除该订单？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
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
     * 删除单个订单
     *
     * @param i
     */
    private void deleteSingleOrder(int i) {
        // Skips the delete when the row at that index is null.
        if (orderListAdapter.getData().get(i) == null) {
            return;
        }
        BsOrderVO order = orderListAdapter.getData().get(i);
        RcBsOrderDelCmd delCmd = new RcBsOrderDelCmd(order);
        delCmd.setRespAfterDo(sign -> {

            // Removes the row by object rather than by index, then redraws the whole list.
            orderListAdapter.getData().remove(order);
            orderListAdapter.notifyDataSetChanged();
            ToastUtil.showToast(activity, "删除成功");
        });
        delCmd.setErrorAfterDo(sign -> ToastUtil.showToast(activity, sign.getMsg()));
        Scheduler.schedule(delCmd);
    }


    /**
     * 更改订单状态，成功后通过报文刷新列表
     *
     * @param signId   状态码
     * @param bsOrder  订单带订单号字段
     * @param toastMsg 提示信息
     */
    final void ChangeOrder(String signId, BsOrderVO bsOrder, String toastMsg) {
        // The progress text is dismissed in both the success and the error callback.
        activity.showText(activity, "提交中...");

        RcBsOrderPutCmd bsOrderPutCmd = new RcBsOrderPutCmd(signId, bsOrder);
        bsOrderPutCmd.setRespAfterDo(sign -> {
            activity.dismiss();

            // Posts the refresh event with an empty payload; returnList, and any other
            // "RETURNLIST" subscriber, then reloads from page 0.
            RxBus.get().post("RETURNLIST", "");
            // Only a confirmed receipt opens RedPacketActivity with the order's amount and number;
            // every other code just shows toastMsg.
            if (signId.equals("BS_ORDER_CONFIRM")) {
                startActivity(new Intent(getContext(), RedPacketActivity.class)
                        .putExtra("orderMoney", bsOrder.getPayAmount())
                        .putExtra("orderNo", bsOrder.getOrderNo()));

            } else {
                ToastUtil.showToast(activity, toastMsg);
            }
        });
        bsOrderPutCmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
        });
        Scheduler.schedule(bsOrderPutCmd);
    }

    /**
     * 设置滑动到最底层时加载数据
     */
    @Override
    public void onLoadMoreRequested() {
        // Waits one second, then uses the last row's id, parsed as an int, as the next cursor. For
        // example, a last id of "1532" sends a request with id "1532", so order ids must be
        // numeric strings.
        recyclerView.postDelayed(() -> {

            page = Integer.parseInt(orderListAdapter.getData().get(orderListAdapter.getData().size() - 1).getId());
            getData(page);

        }, 1000);
    }

    /**
     * 点击申请售后
     *
     * @param id        订单项id
     * @param status    状态
     * @param level     等级
     * @param orderType 订单类型
     * @param isSuper   是否超级vip
     */
    @Override
    public void onReturnGoodsClick(String id, String status, String level, Integer orderType, String isSuper) {
        // Logs the click, then checks with the server before opening the after-sale screen.
        LogUtils.e("---售后点击进来了---");
        //请求
        canReturnGoods(id, status, level, orderType, isSuper);
    }

    /**
     * 判断是否可申请售后，可以则跳转售后页面
     *
     * @param id        订单项id
     * @param status    状态
     * @param level     等级
     * @param orderType 订单类型
     * @param isSuper   是否超级vip
     */
    public void canReturnGoods(String id, String status, String level, Integer orderType, String isSuper) {
        // The progress text is dismissed in both callbacks before any result is shown.
        activity.showText(activity, "提交中...");
        BsOrderItemVO itemVO = new BsOrderItemVO();
        itemVO.setId(id);

        AppBsOrderReturnBillJudgeCmd cmd = new AppBsOrderReturnBillJudgeCmd(itemVO);
        cmd.setRespAfterDo(sign -> {
            activity.dismiss();
            // The server's source field decides the result: FINISH_AFTER_SALE shows a toast, and
            // CAN_AFTER_SALE opens the refund screen with the original arguments. Any other value
            // only dismisses the progress text.
            if (sign.getSource().equals("FINISH_AFTER_SALE")) {
                ToastUtil.showToast(activity, "不可申请售后");
            } else if (sign.getSource().equals("CAN_AFTER_SALE")) {
                activity.startActivity(new Intent(activity, RefundGoodsActivity.class)
                        .putExtra("BsOrderItemVOId", id)
                        .putExtra("status", status)
                        .putExtra("level", level)
                        .putExtra("orderType", orderType)
                        .putExtra("isSuperVip", isSuper));
            }
        });
        cmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 刷新订单列表
     *
     * @param s
     */
    @Subscribe(tags = {@Tag("RETURNLIST")})
    public void returnList(String s) {
        //收到刷新报文后重新加载数据
        getPageData();
    }

    @Override
    public void onDestroyView() {
        // Only the dialog held in simpleDialog is cancelled, so it does not outlive the view; the
        // cancel-order dialog is not kept in a field.
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
        super.onDestroyView();
    }
}
