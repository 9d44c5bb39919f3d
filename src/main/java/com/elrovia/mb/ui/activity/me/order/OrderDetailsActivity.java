/*
 * Shows the details of one order as a RecyclerView of its items, wrapped by an inflated header
 * (order number, status, recipient) and an inflated footer (buyer, submit chain, money breakdown).
 * initData reads the orderId and mbcId extras and builds the views and adapters, then calls
 * getOrderData. On success, getOrderData stores the response in the shared data field and renders
 * it through setRecyListData. onClick then chooses what to do from the bottom buttons' current
 * label text: delete, cancel, confirm receipt, cancel grab, ship from stock, pay or view
 * logistics. State-changing commands post an "ORDERLIST" RxBus event, and orderlist, annotated for
 * that tag, calls getOrderData again.
 */
package com.elrovia.mb.ui.activity.me.order;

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
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderDelCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderGetCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderPutCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbCouponGetCmd;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.BsOrderSubmitChainVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.BsRedPacketVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.core.vo.MbCouponRecoredVO;
import com.elrovia.mb.dialog.CancelDialog;
import com.elrovia.mb.dialog.ShowExplainDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.OrderDetailsAdapter;
import com.elrovia.mb.ui.activity.adapter.OrderDetailsSubmitAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.pay.PayActivity;
import com.elrovia.mb.ui.activity.response.ShareInfo;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as ActionBarClickListener for the back and red-packet icons, and as View.OnClickListener
 * for the coupon row and both status buttons.
 */
public class OrderDetailsActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_allmoney_pay)
    TextView tvAllMoneyPay;//底部总金额
    @BindView(R.id.tv_left_status)
    TextView tvLeftStatus;
    @BindView(R.id.tv_right_status)
    TextView tvRightStatus;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;//商品列表
    /**
     * Drives the outer list of order items and carries headerView and footerView around them.
     */
    private OrderDetailsAdapter orderDetailsAdapter;
    /**
     * Drives the submit-chain list nested inside the footer.
     */
    private OrderDetailsSubmitAdapter orderDetailsSubmitAdapter;
    private View headerView;//头部布局
    private View footerView;//底部布局
    /**
     * Starts empty so the adapters can be created before any response; setRecyListData replaces it
     * with the list from the response.
     */
    private List<BsOrderItemVO> bsOrderItemVOList = new ArrayList<>();//订单商品的集合
    /**
     * Stays null until the first successful response and is replaced on each reload; the button
     * and dialog handlers read it directly.
     */
    private BsOrderVO data;//订单详情的数据
    private List<BsOrderSubmitChainVO> bsOrderSubmitChainVOList = new ArrayList<>();//提交链集合
    /**
     * Set only when a response carries a red packet; onRightClick does nothing while it is null.
     */
    private BsRedPacketVO bsRedPacketVO;
    /**
     * Read once in initData from the "orderId" and "mbcId" intent extras and reused for every
     * reload.
     */
    private String OrderId, MbcId;//订单id、mbcId

    //订单head布局
    private TextView tvOrderNo;
    private TextView tvOrderStatus;
    private TextView tvNameMs;
    private TextView tvPhoneMs;
    private TextView tvAddress;
    private TextView tvOrderType;
    private TextView tvOrderSecType;
    private TextView tvSubmitStatus;

    //订单底布局
    private TextView tvBuyName;
    private TextView tvSubmitName;
    private TextView tvBuyFrom;
    private TextView tvReceivedMoney;
    private RecyclerView recySubmit;
    private TextView tvMd, tvPay;
    private TextView tvServiceOrFreight;
    private TextView tvFreightMoney;
    private TextView tvAllMoney;
    private TextView tvAwardMoney;
    private TextView tvEndMoney;
    private TextView tvOrderTime;
    private LinearLayout llTop;
    private LinearLayout llCoupon;
    private LinearLayout llAwardMoney;
    private LinearLayout llMD;
    private LinearLayout llDiscount;
    private ShowExplainDialog showExplainDialog;
    private SimpleDialog simpleDialog;

    @Override
    public void initTitle() {
        // Sets the title "order details" with a back icon; setRecyListData later sets the right
        // icon according to whether a red packet exists.
        actionbar.setData("订单详情", R.drawable.ic_left_back2x, null, 0, null, this);
        // The status bar height is passed to the action bar only on KITKAT and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initData() {
        //intent
        OrderId = getIntent().getStringExtra("orderId");
        MbcId = getIntent().getStringExtra("mbcId");

        //set Listener
        tvLeftStatus.setOnClickListener(this);
        tvRightStatus.setOnClickListener(this);

        //parameters
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //init Action
        initHeaderView();
        initFooterView();
        initRecyView();

        //initData
        getOrderData();
    }

    private void initHeaderView() {
        // Inflated against recyclerGoods without attaching, so it gets RecyclerView layout params
        // while the adapter decides where the header goes.
        headerView = LayoutInflater.from(this).inflate(R.layout.order_details_head_layout, recyclerGoods, false);
        //头部布局
        tvOrderNo = headerView.findViewById(R.id.tv_order_no);//订单号
        tvOrderStatus = headerView.findViewById(R.id.tv_order_status);//订单状态
        tvNameMs = headerView.findViewById(R.id.tv_name_ms);//收货人
        tvPhoneMs = headerView.findViewById(R.id.tv_phone_ms);//收货人手机
        tvAddress = headerView.findViewById(R.id.tv_address);//详细地址
        tvOrderType = headerView.findViewById(R.id.tv_order_type);//订单类型
        tvOrderSecType = headerView.findViewById(R.id.tv_order_sec_type);//二级订单类型
        tvSubmitStatus = headerView.findViewById(R.id.tv_submit_status);//提交状态
        // The status text in the header is forced visible; setRecyListData fills it.
        tvOrderStatus.setVisibility(View.VISIBLE);

    }

    private void initFooterView() {
        // Inflated the same way as the header, so the adapter places it after the item rows.
        footerView = LayoutInflater.from(this).inflate(R.layout.order_details_foot_layout, recyclerGoods, false);
        //底部布局
        llTop = footerView.findViewById(R.id.ll_top);//顶部
        tvBuyName = footerView.findViewById(R.id.tv_buy_name);//买家姓名
        tvSubmitName = footerView.findViewById(R.id.tv_submit_name);//提交人姓名
        tvBuyFrom = footerView.findViewById(R.id.tv_buy_from);//购买渠道
        tvReceivedMoney = footerView.findViewById(R.id.tv_received_money);//买家付款
        tvMd = footerView.findViewById(R.id.tv_md);//美点抵扣
        recySubmit = footerView.findViewById(R.id.recy_sunmit);//提交链列表
        tvPay = footerView.findViewById(R.id.tv_pay);//已付金额
        //底部价格部分
        tvAllMoney = footerView.findViewById(R.id.tv_all_money);//全部金额
        tvFreightMoney = footerView.findViewById(R.id.tv_freight_money);//运费
        tvServiceOrFreight = footerView.findViewById(R.id.tv_service_or_freight);//服务费or运费
        tvAwardMoney = footerView.findViewById(R.id.tv_award_money);//奖赠
        tvEndMoney = footerView.findViewById(R.id.tv_end_money);//交易金额
        tvOrderTime = footerView.findViewById(R.id.tv_order_time);//下单时间
        llAwardMoney = footerView.findViewById(R.id.ll_award_money);
        llCoupon = footerView.findViewById(R.id.ll_coupon);//优惠券
        llMD = footerView.findViewById(R.id.ll_md);//美点
        llDiscount = footerView.findViewById(R.id.ll_discount);//优惠方式
        // A tap on the coupon row reaches onClick's ll_coupon branch, which calls getCouponInfo.
        llCoupon.setOnClickListener(this);
        // recySubmit lives inside the footer, so its list can only be set up after it has been
        // found above.
        initSubmitRecyView();
    }

    private void initSubmitRecyView() {
        recySubmit.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Bound to the still-empty chain list; setRecyListData later clears it and adds the
        // response's chain entries.
        orderDetailsSubmitAdapter = new OrderDetailsSubmitAdapter(R.layout.item_order_submit);
        orderDetailsSubmitAdapter.addData(bsOrderSubmitChainVOList);
        orderDetailsSubmitAdapter.bindToRecyclerView(recySubmit);
    }

    private void initRecyView() {
        // The constructor arguments are fixed here; the per-order flags are set later through the
        // adapter's setters in setRecyListData.
        orderDetailsAdapter = new OrderDetailsAdapter(R.layout.order_detaild_item_list_layout, false, true, "", null);
        orderDetailsAdapter.addData(bsOrderItemVOList);
        orderDetailsAdapter.setHeaderView(headerView);
        orderDetailsAdapter.setFooterView(footerView);
        orderDetailsAdapter.bindToRecyclerView(recyclerGoods);
        // The loading layout is given as the empty view after binding, while the item list is
        // still empty.
        orderDetailsAdapter.setEmptyView(R.layout.loading_layout);
    }

    private void getOrderData() {
        // The request carries the logged-in user id as mbmId and the order id. mbcId is set only
        // when the extra is non-empty, so a missing extra leaves it unset.
        BsOrderVO obj = new BsOrderVO();
        obj.setMbmId(Prefer.getInstance().getUserId());
        obj.setId(OrderId);
        if (EmptyUtils.isNotEmpty(MbcId)) {
            obj.setMbcId(MbcId);
        }
        LogUtils.e("--订单详情的MbcId--" + MbcId);
        // Sends the request with code "BS_ORDER_NORMAL_GET" through Scheduler; the result comes
        // back in one of the two callbacks below.
        RcBsOrderGetCmd cmdBase = new RcBsOrderGetCmd("BS_ORDER_NORMAL_GET", obj);
        // The response payload is cast to BsOrderVO, replaces data and is rendered at once; each
        // RxBus-triggered reload comes through here again.
        cmdBase.setRespAfterDo(cmdSign -> {
            data = (BsOrderVO) cmdSign.getData();
            setRecyListData();//设置数据
        });
        // On error the message is only toasted and logged, so data keeps its previous value (null
        // on the first load) and the views are left as they were.
        cmdBase.setErrorAfterDo(cmdSign -> {
            ToastUtil.showToast(OrderDetailsActivity.this, cmdSign.getMsg());
            LogUtils.e("----获取订单详情错误原因---》" + cmdSign.getMsg());
        });
        Scheduler.schedule(cmdBase);
    }

    /**
     * 设置订单详情
     */
    private void setRecyListData() {
        // orderCount only changes how the order number is labelled below.
        int orderCount = data.getOrderCount();
        // The right action bar icon is cleared when there is no red packet, and shows the
        // red-packet drawable otherwise.
        if (data.getBsRedPacketVO() == null) {
            if (actionbar != null) {
                actionbar.setRightDrawable(0);
            }
        } else {
            bsRedPacketVO = data.getBsRedPacketVO();
            if (actionbar != null) {
                actionbar.setRightDrawable(R.drawable.mb_red_bao);
            }
        }

        //头部布局
        if (orderCount == 0) {
            // With a count of zero only the number is shown; otherwise, for example, order number
            // "A1" with count 3 becomes "订单号：A1 (3 子)".
            tvOrderNo.setText(String.format("订单号：%s", data.getOrderNo()));
        } else {
            tvOrderNo.setText(String.format("订单号：%s (%d 子)", data.getOrderNo(), orderCount));
        }
        // A long press copies the order number to the clipboard; returning true consumes the event
        // so no click follows.
        tvOrderNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(OrderDetailsActivity.this, "选择文字", data.getOrderNo());
                ToastUtil.showToast(OrderDetailsActivity.this, "已复制订单号");
                return true;
            }
        });

        // Compares the order's mbcId with the logged-in user id. The result decides footer rows,
        // the type badge, the buttons and whether the phone number and address are masked.
        boolean isMineOrder = data.getMbcId().equals(Prefer.getInstance().getUserId());//是不是自己的订单
        //底部布局
        if (isMineOrder) {//自己的订单
            // For the user's own order the whole top block with buyer, channel and amounts is
            // hidden.
            llTop.setVisibility(View.GONE);
        } else {
            //提交的订单需要的显示买家姓名和 购买渠道，自己的订单需要买家付款，提交密钥一行
            if (data.getOrderSource() == 1) {
                tvBuyName.setText(data.getBuyMbpUserVO() != null ? data.getBuyMbpUserVO().getName() : "");
            } else if (data.getOrderSource() == 2) {
                tvBuyName.setText(data.getMbcUserVO() != null ? data.getMbcUserVO().getName() : "");
            }
            // orderFrom 1 shows "APP" and 2 shows "小程序"; other values leave the text unchanged.
            if (data.getOrderFrom() == 1) {
                tvBuyFrom.setText("APP");
            } else if (data.getOrderFrom() == 2) {
                tvBuyFrom.setText("小程序");
            }
            // Both amounts come from the single submit-chain object attached to the order, not
            // from the chain list.
            tvReceivedMoney.setText(String.format("¥%s", data.getBsOrderSubmitChainVO().getOrderAmount()));
            tvPay.setText(String.format("¥%s", data.getBsOrderSubmitChainVO().getPayAmount()));
            tvSubmitName.setText(data.getSubmitName());
            llTop.setVisibility(View.VISIBLE);
        }
        tvOrderTime.setText(data.getCreatedDate());//下单时间

        //订单类型
        if (data.getOrderType() == 2) {//提交订单
            if (isMineOrder) {//自己的提交订单--橙色"自"
                tvOrderType.setText("自");
                tvOrderType.setBackgroundResource(R.drawable.shape_orange_2dp);
            } else {//提交的订单--蓝色"提"
                tvOrderType.setText("提");
                tvOrderType.setBackgroundResource(R.drawable.shape_blue_2dp);
            }
            tvOrderSecType.setVisibility(View.VISIBLE);//提交订单的二级标签
        } else {//普通订单
            // Checked before isMineOrder: when dropShippingId is not "0" and equals the user id,
            // the red "派" badge wins even on the user's own order.
            if (!data.getDropShippingId().equals("0") && data.getDropShippingId().equals(Prefer.getInstance().getUserId()))//dropShippingId等于自己的id，标记为"派"
            {
                tvOrderType.setText("派");
                tvOrderType.setBackgroundResource(R.drawable.shape_red_2dp);
            } else if (isMineOrder)//自己的订单--橙色"自"
            {
                tvOrderType.setText("自");
                tvOrderType.setBackgroundResource(R.drawable.shape_orange_2dp);
            } else//提交的订单--蓝色"提"
            {
                tvOrderType.setText("提");
                tvOrderType.setBackgroundResource(R.drawable.shape_blue_2dp);
            }
            tvOrderSecType.setVisibility(View.GONE);
        }
        //提交状态
        if (data.getOrderStatus().equals("1") || data.getOrderStatus().equals("3")) {
            if (data.getShippingType().equals("2")) {
                tvSubmitStatus.setVisibility(View.VISIBLE);
            } else {
                tvSubmitStatus.setVisibility(View.GONE);
            }
        } else {
            tvSubmitStatus.setVisibility(View.GONE);
        }

        // A chain status of 0 overrides the normal mapping: status "1" still reads as completed,
        // and any other status reads as insufficient payment ("货款不足").
        if (data.getBsOrderSubmitChainVO().getStatus() == 0) {
            if (data.getOrderStatus().equals("1")) {
                tvOrderStatus.setText("交易完成");
            } else {
                tvOrderStatus.setText("货款不足");
            }
        } else {
            // Otherwise the codes map to: "0" cancelled, "1" completed, "2" awaiting payment, "3"
            // awaiting grab or shipment, "4" awaiting receipt, "5" awaiting shipment or receipt.
            // Any unlisted code leaves the previous text.
            switch (data.getOrderStatus()) {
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
                    if (data.getOrderType() == 2) {//提交订单
                        tvOrderStatus.setText("待抢单");
                    } else {
                        tvOrderStatus.setText("待发货");
                    }
                    break;
                case "4":
                    tvOrderStatus.setText("待收货");
                    break;
                case "5":
                    if (data.getOrderType() == 2) {//提交订单
                        tvOrderStatus.setText("待发货");
                    } else {
                        tvOrderStatus.setText("待收货");
                    }
                    break;
            }
        }
        //---------------按钮
        switch (data.getOrderStatus()) {
            // A cancelled order offers only deletion, on the right button.
            case "0":
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setText("删除订单");
                tvRightStatus.setVisibility(View.VISIBLE);
                break;
            case "1":
                // For a completed order the left button holds a delete label but stays hidden; the
                // right button opens logistics.
                tvLeftStatus.setText("删除订单");
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setText("查看物流");
                tvRightStatus.setVisibility(View.VISIBLE);
                break;
            case "2":
                // While awaiting payment, only the user's own order gets the cancel and pay
                // buttons; anyone else's order shows neither.
                if (isMineOrder) {//自己的订单可以取消支付，提交的订单不可以
                    tvLeftStatus.setText("取消订单");
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvRightStatus.setText("付款");
                    tvRightStatus.setVisibility(View.VISIBLE);
                } else {
                    tvLeftStatus.setVisibility(View.GONE);
                    tvRightStatus.setVisibility(View.GONE);
                }
                break;
            case "3":
                // In status "3", a submitted order can have its grab cancelled only by its owner.
                // A normal order shows "自己发货" only when the user is the drop shipper, using the
                // same test as the badge.
                if (data.getOrderType() == 2) {//自己的提交需要显示取消，别人的提交不要显示
                    if (isMineOrder) {
                        tvLeftStatus.setVisibility(View.GONE);
                        tvRightStatus.setText("取消抢单");
                        tvRightStatus.setVisibility(View.VISIBLE);
                    } else {
                        tvLeftStatus.setVisibility(View.GONE);
                        tvRightStatus.setVisibility(View.GONE);
                    }
                } else {
                    if (!data.getDropShippingId().equals("0") && data.getDropShippingId().equals(Prefer.getInstance().getUserId()))//dropShippingId等于自己的id，可以自己发货
                    {
                        tvLeftStatus.setVisibility(View.GONE);
                        tvRightStatus.setText("自己发货");
                        tvRightStatus.setVisibility(View.VISIBLE);
                    } else {
                        tvLeftStatus.setVisibility(View.GONE);
                        tvRightStatus.setVisibility(View.GONE);
                    }
                }
                break;
            case "4":
                // Writing the status text here overrides what the earlier block set for "4",
                // including the chain-status-0 texts.
                tvOrderStatus.setText("待收货");
                if (isMineOrder) {//自己的订单
                    tvLeftStatus.setText("查看物流");
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvRightStatus.setText("确认收货");
                } else {
                    tvLeftStatus.setVisibility(View.GONE);
                    tvRightStatus.setText("查看物流");
                }
                tvRightStatus.setVisibility(View.VISIBLE);
                break;
            case "5":
                if (data.getOrderType() == 2) {//提交订单
                    // As with "4", status "5" rewrites the status text, choosing by orderType.
                    tvOrderStatus.setText("待发货");
                    tvLeftStatus.setVisibility(View.GONE);
                    tvRightStatus.setVisibility(View.GONE);
                } else {
                    tvOrderStatus.setText("待收货");
                    if (isMineOrder) {//自己的订单
                        tvLeftStatus.setText("查看物流");
                        tvLeftStatus.setVisibility(View.VISIBLE);
                        tvRightStatus.setText("确认收货");
                    } else {
                        tvLeftStatus.setVisibility(View.GONE);
                        tvRightStatus.setText("查看物流");
                    }
                    tvRightStatus.setVisibility(View.VISIBLE);
                }
                break;
        }


        // When there is no address object, the header keeps whatever address text it already had.
        if (data.getMbAddressVO() != null) {//地址--- 提交的订单需要隐藏
            MbAddressVO mbAddressVO = data.getMbAddressVO();
            tvNameMs.setText(String.format("收货人：%s", mbAddressVO.getName()));
            // The full mobile number is shown only to the owner or the drop shipper; everyone else
            // gets UiUtils.hideMobileNumber's form.
            tvPhoneMs.setText(isMineOrder || data.getDropShippingId().equals(Prefer.getInstance().getUserId()) ? mbAddressVO.getMobile() : UiUtils.hideMobileNumber(mbAddressVO.getMobile()));
            // Province, city and district names are joined with no separator, and a missing level
            // becomes "" through the null checks and checkString.
            String address = checkString(mbAddressVO.getMbProvinceVO() == null ? "" : mbAddressVO.getMbProvinceVO().getName()) + //province
                    checkString(mbAddressVO.getMbCityVO() == null ? "" : mbAddressVO.getMbCityVO().getName()) + //city
                    checkString(mbAddressVO.getMbDistrictVO() == null ? "" : mbAddressVO.getMbDistrictVO().getName());//district
            // Only the owner or drop shipper sees the street address. For example, province "P",
            // city "C", no district and address "X" render as "PCX" for them and "PC ****** " for
            // others.
            String detailAddress = isMineOrder || data.getDropShippingId().equals(Prefer.getInstance().getUserId()) ? checkString(mbAddressVO.getAddress()) : " ****** ";
            tvAddress.setText(String.format("%s%s", address, detailAddress));
        }
        //底部部分
        tvAllMoney.setText(String.format("¥ %s", data.getBsOrderSubmitChainVO().getOrderAmount()));
        // A submitted order (type 2) labels this row as a service fee and shows serviceCharge;
        // every other type shows freight.
        if (data.getOrderType() == 2) {
            tvServiceOrFreight.setText("订单服务费");//服务费---提交订单
            tvFreightMoney.setText(String.format("¥ %s", data.getServiceCharge()));//订单服务费
        } else {
            tvServiceOrFreight.setText("订单邮费");//邮费---普通订单
            tvFreightMoney.setText(String.format("¥ %s", data.getFreight()));//订单邮费
        }

        // The coupon row is shown when couponId is anything but "0", matching the guard in
        // getCouponInfo.
        llCoupon.setVisibility(!data.getCouponId().equals("0") ? View.VISIBLE : View.GONE);//优惠券
        //  奖赠 ,美点抵消,优惠券
        if (data.getPointsDeduction().compareTo(new BigDecimal(BigInteger.ZERO)) > 0) {
            tvAwardMoney.setText(String.format("¥ %s", data.getPointsDeduction()));//奖赠
            llAwardMoney.setVisibility(View.VISIBLE);
        } else {
            llAwardMoney.setVisibility(View.GONE);
        }
        LogUtils.e("--getSeedDeduction--" + data.getSeedDeduction());
        // seedDeduction is an integer count printed with %d; zero hides its row.
        if (data.getSeedDeduction() == 0) {//美点抵扣
            llMD.setVisibility(View.GONE);
        } else {
            tvMd.setText(String.format("%d", data.getSeedDeduction()));
            llMD.setVisibility(View.VISIBLE);
        }
        //优惠方式，不为空，显示
        if (llCoupon.getVisibility() == View.VISIBLE || llAwardMoney.getVisibility() == View.VISIBLE || llMD.getVisibility() == View.VISIBLE) {
            llDiscount.setVisibility(View.VISIBLE);
        } else {
            llDiscount.setVisibility(View.GONE);
        }
        tvEndMoney.setText(String.format("¥ %s", data.getBsOrderSubmitChainVO().getOrderAmount()));//交易金额
        tvAllMoneyPay.setText(String.format("¥ %s", data.getBsOrderSubmitChainVO().getOrderAmount()));

        //商品列表
        bsOrderItemVOList = data.getOrderItemVOList();
        orderDetailsAdapter.getData().clear();
        orderDetailsAdapter.setIsMySelf(isMineOrder);
        orderDetailsAdapter.setCanReturn(data.isCanReturn());
        orderDetailsAdapter.setOrderStatus(data.getOrderStatus());
        orderDetailsAdapter.setBsOrderSubmitChainVO(data.getBsOrderSubmitChainVO());
        orderDetailsAdapter.setBsOrderVO(data);
        orderDetailsAdapter.addData(bsOrderItemVOList);

        //提交链列表
        bsOrderSubmitChainVOList = data.getBsOrderSubmitChainVOList();
        orderDetailsSubmitAdapter.getData().clear();
        orderDetailsSubmitAdapter.addData(bsOrderSubmitChainVOList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_coupon:
                getCouponInfo();
                break;
            case R.id.tv_left_status:
                switch (tvLeftStatus.getText().toString()) {
                    case "删除订单":
                        deleteOrder();
                        break;
                    case "取消订单":
                        // The confirmed dialog sends the current order with
                        // "BS_ORDER_UPDATE_SINGLE" and the message "取消成功"; the chosen type and
                        // remark are not used here.
                        new CancelDialog(this, new CancelDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick(String type, String remark) {
                                ChangeOrder("BS_ORDER_UPDATE_SINGLE", data, "取消成功");
                            }

                            @Override
                            public void onNegBtnClick() {

                            }
                        }).show();
                        break;
                    case "查看物流":
                        // Opens LogisticsActivity with the order id and request code
                        // "BS_ORDER_LOGISTICS", exactly as the right button's logistics branch
                        // does.
                        startActivity(new Intent(OrderDetailsActivity.this, LogisticsActivity.class)
                                .putExtra("orderId", data.getId())
                                .putExtra("reqCode", "BS_ORDER_LOGISTICS"));
                        break;
                }
                break;
            case R.id.tv_right_status:
                switch (tvRightStatus.getText().toString()) {
                    case "查看物流":
                        startActivity(new Intent(this, LogisticsActivity.class).putExtra("orderId", data.getId()).putExtra("reqCode", "BS_ORDER_LOGISTICS"));
                        break;
                    case "删除订单":
                        deleteOrder();
                        break;
                    case "确认收货":
                        // Warns that after-sales cannot be started once receipt is confirmed.
                        // Confirming sends "BS_ORDER_CONFIRM", which ChangeOrder answers by
                        // opening RedPacketActivity instead of showing a toast.
                        simpleDialog = new SimpleDialog(this, "确认收货后将无法在系统中发起售后，请谨慎操作！", "取消", "仍确认收货", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                ChangeOrder("BS_ORDER_CONFIRM", data, "已完成收货");
                            }

                            @Override
                            public void onNegBtnClick() {
                            }
                        });
                        simpleDialog.show();
                        break;
                    case "取消抢单":
                        // Confirming sends "BS_ORDER_CANCEL_PAYED" for a submitted order still
                        // waiting to be grabbed.
                        simpleDialog = new SimpleDialog(this, "是否取消该待抢订单？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                ChangeOrder("BS_ORDER_CANCEL_PAYED", data, "取消成功");
                            }

                            @Override
                            public void onNegBtnClick() {
                            }
                        });
                        simpleDialog.show();
                        break;
                    case "自己发货":
                        // Asks whether to take the goods from stock. Confirming opens
                        // MySelfSendGoodsActivity with the whole order as the "orderBean" extra,
                        // which requires BsOrderVO to be storable in an Intent.
                        simpleDialog = new SimpleDialog(this, "是否从库存扣货？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                startActivity(new Intent(OrderDetailsActivity.this, MySelfSendGoodsActivity.class).putExtra("orderBean", data).putExtra("title", "自己发货"));
                            }

                            @Override
                            public void onNegBtnClick() {
                            }
                        });
                        simpleDialog.show();
                        break;
                    case "付款":
                        // The pay screen gets bizType "1" with the order id, order number and
                        // payAmount.
                        Intent intent = new Intent(this, PayActivity.class);
                        intent.putExtra("bizType", "1");                       //交易类型
                        intent.putExtra("orderId", data.getId());               //主键id
                        intent.putExtra("orderNO", data.getOrderNo());             //订单编号
                        intent.putExtra("payAmount", data.getPayAmount());
                        startActivity(intent);
                        break;
                }
                break;
        }
    }

    /**
     * Returns without doing anything before the first load and for orders without a coupon ("0"),
     * so a stray tap sends no request.
     */
    private void getCouponInfo() {
        if (data == null) {//为空直接返回，
            return;
        }
        if (data.getCouponId().equals("0"))//没有优惠券
        {
            return;
        }
        // The progress indicator shown here is dismissed in both callbacks.
        show(this);
        //根据使用的优惠券id，获取优惠券
        MbCouponRecoredVO obj = new MbCouponRecoredVO();
        obj.setId(data.getCouponId());
        RcMbCouponGetCmd cmdBase = new RcMbCouponGetCmd(obj);
        cmdBase.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                dismiss();
                MbCouponRecoredVO mbCouponRecoredVO = (MbCouponRecoredVO) cmdSign.getData();
                // The local String named data hides the order field inside this callback; it joins
                // the coupon's condition, use date, receive date and template detail into four
                // lines.
                String data = String.format("优惠条件：%s\n使用时间：%s\n领取时间：%s\n使用说明：%s", mbCouponRecoredVO.getCouponInfo(), mbCouponRecoredVO.getUseDate(), mbCouponRecoredVO.getGetDate(), mbCouponRecoredVO.getMbCouponTemplateVO().getDetail());
                showConpon("优惠券说明", data);
            }
        });
        cmdBase.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                dismiss();
                ToastUtil.showToast(OrderDetailsActivity.this, cmdSign.getMsg());
            }
        });
        Scheduler.schedule(cmdBase);
    }

    /**
     * Kept in a field so onDestroy can cancel the dialog if it is still open.
     */
    private void showConpon(String title, String message) {
        showExplainDialog = new ShowExplainDialog(this, title, message);
        showExplainDialog.show();
    }


    //订单的状态变更
    private void ChangeOrder(String reCode, BsOrderVO bsOrderVO, String showMsg) {
        // Sends the whole order with the given request code, showing a progress indicator that
        // both callbacks dismiss.
        showText(this, "提交中...");
        RcBsOrderPutCmd cmdBase = new RcBsOrderPutCmd(reCode, bsOrderVO);
        cmdBase.setRespAfterDo(cmdSign -> {
            dismiss();
            // Posting "ORDERLIST" refreshes the order list and also reaches orderlist here, which
            // reloads this order's details.
            RxBus.get().post("ORDERLIST", "");//通知订单列表刷新
            // Confirmation of receipt moves on to RedPacketActivity with the paid amount and order
            // number; every other code just toasts showMsg.
            if (reCode.equals("BS_ORDER_CONFIRM")) {
                startActivity(new Intent(this, RedPacketActivity.class).putExtra("orderMoney", bsOrderVO.getPayAmount()).putExtra("orderNo", bsOrderVO.getOrderNo()));
            } else {
                ToastUtil.showToast(this, showMsg);
            }
        });
        cmdBase.setErrorAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(this, cmdSign.getMsg());
        });
        Scheduler.schedule(cmdBase);
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Deletion always goes through this confirmation, whichever button called it.
        simpleDialog = new SimpleDialog(this, "是否要删除该订单？", "提示", "取消", "删除", new SimpleDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                delOrder();
            }

            @Override
            public void onNegBtnClick() {
            }
        });
        simpleDialog.show();
    }

    /**
     * 订单删除
     */
    private void delOrder() {
        // Unlike ChangeOrder, a successful delete closes this screen after notifying the list,
        // since the order no longer exists.
        showText(this, "删除中...");
        RcBsOrderDelCmd cmdBase = new RcBsOrderDelCmd(data);
        cmdBase.setRespAfterDo(cmdSign -> {
            dismiss();
            RxBus.get().post("ORDERLIST", "");//通知订单列表刷新
            ToastUtil.showToast(OrderDetailsActivity.this, "删除成功");
            finish();
        });
        cmdBase.setErrorAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(OrderDetailsActivity.this, cmdSign.getMsg());
        });
        Scheduler.schedule(cmdBase);
    }

    /**
     * 微信小程序分享
     */
    private void initUMMinApp(String userName, String webPageUrl, String title, String msg, String path, UMImage image) {
        //初始化小程序分享对象。
        UMMin umMin = new UMMin(webPageUrl);//分享链接
        // The Umeng share action goes to SHARE_MEDIA.WEIXIN. webPageUrl is the UMMin link, and
        // path and userName select the mini-program page.
        umMin.setThumb(image);//分享小程序的缩略图
        umMin.setTitle(title);//分享title
        umMin.setDescription(msg);//分享内容
        umMin.setPath(path);//分享小程序页面路径
        umMin.setUserName(userName);//小程序的userName
        new ShareAction(OrderDetailsActivity.this).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // The success, failure and cancel results each show a string resource
                        // toast, and onStart does nothing.
                        ToastUtil.showToast(OrderDetailsActivity.this, getString(R.string.shareSuc));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.showToast(OrderDetailsActivity.this, getString(R.string.shareFailed));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(OrderDetailsActivity.this, getString(R.string.shareCancle));
                    }
                })
                .share();
    }

    /**
     * Returns "" for null or empty input, so the address concatenation never shows "null".
     */
    private String checkString(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    //RxBus 订单列表刷新
    @Subscribe(tags = {@Tag("ORDERLIST")})
    public void orderlist(String event) {
        // Receives the "ORDERLIST" event and re-fetches the order, which re-renders every view
        // through setRecyListData.
        getOrderData();
    }

    @Override
    public void onLeftClick() {
        // The back icon only finishes this activity.
        finish();
    }

    @Override
    public void onRightClick() {
        // The right icon acts only when the last response carried a red packet.
        if (bsRedPacketVO == null) {//没有红包
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.targetUrl = Prefer.getInstance().getShareUrl();
        shareInfo.text = "";
        shareInfo.title = "拼手气红包";
        // Joins the configured mini-program path with the packet id; for example, path "p" and id
        // "9" give "p?id=9".
        shareInfo.appletPath = String.format("%s?id=%s", Prefer.getInstance().getWxRedPath(), bsRedPacketVO.getId());
        // The title falls back to a default when empty, and the share thumbnail is a local
        // drawable.
        initUMMinApp(Prefer.getInstance().getWxPathName(), shareInfo.targetUrl, TextUtils.isEmpty(shareInfo.title) ? "最星系红包" : shareInfo.title, shareInfo.text, shareInfo.appletPath, new UMImage(this, R.drawable.mb_reb_bao_bg));
    }

    @Override
    protected void onDestroy() {
        // Cancels the dialogs held in fields before the activity goes away, and nulls the fields
        // so they no longer point at the closed dialogs.
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
        if (showExplainDialog != null) {
            showExplainDialog.cancel();
            showExplainDialog = null;
        }
        super.onDestroy();
    }
}
