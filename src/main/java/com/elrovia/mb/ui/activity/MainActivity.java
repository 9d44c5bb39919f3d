/*
 * Hosts the app's main screen: four tab fragments in a pager, switched by a bottom radio group
 * whose cart and me tabs require login. initTitle shows a cached splash ad when one exists and
 * then runs initMain; otherwise initMain runs at once. initMain starts the upgrade check and
 * refreshes the splash image. When no upgrade is reported and the user is logged in, it also
 * requests the home video, the payment-upgrade check, the official notice and coupons. The coupon
 * result chains into the payment-shortage notice. Each work item is a command given response and
 * error callbacks and queued with Scheduler. Dialogs kept in fields are built lazily, and
 * onDestroy cancels them together with the connectivity receiver.
 */
package com.elrovia.mb.ui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.RcSessionGetCmd;
import com.elrovia.mb.core.cmd.rc.bs.AppXibPersonalRegieteredInfoCheckCmd;
import com.elrovia.mb.core.cmd.rc.mb.AppMbpFinanceShortageNoticeCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbpLiveIndexCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbAdvertPageListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbCouponRecordListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbMessageCenterListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpIndexVideoGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpIndexVideoPostCmd;
import com.elrovia.mb.core.cmd.rc.sbi.RcSbiSystemConfigGetCmd;
import com.elrovia.mb.core.utils.Constants;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbAdvertPageVO;
import com.elrovia.mb.core.vo.MbMessageCenterVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.core.vo.XibPersonalRegieteredInfoVO;
import com.elrovia.mb.dialog.CouponDialog;
import com.elrovia.mb.dialog.PayUpgradeTipsDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.ui.activity.adapter.MainFragmentPagerAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.cart.CartNewStarFragment;
import com.elrovia.mb.receiver.NetWorkChangeBroadcastReceiver;
import com.elrovia.mb.ui.activity.community.ComNewFragment;
import com.elrovia.mb.ui.activity.entity.MessageTargetVO;
import com.elrovia.mb.ui.activity.entity.VideoModel;
import com.elrovia.mb.ui.activity.home.HomeFragment;
import com.elrovia.mb.ui.activity.me.AgentFragment;
import com.elrovia.mb.ui.activity.me.MeFragment;
import com.elrovia.mb.ui.activity.me.order.SearchOrderActivity;
import com.elrovia.mb.ui.activity.me.setting.HostSettingActivity;
import com.elrovia.mb.ui.activity.me.setting.LawWebActivity;
import com.elrovia.mb.ui.activity.me.setting.SubAccountActivity;
import com.elrovia.mb.ui.activity.me.wallet.MyCouponActivity;
import com.elrovia.mb.ui.activity.me.wallet.RechargeActivity;
import com.elrovia.mb.ui.activity.pay.PayInfoConfirmActivity;
import com.elrovia.mb.ui.activity.update.AutoUpgradeClient;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.GetJsonDataUtil;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.RouteUtils;
import com.elrovia.mb.utils.StatusTextColorUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.NoScrollViewPager;
import com.elrovia.mb.widget.SplashView;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.hwangjr.rxbus.RxBus;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Registered under this ARouter path so route navigation to it opens this screen.
 */
@Route(path = "/app/page/index")
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Pager holding the tab fragments; in this class its page changes only through setCurrentItem
     * in the radio-group listener.
     */
    @BindView(R.id.vp)
    NoScrollViewPager viewPager;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Overlay around the home video player and its close button; setVideo, the close click and the
     * back key show or hide it.
     */
    @BindView(R.id.video_bg_layout)
    RelativeLayout videoBgLayout;

    @BindView(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;

    @BindView(R.id.rgp_tab)
    RadioGroup rgpTab;
    @BindView(R.id.rbtn_main)
    RadioButton rbMain;
    @BindView(R.id.rbtn_car)
    RadioButton rbCar;
    @BindView(R.id.rbtn_circle)
    RadioButton rbCircle;
    @BindView(R.id.rbtn_me)
    RadioButton rbMe;

    /**
     * Environment label showing the stored base URL; tapping it opens the host settings screen.
     */
    @BindView(R.id.tv_host)
    TextView tvHost;

    /**
     * Pager order is home, community, cart, me (indices 0 to 3), and the setCurrentItem indices in
     * onCheckedChanged rely on exactly this order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private Fragment homeFragment;
    private Fragment cartFragment;

    private Fragment comFragment;
    private Fragment meFragment;

    /**
     * Last tab the group listener accepted; used to put back the main or circle tab when a
     * login-gated tab is refused.
     */
    private int currCheckedId = R.id.rbtn_main;

    private NetWorkChangeBroadcastReceiver netWorkChangeReceiver;

    /**
     * Set while the cached splash is on screen so onResume skips the coupon request; initMain
     * clears it.
     */
    private boolean isImageShow;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initTitle() {
        tvHost.setVisibility(Constants.APP_DEBUG ? View.VISIBLE : View.GONE);
        tvHost.setText("当前环境:" + Prefer.getInstance().getBaseUrl());
        tvHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(HostSettingActivity.class);
            }
        });
        StatusTextColorUtils.setStatusTextColor(false, this);
        // Either path through showAd ends in initMain, so the startup requests wait until any
        // splash is dismissed.
        showAd();
    }

    private void showAd() {
        // The stored image type (1 for jpg, 2 for gif, as written by getAdImage) selects which
        // cached splash to look for.
        if (SplashView.isExistsLocalSplashData(this, Prefer.getInstance().getAdImageUrlType())) {
            isImageShow = true;
            SplashView.showSplashView(this, Prefer.getInstance().getAdImageUrlType(), 3, R.drawable.mb_guide_back, new SplashView.OnSplashViewActionListener() {
                @Override
                public void onSplashViewDismiss() {
                    initMain();
                }

                @Override
                public void onSplashImageClick(String url) {

                }
            });
        } else {
            initMain();
        }

    }

    private void initMain() {
        // The upgrade flag is read right after this call; while it reports an upgrade, none of the
        // user-facing requests below are sent.
        AutoUpgradeClient.getInstance().checkUpgrade(this);// 检查升级
        // Runs even during an upgrade so the splash cached for the next launch stays current.
        getAdImage();
        LogUtils.e("---是否升级app--" + AutoUpgradeClient.getInstance().isIsUpgrade());
        if (!AutoUpgradeClient.getInstance().isIsUpgrade()) {
            // Clearing the flag here also lets later onResume calls request coupons again.
            isImageShow = false;
            if (userIsLogin()) {
                if (!isImageShow) {
                    // 如果不显示广告图片则进入主页展示广告视频
                    getVideo();
                    checkPay();// 检查是否需要支付功能升级
                    getNoticeMessage();// 获取通知公告
                    getCoupon();// 获取优惠卷
                }

            }
        }
    }

    /**
     * 获取优惠卷
     */
    private void getCoupon() {
        // Asks for coupon records not yet read. A null or empty list, or an error, falls through
        // to showPaymentDialog, so the shortage notice is checked only when no coupon dialog is
        // shown.
        RcMbCouponRecordListCmd couponListCmd = new RcMbCouponRecordListCmd("MB_COUPON_RECORED_NOT_READ", null);
        MainActivity inst = this;
        couponListCmd.setRespAfterDo(sign -> {
            List list = (List) sign.getData();
            if (list == null || list.size() == 0) {
                // 检查历史欠款
                showPaymentDialog();
            } else {
                // The dialog is built once with the first non-empty list; later results show that
                // same instance without passing it the new list.
                if (inst.mCouponDialog == null) {
                    inst.mCouponDialog = new CouponDialog(inst, list, true, new CouponDialog.onButtonClickListener() {
                        @Override
                        public void positiveClick() {
                            launch(MyCouponActivity.class);
                        }

                        @Override
                        public void negativeClick() {

                        }
                    });
                }
                inst.mCouponDialog.show();
            }

        });
        couponListCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // 优惠卷接口异常也请求欠款接口
                showPaymentDialog();
            }
        });
        Scheduler.schedule(couponListCmd);
    }

    private void getNoticeMessage() {
        // Fetches the official home message; the notice appears only for non-null data with
        // non-empty content, and errors are ignored.
        RcMbMessageCenterListCmd cmd = new RcMbMessageCenterListCmd("MB_MESSAGE_HOME_OFFICIAL");
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                MbMessageCenterVO data = (MbMessageCenterVO) sign.getData();
                if (data != null) {
                    if (EmptyUtils.isNotEmpty(data.getContent())) {
                        showMessageNotice(data);
                    }
                }

            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {

            }
        });
        Scheduler.schedule(cmd);

    }

    private void showMessageNotice(MbMessageCenterVO mbMessageCenterVO) {

        // Builds the popup from dialog_message_notice. The avatar loads only when a sender is
        // attached, while the message text is always set.
        View view = View.inflate(MainActivity.this, R.layout.dialog_message_notice, null);
        CircleImageView avatarView = view.findViewById(R.id.avatar);
        TextView messageView = view.findViewById(R.id.tv_message);
        MbpUserVO mbpUserVO = mbMessageCenterVO.getMbpUserVO();
        if (mbpUserVO != null) {
            GlideHelper.loadAvatar(MainActivity.this, mbpUserVO.getAvatar(), avatarView);
        }
        messageView.setText(mbMessageCenterVO.getContent());
        AnyLayer.with(MainActivity.this)
                .contentView(view) // 弹窗内容布局
                .backgroundColorRes(com.elrovia.mb.R.color.dialog_bg)//背景颜色
                .gravity(Gravity.CENTER) // 弹窗重力
                .cancelableOnTouchOutside(false)//外部是否可以点击消失
                .cancelableOnClickKeyBack(false)//是否可以点击返回键消失
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createZoomAlphaInAnim(content);//动画显示
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createZoomAlphaOutAnim(content);//动画消失
                    }
                })
                .onClickToDismiss(com.elrovia.mb.R.id.cancel)
                .onClick(com.elrovia.mb.R.id.yes, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        // The yes button navigates only when the message carries target data; that
                        // JSON is parsed into a MessageTargetVO and routed by goDetails.
                        if (EmptyUtils.isNotEmpty(mbMessageCenterVO.getTargetData())) {
                            MessageTargetVO vo = GetJsonDataUtil.parseMessageData(mbMessageCenterVO.getTargetData());
                            goDetails(vo);
                        }

                    }
                }).show();

    }

    /**
     * Created on the first response needing it, reused afterwards, and cancelled in onDestroy.
     */
    private PayUpgradeTipsDialog mMPayUpgradeTipsDialog;

    private void checkPay() {
        AppXibPersonalRegieteredInfoCheckCmd accountCheckCmd = new AppXibPersonalRegieteredInfoCheckCmd();
        accountCheckCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                XibPersonalRegieteredInfoVO data = (XibPersonalRegieteredInfoVO) sign.getData();
                // Per the inline note, 1 means the payment account is not opened yet; any other
                // value shows nothing.
                if (data.getNeedRegXIB().intValue() == 1) {//0 已开户 1未开户
                    if (mMPayUpgradeTipsDialog == null) {
                        mMPayUpgradeTipsDialog = new PayUpgradeTipsDialog(MainActivity.this, "尊敬的云帆用户，为了提供更好的支付体验，现公司对支付进行全面升级，请完善您的信息！", "支付升级", true, new PayUpgradeTipsDialog.onButtonClickListener() {
                            @Override
                            public void positiveClick() {
                                // The opening mode comes from the server config, and getConfig
                                // picks the next screen from its value.
                                getConfig("GET_OPEN_ACCOUNT_MODE");
                            }

                            @Override
                            public void negativeClick() {

                            }
                        });
                    }
                    mMPayUpgradeTipsDialog.show();

                }
            }
        });
        accountCheckCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                LogUtils.e("是否需要支付升级错误---" + sign.getMsg());
            }
        });
        Scheduler.schedule(accountCheckCmd);
    }

    /**
     * Reads the value field from the raw JSON source instead of the parsed data. For
     * WX_APP_META_DATA the value is itself JSON, and three of its keys are stored in Prefer. For
     * GET_OPEN_ACCOUNT_MODE the value chooses a screen. An empty value does nothing, and errors
     * are logged and toasted.
     */
    private void getConfig(final String sbiKey) {
        RcSbiSystemConfigGetCmd cmd = new RcSbiSystemConfigGetCmd(sbiKey);
        MainActivity context = this;
        cmd.setRespAfterDo(sign -> {
            String value = (String) GetJsonDataUtil.json2map(sign.getSource()).get("value");
            if (EmptyUtils.isNotEmpty(value)) {
                if ("WX_APP_META_DATA".equals(sbiKey)) {
                    Map<String, Object> info = GetJsonDataUtil.json2map(value);
                    Prefer.getInstance().setWxAppPath((String) info.get("WX_APP_PATH"));
                    Prefer.getInstance().setWxPathName((String) info.get("WX_APP_USERNAME"));
                    Prefer.getInstance().setWxRedPath((String) info.get("WX_APP_RED_PACKET_PATH"));

                } else if ("GET_OPEN_ACCOUNT_MODE".equals(sbiKey)) {
                    // Example: value "1" opens PayInfoConfirmActivity and "2" opens
                    // SubAccountActivity; any other string, such as "0", opens nothing.
                    if (value.equals("1")) {
                        context.launch(PayInfoConfirmActivity.class);//开户后跳转头寸
                    } else if(value.equals("2")){
                        context.launch(SubAccountActivity.class);//开户后跳转我的账户
                    }
                }
            }
        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("--获取系统配置--" + sign.getMsg());
            ToastUtil.showToast(context, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 获取直播间roomId
     */
    private void checkRoomId() {
        // Requests the live index; the response is not read here and errors are only logged.
        MbpLiveIndexCmd cmd = new MbpLiveIndexCmd();
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {

            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                LogUtils.e("--获取直播权限roomId错误--" + sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    @Override
    protected void initData() {
        // Registered for connectivity changes here and unregistered in onDestroy, so the two calls
        // must stay paired.
        netWorkChangeReceiver = new NetWorkChangeBroadcastReceiver(this);
        registerReceiver(netWorkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        switchBottomView();

        homeFragment = HomeFragment.newInstance();
        cartFragment = CartNewStarFragment.newInstance(8);
        comFragment = ComNewFragment.newInstance();
        LogUtils.e("--是否会员--" + Prefer.getInstance().getIsSuperVip() + "--当前等级-" + Prefer.getInstance().getMemberLevel());

        // An empty member level or level "F" gets MeFragment; any other level, e.g. "A", gets
        // AgentFragment for the fourth tab.
        if (TextUtils.isEmpty(Prefer.getInstance().getMemberLevel()) || Prefer.getInstance().getMemberLevel().equals("F")) {
            meFragment = MeFragment.newInstance();
        } else {
            meFragment = AgentFragment.newInstance();
        }

        fragmentList.add(homeFragment);
        fragmentList.add(comFragment);
        fragmentList.add(cartFragment);
        fragmentList.add(meFragment);
        // Listeners are wired before rbMain is checked so that selecting the main tab goes through
        // the same colour and page logic as a tap.
        rbMain.setOnCheckedChangeListener(this);
        rbCar.setOnCheckedChangeListener(this);
        rbCircle.setOnCheckedChangeListener(this);
        rbMe.setOnCheckedChangeListener(this);
        rgpTab.setOnCheckedChangeListener(this);
        rbMain.setChecked(true);
        // A limit equal to the list size (four) keeps every tab fragment attached, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getVideo() {
        // Fetches the home video settings and passes them to setVideo; errors are ignored and the
        // overlay keeps its layout state.
        RcMbpIndexVideoGetCmd videoGetCmd = new RcMbpIndexVideoGetCmd();
        MainActivity that = this;
        videoGetCmd.setRespAfterDo(sign -> {
            VideoModel model = (VideoModel) sign.getData();
            that.setVideo(model);
        });
        videoGetCmd.setErrorAfterDo(sign -> {

        });
        Scheduler.schedule(videoGetCmd);
    }

    /**
     * When the model asks to show, the overlay becomes visible and the player is set up with the
     * video URL and a controller showing the cover image; otherwise the overlay is hidden. The
     * close button and the back key then release the player, report the close and hide the
     * overlay.
     */
    private void setVideo(VideoModel model) {
        // 视频
        if (model.isShow()) {
            if (videoBgLayout != null) videoBgLayout.setVisibility(View.VISIBLE);
            TxVideoPlayerController controller = new TxVideoPlayerController(MainActivity.this);
            niceVideoPlayer.setPlayerType(111); // IjkPlayer or MediaPlayer
            niceVideoPlayer.setUp(model.getVideoUrl(), null);
            GlideHelper.loadSquareImage(MainActivity.this, model.getCover(), controller.imageView());
            niceVideoPlayer.setController(controller);
        } else {
            if (videoBgLayout != null) videoBgLayout.setVisibility(View.GONE);
        }
        // Setting a click listener makes the overlay clickable, so it consumes taps instead of
        // letting them reach the tabs beneath it.
        videoBgLayout.setOnClickListener(v -> {

        });
        MainActivity inst = this;
        ivClose.setOnClickListener(v -> {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            inst.closeVideo();
            if (videoBgLayout != null) {
                videoBgLayout.setVisibility(View.GONE);
            }
        });
    }

    private void closeVideo() {
        // Tells the server the home video was closed; both outcomes are only logged.
        RcMbpIndexVideoPostCmd cmd = new RcMbpIndexVideoPostCmd();
        cmd.setRespAfterDo(sign -> {
            LogUtils.e("关闭视频成功");
        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("关闭视频错误" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    private void switchBottomView() {

        // The drawable goes in the top slot (start, top, end, bottom order) at its intrinsic size,
        // placing each icon above its label.
        rbMain.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bg_rbtn_mowa_main, 0, 0);
        rbCar.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bg_rbtn_mowa_car, 0, 0);
        rbCircle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bg_rbtn_mowa_circle, 0, 0);
        rbMe.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.bg_rbtn_mowa_me, 0, 0);

    }

    /**
     * 连接融云服务器
     */
    private void connectRongIM() {
        // Connects with the stored token. On success it installs the user-info provider, sets the
        // current user and enables the new-message and unread icons before the success event is
        // posted on RxBus with the user id.
        RongIM.connect(Prefer.getInstance().getRongToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                LogUtils.e("Token 错误--onTokenIncorrect");
            }

            @Override
            public void onSuccess(String userId) {
                LogUtils.e("连接融云成功--onSuccess" + userId);

                setUserInfoProvider();   //    设置用户信息
                refreshCurrentUserInfo();   //     刷新当前用户信息
                RongIM.getInstance().enableNewComingMessageIcon(true);
                RongIM.getInstance().enableUnreadMessageIcon(true);
                // The home pages' customer service waits for this.
                RxBus.get().post("CONNECT_RONG_SUC", userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.e("连接融云失败errorCode 错误码" + errorCode.getMessage());
            }
        });
    }

    private void doGetNewUserInfo() {
        RcSessionGetCmd cmd = new RcSessionGetCmd();
        MainActivity context = this;
        // Checks agreements in priority order, opening at most one page per response. If the
        // e-commerce law flag is 0, that page opens. Otherwise, if the level-A flag is 0 and the
        // stored level is "A", the joining agreement opens. Example: flags 1 and 0 with level "A"
        // open the joining agreement.
        cmd.setRespAfterDo(sign -> {
            MbpUserVO data = (MbpUserVO) sign.getData();
            if (data.getProtocolECommerceLaw().intValue() == 0) {
                // 电商协议
                context.startActivity(new Intent(context, LawWebActivity.class).putExtra("title", "电商法").putExtra("url", "https://download.app.example/file/UserAgreement.html"));
            } else if (data.getProtocolECommerceLaw().intValue() != 0 && data.getProtocolLevelA().intValue() == 0 && Prefer.getInstance().getMemberLevel().equals("A")) {
                //  联创协议
                context.startActivity(new Intent(context, LawWebActivity.class).putExtra("title", "联创协议").putExtra("url", "https://download.app.example/file/AgentJoining.html"));
            }
        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("--获取用户最新信息失败--" + sign.getMsg());
        });
        Scheduler.schedule(cmd);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // A logged-out tap on cart or me is undone: the previous main or circle tab is re-checked,
        // login opens, and currCheckedId and the page stay unchanged.
        if (checkedId == R.id.rbtn_car || checkedId == R.id.rbtn_me) {
            boolean b = userIsLogin();
            if (!b) {
                if (currCheckedId == R.id.rbtn_main) {
                    // Re-checking fires this listener again with the old id, which passes the gate
                    // and selects the same page again.
                    rbMain.setChecked(true);
                } else if (currCheckedId == R.id.rbtn_circle) {
                    rbCircle.setChecked(true);
                }
                launch(LoginActivity.class);
                return;
            }
        }
        currCheckedId = checkedId;
        switch (checkedId) {
            case R.id.rbtn_main:
                // False turns off the page-change animation, so tabs switch instantly.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.rbtn_circle:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.rbtn_car:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.rbtn_me:
                viewPager.setCurrentItem(3, false);
                break;
        }
        // The cart tab passes true and every other tab false, so the status-bar text style changes
        // when entering or leaving the cart.
        StatusTextColorUtils.setStatusTextColor(checkedId == R.id.rbtn_car, this);
    }

    /**
     * 根据选中状态切换底部tab的文字颜色
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for both the newly checked and the unchecked button. While logged out, cart and me
        // keep their current colour, so a refused tap never leaves them coloured as selected.
        int id = buttonView.getId();
        if (id == R.id.rbtn_car || id == R.id.rbtn_me) {
            // 购物车，我的   两处判断是否需要登陆
            if (!userIsLogin()) {
                return;
            }
        }
        if (isChecked) {
            buttonView.setTextColor(getResources().getColor(R.color.main_btn_selected_color_2));
        } else {
            buttonView.setTextColor(getResources().getColor(R.color.main_btn_normal_color));
        }
    }


    /**
     * Holds the shortage dialog so a new one is not stacked over a visible one and so onDestroy
     * can cancel it.
     */
    SimpleDialog orderTipsDialog;

    private void showPaymentDialog() {
        // The raw response source picks the dialog. FINANCE_SHORTAGE_NOTICE is about the user's
        // own shortfall, with buttons for recharge or the order search.
        // SUB_FINANCE_SHORTAGE_NOTICE is about an upper agent's shortfall, with a button for the
        // order search. Any other source shows nothing, and errors are ignored.
        AppMbpFinanceShortageNoticeCmd orderTipsCmd = new AppMbpFinanceShortageNoticeCmd();
        MainActivity context = this;
        orderTipsCmd.setRespAfterDo(sign -> {
            //    通过判断返回数据,来确定返回的横幅提示,如果返回数据不对,那么不执行任何代码
            if (EmptyUtils.isNotEmpty(sign.getSource())) {
                // Checked before building, so repeated coupon checks on resume do not open a
                // second shortage dialog over a visible one.
                if (orderTipsDialog != null && orderTipsDialog.isShowing()) return;
                if (sign.getSource().equals("FINANCE_SHORTAGE_NOTICE")) {
                    //    如果是欠款订单提示,那么执行这个dialog
                    orderTipsDialog = new SimpleDialog(context,
                            "由于您的应备货款不足，导致您的下级订单停滞，请及时充值",
                            "充值温馨提示", "查看详情", "充值", new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onPosBtnClick() {
                            MainActivity.this.launch(RechargeActivity.class);
                        }

                        @Override
                        public void onNegBtnClick() {
                            // isFromMain true tells SearchOrderActivity it was opened from this
                            // screen.
                            startActivity(new Intent(MainActivity.this, SearchOrderActivity.class).putExtra("isFromMain", true));
                        }
                    });
                    orderTipsDialog.show();
                } else if (sign.getSource().equals("SUB_FINANCE_SHORTAGE_NOTICE")) {
                    orderTipsDialog = new SimpleDialog(context,
                            "因上级应备货款不足导致您的订单停滞请及时提醒您的上级代理充值",
                            "订单温馨提示", "取消", "查看详情", new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onPosBtnClick() {
                            startActivity(new Intent(MainActivity.this, SearchOrderActivity.class).putExtra("isFromMain", true));
                        }

                        @Override
                        public void onNegBtnClick() {

                        }
                    });
                    orderTipsDialog.show();
                }

            }
        });
        orderTipsCmd.setErrorAfterDo(sign -> {

        });
        Scheduler.schedule(orderTipsCmd);
    }

    /**
     * Built once in getCoupon, reused for later coupon lists, and cancelled in onDestroy.
     */
    private CouponDialog mCouponDialog;

    /**
     * 设置用户信息的提供者
     */
    private void setUserInfoProvider() {
        // The current user may be null here when any stored profile field is empty; see
        // getCurrentUserInfo.
        RongIM.getInstance().setCurrentUserInfo(getCurrentUserInfo());
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        // Other users resolve to their id with an empty name and no portrait, written to the local
        // cache; the true flag asks RongIM to cache provided info.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                //     获取其他用户的信息
                UserInfo userInfo = new UserInfo(s, "", null);
                RongIM.getInstance().refreshUserInfoCache(userInfo);    //  本地缓存
                return userInfo;
            }
        }, true);
    }

    /**
     * 刷新当前用户信息
     */
    public void refreshCurrentUserInfo() {
        RongIM.getInstance().setCurrentUserInfo(getCurrentUserInfo());
    }

    private UserInfo getCurrentUserInfo() {
        // Returns null unless the token, id, name and avatar are all non-empty, so a partly filled
        // profile never reaches RongIM.
        if (TextUtils.isEmpty(Prefer.getInstance().getRongToken()) || TextUtils.isEmpty(Prefer.getInstance().getUserId()) || TextUtils.isEmpty(Prefer.getInstance().getUserName()) || TextUtils.isEmpty(Prefer.getInstance().getUserAvatar())) {
            return null;
        }
        return new UserInfo(Prefer.getInstance().getUserId(), Prefer.getInstance().getUserName(), Uri.parse(Prefer.getInstance().getUserAvatar()));
    }

    private void getAdImage() {
        RcMbAdvertPageListCmd cmd = new RcMbAdvertPageListCmd();
        MainActivity context = this;
        // Only pic3 is used. Its file name must end in .gif or .jpg; a gif stores type 2 and a jpg
        // type 1, and SplashView caches the image under that type for showAd on the next launch.
        // Example: "img/ad.gif?v=2" gives "ad.gif", so type 2.
        cmd.setRespAfterDo(sign -> {
            MbAdvertPageVO data = (MbAdvertPageVO) sign.getData();
            if (EmptyUtils.isNotEmpty(data.getPic3())) {
                if (context.getImageUrl(data.getPic3()).endsWith(".gif") || context.getImageUrl(data.getPic3()).endsWith(".jpg")) {
                    boolean gif = context.getImageUrl(data.getPic3()).endsWith(".gif");
                    Prefer.getInstance().setImageUrlType(gif ? 2 : 1);
                    SplashView.updateSplashData(context, data.getPic3(), "", Prefer.getInstance().getAdImageUrlType());
                }

            }

        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("获取广告图片异常" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    private String getImageUrl(String url) {
        // Strips the query and keeps the last path segment: "p/q/r.jpg?w=100" becomes "p/q/r.jpg"
        // after the split, then "r.jpg". With no '/', lastIndexOf gives -1 and the whole string is
        // kept.
        String imgUrl = url.split("[?]")[0];
        String name = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
        LogUtils.e("--getImageUrl--" + name);
        return name;
    }


    /**
     * Stops on a null target, an empty route name or an empty routerPath from RouteUtils. Known
     * paths copy their extras from the route map; for example "/app/h5/goods/detail" is sent to
     * "/app/page/goods_details" with the GOODSID value. Any other path is opened with no extras.
     */
    private void goDetails(MessageTargetVO vo) {
        if (vo != null) {
            String routName = vo.getItem().getRoutName();
            if (EmptyUtils.isEmpty(routName)) {
                return;
            }
            Map<String, String> map = RouteUtils.getRoute(routName);
            String routerPath = map.get("routerPath");
            if (EmptyUtils.isEmpty(routerPath)) {
                return;
            }
            if (routerPath.equals("/app/h5/goods/detail")) {
                //              商品详情
                ARouter.getInstance().build("/app/page/goods_details").withString(Constant.GOODSID, map.get(Constant.GOODSID)).navigation();
            } else if (routerPath.equals("/app/page/cat")) {
                //            商品列表
                ARouter.getInstance().build("/app/page/cat").withString(Constant.CATID, map.get(Constant.CATID)).withString(Constant.TITLE, map.get(Constant.TITLE)).navigation();
            } else if (routerPath.equals("html")) {
                //             内部H5网页
                ARouter.getInstance().build("/app/page/html").withString(Constant.URL, map.get(Constant.URL)).withString(Constant.TITLE, map.get(Constant.TITLE)).navigation();
            } else if (routerPath.equals("/app/page/goods_search")) {
                //             搜索界面
                ARouter.getInstance().build("/app/page/goods_search").withString(Constant.TITLE, map.get(Constant.TITLE)).navigation();
            } else if (routerPath.equals("/app/page/micropage")) {
                //          微页面
                ARouter.getInstance().build("/app/page/micropage").withString(Constant.MICROPAGE_ID, map.get(Constant.MICROPAGE_ID)).navigation();
            } else {
                ARouter.getInstance().build(routerPath).navigation();
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume for a logged-in user with no upgrade pending. It requests coupons
        // again (skipped while the splash shows) and repeats the agreement check, the live index
        // and the WX_APP_META_DATA config. The coupon and shortage dialogs are reused or guarded,
        // so repeats do not pile up.
        if (!AutoUpgradeClient.getInstance().isIsUpgrade()) {
            if (userIsLogin()) {
                if (!isImageShow) {
                    //    正在显示广告页时不在此请求优惠卷
                    getCoupon();
                }
                doGetNewUserInfo();
                checkRoomId();
                getConfig("WX_APP_META_DATA");
            }
        }

        // Resumes video playback paused by onStop.
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
        super.onResume();
    }

    @Override
    protected void onStop() {
        //    app切换到后台暂停视频播放
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        super.onStop();
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows it.
     */
    private long exitTime = 0;

    /**
     * 返回键:先处理视频,否则两次按下退出APP
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (NiceVideoPlayerManager.instance().onBackPressd()) return true;
            if (videoBgLayout != null && videoBgLayout.getVisibility() == View.VISIBLE) {
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                closeVideo();
                if (videoBgLayout != null) {
                    videoBgLayout.setVisibility(View.GONE);
                }
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    ToastUtil.showToast(this, "再一次将退出APP");
                    exitTime = System.currentTimeMillis();
                } else {
                    MbApp.getInstance().exitLoginActivity();
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the player, then cancels and drops each dialog held in a field so none outlives
        // the activity.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        if (orderTipsDialog != null) {
            orderTipsDialog.cancel();
            orderTipsDialog = null;
        }
        if (mCouponDialog != null) {
            mCouponDialog.cancel();
            mCouponDialog = null;
        }
        if (mMPayUpgradeTipsDialog != null) {
            mMPayUpgradeTipsDialog.cancel();
            mMPayUpgradeTipsDialog = null;
        }
        // Unregisters the receiver registered in initData before calling the receiver's own
        // onDestroy.
        unregisterReceiver(netWorkChangeReceiver);
        netWorkChangeReceiver.onDestroy();

        super.onDestroy();
    }
}
