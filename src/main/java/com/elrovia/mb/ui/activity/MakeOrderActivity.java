/*
 * Builds the order confirmation screen from the pre-order JSON stored in Prefer. It lets the user
 * pick a delivery address, a pickup store, a gift, a coupon and add-on (exchange-purchase) goods,
 * keeps the payable totals current, and submits the order. Picks arrive through onActivityResult
 * or list click handlers and update shared fields such as mbAddressVO, couponId, freightPrice,
 * favourablePrice and repurchaseList; every change ends in setPrice, which rebuilds the add-on
 * subtotal and passes all amounts to calculateMdMum for display. A synchronous submit reply opens
 * PayActivity at once. A queued reply starts polling by bizKey through mHandler until a result
 * code arrives, the waiting dialog is cancelled or times out, or the activity is destroyed.
 */
package com.elrovia.mb.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.video.common.utils.ToastUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.BsOrderPostAsyncHandleCallbackCmd;
import com.elrovia.mb.core.cmd.rc.bs.BsOrderPostHandleCenterCmd;
import com.elrovia.mb.core.cmd.rc.bs.BsRepurchaseGoodsGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbFreightPriceAreaMapGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcWmStockListCmd;
import com.elrovia.mb.core.code.RespCode;
import com.elrovia.mb.core.vo.BsExchangePurchaseGoodsMapVO;
import com.elrovia.mb.core.vo.BsExchangePurchaseGoodsVO;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.BsRepurchaseGoodsVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.core.vo.MbCouponRecoredVO;
import com.elrovia.mb.core.vo.MbFreightPriceAreaMapVO;
import com.elrovia.mb.core.vo.MbpGiftRecordListVO;
import com.elrovia.mb.core.vo.MbpPhysicalStoreVO;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.dialog.ChangeGoodsDialog;
import com.elrovia.mb.dialog.PaySyncTipsDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.MakeOrderListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.ChooseCouponActivity;
import com.elrovia.mb.ui.activity.me.address.ChooseAddressActivity;
import com.elrovia.mb.ui.activity.me.address.ChooseStoreActivity;
import com.elrovia.mb.ui.activity.me.setting.ChooseGiftListActivity;
import com.elrovia.mb.ui.activity.pay.PayActivity;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.FastClickUtils;
import com.elrovia.mb.utils.GetJsonDataUtil;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.MyHandler;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.umeng.socialize.utils.ContextUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the action-bar listener and the shared click listener for the submit button and the
 * header and footer rows, which onClick tells apart by view id.
 */
public class MakeOrderActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {

    /**
     * Request codes for the four picker screens; onActivityResult routes each returned result by
     * these values.
     */
    private static final int CHOOSE_ADDRESS = 0x65;
    private static final int CHOOSE_STORE = 0x66;
    private static final int CHOOSE_GIFT = 0x67;
    private static final int CHOOSE_COUPON = 0x100;

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.tv_submit_toBuy)
    TextView tvSubmitToBuy;
    @BindView(R.id.tv_allmoney_pay)
    TextView tvAllMoneyPay;
    private String signCode;
    /**
     * Adapter for the main goods list; it also carries the header (address, store, gift) and the
     * footer (coupon, fees, add-ons, totals) as extra rows.
     */
    private MakeOrderListAdapter makeOrderListAdapter;
    /**
     * Main order lines parsed from the stored cart; they are sent to the freight lookup and
     * submitted unchanged as the order item list.
     */
    private List<BsOrderItemVO> bsOrderItemVOList;
    private View headerView;
    private View footerView;
    /**
     * Add-on SKUs the user has chosen, one row per SKU with its count held as a decimal string; it
     * backs the second footer list, feeds setPrice and is submitted as the repurchase list.
     */
    private List<BsOrderItemVO> repurchaseList = new ArrayList<>();
    private List<MbpPhysicalStoreVO> mbpPhysicalStoreVOList = new ArrayList<>();
    /**
     * Holds at most one chosen gift, because the gift result handler clears it before adding; it
     * is submitted as the gift record list.
     */
    private List<MbpGiftRecordListVO> mMbpGiftRecordListVOList = new ArrayList<>();
    //头部
    private TextView tvAddressEmpty;
    private LinearLayout llAddress;
    private TextView tvNameMs;
    private TextView tvPhoneMs;
    private TextView tvAddress;
    private LinearLayout llAddress_ms;
    private LinearLayout llStore;
    private TextView tvStoreAddress;
    private LinearLayout llGift;
    private TextView tvGift;
    //底部
    private TextView tvYuHuiJuan;
    private TextView tvServiceOrFreight;
    private LinearLayout llYhq;
    private LinearLayout llMD;
    private LinearLayout llChange;
    private TextView tvChangeTitle;
    private TextView tvMd;
    private TextView tvAllMoney;
    private TextView tvFreightMoney;
    private TextView tvEndMoney;
    //换购
    private RecyclerView recyChange;
    private RecyclerView recyChangeValue;
    private TextView tvChooseCount;
    //地址
    private MbAddressVO mbAddressVO;
    //自取门店
    private MbpPhysicalStoreVO mbpPhysicalStoreVO;
    /**
     * Goods total as a string; parseIntent replaces it with the pre-order amount and setGoodsList
     * turns it into totalPrice.
     */
    private String orderPrice = "0.0";
    /**
     * Never reassigned in this class, so it formats to the string "0" used for the many
     * zero-valued order fields in submitOrder.
     */
    private int zero = 0;
    private BigDecimal totalPrice = BigDecimal.ZERO;
    private BigDecimal favourablePrice = BigDecimal.ZERO;//优惠金额
    private BigDecimal freightPrice = BigDecimal.ZERO;
    private BigDecimal deductionPrice = BigDecimal.ZERO;
    private BigDecimal changePrice = BigDecimal.ZERO;//换购价
    /**
     * Footer total without add-ons: goods plus freight or service fee, minus coupon and deduction.
     */
    private BigDecimal totalPayPrice = BigDecimal.ZERO;//总支付金额
    /**
     * Bottom-bar total: totalPayPrice plus the add-on subtotal changePrice.
     */
    private BigDecimal totalOrderPayPrice = BigDecimal.ZERO;//下单总支付金额
    /**
     * The id "0" means no coupon; setCoupon maps a null coupon id to it, and submitOrder sends it
     * unchanged.
     */
    private String couponId = "0";
    private String OrderType;
    private List<BsExchangePurchaseGoodsVO> bsExchangePurchaseGoodsVOList = new ArrayList<>();
    BaseRVAdapter exchangeGoodsListAdapter;
    BaseRVAdapter exchangeGoodsValueListAdapter;
    /**
     * Overall cap on add-on pieces across all add-on goods; 0 means no cap, and every limit check
     * skips the comparison in that case.
     */
    private int exchangeLimitCount = 0;//换购数量
    private ChangeGoodsDialog changeGoodsDialog;
    /**
     * Queue key from the queued order reply; paySync sends it to fetch the outcome of the queued
     * order.
     */
    private String bizKey;
    /**
     * Drives the one-second polling loop; onDestroy sets it to null, and the null checks then stop
     * further rescheduling.
     */
    private MyHandler mHandler;
    private PaySyncTipsDialog paySyncTipsDialog;
    private BsOrderVO bsPreOrderVO;
    /**
     * isSyncSus becomes true after the first poll reply or error and lets each later tick poll
     * again. isSyncSusGoResult becomes true once a SUCCESS result has opened PayActivity, which
     * blocks further polls and navigations.
     */
    private boolean isSyncSus, isSyncSusGoResult;
    SimpleDialog syncFailDialog;
    SimpleDialog changeDialog;
    /**
     * Set when the user chooses to view the add-on offers, so the next submit no longer shows the
     * add-on prompt.
     */
    boolean isShowOnce;
    /**
     * A non-empty value marks a service-goods order: it replaces postage as the fee, skips the
     * freight lookup and makes submitOrder send order type 2.
     */
    private String serviceCharge;

    @Override
    public void initTitle() {
        actionbar.setData("购买", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//版本判断
            actionbar.setStatusBarHeight(getStatusBarHeight());//状态栏高度
        }
        //更新商品池数量
        RxBus.get().post("REFRESH_GOODS_POOL", "");
        // The handler must exist before any order is submitted, since syncPayResult posts its
        // first poll through it. parseIntent fills the order fields that initData reads, so it
        // must run before initData.
        initHandle();//初始化
        parseIntent();

    }

    private void initHandle() {
        // Message 1 polls at once. Message 2 polls only after an earlier poll has answered and no
        // success has been handled. After either message another 2 is queued 1000 ms later, so
        // ticks repeat every second until removeCallbacksAndMessages clears the queue or mHandler
        // becomes null.
        mHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LogUtils.e("--MakeOrderActivity-同步延时--" + msg.what);
                if (msg.what == 1) {
                    //同步支付
                    paySync();

                } else if (msg.what == 2) {
                    // Until the first reply arrives, isSyncSus is false, so each tick passes
                    // without sending a second request on top of the first.
                    if (isSyncSus && !isSyncSusGoResult) {
                        paySync();

                    }
                }

                // The null check is what ends the loop once onDestroy has cleared mHandler.
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                }

            }
        };
    }


    private void parseIntent() {
        signCode = getIntent().getStringExtra("signCode");
        // orderType goes unchanged into the order command, and serviceCharge decides between
        // service fee and postage throughout the screen.
        OrderType = getIntent().getStringExtra("orderType");
        serviceCharge = getIntent().getStringExtra("serviceCharge");
        //下单数据
        String cartList = Prefer.getInstance().getCartList();
        LogUtils.e("---传入确认订单页数据--->" + cartList);
        // An empty cart string means there is no order to confirm, so the screen shows a toast and
        // closes.
        if (TextUtils.isEmpty(cartList)) {
            ToastUtil.showToast(this, "订单数据异常,请稍后重试");
            finish();
        }
        // The parsed pre-order holds the store list, gift flag, seed deduction, coupon, add-on
        // offers, goods pool id, async flag and activity ids that later steps read.
        bsPreOrderVO = GetJsonDataUtil.parseBsOrderVOData(cartList);
        bsOrderItemVOList = bsPreOrderVO.getOrderItemVOList();
        orderPrice = bsPreOrderVO.getOrderAmount();

    }


    @Override
    protected void initData() {
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tvSubmitToBuy.setOnClickListener(this);
        // Header and footer are inflated before setGoodsList because it fills their views, and its
        // setCoupon call reaches setPrice, which writes footer text.
        initHeaderView();
        initFooterView();
        setGoodsList();
    }


    private void initHeaderView() {
        // Inflated against the list without being attached; the order adapter adds it as a header
        // row later.
        headerView = LayoutInflater.from(this).inflate(R.layout.make_order_header_layout, recyclerGoods, false);
        tvAddressEmpty = headerView.findViewById(R.id.tv_address_empty);
        llAddress = headerView.findViewById(R.id.ll_address);
        tvNameMs = headerView.findViewById(R.id.tv_name_ms);
        tvPhoneMs = headerView.findViewById(R.id.tv_phone_ms);
        tvAddress = headerView.findViewById(R.id.tv_address);
        llAddress_ms = headerView.findViewById(R.id.ll_address_ms);
        llStore = headerView.findViewById(R.id.ll_store);
        tvStoreAddress = headerView.findViewById(R.id.tv_store_address);
        llGift = headerView.findViewById(R.id.ll_gift);
        tvGift = headerView.findViewById(R.id.tv_gift);
        llStore.setOnClickListener(this);
        llGift.setOnClickListener(this);
        llAddress.setOnClickListener(this);

    }

    private void initFooterView() {
        footerView = LayoutInflater.from(this).inflate(R.layout.make_order_footer_layout, recyclerGoods, false);
        tvYuHuiJuan = footerView.findViewById(R.id.tv_yuhuijuan);
        tvServiceOrFreight = footerView.findViewById(R.id.tv_service_or_freight);
        llYhq = footerView.findViewById(R.id.ll_yhq);
        llMD = footerView.findViewById(R.id.ll_md);
        llChange = footerView.findViewById(R.id.ll_change);
        tvChangeTitle = footerView.findViewById(R.id.tv_change_title);
        tvMd = footerView.findViewById(R.id.tv_md);
        tvAllMoney = footerView.findViewById(R.id.tv_all_money);
        tvFreightMoney = footerView.findViewById(R.id.tv_freight_money);
        tvEndMoney = footerView.findViewById(R.id.tv_end_money);
        recyChange = footerView.findViewById(R.id.recy_change);
        tvChooseCount = footerView.findViewById(R.id.tv_choose_count);
        recyChangeValue = footerView.findViewById(R.id.recy_change_value);
        // Add-on offers scroll sideways, while the chosen add-on SKUs stack vertically below them.
        recyChange.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyChangeValue.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        llYhq.setOnClickListener(this);

    }

    /**
     * 设置商品列表数据
     */
    private void setGoodsList() {
        // When the cart held no item list, no adapter is set and the footer totals are never
        // computed.
        if (bsOrderItemVOList != null) {

            // The store row appears only when the pre-order lists pickup stores, and that list is
            // what ChooseStoreActivity receives.
            if (bsPreOrderVO.getMbpPhysicalStoreVOList().size() > 0) {
                llStore.setVisibility(View.VISIBLE);
                mbpPhysicalStoreVOList = bsPreOrderVO.getMbpPhysicalStoreVOList();
            } else {
                llStore.setVisibility(View.GONE);
            }

            llGift.setVisibility(bsPreOrderVO.isHasUnReceive() ? View.VISIBLE : View.GONE);

            // tvMd holds the deductible seed count as plain digits. submitOrder parses this text
            // back as seedDeduction, so it must stay an integer string even when the row is hidden
            // for 0.
            tvMd.setText(String.format("%d", bsPreOrderVO.getCanUseSeedDeduction()));
            llMD.setVisibility(bsPreOrderVO.getCanUseSeedDeduction().intValue() == 0 ? View.GONE : View.VISIBLE);

            //判断是否为普通商品 或 服务商品
            if (!TextUtils.isEmpty(serviceCharge)) {
                //显示服务费
                tvServiceOrFreight.setText("服务费");
                tvFreightMoney.setText(String.format("¥ %s", serviceCharge));
                // With a service fee, the fee takes freightPrice's place in the totals, so the
                // payable sum becomes goods plus fee minus coupon.
                freightPrice = new BigDecimal(serviceCharge);

            } else {
                // Postage depends on the address, so it is known only after a saved or chosen
                // address triggers calculateFright; until then freightPrice stays zero.
                tvServiceOrFreight.setText("邮费");
                //获取默认地址
                getDefaultAddress();

            }
            // totalPrice must be set before setCoupon, because its setPrice call displays it.
            totalPrice = new BigDecimal(orderPrice);
            llYhq.setVisibility(bsPreOrderVO.isShowCoupon() ? View.VISIBLE : View.GONE);
            // When the pre-order carries no coupon, a coupon with id "0" and amount zero goes
            // through the same path, so favourablePrice becomes 0 and the label says no coupon is
            // available.
            if (bsPreOrderVO.getMbCouponRecoredVO() != null) {
                //初始化优惠券
                setCoupon(bsPreOrderVO.getMbCouponRecoredVO(), 1);
            } else {
                MbCouponRecoredVO vo = new MbCouponRecoredVO();
                vo.setId("0");
                vo.setCouponAmount(new BigDecimal(BigInteger.ZERO));
                setCoupon(vo, 1);
            }
            //换购数据
            BsExchangePurchaseGoodsMapVO bsExchangePurchaseGoodsMap = bsPreOrderVO.getBsExchangePurchaseGoodsMap();
            if (bsExchangePurchaseGoodsMap != null) {
                // With a limitCount of 0 the label has no denominator: it reads "0" instead of,
                // for example, "0/3".
                exchangeLimitCount = bsExchangePurchaseGoodsMap.getLimitCount();
                tvChooseCount.setText(String.format("已选择商品列表：%s", exchangeLimitCount != 0 ? "0/" + exchangeLimitCount : "0"));
                bsExchangePurchaseGoodsVOList = bsExchangePurchaseGoodsMap.getBsExchangePurchaseGoodsVOList();
                llChange.setVisibility(bsExchangePurchaseGoodsVOList.size() > 0 ? View.VISIBLE : View.GONE);
                if (bsExchangePurchaseGoodsVOList.size() > 0) {
                    // One card per add-on offer. Tapping a card's checkbox area checks the
                    // per-goods cap against the rows already chosen, then fetches that goods' SKUs
                    // to pick from.
                    exchangeGoodsListAdapter = new BaseRVAdapter(ContextUtil.getContext(), bsExchangePurchaseGoodsVOList) {
                        @Override
                        public void onBind(BaseViewHolder holder, final int position) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            int screenW = DisplayUtils.getScreenWidth(MakeOrderActivity.this);
                            // Example: a 1080 px screen gives goodW 1000. With two or more offers
                            // each card is 666 px wide, so the next card shows beside it; with a
                            // single offer the card takes the full 1000.
                            int goodW = screenW - 80;
                            if (bsExchangePurchaseGoodsVOList.size() > 1) {
                                params.width = goodW * 2 / 3;
                            } else {
                                params.width = goodW;
                            }
                            // Only the first card gets a 40 px left margin, and every card keeps
                            // 40 px on the right, so the outer edges and the gaps between cards
                            // are all 40 px.
                            if (position > 0) {
                                params.leftMargin = 0;
                            } else {
                                params.leftMargin = 40;
                            }
                            params.rightMargin = 40;
                            LinearLayout itemGoods = (LinearLayout) holder.getView(R.id.item_goods);
                            itemGoods.setLayoutParams(params);

                            LinearLayout llCheckbox = (LinearLayout) holder.getView(R.id.ll_checkbox);
                            CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                            TextView tvGoodName = holder.getTextView(R.id.tv_good_name);
                            TextView tvSku = holder.getTextView(R.id.tv_sku);
                            TextView tvPrice = holder.getTextView(R.id.tv_price);
                            TextView tvGoodPrice = holder.getTextView(R.id.tv_goods_price);
                            AspectImageView aspectImageView = (AspectImageView) holder.getView(R.id.img_goods_logo);
                            aspectImageView.setRatio(1f);
                            final BsGoodsVO bsGoodsVO = bsExchangePurchaseGoodsVOList.get(position).getBsGoodsVO();
                            final Integer goodsLimitCount = bsExchangePurchaseGoodsVOList.get(position).getLimitCount();
                            if (bsGoodsVO != null) {
                                GlideHelper.loadSquareImage(mContext, bsGoodsVO.getSquareCover(), aspectImageView);
                                aspectImageView.setRatio(1f);
                                aspectImageView.setCornerRadius(10);
                                tvGoodName.setText(bsGoodsVO.getTitle());
                                tvGoodPrice.setText(String.format("原价%s", bsGoodsVO.getPrice()));
                                // The strike-through marks the original price against the add-on
                                // price shown below it.
                                tvGoodPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                tvPrice.setText(Html.fromHtml(TextHtmlUtils.formatText(String.format("%s", bsGoodsVO.getLevelPrice()), "  换购价")));
                                llCheckbox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (exchangeGoodsListAdapter != null) {
                                            // Sums every SKU of this goods already chosen. A
                                            // goodsLimitCount of 0 means no per-goods cap, so the
                                            // check is skipped.
                                            Integer count = checkValueCount(bsGoodsVO.getId()) ;
                                            if (count >= goodsLimitCount && goodsLimitCount != 0) {
                                                ToastUtil.showToast(MakeOrderActivity.this, String.format("同一件商品最多可换购%d件", goodsLimitCount));
                                            } else {
                                                //请求接口 获取sku
                                                getGoodsSkuList(bsGoodsVO, goodsLimitCount);
                                            }
                                        }

                                    }
                                });

                            }

                        }

                        @Override
                        public int getLayoutId(int viewType) {
                            return R.layout.item_change_order_item;
                        }
                    };
                    recyChange.setAdapter(exchangeGoodsListAdapter);
                    // Rows for chosen add-on SKUs with minus and plus buttons; counts live as
                    // strings on the items, and every change ends in setPrice so the totals
                    // follow.
                    exchangeGoodsValueListAdapter = new BaseRVAdapter(ContextUtil.getContext(), repurchaseList) {
                        @Override
                        public void onBind(BaseViewHolder holder, final int position) {
                            final BsOrderItemVO bsOrderItemVO = repurchaseList.get(position);
                            holder.setTextView(R.id.tv_good_name, bsOrderItemVO.getGoodsTitle());
                            holder.setTextView(R.id.tv_sku, bsOrderItemVO.getSkuValue());
                            holder.setTextView(R.id.tv_count, bsOrderItemVO.getGoodsCount());
                            final ImageView ivReduce = holder.getImageView(R.id.iv_reduce);
                            final ImageView ivAdd = holder.getImageView(R.id.iv_add);

                            ivReduce.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (exchangeGoodsValueListAdapter != null) {
                                        // At count 1 the minus button asks to delete the row
                                        // instead of going down to 0.
                                        Integer goodsCount = Integer.parseInt(bsOrderItemVO.getGoodsCount());
                                        if (goodsCount == 1) {
                                            //删除
                                            reduceTips(position);
                                        } else {
                                            goodsCount--;
                                            bsOrderItemVO.setGoodsCount(String.format("%d", goodsCount));
                                            exchangeGoodsValueListAdapter.notifyDataSetChanged();
                                            setPrice();
                                        }

                                    }

                                }
                            });
                            ivAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (exchangeGoodsValueListAdapter != null) {
                                        Integer goodsCount = Integer.parseInt(bsOrderItemVO.getGoodsCount());
                                        Integer goodsLimitCount = bsOrderItemVO.getGoodsLimitCount();
                                        Integer count = checkValueCount(bsOrderItemVO.getGoodsId());
                                        // setPrice is called here for its return value, the total
                                        // add-on count over all rows; as a side effect it also
                                        // refreshes the totals.
                                        Integer setPrice = setPrice();
                                        // Example: with exchangeLimitCount 5 and rows of 3 and 2,
                                        // the total of 5 reaches the cap and the add is refused.
                                        // Otherwise the per-goods cap is checked next against all
                                        // SKUs of this goods.
                                        if (setPrice >= exchangeLimitCount && exchangeLimitCount != 0) {
                                            ToastUtil.showToast(MakeOrderActivity.this, String.format("最多可换购%d件", exchangeLimitCount));
                                        } else if (count >= goodsLimitCount && goodsLimitCount != 0) {
                                            ToastUtil.showToast(MakeOrderActivity.this, String.format("同一件商品最多可换购%d件", goodsLimitCount));
                                        } else {
                                            bsOrderItemVO.setGoodsCount(String.format("%d", goodsCount + 1));
                                            exchangeGoodsValueListAdapter.notifyDataSetChanged();
                                            setPrice();
                                        }


                                    }

                                }
                            });
                        }

                        @Override
                        public int getLayoutId(int viewType) {
                            return R.layout.item_change_value_item;
                        }
                    };
                    recyChangeValue.setAdapter(exchangeGoodsValueListAdapter);
                }
            }


            // Goods rows sit between the header and the footer; the footer, holding the add-ons
            // and totals, is the last adapter row.
            makeOrderListAdapter = new MakeOrderListAdapter(this, bsOrderItemVOList);
            makeOrderListAdapter.addHeaderView(headerView);
            makeOrderListAdapter.addFooterView(footerView);
            recyclerGoods.setAdapter(makeOrderListAdapter);

        }

    }

    private void reduceTips(final int position) {
        // Asks before removing an add-on row whose count would drop below 1.
        SimpleDialog alertDialog = new SimpleDialog(this, "确定删除该换购商品", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                if (exchangeGoodsValueListAdapter != null) {
                    // The position is checked again on confirm because the list can shrink while
                    // the dialog is open.
                    if (position <= repurchaseList.size() - 1) {
                        repurchaseList.remove(position);
                        exchangeGoodsValueListAdapter.notifyDataSetChanged();
                        setPrice();
                        ToastUtil.showToast(MakeOrderActivity.this, "已删除该换购商品规格");
                    }


                }
            }

            @Override
            public void onNegBtnClick() {

            }
        });
        alertDialog.show();

    }


    /**
     * 获取商品sku
     *
     * @param goodsLimitCount
     */
    private void getGoodsSkuList(final BsGoodsVO goodsVO, final Integer goodsLimitCount) {
        // Fetches the stock entries (SKUs) of the tapped add-on goods by id and opens the SKU
        // picker with them; the loading indicator is dismissed on both success and error.
        show(this);
        // Only the goods id is placed in the request object.
        BsGoodsVO bsGoodsVO = new BsGoodsVO();
        bsGoodsVO.setGoodsId(goodsVO.getId());
        RcWmStockListCmd stockListCmd = new RcWmStockListCmd("WM_STOCK_LIST_BY_GOODS_ID", bsGoodsVO);
        stockListCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                List<WmStockVO> data = (List<WmStockVO>) sign.getData();
                chooseSku(goodsVO, data, goodsLimitCount);

            }
        });
        stockListCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                ToastUtil.showToast(MakeOrderActivity.this, sign.getMsg());

            }
        });

        Scheduler.schedule(stockListCmd);


    }


    private void getDefaultAddress() {
        // A saved address becomes the delivery address at once and fills the header and postage.
        // Without one, the empty-address view stays and mbAddressVO stays null until the user
        // picks an address.
        if (Prefer.getInstance().getSharedToObject("KEY_ADDRESS_BEAN") != null) {
            mbAddressVO = (MbAddressVO) Prefer.getInstance().getSharedToObject("KEY_ADDRESS_BEAN");
            getFreightFree();
        }

    }

    @Override
    public void onClick(View v) {
        // Quick repeated taps are ignored, so one burst of taps cannot start two submits or open a
        // picker twice.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_submit_toBuy:
                //提交订单
                if (mbAddressVO == null) {
                    ToastUtil.showToast(this, "请选择收货地址");
                    return;
                }
                // The add-on prompt appears only while offers exist, none is chosen and the user
                // has not yet asked to view them. The dialog is built once and shown again on
                // later submits.
                if (!isShowOnce && bsExchangePurchaseGoodsVOList.size() > 0 && repurchaseList.size() == 0) {
                    if (changeDialog == null) {
                        changeDialog = new SimpleDialog(this, "当前购买的商品可参加换购活动, 是否参加?", "提示", "不参加", "查看", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                // Viewing scrolls to the last adapter row, the footer holding the
                                // offers, and sets isShowOnce so the next submit goes straight
                                // through.
                                isShowOnce = true;
                                if (recyclerGoods != null || makeOrderListAdapter != null) {
                                    recyclerGoods.scrollToPosition(makeOrderListAdapter.getItemCount() - 1);
                                }

                            }

                            @Override
                            public void onNegBtnClick() {
                                // Declining places the order without any add-ons.
                                submitOrder();
                            }
                        });
                        changeDialog.setCanceledOnTouchOutside(false);
                        changeDialog.show();
                    } else {
                        if (!changeDialog.isShowing()) {
                            changeDialog.show();
                        }
                    }
                } else {
                    submitOrder();
                }

                break;
            case R.id.ll_address:
                startActivityForResult(new Intent(this, ChooseAddressActivity.class), CHOOSE_ADDRESS);
                break;
            case R.id.ll_store:
                // The store list is passed as a Serializable extra for the store picker to
                // display.
                startActivityForResult(new Intent(this, ChooseStoreActivity.class).putExtra("storeList", (Serializable) mbpPhysicalStoreVOList), CHOOSE_STORE);
                break;
            case R.id.ll_gift:
                startActivityForResult(new Intent(this, ChooseGiftListActivity.class), CHOOSE_GIFT);
                break;
            case R.id.ll_yhq:
                startActivityForResult(new Intent(this, ChooseCouponActivity.class), CHOOSE_COUPON);
                break;

        }
    }

    private void checkTrade() {
        if (bsOrderItemVOList == null || bsOrderItemVOList.size() == 0) {
            ToastUtil.showToast(this, "订单数据异常");
            return;
        }
        List<BsOrderItemVO> tempList = new ArrayList<>();
        for (int i = 0; i < bsOrderItemVOList.size(); i++) {
            BsOrderItemVO bsOrderItemVO = bsOrderItemVOList.get(i);
            BsOrderItemVO vo = new BsOrderItemVO();
            vo.setGoodsCount(bsOrderItemVO.getGoodsCount());
            vo.setGoodsId(bsOrderItemVO.getGoodsId());
            vo.setSkuId(bsOrderItemVO.getSkuId());
            vo.setSkuValue(bsOrderItemVO.getSkuValue());
            tempList.add(vo);

        }
        BsOrderVO bsOrderVO = new BsOrderVO();
        bsOrderVO.setOrderItemVOList(tempList);
        showText(this, "提交中...");
        BsRepurchaseGoodsGetCmd bsRepurchaseGoodsGetCmd = new BsRepurchaseGoodsGetCmd(bsOrderVO);
        bsRepurchaseGoodsGetCmd.setRespAfterDo(new IRespAfterDo() {

            @Override
            public void execute(CmdSign sign) {
                dismiss();
                BsRepurchaseGoodsVO bsRepurchaseGoodsVO = (BsRepurchaseGoodsVO) sign.getData();
                if (bsRepurchaseGoodsVO != null && bsRepurchaseGoodsVO.isOpen()) {

                    showChange(bsRepurchaseGoodsVO);
                } else {
                    submitOrder();
                }
            }
        });
        bsRepurchaseGoodsGetCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                LogUtils.e("--换购错误--" + sign.getMsg());
                submitOrder();

            }
        });
        Scheduler.schedule(bsRepurchaseGoodsGetCmd);


    }

    private void showChange(BsRepurchaseGoodsVO bsRepurchaseGoodsVO) {
        if (bsRepurchaseGoodsVO.getGoods() == null) {
            submitOrder();
            return;
        }
        changeGoodsDialog = new ChangeGoodsDialog(this, bsRepurchaseGoodsVO.getTextInfo(), bsRepurchaseGoodsVO.getGoods(), new ChangeGoodsDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                if (repurchaseList == null || repurchaseList.size() == 0) {
                    ToastUtil.showToast(MakeOrderActivity.this, "请先选择换购商品规格");
                    return;
                }

                submitOrder();
            }

            @Override
            public void onNegBtnClick() {
                if (repurchaseList != null) {
                    repurchaseList.clear();
                }
                submitOrder();
            }

            @Override
            public void onChooseSku(List<WmStockVO> wmStockVOList) {

            }
        });
        changeGoodsDialog.setCanceledOnTouchOutside(false);
        changeGoodsDialog.show();
    }


    private void chooseSku(final BsGoodsVO bsGoodsVO, final List<WmStockVO> wmStockVOList, final Integer goodsLimitCount) {
        // Picker options are the SKU property names in the same order as wmStockVOList, so the
        // selected index maps straight back to its stock entry.
        List<String> propNameList = new ArrayList<>();
        for (int i = 0; i < wmStockVOList.size(); i++) {
            WmStockVO vo = wmStockVOList.get(i);
            propNameList.add(vo.getPropName());
        }
        OptionsPickerView pvTime = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                WmStockVO vo = wmStockVOList.get(options1);
                LogUtils.e("--选中的--" + new Gson().toJson(vo) + "-数量-1");
                // A new row starts at count 1 and takes its add-on price and title from the goods,
                // not from the stock entry.
                BsOrderItemVO bsOrderItemVO = new BsOrderItemVO();
                bsOrderItemVO.setGoodsId(vo.getGoodsId());
                bsOrderItemVO.setSkuId(vo.getId());
                bsOrderItemVO.setSkuValue(vo.getPropName());
                bsOrderItemVO.setGoodsCount(String.format("%d", 1));
                bsOrderItemVO.setPrice(bsGoodsVO.getLevelPrice());
                bsOrderItemVO.setGoodsTitle(bsGoodsVO.getTitle());
                bsOrderItemVO.setGoodsLimitCount(goodsLimitCount);
                // The overall cap is checked against the current total before anything is added.
                Integer setPrice = setPrice();
                if (setPrice >= exchangeLimitCount && exchangeLimitCount != 0) {
                    ToastUtil.showToast(MakeOrderActivity.this, String.format("最多可换购%d件", exchangeLimitCount));
                    return;
                } else {
                    if (exchangeGoodsValueListAdapter != null) {
                        // The first pick goes straight in. Later picks check the per-goods cap,
                        // then either raise the count of the row matching this goods and SKU or
                        // append a new row. Example: with a per-goods cap of 2 and one row of that
                        // goods at count 2, a third pick is refused.
                        if (repurchaseList.size() == 0) {
                            repurchaseList.add(bsOrderItemVO);
                        } else if (checkValueCount(vo.getGoodsId()) >= goodsLimitCount && goodsLimitCount != 0) {
                            ToastUtil.showToast(MakeOrderActivity.this, String.format("同一件商品最多可换购%d件", goodsLimitCount));
                        } else if (checkListHasGood(vo)) {
                            for (int i = 0; i < repurchaseList.size(); i++) {
                                BsOrderItemVO item = repurchaseList.get(i);
                                if (item.getGoodsId().equals(vo.getGoodsId()) && item.getSkuId().equals(vo.getId())) {
                                    item.setGoodsCount(String.format("%d", Integer.valueOf(Integer.parseInt(item.getGoodsCount())) + 1));
                                }
                            }
                        } else {
                            repurchaseList.add(bsOrderItemVO);
                        }
                        exchangeGoodsValueListAdapter.notifyDataSetChanged();
                        setPrice();
                    }

                }

            }


        }).setTitleText("请选择规格").setTitleBgColor(Color.WHITE).setTitleColor(getResources().getColor(R.color.black)).setSubmitColor(getResources().getColor(R.color.login_btn_background)).setCancelColor(getResources().getColor(R.color.black)).setSelectOptions(0, 0).setOutSideCancelable(false).build();
        // Single-column picker: the null second and third lists leave only the first wheel.
        pvTime.setNPicker(propNameList, null, null);
        pvTime.show();
    }

    private Integer setPrice() {
        // Recomputes the add-on subtotal and piece count from repurchaseList, updates the
        // selection label and totals, and returns the count. Example: rows of 15 x 2 and 8 x 1
        // give changePrice 38 and count 3, shown as "3/5" when exchangeLimitCount is 5 or "3" when
        // it is 0.
        Integer count = 0;
        // Reset first, because the loop rebuilds the subtotal from scratch on every call.
        changePrice = BigDecimal.ZERO;
        for (int i = 0; i < repurchaseList.size(); i++) {
            BsOrderItemVO bsOrderItemVO = repurchaseList.get(i);
            changePrice = changePrice.add(bsOrderItemVO.getPrice().multiply(new BigDecimal(bsOrderItemVO.getGoodsCount())));

            count = count + Integer.parseInt(bsOrderItemVO.getGoodsCount());


        }
        tvChooseCount.setText(String.format("已选择商品列表：%s", exchangeLimitCount != 0 ? count + "/" + exchangeLimitCount : String.format("%d", count)));

        // Every price change funnels through here, so the coupon, freight and add-on handlers only
        // update their own field and call setPrice.
        calculateMdMum(totalPrice, freightPrice, favourablePrice, deductionPrice, changePrice);
        return count;
    }

    /**
     * 检查同商品数量
     *
     * @param goodsId
     */
    private Integer checkValueCount(String goodsId) {
        // Adds the counts of all rows with this goods id, whatever their SKU. Example: red x2 and
        // blue x1 of one goods give 3.
        Integer sum = 0;
        for (int i = 0; i < repurchaseList.size(); i++) {
            BsOrderItemVO bsOrderItemVO = repurchaseList.get(i);
            if (bsOrderItemVO.getGoodsId().equals(goodsId)) {
                int goodsCount = Integer.parseInt(bsOrderItemVO.getGoodsCount());
                sum += goodsCount;
            }
        }
        return sum;
    }

    /**
     * 检查Sku是否重复
     *
     * @param wmStockVO
     */
    private boolean checkListHasGood(WmStockVO wmStockVO) {
        // Matches on SKU id alone; the caller then raises the row that matches both goods id and
        // SKU id.
        for (int i = 0; i < repurchaseList.size(); i++) {
            BsOrderItemVO bsOrderItemVO = repurchaseList.get(i);
            if (bsOrderItemVO.getSkuId().equals(wmStockVO.getId())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 提交订单
     */
    private void submitOrder() {
        // Builds the order from the current selections and sends it. A synchronous reply opens
        // payment, and a queued reply starts polling.
        showText(this, "下单中...");
        String tempZero = String.format("%d", zero);
        //得到数据
        BsOrderVO bsOrderVO = new BsOrderVO();
        bsOrderVO.setMbmId(Prefer.getInstance().getMbmId());
        bsOrderVO.setMbcId(Prefer.getInstance().getUserId());
        bsOrderVO.setAddressId(mbAddressVO.getId());
        // The store id is sent only when a store with a non-empty id was picked; otherwise it is
        // null.
        bsOrderVO.setStoreId(mbpPhysicalStoreVO != null && !EmptyUtils.isEmpty(mbpPhysicalStoreVO.getId()) ? mbpPhysicalStoreVO.getId() : null);
        bsOrderVO.setOrderCount(bsOrderItemVOList.size());
        bsOrderVO.setOrderItemVOList(bsOrderItemVOList);
        bsOrderVO.setRepurchaseList(repurchaseList);//换购
        bsOrderVO.setTradeType(tempZero);
        bsOrderVO.setPointsDeduction(BigDecimal.ZERO);//总返积分抵扣
        bsOrderVO.setInvoiceId(tempZero);//发票
        bsOrderVO.setDropShippingId(tempZero);//分销账户
        bsOrderVO.setCouponId(String.format("%s", couponId));//优惠券
        bsOrderVO.setOrderAmount(tempZero);
        bsOrderVO.setShippingType(tempZero);
        bsOrderVO.setOrderStatus(tempZero);
        // Derived from the zero field, so the order source is always 1 here.
        bsOrderVO.setOrderSource(zero + 1);
        bsOrderVO.setParentId(zero);
        bsOrderVO.setIsParent(zero);
        bsOrderVO.setWarehouseId(tempZero);
        // Reads the seed deduction back from the tvMd text set in setGoodsList.
        bsOrderVO.setSeedDeduction(Integer.parseInt(tvMd.getText().toString()));//种子数抵扣
        bsOrderVO.setMbpGiftRecordVOList(mMbpGiftRecordListVOList);//礼品记录
        //设置orderType类型(1表示普通商品下单；2表示服务商品下单)
        if (!TextUtils.isEmpty(serviceCharge)) {
            bsOrderVO.setOrderType(2);
            bsOrderVO.setServiceCharge(serviceCharge);

        } else {
            bsOrderVO.setOrderType(1);
            bsOrderVO.setServiceCharge(tempZero);

        }

        // The goods pool id is sent only when the pre-order had one.
        if (bsPreOrderVO != null && !TextUtils.isEmpty(bsPreOrderVO.getGoodsPoolId())) {
            bsOrderVO.setGoodsPoolId(bsPreOrderVO.getGoodsPoolId());
        }
        if (bsPreOrderVO != null) {
            // Passes on the pre-order's flag for whether the server should queue the order.
            bsOrderVO.setAsyncReq(bsPreOrderVO.getAsyncReq());//是否需要同步请求订单
        }
        bsOrderVO.setActivityIdList(bsPreOrderVO.getActivityIdList());
        LogUtils.e("---下单请求参数--->" + new Gson().toJson(bsOrderVO));
        //下单接口
        BsOrderPostHandleCenterCmd bsOrderPostAPICmd = new BsOrderPostHandleCenterCmd(OrderType, bsOrderVO);
        bsOrderPostAPICmd.setRespAfterDo((sign) -> {
            // The add-on dialog, if one was shown, is closed on any successful reply.
            if (changeGoodsDialog != null) {
                changeGoodsDialog.dismiss();
            }
            dismiss();
            BsOrderVO bsOrderVO1 = (BsOrderVO) sign.getData();
            if (EmptyUtils.isNotEmpty(sign.getRespCode())) {
                // ORDER_POST_SYNC means the order already exists, so payment opens with its id,
                // number and amount and this screen closes. ORDER_POST_ASYNC means the order is
                // queued, and its outcome is polled by bizKey.
                if (sign.getRespCode().equals(RespCode.ORDER_POST_SYNC)) {
                    startActivity(new Intent(this, PayActivity.class).putExtra("bizType", "1").putExtra("orderId", bsOrderVO1.getId()).putExtra("orderNO", bsOrderVO1.getOrderNo()).putExtra("payAmount", bsOrderVO1.getPayAmount()));
                    finish();
                } else if (sign.getRespCode().equals(RespCode.ORDER_POST_ASYNC)) {
                    //轮询调用下单接口结果
                    syncPayResult(bsOrderVO1);

                }
            }
        });
        // On failure the loading indicator closes and the server message is shown; all selections
        // stay, so the user can submit again.
        bsOrderPostAPICmd.setErrorAfterDo((sign) -> {
            dismiss();
            LogUtils.e("---下单错误----" + sign.getMsg());
            ToastUtil.showToast(MakeOrderActivity.this, sign.getMsg());
        });
        Scheduler.schedule(bsOrderPostAPICmd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the current choice untouched.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case CHOOSE_ADDRESS:
                    // A new address refreshes the header and recalculates postage for its
                    // province.
                    mbAddressVO = (MbAddressVO) data.getSerializableExtra("address");
                    getFreightFree();
                    break;
                case CHOOSE_STORE:
                    mbpPhysicalStoreVO = (MbpPhysicalStoreVO) data.getSerializableExtra("store");
                    // A store without an id counts as no store and restores the optional prompt.
                    if (mbpPhysicalStoreVO != null && !EmptyUtils.isEmpty(mbpPhysicalStoreVO.getId())) {
                        tvStoreAddress.setText(mbpPhysicalStoreVO.getName());
                    } else {
                        tvStoreAddress.setText("请选择店铺(选填)");
                    }
                    break;
                case CHOOSE_GIFT:
                    MbpGiftRecordListVO mbpGiftRecordListVO = (MbpGiftRecordListVO) data.getSerializableExtra("giftBean");
                    LogUtils.e("--选择的礼品-" + new Gson().toJson(mbpGiftRecordListVO));
                    // Only one gift is kept, and a gift with an empty id clears the choice.
                    if (EmptyUtils.isNotEmpty(mbpGiftRecordListVO.getId())) {
                        mMbpGiftRecordListVOList.clear();
                        mMbpGiftRecordListVOList.add(mbpGiftRecordListVO);
                        tvGift.setText(String.format("礼品规格:%s", mbpGiftRecordListVO.getGiftOrderItem().getWmStockVO().getPropName()));
                    } else {
                        mMbpGiftRecordListVOList.clear();
                        tvGift.setText("请选择礼品(选填)");
                    }
                    break;
                case CHOOSE_COUPON:
                    MbCouponRecoredVO mbCouponRecoredVO = (MbCouponRecoredVO) data.getSerializableExtra("couponBean");
                    // Type 2 makes a coupon id of "0" read as declining a coupon rather than none
                    // being available.
                    setCoupon(mbCouponRecoredVO, 2);
                    break;
            }
        }
    }

    /**
     * 设置优惠券
     *
     * @param mbCouponRecoredVO
     * @param type              1.默认 2.选择
     */

    private void setCoupon(MbCouponRecoredVO mbCouponRecoredVO, int type) {
        // favourablePrice comes straight from the coupon amount and is subtracted in the totals.
        // Example: a 20.00 coupon on 100.00 of goods with 10.00 postage gives a footer total of
        // 90.00.
        favourablePrice = mbCouponRecoredVO.getCouponAmount();
        couponId = mbCouponRecoredVO.getId() == null ? "0" : mbCouponRecoredVO.getId();

        // Both a real "0" id and a null id converted above end up on this branch.
        if (couponId.equals("0")) {
            tvYuHuiJuan.setText(type == 1 ? "暂无可用优惠券" : "不使用优惠券");

        } else {
            tvYuHuiJuan.setText(String.format("优惠 ¥%s", favourablePrice));
        }
        setPrice();

    }

    private void getFreightFree() {
        // Without an address there is nothing to show or to price.
        if (mbAddressVO == null) {
            return;
        }
        tvNameMs.setText(String.format("收货人：%s", mbAddressVO.getName()));
        tvPhoneMs.setText(mbAddressVO.getMobile());

        // Province, city, district and street are joined without separators, and a missing part
        // adds nothing.
        String address = "";
        address += checkString(mbAddressVO.getMbProvinceVO() == null ? "" : mbAddressVO.getMbProvinceVO().getName());
        address += checkString(mbAddressVO.getMbCityVO() == null ? "" : mbAddressVO.getMbCityVO().getName());
        address += checkString(mbAddressVO.getMbDistrictVO() == null ? "" : mbAddressVO.getMbDistrictVO().getName());
        address += checkString(mbAddressVO.getAddress());
        tvAddress.setText(address);
        tvAddressEmpty.setVisibility(View.GONE);
        llAddress_ms.setVisibility(View.VISIBLE);
        //根据省份id计算邮费(判断是否为服务商品,服务商品,邮费为0)
        if (!TextUtils.isEmpty(serviceCharge)) {
            // Service-fee orders keep the fee set in setGoodsList instead of looking up postage.
            return;
        } else {
            calculateFright(mbAddressVO.getProvinceId(), bsOrderItemVOList);

        }


    }

    private String checkString(String data) {
        // An empty address part also clears the saved default address, so the next time this
        // screen opens it starts without one.
        if (TextUtils.isEmpty(data)) {
            Prefer.getInstance().saveObjectToShared(null, "KEY_ADDRESS_BEAN");
            return "";
        } else {
            return data;
        }
    }

    private void calculateFright(String provinceId, List<BsOrderItemVO> bsOrderItemVOList) {
        // Asks the server for the postage to this province for these order items. The reply's
        // source string is the amount; it is shown, stored in freightPrice, and the totals are
        // refreshed.
        MbFreightPriceAreaMapVO mbFreightPriceAreaMapVO = new MbFreightPriceAreaMapVO();
        mbFreightPriceAreaMapVO.setProvinceId(provinceId);
        mbFreightPriceAreaMapVO.setBsOrderItemList(bsOrderItemVOList);
        RcMbFreightPriceAreaMapGetCmd freightPriceAreaMapGetCmd = new RcMbFreightPriceAreaMapGetCmd(mbFreightPriceAreaMapVO);
        freightPriceAreaMapGetCmd.setRespAfterDo((sign) -> {
            tvFreightMoney.setText(String.format("¥ %s", sign.getSource()));
            freightPrice = new BigDecimal(sign.getSource());
            setPrice();
        });
        // On error freightPrice keeps its previous value, so the totals stay as last computed.
        freightPriceAreaMapGetCmd.setErrorAfterDo((sign) -> {
            LogUtils.e("--计算运费-错误原因--》" + sign.getMsg());
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(freightPriceAreaMapGetCmd);
    }

    /**
     * 总支付金额=商品总额+邮费-优惠券金额-积分抵扣，下单总支付金额=总支付金额+换购总价
     *
     * @param totalPrice       商品总额
     * @param freightPrice     邮费
     * @param favourablePrice  优惠券金额
     * @param deductionPrice   积分抵扣
     * @param exchangePurchase 换购总价
     */
    private void calculateMdMum(BigDecimal totalPrice, BigDecimal freightPrice, BigDecimal favourablePrice, BigDecimal deductionPrice, BigDecimal exchangePurchase) {
        // Example: goods 100, postage 10, coupon 20 and deduction 0 give totalPayPrice 90. Add-ons
        // of 38 make totalOrderPayPrice 128, shown in the bottom bar, while the footer shows 90.
        totalPayPrice = totalPrice.add(freightPrice).subtract(favourablePrice).subtract(deductionPrice);
        totalOrderPayPrice = totalPayPrice.add(exchangePurchase);
        tvAllMoney.setText(UiUtils.formatLocale("¥ %s", totalPrice));
        tvEndMoney.setText(UiUtils.formatLocale("¥ %s", totalPayPrice));
        tvAllMoneyPay.setText(UiUtils.formatLocale("¥ %s", totalOrderPayPrice));

    }

    private void syncPayResult(BsOrderVO bsOrderVO) {
        // bizKey must be stored before the first poll, which message 1 sends at once.
        bizKey = bsOrderVO.getBizKey();
        LogUtils.e("--订单排队请求参数-" + new Gson().toJson(bsOrderVO));
        // Skipped once a success has already been handled.
        if (!isSyncSusGoResult) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(1);
            }
            // The waiting dialog is created only once; its callbacks null the reference, so a
            // later queued reply can create a fresh one.
            if (paySyncTipsDialog == null) {
                // The negative button only stops polling. The timeOut callback also tells the user
                // to check the order list and closes the screen.
                paySyncTipsDialog = new PaySyncTipsDialog(this, 30000, true, false, "排队下单中...", new PaySyncTipsDialog.onButtonClickListener() {

                    @Override
                    public void negativeClick() {
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                        if (paySyncTipsDialog != null) {
                            paySyncTipsDialog = null;
                        }

                    }

                    @Override
                    public void timeOut() {
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                        if (paySyncTipsDialog != null) {
                            paySyncTipsDialog = null;
                        }
                        ToastUtils.show(MakeOrderActivity.this, "排队下单中,请前往订单列表查看");
                        finish();
                    }
                });
                paySyncTipsDialog.show();
            }

        }


    }

    /**
     * 轮询下单结果
     */
    int count = 0;

    private void paySync() {

        LogUtils.e("===订单排队请求次数===" + (count++));
        BsOrderVO bsOrderVO = new BsOrderVO();
        // The poll request carries only the bizKey.
        bsOrderVO.setBizKey(bizKey);
        BsOrderPostAsyncHandleCallbackCmd handleCallbackCmd = new BsOrderPostAsyncHandleCallbackCmd(bsOrderVO);
        handleCallbackCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // Any reply, even one without a code, lets the following one-second ticks keep
                // polling.
                isSyncSus = true;
                // A non-empty code is treated as final: polling stops and the waiting dialog
                // closes before the code is handled.
                if (EmptyUtils.isNotEmpty(sign.getRespCode())) {
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    if (paySyncTipsDialog != null) {
                        paySyncTipsDialog.dismiss();
                    }
                    // The isSyncSusGoResult check keeps a late duplicate SUCCESS from opening
                    // PayActivity twice.
                    if (sign.getRespCode().equals(RespCode.SUCCESS) && !isSyncSusGoResult) {
                        //业务状态正常
                        isSyncSusGoResult = true;
                        BsOrderVO bsOrderVO1 = (BsOrderVO) sign.getData();
                        startActivity(new Intent(MakeOrderActivity.this, PayActivity.class).putExtra("bizType", "1").putExtra("orderId", bsOrderVO1.getId()).putExtra("orderNO", bsOrderVO1.getOrderNo()).putExtra("payAmount", bsOrderVO1.getPayAmount()));
                        finish();
                    } else if (sign.getRespCode().equals(RespCode.ORDER_POST_FAIL)) {
                        // ORDER_POST_FAIL shows the server message in one reused dialog, updating
                        // its text if the dialog already exists.
                        if (syncFailDialog == null) {
                            syncFailDialog = new SimpleDialog(MakeOrderActivity.this, sign.getMsg(), "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {

                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            });
                            syncFailDialog.show();
                        } else {
                            syncFailDialog.setContent(sign.getMsg());
                            if (!syncFailDialog.isShowing()) {
                                syncFailDialog.show();

                            }

                        }

                    }
                }


            }
        });
        handleCallbackCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // Errors also enable further polling, so a failed request is retried on the next
                // tick.
                isSyncSus = true;
                LogUtils.e("-订单排队请求失败--" + sign.getMsg());
            }
        });
        Scheduler.schedule(handleCallbackCmd);

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_make_order;
    }

    @Override
    protected void onDestroy() {
        // The add-on dialog is cancelled, and queued handler messages are removed with mHandler
        // set to null, so no poll runs or reschedules after the activity is gone.
        if (changeGoodsDialog != null) {
            changeGoodsDialog.cancel();
            changeGoodsDialog = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        super.onDestroy();
    }

}
