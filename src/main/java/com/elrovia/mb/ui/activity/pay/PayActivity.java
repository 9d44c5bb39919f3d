/*
 * Lets the user pick a payment method for an order or a recharge, then pays it either from the
 * balance with a trade password or by handing off to a bank web cashier or a WeChat mini program.
 * initTitle reads the order extras and asks the server which methods are offered, and that answer
 * decides which rows are visible and which one starts selected. When a hand-off starts, isActive
 * and syncPayWay are set, and each later onResume then polls the server through the handler.
 * Polling stops when the order reports status 2, when the sync dialog is cancelled or times out,
 * or when the activity is destroyed. The flags that drive the poll are kept in the saved-state
 * bundle, so polling can resume if the activity is recreated while the user is in the other app.
 */
package com.elrovia.mb.ui.activity.pay;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.svideo.editor.util.CacheActivity;
import com.aliyun.video.common.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.RcSessionGetCmd;
import com.elrovia.mb.core.cmd.rc.bs.AppPayInitCmd;
import com.elrovia.mb.core.cmd.rc.bs.AppXibOrderPayCmd;
import com.elrovia.mb.core.cmd.rc.bs.AppXibOrderSyncCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderPutCmd;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.core.vo.XibOrderVO;
import com.elrovia.mb.dialog.EnterPwdDialog;
import com.elrovia.mb.dialog.PaySyncTipsDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.dialog.UpgradeSucDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.ui.activity.me.setting.SetTradePwdActivity;
import com.elrovia.mb.ui.activity.me.wallet.RechargeActivity;
import com.elrovia.mb.ui.activity.me.wallet.WalletActivity;
import com.elrovia.mb.ui.activity.response.PayWay;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.FloatToolUtils;
import com.elrovia.mb.utils.GetJsonDataUtil;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.utils.WxShareUtil;
import com.elrovia.mb.widget.MyHandler;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Acts as its own listener for action bar buttons, for clicks on the method rows and the submit
 * button, and for the callbacks of the trade password dialog.
 */
public class PayActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener, EnterPwdDialog.OnButtonClick {
    /**
     * Current selection. It stays NO until getPayInit preselects a method or the user taps a row,
     * and submit is refused with a toast while it is NO.
     */
    private PayWay payWay = PayWay.NO;
    private PayWay syncPayWay = PayWay.NO; //已发起第三方支付时使用的支付方式

    @BindView(R.id.ll_weixin)
    LinearLayout llWeiXin;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.ll_quan)
    LinearLayout llCoupon;
    @BindView(R.id.ll_yue)
    LinearLayout llYue;
    @BindView(R.id.iv_weixin)
    ImageView ivWeiXin;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.iv_yue)
    ImageView ivYue;
    @BindView(R.id.iv_quan)
    ImageView ivCoupon;
    @BindView(R.id.tv_submit_toPay)
    TextView tvSubmitToPay;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;

    private String bizType; //业务类型
    private String orderId; //订单id
    private String orderNO;
    /**
     * Passed straight to TextHtmlUtils.formatText for display and never parsed as a number here.
     */
    private String payAmount;

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;

    /**
     * Comes from the pay-init response. A balance payment asks for a password when either this or
     * the local Prefer trade-password flag is true.
     */
    private boolean isHasTransactionPwd;//用户是否已有交易密码

    private boolean isActive; //是否已发起第三方支付，需要同步支付结果

    private MyHandler mHandler;

    private PaySyncTipsDialog paySyncTipsDialog;
    /**
     * Set on any sync response, success or error, and never reset. Handler message 2 only re-polls
     * once this is true.
     */
    private boolean isSyncSus; //同步请求是否已返回
    /**
     * Guards against handling a successful sync twice. It is also saved in the bundle, so a
     * recreated activity does not poll again after it has already navigated.
     */
    private boolean isSyncSusGoResult;  //同步成功时 是否已跳转

    /**
     * Bundle keys written by onSaveInstanceState and read back by onRestoreInstanceState.
     */
    static final String STATE_ISACTIVE = "isActive";
    static final String STATE_ISSYNCSUSGORESULT = "isSyncSusGoResult";
    static final String STATE_SYNCPAYWAY = "syncPayWay";

    @Override
    public void initTitle() {
        actionbar.setData("选择支付方式", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }

        // The extras are read before they are used below. bizType "1" labels the number as an
        // order number, "2" labels it as a recharge number, and any other value leaves the label
        // unchanged.
        bizType = getIntent().getStringExtra("bizType");
        orderId = getIntent().getStringExtra("orderId");
        orderNO = getIntent().getStringExtra("orderNO");
        payAmount = getIntent().getStringExtra("payAmount");

        String pay_ = TextHtmlUtils.formatText(payAmount, null);
        tvMoney.setText(Html.fromHtml(pay_));


        if (bizType.equals("1")) {
            tvOrderNo.setText(String.format("订单号:%s", orderNO));
        } else if (bizType.equals("2")) {
            tvOrderNo.setText(String.format("充值单号:%s", orderNO));
        }

        // The handler is built here. syncPayResult and the sync callbacks check mHandler for null
        // before using it.
        initHandle();
        getPayInit();
    }

    private void initHandle() {
        // Drives the polling loop. Message 1 syncs at once. Every message, whatever its what, then
        // queues message 2 two seconds later, so the loop repeats every 2000 ms until
        // removeCallbacksAndMessages clears it or mHandler is set to null in onDestroy.
        mHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LogUtils.e("--PayActivity-同步延时--" + msg.what);
                switch (msg.what) {
                    case 1://第一次不用延时
                        paySync();
                        break;
                    case 2://延时的
                        // A delayed tick only syncs after an earlier sync has answered and no
                        // success has been handled yet. This keeps ticks from firing a new request
                        // while the first one is still pending.
                        if (isSyncSus && !isSyncSusGoResult) {
                            paySync();
                        }
                        break;
                    default:
                        break;
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(2, 2000);
                }
            }
        };
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initData() {
        llWeiXin.setOnClickListener(this);
        llBank.setOnClickListener(this);
        llYue.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        tvSubmitToPay.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the bank web page or from WeChat lands here, and that return is what
        // starts the result sync when a hand-off is active.
        syncPayResult("onResume");
    }

    /**
     * 同步支付结果
     */
    private void syncPayResult(String type) {
        LogUtils.e("--保存的值-" + type);
        // Polls only after a hand-off was launched and before any success was handled. Otherwise
        // onResume does nothing.
        if (isActive && !isSyncSusGoResult) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(1);//1---第一次不延迟
            }
            // The dialog is created only when none is showing. Both of its callbacks clear every
            // pending handler message, which stops the loop, and then drop the reference, so the
            // next onResume can start a fresh one.
            if (paySyncTipsDialog == null) {
                paySyncTipsDialog = new PaySyncTipsDialog(this, 30000,
                        true, true, "同步支付结果中...",
                        new PaySyncTipsDialog.onButtonClickListener() {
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
                                ToastUtils.show(PayActivity.this, "未同步到支付结果");
                                if (paySyncTipsDialog != null) {
                                    paySyncTipsDialog = null;
                                }
                            }
                        });
                paySyncTipsDialog.show();
            }
        }
    }

    /**
     * 同步支付结果
     */
    private void paySync() {
        XibOrderVO xibOrderVO = new XibOrderVO();
        xibOrderVO.setBizId(orderId);
        xibOrderVO.setBizType(bizType);
        // The sync uses the payWay code that was sent in gotoThirdPay when the third-party
        // payment was launched.
        xibOrderVO.setPayMethod(syncPayWay.getCode());

        AppXibOrderSyncCmd cmd = new AppXibOrderSyncCmd(xibOrderVO);

        // Only status 2 ends the poll. Any other status, or a null payload, just leaves the next
        // two-second tick to ask again.
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                isSyncSus = true;
                XibOrderVO xibOrder = (XibOrderVO) sign.getData();
                if (xibOrder != null && xibOrder.getStatus() == 2 && !isSyncSusGoResult) {
                    // The flag is set before anything navigates, so a tick or response that is
                    // already in flight cannot handle the success a second time.
                    isSyncSusGoResult = true;
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    if (paySyncTipsDialog != null) {
                        paySyncTipsDialog.dismiss();
                    }

                    // Every successful sync closes this screen. A recharge record of type 1 or
                    // with bizType 7 first refreshes the session and shows the upgrade dialog.
                    // Every other success, including one with no recharge record, opens
                    // PayResultActivity directly.
                    if (xibOrder.getMbpRechargeVO() != null) {
                        //充值类型为1或业务类型为7时 弹出升级成功对话框，关闭时清除缓存的页面
                        if (xibOrder.getMbpRechargeVO().getType() == 1 || xibOrder.getMbpRechargeVO().getBizType() == 7) {
                            doGetNewUserInfo();
                            new UpgradeSucDialog(PayActivity.this, xibOrder.getMbpRechargeVO().getAfterLevelName(),
                                    true, new UpgradeSucDialog.onButtonClickListener() {
                                @Override
                                public void positiveClick() {
                                    // Both dialog buttons call CacheActivity.finishActivity before
                                    // finishing. The positive button also opens the
                                    // "/app/page/micropage" route first.
                                    ARouter.getInstance().build("/app/page/micropage").navigation();
                                    CacheActivity.finishActivity();
                                    finish();
                                }

                                @Override
                                public void negativeClick() {
                                    CacheActivity.finishActivity();
                                    finish();
                                }
                            }).show();
                        } else {
                            launch(PayResultActivity.class);
                            finish();
                        }
                    } else {
                        launch(PayResultActivity.class);
                        finish();
                    }
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                isSyncSus = true;
                LogUtils.e("-同步支付结果失败--" + sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 获取支付方式以及是否开启交易密码
     */
    private void getPayInit() {
        // Only bizType is sent. The reply decides the password requirement and the list of offered
        // method codes.
        XibOrderVO xibOrderVO = new XibOrderVO();
        xibOrderVO.setBizType(bizType);
        AppPayInitCmd cmd = new AppPayInitCmd(xibOrderVO);
        cmd.setRespAfterDo(sign -> {
            XibOrderVO xibOrderVO1 = (XibOrderVO) sign.getData();
            if (xibOrderVO1 != null) {
                isHasTransactionPwd = xibOrderVO1.isHasTransactionPwd();

                if (xibOrderVO1.getPayMethodList() != null && xibOrderVO1.getPayMethodList().size() >= 1) {
                    //支付方式列表  1:余额支付；2:银行卡支付；3:微信；4:可用卡卷；
                    if (xibOrderVO1.getPayMethodList().contains(1)) {//不为空 ，默认就支付余额
                        ivYue.setSelected(true);
                        payWay = PayWay.YUE;
                    } else if (xibOrderVO1.getPayMethodList().contains(3)) {
                        ivWeiXin.setSelected(true);
                        payWay = PayWay.WEIXIN;
                    } else if (xibOrderVO1.getPayMethodList().contains(2)) {
                        ivBank.setSelected(true);
                        payWay = PayWay.BANK;
                    }

                    // Rows are shown or hidden only when the list is non-empty. With a null or
                    // empty list, the layout's own visibility stays and payWay remains NO.
                    llYue.setVisibility(xibOrderVO1.getPayMethodList().contains(1) ? View.VISIBLE : View.GONE);
                    llBank.setVisibility(xibOrderVO1.getPayMethodList().contains(2) ? View.VISIBLE : View.GONE);
                    llWeiXin.setVisibility(xibOrderVO1.getPayMethodList().contains(3) ? View.VISIBLE : View.GONE);
                    llCoupon.setVisibility(xibOrderVO1.getPayMethodList().contains(4) ? View.VISIBLE : View.GONE);
                }
            }
        });
        cmd.setErrorAfterDo(sign -> {
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin:
                // The WeChat row is selected only when FloatToolUtils.RequestOverlayPermission
                // returns true. Otherwise the previous selection stays.
                if (FloatToolUtils.RequestOverlayPermission(this)) {
                    ivWeiXin.setSelected(true);
                    ivBank.setSelected(false);
                    ivYue.setSelected(false);
                    ivCoupon.setSelected(false);
                    payWay = PayWay.WEIXIN;
                }
                break;
            case R.id.ll_bank:
                // Each row clears the other three icons, so exactly one icon shows as selected,
                // and it matches payWay.
                ivWeiXin.setSelected(false);
                ivBank.setSelected(true);
                ivYue.setSelected(false);
                ivCoupon.setSelected(false);
                payWay = PayWay.BANK;
                break;
            case R.id.ll_yue:
                ivWeiXin.setSelected(false);
                ivBank.setSelected(false);
                ivYue.setSelected(true);
                ivCoupon.setSelected(false);
                payWay = PayWay.YUE;
                break;
            case R.id.ll_quan:
                ivWeiXin.setSelected(false);
                ivBank.setSelected(false);
                ivYue.setSelected(false);
                ivCoupon.setSelected(true);
                payWay = PayWay.QUAN;
                break;
            case R.id.tv_submit_toPay:
                if (payWay != PayWay.NO) {
                    if (payWay == PayWay.YUE) {
                        // A balance payment needs a trade password. If neither the server nor the
                        // local preference reports one, the user is sent to set one instead of
                        // being asked to type it.
                        if (!isHasTransactionPwd && !Prefer.getInstance().getTradePwd()) {
                            showSetTrade();
                        } else {
                            toPayOrder();
                        }
                    } else if (payWay == PayWay.QUAN) {
                        // The card option does no payment here. It only opens a fixed web page in
                        // WebUrlActivity and does not set isActive, so no sync follows.
                        startActivity(new Intent(this, WebUrlActivity.class)
                                .putExtra(Constant.URL, "https://cdn.example/html/card_recharge.html")
                                .putExtra(Constant.TITLE, "充值卡支付"));

                    } else {
                        //判断手机是否安装微信 如果选择微信支付方式且手机未安装微信则提示安装微信再支付
                        if (payWay == PayWay.WEIXIN) {
                            IWXAPI wxApi = WXAPIFactory.createWXAPI(this, WxShareUtil.wxAppId);
                            boolean isWXInstalled = wxApi.isWXAppInstalled();
                            // Only WeChat needs this check. A bank payment goes straight to
                            // gotoThirdPay.
                            if (!isWXInstalled) {
                                ToastUtil.showToast(this, "请先安装微信");
                                return;
                            }
                        }
                        gotoThirdPay(orderId, payWay);
                    }
                } else {
                    ToastUtil.showToast(this, "请选择支付方式");
                }
                break;
        }
    }

    private void showSetTrade() {
        SimpleDialog dialog2 = new SimpleDialog(this, "未设置交易密码，点击 '确定' 设置",
                "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                // After the user sets a password they come back here and must press submit again,
                // because nothing else triggers the payment.
                launch(SetTradePwdActivity.class);
            }

            @Override
            public void onNegBtnClick() {

            }
        });
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();
    }

    private void toPayOrder() {
        PayActivity payActivity = PayActivity.this;
        // The dialog's callback gets the typed password and forwards it with the current orderId.
        // The activity is also passed as the dialog's button listener, which handles cancel and
        // change-password.
        EnterPwdDialog enterPwdDialog = new EnterPwdDialog(this, pwd -> {
            LogUtils.e("----输入的密码----》");
            payActivity.checkPwd(payActivity.orderId, pwd);
        }, this);
        enterPwdDialog.show();
    }

    private void checkPwd(String orderId, String tradePwd) {
        // A null orderId makes this a no-op, so no progress text is shown and no request is sent.
        if (orderId != null) {
            showText(this, "支付中...");
            MbpUserVO mbpUserVO = new MbpUserVO();
            mbpUserVO.setTransactionPwd(tradePwd);

            BsOrderVO bsOrderVO = new BsOrderVO();
            bsOrderVO.setId(orderId);
            bsOrderVO.setMbpUserVO(mbpUserVO);

            // Pays the order from the balance. The trade password travels inside the nested user
            // object of the order. On success the result screen opens and this one closes.
            RcBsOrderPutCmd cmd = new RcBsOrderPutCmd("BS_ORDER_PAY", bsOrderVO);
            PayActivity payActivity = this;
            cmd.setRespAfterDo(sign -> {
                payActivity.dismiss();
                payActivity.launch(PayResultActivity.class);
                payActivity.finish();
            });
            cmd.setErrorAfterDo(sign -> {
                payActivity.dismiss();
                // The INSUFFICIENT_PAYMENT error gets its own dialog. Its positive button
                // (recharge) opens RechargeActivity and its negative button (view details) opens
                // WalletActivity. Any other error message is only shown as a toast.
                if (sign.getMsg().equals("INSUFFICIENT_PAYMENT")) {
                    SimpleDialog dialog = new SimpleDialog(payActivity, "由于您的应备货款不足最低1:1.5的比例,导致无法下单,请及时补足应备货款", "货款不足", "查看详情", "充值", new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onPosBtnClick() {
                            payActivity.launch(RechargeActivity.class);
                        }

                        @Override
                        public void onNegBtnClick() {
                            payActivity.launch(WalletActivity.class);
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtil.showToast(payActivity, sign.getMsg());
                }
            });
            Scheduler.schedule(cmd);
        }
    }

    public void gotoThirdPay(String orderId, PayWay payWay) {
        showText(this, "加载中...");
        XibOrderVO xibOrderVO = new XibOrderVO();
        xibOrderVO.setBizId(orderId);
        xibOrderVO.setBizType(bizType);
        // This payWay code is the one later reused for the sync request, which is why the same
        // value is stored in syncPayWay below.
        xibOrderVO.setPayMethod(payWay.getCode());
        AppXibOrderPayCmd cmd = new AppXibOrderPayCmd(xibOrderVO);
        PayActivity payActivity = this;
        cmd.setRespAfterDo(sign -> {
            payActivity.dismiss();
            XibOrderVO xib = (XibOrderVO) sign.getData();

            if (xib != null) {
                // A bank payment needs a non-empty payUrl and opens it as a cashier page. If a
                // required field is missing, the hand-off is silently skipped and isActive stays
                // false.
                if (EmptyUtils.isNotEmpty(xib.getPayUrl()) && payWay == PayWay.BANK) {
                    // Setting isActive before leaving the screen is what makes the next onResume
                    // start polling.
                    payActivity.isActive = true;
                    payActivity.syncPayWay = payWay;
                    payActivity.startActivity(new Intent(payActivity, WebUrlActivity.class)
                            .putExtra(Constant.URL, xib.getPayUrl())
                            .putExtra(Constant.TITLE, "收银台")
                    );
                } else if (payWay == PayWay.WEIXIN) {
                    // A WeChat payment needs both the mini program descriptor and the path. The
                    // launch is posted to the UI thread through UiUtils.
                    if (EmptyUtils.isNotEmpty(xib.getWxAppUserName()) && EmptyUtils.isNotEmpty(xib.getPayUrl())) {
                        payActivity.isActive = true;
                        payActivity.syncPayWay = payWay;
                        UiUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                payActivity.gotoWxPay(xib);
                            }
                        });
                    }
                }
            }
        });
        cmd.setErrorAfterDo(sign -> {
            payActivity.dismiss();
            ToastUtil.showToast(payActivity, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 微信小程序支付
     */
    final void gotoWxPay(XibOrderVO vo) {
        // The wxAppUserName field carries a JSON string. The mini program's user name is read from
        // its WX_APP_USERNAME key, and payUrl is used as the page path inside the mini program.
        Map<String, Object> wxMap = GetJsonDataUtil.json2map(vo.getWxAppUserName());
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, WxShareUtil.wxAppId);

        // 唤起微信小程序
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = (String) wxMap.get("WX_APP_USERNAME");
        req.path = vo.getPayUrl();
        // 0--正式版
        req.miniprogramType = 0;
        // The request only opens WeChat. The payment result comes back through the sync poll when
        // the user returns to this screen.
        wxApi.sendReq(req);
    }

    private void doGetNewUserInfo() {
        RcSessionGetCmd cmd = new RcSessionGetCmd();
        // The reply is deliberately ignored here, and a failure is only logged. It is fired just
        // before the upgrade dialog.
        cmd.setRespAfterDo(sign -> {

        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("--获取用户最新信息失败--" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onCancelBtnClick() {

    }

    @Override
    public void onGoChangePwdClick() {
        // Called from the password dialog. It opens the same screen used when no password is set.
        launch(SetTradePwdActivity.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.e("--当前被销毁时保存的值--isActive=" + isActive + "--isSyncSusGoResult=" + isSyncSusGoResult);
        // isSyncSus is not saved, so after recreation it starts false. That is harmless because
        // onResume sends message 1, which syncs without checking that flag.
        outState.putBoolean(STATE_ISACTIVE, isActive);
        outState.putBoolean(STATE_ISSYNCSUSGORESULT, isSyncSusGoResult);
        outState.putSerializable(STATE_SYNCPAYWAY, syncPayWay);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isActive = savedInstanceState.getBoolean(STATE_ISACTIVE);
        isSyncSusGoResult = savedInstanceState.getBoolean(STATE_ISSYNCSUSGORESULT);
        // syncPayWay is read back only when the key is present. Otherwise it keeps its default of
        // NO.
        if (savedInstanceState.containsKey(STATE_SYNCPAYWAY)) {
            syncPayWay = (PayWay) savedInstanceState.getSerializable(STATE_SYNCPAYWAY);
        }

        LogUtils.e("--当前被销毁后重新进如保存的值--isActive=" + isActive + "--isSyncSusGoResult=" + isSyncSusGoResult);
    }

    @Override
    protected void onDestroy() {
        // Order list and return list subscribers are told to refresh on every exit, whether or not
        // a payment happened.
        RxBus.get().post("ORDERLIST", "");  //订单列表 刷新数据
        RxBus.get().post("RETURNLIST", "");  //退换货列表 刷新数据
        if (mHandler != null) {
            // Pending messages are cleared and the field is set to null. The handler's reschedule
            // check and the sync callbacks test for null, so no further tick is queued after this
            // screen is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
