/*
 * Shows the details of one grabbed order and lets the user act on it. The order id comes from the
 * launching intent; getOrderData fetches the order and setRecyListData fills a header, a goods
 * list and a footer from the result. The goods list and the submit-chain list are each driven by
 * their own adapter. The bottom buttons and the dialogs send change or delete commands, which post
 * RETURNLIST. Receiving that tag makes returnList fetch the order again. The fetched order is kept
 * in data and read by every click handler.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderDelCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderGetCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderPutCmd;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.BsOrderSubmitChainVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.OrderDetailsSubmitAdapter;
import com.elrovia.mb.ui.activity.adapter.RobbingOrderDetailsAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.order.LogisticsActivity;
import com.elrovia.mb.ui.activity.me.order.RedPacketActivity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * @title 抢单订单详情页面
 */
public class RobbingOrderDetailsActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {
    /**
     * Both views are inflated separately and handed to the goods adapter, so they scroll with the
     * goods rows inside recyclerGoods instead of sitting in the activity layout.
     */
    private View headerView;
    private View footerView;

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    /**
     * Drives recyclerGoods, whose header and footer hold most of the order fields. setRecyListData
     * pushes the order flags into it before adding items.
     */
    private RobbingOrderDetailsAdapter orderDetailsAdapter;
    /**
     * Drives recySubmit, the nested list inside the footer that shows the order's submit chain.
     */
    private OrderDetailsSubmitAdapter orderDetailsSubmitAdapter;
    /**
     * Starts empty so the adapter shows its loading empty view. setRecyListData later replaces it
     * with the list from the fetched order.
     */
    private List<BsOrderItemVO> bsOrderItemVOList = new ArrayList<>();


    private LinearLayout llTop;
    private TextView tvOrderNo;
    private TextView tvSubmitName;
    private TextView tvOrderStatus;
    private TextView tvNameMs;
    private TextView tvPhoneMs;
    private TextView tvAddress;
    private TextView tvBuyName;
    private TextView tvBuyFrom;
    private TextView tvPay;
    private TextView tvReceivedMoney;
    private RecyclerView recySubmit;
    @BindView(R.id.tv_allmoney_pay)
    TextView tvAllMoneyPay;
    private TextView tvAllMoney;
    private TextView tvServiceOrFreight;
    private TextView tvFreightMoney;
    private TextView tvEndMoney;
    private TextView tvMd;
    private TextView tvOrderTime;
    private TextView tvOrderType;
    private TextView tvSubmitStatus;
    private TextView tvAwardMoney;
    private LinearLayout llCoupon;/**优惠券*/
    private LinearLayout llMD;
    private LinearLayout llAwardMoney;/**奖励货款*/
    private LinearLayout llDiscount;/**折扣*/

    @BindView(R.id.tv_left_status)
    TextView tvLeftStatus;
    @BindView(R.id.tv_right_status)
    TextView tvRightStatus;

    /**
     * Replaced on each fetch by the order's submit-chain list and copied into
     * orderDetailsSubmitAdapter.
     */
    private List<BsOrderSubmitChainVO> bsOrderSubmitChainVOList = new ArrayList<>();
    /**传递过来的订单Id*/
    private String OrderId;
    /**
     * Null until the first successful fetch; onClick, ChangeOrder, delOrder and startCustomer all
     * read it, and only startCustomer checks for null.
     */
    private BsOrderVO data;
    /**
     * Kept in a field so onDestroy can cancel whichever confirmation dialog was shown last.
     */
    private SimpleDialog simpleDialog;

    @Override
    public void initTitle() {
        // The right action-bar icon is the customer-service entry, wired through onRightClick to
        // startCustomer.
        actionbar.setData("订单详情", R.drawable.ic_left_back2x, null, R.drawable.mb_order_kefu2x, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // OrderId must hold the intent extra before getOrderData sends it as the order id.
        OrderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initData() {
        tvLeftStatus.setOnClickListener(this);
        tvRightStatus.setOnClickListener(this);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initHeaderView();
        initFooterVidew();
        initRecylaeView();
        getOrderData();
    }

    private void initHeaderView() {
        // Inflated against recyclerGoods with attachToRoot false, so the layout params fit the
        // list while the adapter decides where to attach the view.
        headerView = LayoutInflater.from(this).inflate(R.layout.order_details_head_layout, recyclerGoods, false);
        tvOrderNo = ((TextView) headerView.findViewById(R.id.tv_order_no));
        tvOrderStatus = ((TextView) headerView.findViewById(R.id.tv_order_status));
        tvNameMs = ((TextView) headerView.findViewById(R.id.tv_name_ms));
        tvPhoneMs = ((TextView) headerView.findViewById(R.id.tv_phone_ms));
        tvAddress = ((TextView) headerView.findViewById(R.id.tv_address));
        tvOrderType = (TextView) headerView.findViewById(R.id.tv_order_type);//订单类型


        tvSubmitStatus = (TextView) headerView.findViewById(R.id.tv_submit_status);//提单状态

        tvOrderStatus.setVisibility(View.VISIBLE);
        // A long press copies whatever address text is currently shown, so it copies the text that
        // setRecyListData assembled.
        tvAddress.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(RobbingOrderDetailsActivity.this, "选择文字", tvAddress.getText().toString());
                ToastUtil.showToast(RobbingOrderDetailsActivity.this, "已复制地址");
                return true;
            }
        });
    }

    /**
     * Looks up every footer view that setRecyListData writes to. These include the buyer block
     * llTop, the amount rows and the optional discount rows.
     */
    private void initFooterVidew() {
        footerView = LayoutInflater.from(this).inflate(R.layout.order_details_foot_layout, recyclerGoods, false);
        llTop = (LinearLayout) footerView.findViewById(R.id.ll_top);
        tvBuyName = (TextView) footerView.findViewById(R.id.tv_buy_name);
        tvSubmitName = (TextView) footerView.findViewById(R.id.tv_submit_name);
        tvBuyFrom = (TextView) footerView.findViewById(R.id.tv_buy_from);

        tvReceivedMoney = (TextView) footerView.findViewById(R.id.tv_received_money);
        recySubmit = ((RecyclerView) footerView.findViewById(R.id.recy_sunmit));
        tvMd = (TextView) footerView.findViewById(R.id.tv_md);
        tvPay = (TextView) footerView.findViewById(R.id.tv_pay);

        tvAllMoney = (TextView) footerView.findViewById(R.id.tv_all_money);
        tvFreightMoney = (TextView) footerView.findViewById(R.id.tv_freight_money);
        tvServiceOrFreight = (TextView) footerView.findViewById(R.id.tv_service_or_freight);
        tvAwardMoney = (TextView) footerView.findViewById(R.id.tv_award_money);

        tvEndMoney = (TextView) footerView.findViewById(R.id.tv_end_money);
        tvOrderTime = (TextView) footerView.findViewById(R.id.tv_order_time);//下单时间

        llCoupon = (LinearLayout) footerView.findViewById(R.id.ll_coupon);
        llMD = (LinearLayout) footerView.findViewById(R.id.ll_md);
        llAwardMoney = (LinearLayout) footerView.findViewById(R.id.ll_award_money);
        llDiscount = (LinearLayout) footerView.findViewById(R.id.ll_discount);

        // recySubmit lives inside the footer, so its adapter can only be set up once the footer is
        // inflated.
        initSubmitRecylaeView();
    }

    private void initRecylaeView() {
        /**商品列表适配器*/
        orderDetailsAdapter = new RobbingOrderDetailsAdapter(R.layout.order_detaild_item_list_layout, false, true, "");
        orderDetailsAdapter.addData(bsOrderItemVOList);
        orderDetailsAdapter.setHeaderView(headerView);
        orderDetailsAdapter.setFooterView(footerView);
        orderDetailsAdapter.bindToRecyclerView(recyclerGoods);
        // The loading layout stays visible until items are added, so it covers the time before the
        // fetch returns.
        orderDetailsAdapter.setEmptyView(R.layout.loading_layout);
    }

    private void initSubmitRecylaeView() {
        recySubmit.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderDetailsSubmitAdapter = new OrderDetailsSubmitAdapter(R.layout.item_order_submit);
        orderDetailsSubmitAdapter.addData(bsOrderSubmitChainVOList);
        orderDetailsSubmitAdapter.bindToRecyclerView(recySubmit);
    }

    /**
     * 获取订单详情
     */
    private void getOrderData() {
        // The request carries the current user id as well as the order id, and the command name
        // selects the grabbed-order detail query.
        BsOrderVO inData = new BsOrderVO();
        inData.setMbmId(Prefer.getInstance().getUserId());
        inData.setId(OrderId);
        LogUtils.e("--获取相关订单详情数据-传值Id--" + inData.getId());
        RcBsOrderGetCmd rcBsOrderGetCmd = new RcBsOrderGetCmd("BS_ORDER_GRAB_GET", inData);
        // On success the stored order is replaced and the whole screen is rebuilt from it.
        rcBsOrderGetCmd.setRespAfterDo((sign) -> {
            data = (BsOrderVO) sign.getData();
            setRecyListData();
        });
        // On failure the screen keeps its previous state and only the server message is shown.
        rcBsOrderGetCmd.setErrorAfterDo((sign) -> {
            LogUtils.e("----获取抢单订单详情错误原因---》" + sign.getMsg());
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(rcBsOrderGetCmd);
    }

    private void setRecyListData() {
        // With no sub-orders only the number is shown. For example, orderCount 3 gives
        // "订单号：<orderNo> (3 子)".
        int orderCount = data.getOrderCount();
        if (orderCount == 0) {
            tvOrderNo.setText(String.format("订单号：%s", data.getOrderNo()));
        } else {
            tvOrderNo.setText(String.format("订单号：%s (%d 子)", data.getOrderNo(), orderCount));
        }
        // The listener reads data when it fires, so after a reload it copies the latest order
        // number.
        tvOrderNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(RobbingOrderDetailsActivity.this, "选择文字", data.getOrderNo());
                ToastUtil.showToast(RobbingOrderDetailsActivity.this, "已复制订单号");
                return true;
            }
        });
        // The order counts as the user's own when its mbcId equals the logged-in user id. In that
        // case the buyer block is hidden and the goods adapter is told through setIsMySelf.
        boolean isMySelf = data.getMbcId().equals(Prefer.getInstance().getUserId());
        if (isMySelf) {
            /**true 我自己的订单  false 不是我的订单*/

            llTop.setVisibility(View.GONE);
        } else {
            // orderSource 1 takes the buyer name from buyMbpUserVO and 2 from mbcUserVO, with a
            // missing user giving an empty name. Any other source leaves the text unchanged.
            if (data.getOrderSource().intValue() == 1) {
                tvBuyName.setText(data.getBuyMbpUserVO() != null ? data.getBuyMbpUserVO().getName() : "");

            } else if (data.getOrderSource().intValue() == 2) {
                tvBuyName.setText(data.getMbcUserVO() != null ? data.getMbcUserVO().getName() : "");
            }

            // orderFrom 1 is shown as APP and 2 as the mini program; other values leave the text
            // unchanged.
            if (data.getOrderFrom().intValue() == 1) {
                tvBuyFrom.setText("APP");
            } else if (data.getOrderFrom().intValue() == 2) {
                tvBuyFrom.setText("小程序");
            }

            // The received and paid amounts come from the single submit-chain object, not from the
            // order itself.
            tvReceivedMoney.setText(String.format("¥%s", data.getBsOrderSubmitChainVO().getOrderAmount()));
            tvPay.setText(String.format("¥%s", data.getBsOrderSubmitChainVO().getPayAmount()));
            tvSubmitName.setText(data.getSubmitName());
            llTop.setVisibility(View.VISIBLE);
        }
        tvOrderTime.setText(data.getCreatedDate());
        tvOrderType.setText("抢");
        tvOrderType.setBackgroundResource(R.drawable.shape_purple_2dp);
        // The submit status label appears only for order status "1" or "3" together with shipping
        // type "2"; every other combination hides it.
        if (data.getOrderStatus().equals("1") || data.getOrderStatus().equals("3")) {
            if (data.getShippingType().equals("2")){
                tvSubmitStatus.setVisibility(View.VISIBLE);
            }else {
                tvSubmitStatus.setVisibility(View.GONE);
            }
        } else {
            tvSubmitStatus.setVisibility(View.GONE);
        }
        /** 订单状态-抢单*/
        if (data.getBsOrderSubmitChainVO().getStatus().intValue() == 0) {
            if (data.getOrderStatus().equals("1")) {
                tvOrderStatus.setText("交易完成");
            } else {
                tvOrderStatus.setText("货款不足");
            }
        } else {
            // Only statuses "1", "4" and "5" have labels here; any other status clears the text.
            switch (data.getOrderStatus()) {
                case "1":
                    /** 交易成功*/
                    tvOrderStatus.setText("交易完成");
                    break;
                case "4":
                    /** 待收货*/
                    tvOrderStatus.setText("待收货");
                    break;
                case "5":
                    /** 待发货*/
                    tvOrderStatus.setText("待发货");
                    break;

                default:
                    tvOrderStatus.setText("");
            }
        }

        /**底部按钮*/
        switch (data.getOrderStatus()) {
            case "1":
                tvRightStatus.setText("查看物流");
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setVisibility(View.VISIBLE);

                break;
            case "4":
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setText("查看物流");
                tvRightStatus.setVisibility(View.VISIBLE);
                break;
            case "5":
                tvLeftStatus.setText("取消抢单");
                tvLeftStatus.setVisibility(View.VISIBLE);
                tvRightStatus.setText("自己发货");
                tvRightStatus.setVisibility(View.VISIBLE);
                break;
            default:
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setVisibility(View.GONE);
                break;
        }

        // Without an address object the recipient rows keep their layout defaults or previous
        // text.
        if (data.getMbAddressVO() != null) {
            MbAddressVO mbAddressVO = data.getMbAddressVO();
            tvNameMs.setText(String.format("收货人：%s", mbAddressVO.getName()));
            tvPhoneMs.setText(mbAddressVO.getMobile());
            // Each part goes through checkString, and a missing province, city or district object
            // becomes an empty string. For example, parts "A", null, "C", "D" join to "ACD" with
            // no separators.
            String address = checkString(mbAddressVO.getMbProvinceVO() == null ? "" : mbAddressVO.getMbProvinceVO().getName())
                    + checkString(mbAddressVO.getMbCityVO() == null ? "" : mbAddressVO.getMbCityVO().getName())
                    + checkString(mbAddressVO.getMbDistrictVO() == null ? "" : mbAddressVO.getMbDistrictVO().getName())
                    + checkString(mbAddressVO.getAddress());
            tvAddress.setText(address);
        }

        // The total, the final amount and the bottom pay bar all show the submit chain's
        // orderAmount.
        tvAllMoney.setText(String.format("¥ %s", data.getBsOrderSubmitChainVO().getOrderAmount()));

        // The reused freight row is relabelled to show the order's service charge instead.
        tvServiceOrFreight.setText("订单服务费");
        tvFreightMoney.setText(String.format("¥ %s", data.getServiceCharge()));
        /**奖励的货款额度大于0*/
        if (data.getPointsDeduction().compareTo(new BigDecimal(BigInteger.ZERO)) > 0) {
            tvAwardMoney.setText(String.format("%s", data.getPointsDeduction()));
            llAwardMoney.setVisibility(View.VISIBLE);
        } else {
            llAwardMoney.setVisibility(View.GONE);
        }


        // A couponId of "0" means no coupon, so the coupon row is hidden.
        llCoupon.setVisibility(data.getCouponId().equals("0") ? View.GONE : View.VISIBLE);


        // The seed deduction is formatted with %d, so it is shown as a whole number; zero hides
        // its row.
        if (data.getSeedDeduction() == 0) {
            llMD.setVisibility(View.GONE);
        } else {
            tvMd.setText(String.format("%d", data.getSeedDeduction()));
            llMD.setVisibility(View.VISIBLE);
        }

        // This check must run after the coupon, award and seed rows have been set, because the
        // discount header shows only when at least one of them is visible.
        if (llCoupon.getVisibility() == View.VISIBLE || llAwardMoney.getVisibility() == View.VISIBLE || llMD.getVisibility() == View.VISIBLE) {
            llDiscount.setVisibility(View.VISIBLE);
        } else {
            llDiscount.setVisibility(View.GONE);
        }
        tvEndMoney.setText(String.format("¥ %s", data.getBsOrderSubmitChainVO().getOrderAmount()));
        tvAllMoneyPay.setText(String.format("¥ %s", data.getBsOrderSubmitChainVO().getOrderAmount()));

        // The field now refers to the order's own list rather than a copy.
        bsOrderItemVOList = data.getOrderItemVOList();
        /**商品列表数据*/
        orderDetailsAdapter.getData().clear();
        orderDetailsAdapter.setIsMySelf(isMySelf);
        orderDetailsAdapter.setCanReturn(data.isCanReturn());
        orderDetailsAdapter.setOrderStatus(data.getOrderStatus());
        orderDetailsAdapter.setBsOrderVO(data);
        orderDetailsAdapter.addData(bsOrderItemVOList);
        bsOrderSubmitChainVOList = data.getBsOrderSubmitChainVOList();
        // The submit-chain list is refreshed the same way: clear, then add.
        orderDetailsSubmitAdapter.getData().clear();
        orderDetailsSubmitAdapter.addData(bsOrderSubmitChainVOList);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        startCustomer();
    }


    @Override
    public void onClick(View v) {
        // Both buttons dispatch on their current text rather than on the order status, so one view
        // can carry different actions.
        switch (v.getId()) {
            case R.id.tv_left_status://左侧按钮
                switch (tvLeftStatus.getText().toString()) {
                    case "取消抢单":
                        // Only the positive button sends the cancel command; the negative button
                        // just closes the dialog.
                        simpleDialog = new SimpleDialog(this, "是否取消已抢订单？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                /**取消抢单*/
                                ChangeOrder("BS_ORDER_GRAB_CANCEL", data, "取消成功");
                            }

                            @Override
                            public void onNegBtnClick() {

                            }
                        });
                        simpleDialog.show();
                        break;
                    case "查看物流":
                        // The logistics screen gets the order id and the request code it should
                        // query with.
                        startActivity(new Intent(this, LogisticsActivity.class).putExtra("orderId", data.getId()).putExtra("reqCode", "BS_ORDER_LOGISTICS"));
                        break;
                    case "删除订单":
                        deleteOrder();
                        break;
                }
                break;
            case R.id.tv_right_status://右侧按钮
                switch (tvRightStatus.getText().toString()) {
                    case "自己发货":
                        // The whole order object is passed as an extra, so BsOrderVO must be
                        // serialisable through an intent.
                        startActivity(new Intent(this, SelfSendRobbingGoodsActivity.class).putExtra("orderBean", data).putExtra("title", "自己发货"));
                        break;
                    case "确认收货":
                        // The positive button sends the confirm command, and on success
                        // ChangeOrder opens the red-packet screen.
                        simpleDialog = new SimpleDialog(this, "请确认您已收到包裹？", "提示", "取消", "确认", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                /**确认收货*/
                                ChangeOrder("BS_ORDER_CONFIRM", data, "已完成收货");
                            }

                            @Override
                            public void onNegBtnClick() {

                            }
                        });
                        simpleDialog.show();
                        break;
                    case "查看物流":
                        startActivity(new Intent(this, LogisticsActivity.class).putExtra("orderId", data.getId()).putExtra("reqCode", "BS_ORDER_LOGISTICS"));
                        break;
                    case "删除订单":
                        deleteOrder();
                        break;
                }
                break;
        }
    }

    /**
     * The command name selects the server operation applied to orderVO, and msg is the toast shown
     * on success for any command except BS_ORDER_CONFIRM.
     */
    private void ChangeOrder(String cmdName, BsOrderVO orderVO, String msg) {
        // The progress text is dismissed in both the success and error callbacks, so it does not
        // stay on screen.
        showText(this, "提交中...");
        RcBsOrderPutCmd cmd = new RcBsOrderPutCmd(cmdName, orderVO);
        cmd.setRespAfterDo((sign) -> {
            dismiss();
            // Posting RETURNLIST triggers returnList here, which reloads this order, and the post
            // reaches any other subscriber to the tag as well.
            RxBus.get().post("RETURNLIST", "");
            if (cmdName.equals("BS_ORDER_CONFIRM")) {
                // After a confirm, the red-packet screen is opened with the order's pay amount and
                // number instead of showing a toast.
                startActivity(new Intent(this, RedPacketActivity.class).putExtra("orderMoney", orderVO.getPayAmount())
                        .putExtra("orderNo", orderVO.getOrderNo()));
            } else {
                ToastUtil.showToast(this, msg);
            }
        });
        cmd.setErrorAfterDo((sign) -> {
            dismiss();
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Only asks for confirmation; the delete request is sent from delOrder when the positive
     * button is pressed.
     */
    private void deleteOrder() {
        simpleDialog = new SimpleDialog(this, "是否要删除该订单？", "提示", "取消", "删除", new SimpleDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                /**删除*/
                delOrder();
            }

            @Override
            public void onNegBtnClick() {

            }
        });
        simpleDialog.show();
    }

    /**
     * Sends the whole current order to the delete command.
     */
    private void delOrder() {
        showText(this, "删除中...");
        RcBsOrderDelCmd rcBsOrderDelCmd = new RcBsOrderDelCmd(data);
        // On success the screen closes after posting RETURNLIST, since the deleted order can no
        // longer be shown.
        rcBsOrderDelCmd.setRespAfterDo((sign) -> {
            dismiss();
            RxBus.get().post("RETURNLIST", "");
            ToastUtil.showToast(this, "删除成功");
            finish();
        });
        rcBsOrderDelCmd.setErrorAfterDo((sign) -> {
            dismiss();
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(rcBsOrderDelCmd);
    }

    private void startCustomer() {
        // data stays null until the first fetch succeeds, so the chat cannot be opened before
        // then.
        if (data == null) {
            ToastUtil.showToast(this, "未获取到该订单信息，请稍后重试");
            return;
        }
        CSCustomServiceInfo customerInfo = new CSCustomServiceInfo.Builder()
                .nickName("小墨")
                .province("浙江")
                .city("杭州")
                .build();
        // The chat title carries the order number so the conversation is tied to this order.
        RongIM.getInstance().startCustomerServiceChat(this, Prefer.getInstance().getRongCustomerId(),
                "订单号：" + data.getOrderNo(), customerInfo);
    }


    /**
     * Turns null or empty strings into "" so the address join never inserts the text "null".
     */
    private String checkString(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        } else {
            return string;
        }
    }


    /**
     * Runs whenever RETURNLIST is posted, including after this screen's own changes, and fetches
     * and redraws the order.
     */
    @Subscribe(tags = {@Tag("RETURNLIST")})
    public void returnList(String string) {
        getOrderData();
    }

    @Override
    protected void onDestroy() {
        // Cancels a dialog that may still be showing so it is not left on a destroyed activity,
        // then drops the reference.
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
        super.onDestroy();
    }
}
