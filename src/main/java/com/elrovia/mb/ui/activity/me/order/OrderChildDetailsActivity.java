/*
 * Shows the details of one order, whose id comes from the "orderId" extra, and lets the user act
 * on the sub-orders listed in it. initData reads the id, inflates a header and a footer (the
 * footer holds its own list of submit-chain entries) and binds the main goods adapter with both
 * attached. Each onResume fetches the order through RcBsOrderGetCmd; the response is kept in the
 * shared field data and setRecyListData fills the header, footer and both lists from it. Item
 * button taps are dispatched by the tag text of the tapped view to ChangeOrder, toPayOrder or
 * deleteOrder. After a successful change each of these posts "ORDERLIST" on RxBus.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderDelCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderGetCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderPutCmd;
import com.elrovia.mb.core.vo.BsOrderSubmitChainVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.CancelDialog;
import com.elrovia.mb.dialog.EnterPwdDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.OrderChildDetailsAdapter;
import com.elrovia.mb.ui.activity.adapter.OrderDetailsSubmitAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.setting.SetTradePwdActivity;
import com.elrovia.mb.ui.activity.me.wallet.RechargeActivity;
import com.elrovia.mb.ui.activity.me.wallet.WalletActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Action bar taps reach onLeftClick and onRightClick; the password dialog's secondary buttons
 * reach onGoChangePwdClick and onCancelBtnClick.
 */
public class OrderChildDetailsActivity extends BaseActivity implements ActionBarClickListener, EnterPwdDialog.OnButtonClick {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.tv_allmoney_pay)
    TextView tvAllmoneyPay;
    /**
     * Taken from the intent's "orderId" extra and sent as the id of every fetch; null if the extra
     * was not supplied.
     */
    private String OrderId;
    private OrderChildDetailsAdapter orderChildDetailsAdapter;
    private OrderDetailsSubmitAdapter orderDetailsSubmitAdapter;
    /**
     * Starts empty so the adapter can be bound before any data arrives; setRecyListData replaces
     * it with the fetched order's sub-order list.
     */
    private List<BsOrderVO> bsOrderVOList = new ArrayList<>();
    private List<BsOrderSubmitChainVO> bsOrderSubmitChainVOList = new ArrayList<>();
    private View headerView, footerView;
    private RecyclerView recySubmit;
    private TextView tvOrderNo, tvOrderStatus, tvOrderType, tvSubmitStatus, tvNameMs, tvPhoneMs, tvAddress;
    private TextView tvBuyName, tvSubmitName, tvBuyFrom, tvReceivedMoney,tvPay, tvAllMoney, tvFreightMoney, tvServiceOrFreight, tvEndMoney, tvOrderTime;
    /**
     * Shared by the confirm-receipt, insufficient-funds and delete prompts; each new prompt
     * overwrites the reference to the previous one.
     */
    private SimpleDialog simpleDialog;
    private RcBsOrderPutCmd rcBsOrderPutCmd;
    private LinearLayout llTop;
    /**
     * Null until the first fetch succeeds; toPayOrder, deleteOrder and startCustomer all read it,
     * so their actions use the most recently loaded order.
     */
    private BsOrderVO data;
    /**
     * Kept as a field so the payment callbacks, which run later, can dismiss the same dialog that
     * collected the password.
     */
    private EnterPwdDialog enterPwdDialog;

    @Override
    public void initTitle() {
        // Left icon goes back and right icon opens customer service, through the listener passed
        // as this.
        actionbar.setData("订单详情", R.drawable.ic_left_back2x, null, R.drawable.mb_order_kefu2x, null, this);
        // The status-bar height is only applied on API 19 (KitKat) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            actionbar.setStatusBarHeight(getStatusBarHeight());

    }

    @Override
    protected void initData() {
        OrderId = getIntent().getStringExtra("orderId");
        LogUtils.e("----OrderId----" + OrderId);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(OrderChildDetailsActivity.this, OrientationHelper.VERTICAL, false));
        // The header and footer must be inflated before initRecylaeView, because that method
        // attaches both views to the goods adapter.
        initHeaderView();
        initFooterVidew();
        initRecylaeView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the screen after returning from logistics, recharge
        // or any other screen launched from here.
        getOrderDelData();
    }

    /**
     * 头部数据
     */
    private void initHeaderView() {
        // Inflated with recyclerGoods as the parent but not attached, so the adapter can add it as
        // a header itself.
        headerView = LayoutInflater.from(OrderChildDetailsActivity.this).inflate(R.layout.order_details_head_layout, recyclerGoods, false);
        tvOrderNo = headerView.findViewById(R.id.tv_order_no);
        tvOrderStatus = headerView.findViewById(R.id.tv_order_status);
        tvOrderType = headerView.findViewById(R.id.tv_order_type);
        tvSubmitStatus = headerView.findViewById(R.id.tv_submit_status);
        tvNameMs = headerView.findViewById(R.id.tv_name_ms);
        tvPhoneMs = headerView.findViewById(R.id.tv_phone_ms);
        tvAddress = headerView.findViewById(R.id.tv_address);
    }

    /**
     * 尾部数据
     */
    private void initFooterVidew() {
        footerView = LayoutInflater.from(OrderChildDetailsActivity.this).inflate(R.layout.order_details_foot_layout, recyclerGoods, false);
        llTop = footerView.findViewById(R.id.ll_top);
        tvBuyName = footerView.findViewById(R.id.tv_buy_name);
        tvSubmitName = footerView.findViewById(R.id.tv_submit_name);
        tvBuyFrom = footerView.findViewById(R.id.tv_buy_from);
        tvReceivedMoney = footerView.findViewById(R.id.tv_received_money);
        recySubmit = footerView.findViewById(R.id.recy_sunmit);
        tvPay = footerView.findViewById(R.id.tv_pay);
        tvAllMoney = footerView.findViewById(R.id.tv_all_money);
        tvFreightMoney = footerView.findViewById(R.id.tv_freight_money);
        tvServiceOrFreight = footerView.findViewById(R.id.tv_service_or_freight);
        tvEndMoney = footerView.findViewById(R.id.tv_end_money);
        tvOrderTime = footerView.findViewById(R.id.tv_order_time);
        // The footer's own list is set up here because recySubmit only exists once the footer is
        // inflated.
        initSubmitRecylaeView();
    }

    /**
     * 商品
     */
    private void initRecylaeView() {
        // The list is empty at this point, so the loading layout set as the empty view shows until
        // the first response adds items.
        orderChildDetailsAdapter = new OrderChildDetailsAdapter(R.layout.item_order_details_layout);
        orderChildDetailsAdapter.addData(bsOrderVOList);
        orderChildDetailsAdapter.setHeaderView(headerView);
        orderChildDetailsAdapter.setFooterView(footerView);
        orderChildDetailsAdapter.bindToRecyclerView(recyclerGoods);
        orderChildDetailsAdapter.setEmptyView(R.layout.loading_layout);
    }

    /**
     * 提交级
     */
    private void initSubmitRecylaeView() {
        // This list lives inside the footer, so it gets its own vertical layout manager.
        recySubmit.setLayoutManager(new LinearLayoutManager(OrderChildDetailsActivity.this, OrientationHelper.VERTICAL, false));
        orderDetailsSubmitAdapter = new OrderDetailsSubmitAdapter(R.layout.item_order_submit);
        orderDetailsSubmitAdapter.addData(bsOrderSubmitChainVOList);
        orderDetailsSubmitAdapter.bindToRecyclerView(recySubmit);
    }

    /**
     * 获取订单详情
     */
    private void getOrderDelData() {
        // The request carries both the logged-in user's id and the order id.
        BsOrderVO vo = new BsOrderVO();
        vo.setMbmId(Prefer.getInstance().getUserId());
        vo.setId(OrderId);
        LogUtils.e("--获取相关订单详情数据-传值Id--" + vo.getId());
        RcBsOrderGetCmd cmd = new RcBsOrderGetCmd("BS_ORDER_NORMAL_GET", vo);
        cmd.setRespAfterDo(cmdSign -> {
            // The field must be set before setRecyListData runs, because that method reads
            // everything from data.
            data = (BsOrderVO) cmdSign.getData();
            setRecyListData();
        });
        // On failure the error is only logged and toasted; views keep their previous content or
        // the loading view.
        cmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("----获取订单详情错误原因---》" + cmdSign.getMsg());
            ToastUtil.showToast(OrderChildDetailsActivity.this, cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 填充数据
     */
    private void setRecyListData() {
        // A count of 0 shows the bare order number; otherwise the count is appended, e.g. 3 gives
        // "订单号：N (3 子)". The Integer is unboxed for the comparison.
        Integer orderCount = data.getOrderCount();
        if (orderCount == 0) {
            tvOrderNo.setText("订单号：" + data.getOrderNo());
        } else
            tvOrderNo.setText("订单号：" + data.getOrderNo() + " (" + orderCount + " 子)");

        // The order counts as the user's own when its mbcId equals the logged-in user id; then the
        // buyer/submitter block (llTop) is hidden.
        boolean isSelf = data.getMbcId().equals(Prefer.getInstance().getUserId());
        if (isSelf) {
            llTop.setVisibility(View.GONE);
        } else {
            // orderSource 1 takes the buyer name from buyMbpUserVO and shows "APP"; any other
            // source uses mbcUserVO and shows "公众号".
            if (data.getOrderSource() == 1) {
                tvBuyName.setText(data.getBuyMbpUserVO().getName());
                tvBuyFrom.setText("APP");
            } else {
                tvBuyName.setText(data.getMbcUserVO().getName());
                tvBuyFrom.setText("公众号");
            }
            // Both received and paid amounts come from the single submit-chain VO, not from the
            // list shown in the footer.
            tvReceivedMoney.setText("¥" + data.getBsOrderSubmitChainVO().getOrderAmount());
            tvPay.setText("¥" + data.getBsOrderSubmitChainVO().getPayAmount());
            tvSubmitName.setText(data.getSubmitName());
            llTop.setVisibility(View.VISIBLE);

        }
        tvOrderTime.setText(data.getCreatedDate());
        // The badge is "派" only when dropShippingId equals the current user id. Otherwise own
        // orders show "抢" for orderType 2 and "自" for other types, and orders that are not the
        // user's own show "提". E.g. dropShippingId "0", own order, type 1 gives "自".
        if (data.getDropShippingId().equals("0") || !data.getDropShippingId().equals(Prefer.getInstance().getUserId())) {
            if (isSelf) {
                if (data.getOrderType() == 2) {
                    tvOrderType.setText("抢");
                    tvOrderType.setBackgroundResource(R.drawable.shape_purple_2dp);
                } else {
                    tvOrderType.setText("自");
                    tvOrderType.setBackgroundResource(R.drawable.shape_orange_2dp);
                }
            } else {
                tvOrderType.setText("提");
                tvOrderType.setBackgroundResource(R.drawable.shape_blue_2dp);
            }
        } else {
            tvOrderType.setText("派");
            tvOrderType.setBackgroundResource(R.drawable.shape_red_2dp);
        }

        // The submit-status label is shown only when orderStatus is "1" or "3" and shippingType is
        // "2"; every other combination hides it.
        if (data.getOrderStatus().equals("1") || data.getOrderStatus().equals("3")) {
            if (data.getShippingType().equals("2")) {
                tvSubmitStatus.setVisibility(View.VISIBLE);
            } else {
                tvSubmitStatus.setVisibility(View.GONE);
            }
        } else {
            tvSubmitStatus.setVisibility(View.GONE);
        }

        // "货款不足" appears only when the chain status is 0 and orderStatus is not "1"; e.g. status 0
        // with orderStatus "3" shows it.
        if (data.getBsOrderSubmitChainVO().getStatus() == 0) {
            if (data.getOrderStatus().equals("1")) {
                tvOrderStatus.setVisibility(View.GONE);
            } else {
                tvOrderStatus.setText("货款不足");
                tvOrderStatus.setVisibility(View.VISIBLE);
            }
        } else {
            tvOrderStatus.setVisibility(View.GONE);
        }

        tvNameMs.setText("收货人：" + data.getMbAddressVO().getName());
        // The full mobile number is shown for the user's own order or one dispatched to them; in
        // all other cases it goes through UiUtils.hideMobileNumber.
        tvPhoneMs.setText((isSelf || data.getDropShippingId().equals(Prefer.getInstance().getUserId())) ? data.getMbAddressVO().getMobile() : UiUtils.hideMobileNumber(data.getMbAddressVO().getMobile()));
        MbAddressVO mbAddressVO = data.getMbAddressVO();
        // Region parts are joined with no separator, leaving out those the address lacks, e.g.
        // "浙江" + "杭州" + district name.
        String district = (mbAddressVO.getMbProvinceVO() == null ? "" : mbAddressVO.getMbProvinceVO().getName())
                + (mbAddressVO.getMbCityVO() == null ? "" : mbAddressVO.getMbCityVO().getName())
                + (mbAddressVO.getMbDistrictVO() == null ? "" : mbAddressVO.getMbDistrictVO().getName());

        // Under the same condition the street address is replaced by " ****** ", while the
        // province/city/district prefix stays visible.
        String address = (isSelf || data.getDropShippingId().equals(Prefer.getInstance().getUserId())) ? data.getMbAddressVO().getAddress() : " ****** ";
        tvAddress.setText(district + address);
        // Total, final amount and the bottom bar all show the chain's orderAmount; freight is
        // shown separately and is not added to it.
        tvAllMoney.setText("¥ " + data.getBsOrderSubmitChainVO().getOrderAmount());
        tvServiceOrFreight.setText("订单邮费");
        tvFreightMoney.setText("¥ " + data.getFreight());
        tvEndMoney.setText("¥ " + data.getBsOrderSubmitChainVO().getOrderAmount());

        tvAllmoneyPay.setText("¥ " + data.getBsOrderSubmitChainVO().getOrderAmount());

        // Both lists are cleared and then refilled, so repeated resumes replace the rows instead
        // of appending duplicates.
        bsOrderVOList = data.getOrderVOList();
        orderChildDetailsAdapter.getData().clear();
        orderChildDetailsAdapter.addData(bsOrderVOList);

        bsOrderSubmitChainVOList = data.getBsOrderSubmitChainVOList();
        orderDetailsSubmitAdapter.getData().clear();
        orderDetailsSubmitAdapter.addData(bsOrderSubmitChainVOList);

        // Reassigned on every load. The view id picks the button and its tag text picks the
        // action; a tag matching none of these labels does nothing.
        orderChildDetailsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_left_status:
                    switch (view.getTag().toString()) {
                        case "查看物流":
                            startActivity(new Intent(OrderChildDetailsActivity.this, LogisticsActivity.class)
                                    .putExtra("orderId", orderChildDetailsAdapter.getData().get(position).getId()));
                            break;
                        case "取消订单":
                            // Confirming the dialog runs BS_ORDER_UPDATE_SINGLE on the tapped
                            // sub-order; on success ChangeOrder toasts "取消成功" and closes the
                            // screen.
                            new CancelDialog(OrderChildDetailsActivity.this, new CancelDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick(String reason, String explain) {
                                    ChangeOrder("BS_ORDER_UPDATE_SINGLE", orderChildDetailsAdapter.getData().get(position), "取消成功");
                                }

                                @Override
                                public void onNegBtnClick() {
                                }
                            }).show();
                            break;
                        case "删除订单":
                            // Deletion acts on the loaded order in data, not on the tapped
                            // sub-order.
                            deleteOrder();
                            break;
                    }

                    break;
                case R.id.tv_right_status:
                    switch (view.getTag().toString()) {
                        case "取消订单":
                            new CancelDialog(OrderChildDetailsActivity.this, new CancelDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick(String reason, String explain) {
                                    ChangeOrder("BS_ORDER_UPDATE_SINGLE", orderChildDetailsAdapter.getData().get(position), "取消成功");
                                }

                                @Override
                                public void onNegBtnClick() {
                                }
                            }).show();
                            break;
                        case "查看物流":
                            startActivity(new Intent(OrderChildDetailsActivity.this, LogisticsActivity.class)
                                    .putExtra("orderId", orderChildDetailsAdapter.getData().get(position).getId()));
                            break;
                        case "确认收货":
                            // Confirming receipt sends BS_ORDER_CONFIRM for the tapped sub-order;
                            // on success ChangeOrder opens RedPacketActivity instead of closing.
                            simpleDialog = new SimpleDialog(OrderChildDetailsActivity.this, "请确认您已收到包裹？", "否", "确认",
                                    new SimpleDialog.OnButtonClick() {
                                        @Override
                                        public void onPosBtnClick() {
                                            ChangeOrder("BS_ORDER_CONFIRM", orderChildDetailsAdapter.getData().get(position), "可以检查商品是否完好");
                                        }

                                        @Override
                                        public void onNegBtnClick() {

                                        }
                                    });
                            simpleDialog.show();
                            break;
                        case "付款":
                            // Payment is made for the loaded order held in data, not for the
                            // tapped row's item.
                            toPayOrder(data);
                            break;
                        case "删除订单":
                            deleteOrder();
                            break;
                    }
                    break;
            }
            return false;
        });

    }

    /**
     * 付款
     */
    private void toPayOrder(BsOrderVO data) {

          /*
           密码输入框
         */
        enterPwdDialog = new EnterPwdDialog(this, content -> {
            // The request is posted 200 ms later through a Handler on the thread that runs the
            // password callback, rather than being sent immediately.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Returns early if no order is held, so no request goes out before a
                    // successful fetch.
                    if (data == null) return;
                    // show() here is matched by dismiss() in both the success and error callbacks.
                    show();
                    MbpUserVO vo = new MbpUserVO();
                    vo.setTransactionPwd(content);
                    // The password is attached to the shared data object itself, so it stays set
                    // on that object after this request.
                    data.setMbpUserVO(vo);
                    RcBsOrderPutCmd cmd = new RcBsOrderPutCmd("BS_ORDER_PAY", data);
                    cmd.setRespAfterDo(cmdSign -> {
                        // On success the password dialog is closed, list screens are notified
                        // through "ORDERLIST", and this screen finishes.
                        enterPwdDialog.dismiss();
                        dismiss();
                        RxBus.get().post("ORDERLIST", "");
                        ToastUtil.showToast(OrderChildDetailsActivity.this, "支付成功");
                        finish();
                    });
                    cmd.setErrorAfterDo(new IErrorAfterDo() {
                        @Override
                        public void execute(CmdSign cmdSign) {
                            dismiss();
                            // INSUFFICIENT_PAYMENT closes the password dialog and offers Recharge
                            // (positive) or Wallet (negative). Any other message is only toasted
                            // and the password dialog stays open for another try.
                            if (cmdSign.getMsg().equals("INSUFFICIENT_PAYMENT")) {
                                enterPwdDialog.dismiss();
                                simpleDialog = new SimpleDialog(OrderChildDetailsActivity.this, "由于您的应备货款不足最低1:1.5的比例,导致无法下单,请及时补足应备货款", "货款不足",
                                        "查看详情", "充值", new SimpleDialog.OnButtonClick() {
                                    @Override
                                    public void onPosBtnClick() {
                                        launch(RechargeActivity.class);
                                    }

                                    @Override
                                    public void onNegBtnClick() {
                                        launch(WalletActivity.class);
                                    }

                                });
                                simpleDialog.show();
                            } else
                                ToastUtil.showToast(OrderChildDetailsActivity.this, cmdSign.getMsg());
                        }
                    });
                    Scheduler.schedule(cmd);
                }
            }, 200);
        }, this);
        enterPwdDialog.show();
    }

    /**
     * 改变订单状态
     */
    private void ChangeOrder(String changeName, BsOrderVO bsOrderVO, String message) {
        // Each call replaces the command stored in the field, so the field always holds the latest
        // order-change request.
        rcBsOrderPutCmd = new RcBsOrderPutCmd(changeName, bsOrderVO);
        rcBsOrderPutCmd.setRespAfterDo(cmdSign -> {
            RxBus.get().post("ORDERLIST", "");
            // A confirmation passes that sub-order's pay amount and order number to
            // RedPacketActivity and keeps this screen open. Every other change toasts the given
            // message and finishes.
            if (changeName.equals("BS_ORDER_CONFIRM")) {
                startActivity(new Intent(OrderChildDetailsActivity.this, RedPacketActivity.class)
                        .putExtra("orderMoney", bsOrderVO.getPayAmount())
                        .putExtra("orderNo", bsOrderVO.getOrderNo()));
            } else {
                ToastUtil.showToast(OrderChildDetailsActivity.this, message);
                finish();
            }
        });
        // Failures only toast the server message; the screen stays open.
        rcBsOrderPutCmd.setErrorAfterDo(cmdSign -> {
            ToastUtil.showToast(OrderChildDetailsActivity.this, cmdSign.getMsg());
        });
        Scheduler.schedule(rcBsOrderPutCmd);
    }


    /*
    删除订单
     */
    private void deleteOrder() {
        // The delete request is sent only from the positive "删除" button; "NO" just closes the
        // prompt.
        simpleDialog = new SimpleDialog(OrderChildDetailsActivity.this, "是否要删除该订单？", "NO",
                "删除", new SimpleDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                // The delete command is built from data, the currently loaded order.
                RcBsOrderDelCmd cmd = new RcBsOrderDelCmd(data);
                cmd.setRespAfterDo(cmdSign -> {
                    RxBus.get().post("ORDERLIST", "");
                    ToastUtil.showToast(OrderChildDetailsActivity.this, "删除成功");
                    finish();
                });
                cmd.setErrorAfterDo(cmdSign -> {
                    ToastUtil.showToast(OrderChildDetailsActivity.this, cmdSign.getMsg());
                });
                Scheduler.schedule(cmd);
            }

            @Override
            public void onNegBtnClick() {
            }
        });
        simpleDialog.show();
    }

    /**
     * 发起会话
     */
    private void startCustomer() {
        // Guards the period before the first fetch returns, or a loaded order without a number;
        // the chat title needs the order number.
        if (data == null || data.getOrderNo() == null) {
            ToastUtil.showToast(OrderChildDetailsActivity.this, "未获取到该订单信息，请稍后重试");
            return;
        }
        // The service info uses fixed values rather than anything from the order or the user.
        CSCustomServiceInfo info = new CSCustomServiceInfo.Builder()
                .nickName("小墨")
                .province("浙江")
                .city("杭州")
                .build();
        // The chat is opened with the customer-service id stored in Prefer, and the order number
        // is used as the conversation title.
        RongIM.getInstance().startCustomerServiceChat(this,
                Prefer.getInstance().getRongCustomerId(), "订单号：" + data.getOrderNo(), info);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Opening the chat depends on a loaded order, which startCustomer checks first.
        startCustomer();
    }

    @Override
    public void onGoChangePwdClick() {
        // Reached from the password dialog, so the user can set a trade password before paying.
        launch(SetTradePwdActivity.class);
    }

    /**
     * Cancelling the password dialog takes no further action here, and no payment request is sent.
     */
    @Override
    public void onCancelBtnClick() {

    }

    @Override
    protected int setLayout() {
        // Layout inflated by the base activity; it must contain actionbar, recycler_goods and
        // tv_allmoney_pay for the bound views.
        return R.layout.activity_order_child_details;
    }
}
