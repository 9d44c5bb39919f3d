/*
 * Shows the signed-in member's profile page: avatar, name, VIP badge, invite code, follow and
 * invite totals, order badges, balance figures and a grid of feature shortcuts. initView sizes the
 * status-bar spacer, records the scroll threshold and wires click listeners. loadData installs the
 * scroll listener that fades the title bar and creates the grid adapter. onVisible then fetches
 * profile and finance data through Scheduler commands whose callbacks fill the views. setData uses
 * functionAdapter, so initFunctionRecy must have run before a profile response is handled; clicks
 * open order, wallet, settings, level and customer-service screens, and rapid repeats are dropped.
 */
package com.elrovia.mb.ui.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpFinanceGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserGetCmd;
import com.elrovia.mb.core.vo.MbpFinanceVO;
import com.elrovia.mb.core.vo.MbpPermVO;
import com.elrovia.mb.core.vo.MbpUserStatisticsVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.adapter.FunctionAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.me.manage.VipManageActivity;
import com.elrovia.mb.ui.activity.me.order.AfterSaleOrderActivity;
import com.elrovia.mb.ui.activity.me.order.OrderActivity;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.ui.activity.me.setting.PersonDataActivity;
import com.elrovia.mb.ui.activity.me.wallet.CWithdrawActivity;
import com.elrovia.mb.ui.activity.response.OrderType;
import com.elrovia.mb.utils.ArithUtils;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.DensityUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.FastClickUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.RouteUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @className MemberFragment
 * @description: 个人中心首页
 */
public class MemberFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_me_header)
    CircleImageView ivMeHeader;
    @BindView(R.id.tv_me_name)
    TextView tvMeName;
    @BindView(R.id.tv_me_level)
    TextView tvMeLevel;
    @BindView(R.id.img_level)
    ImageView imgLevel;
    @BindView(R.id.tv_me_id)
    TextView tvMeId;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_yue_count)
    TextView tvYueCount;
    @BindView(R.id.tv_tx_count)
    TextView tvTxCount;
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.ll_me_follow)
    LinearLayout llMeFollow;
    @BindView(R.id.tv_invite_count)
    TextView tvInviteCount;
    @BindView(R.id.ll_me_invite)
    LinearLayout llMeInvite;
    @BindView(R.id.iv_pay_image)
    ImageView ivPayImage;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_order_pay_count)
    TextView tvOrderPayCount;
    @BindView(R.id.rl_order_pay)
    RelativeLayout rlOrderPay;
    @BindView(R.id.tv_order_send_count)
    TextView tvOrderSendCount;
    @BindView(R.id.rl_order_send)
    RelativeLayout rlOrderSend;
    @BindView(R.id.tv_order_get_count)
    TextView tvOrderGetCount;
    @BindView(R.id.rl_order_get)
    RelativeLayout rlOrderGet;
    @BindView(R.id.tv_order_service_count)
    TextView tvOrderServiceCount;
    @BindView(R.id.rl_order_service)
    RelativeLayout rlOrderService;
    @BindView(R.id.recy_function)
    RecyclerView recyFunction;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.me_statusbar)
    View meStatusBar;
    @BindView(R.id.home_kefu)
    ImageView homeKeFu;
    @BindView(R.id.tv_me_title)
    TextView tvMeTitle;
    @BindView(R.id.iv_me_setting)
    ImageView ivMeSetting;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_yue)
    LinearLayout llYue;
    @BindView(R.id.ll_withdraw)
    LinearLayout llWithdraw;

    /**
     * Host activity, cast in initView; it is used to launch screens, show progress dialogs and
     * toasts, so the fragment assumes it is hosted by MainActivity.
     */
    private MainActivity activity;
    private FunctionAdapter functionAdapter;
    /**
     * Last profile returned by getData; each successful response replaces it.
     */
    private MbpUserVO signData;

    /**
     * Invite code from the latest profile, copied by the tv_copy click; it stays null until a
     * profile has loaded.
     */
    private String inviteCode;
    /**
     * Scroll distance in pixels over which the title bar fades in, set from 100dp in initView.
     */
    private int height = 0;

    /**
     * Starts empty, so the grid has no entries until a profile with a non-empty permission list
     * arrives and replaces this list.
     */
    private List<MbpPermVO> permVOList = new ArrayList<>(); //本地默认功能图

    public static MemberFragment newInstance() {
        return new MemberFragment();
    }

    /**
     * 设置布局
     *
     * @return
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_member;
    }


    /**
     * 初始化view
     */
    @Override
    protected void initView() {

        activity = (MainActivity) getActivity();
        // 给标题栏足够的空间（状态栏的高度）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KITKAT and later the spacer view takes the height from getStatusBarHeight() so
            // the title bar starts below the status bar; earlier versions keep the layout's own
            // height.
            ViewGroup.LayoutParams layoutParams = meStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            meStatusBar.setLayoutParams(layoutParams);
        }
        // 初始化个人首页滑动的高度（100dp）
        height = DensityUtils.dp2px(100.0F);

        initViewListener();
    }

    /**
     * 懒加载
     */
    @Override
    protected void loadData() {

        // The scroll listener and grid adapter are set up here rather than in initView; the
        // adapter must exist before setData runs.
        initScoreListener();

        initFunctionRecy();
    }


    private void initViewListener() {
        homeKeFu.setOnClickListener(this);
        ivMeSetting.setOnClickListener(this);
        ivMeHeader.setOnClickListener(this);
        llMeFollow.setOnClickListener(this);
        llMeInvite.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        rlOrderPay.setOnClickListener(this);
        rlOrderSend.setOnClickListener(this);
        rlOrderGet.setOnClickListener(this);
        rlOrderService.setOnClickListener(this);
        tvMeLevel.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        ivPayImage.setOnClickListener(this);
        llYue.setOnClickListener(this);
        llWithdraw.setOnClickListener(this);
    }

    /**
     * Requests the member's center data for the stored user id; on success the response is kept in
     * signData and rendered by setData, on failure the message is logged and shown as a toast.
     */
    private void getData() {
        MbpUserVO userVO = new MbpUserVO();
        userVO.setId(Prefer.getInstance().getUserId());
        RcMbpUserGetCmd userGetcmd = new RcMbpUserGetCmd("MBP_USER_GET_MY_CENTER", userVO); //获取个人主页信息
        userGetcmd.setRespAfterDo(resp -> {
            signData = (MbpUserVO) resp.getData();
            setData(signData);
        });
        userGetcmd.setErrorAfterDo(resp -> {
            LogUtils.e("--个人信息错误原因--》" + resp.getMsg());
            ToastUtil.showToast(activity, resp.getMsg());
        });
        Scheduler.schedule(userGetcmd);
    }

    /**
     * 赋值
     *
     * @param signData
     */
    private void setData(MbpUserVO signData) {

        /*
         * 头像
         * */
        String avatar = signData.getAvatar();
        // The avatar URL without its query string is kept as tvMeName's tag, so Glide reloads only
        // when the path changes: "a.jpg?t=2" after "a.jpg?t=1" reduces to the same "a.jpg" and
        // skips the load.
        if (EmptyUtils.isNotEmpty(avatar)) {
            String lastPhoto = (String) tvMeName.getTag();
            if (lastPhoto == null || !getImageUrl(avatar).equals(lastPhoto)) {
                GlideHelper.loadAvatar(activity, avatar, ivMeHeader);
                tvMeName.setTag(getImageUrl(avatar));
            }
        }
        // An isSuperVip value of "1" selects the super-VIP badge and hides the upgrade image; any
        // other value shows the ordinary VIP badge and the upgrade image.
        imgLevel.setBackgroundResource(signData.getIsSuperVip().equals("1") ? R.drawable.mb_member_svip2x : R.drawable.mb_member_vip2x);
        ivPayImage.setVisibility(signData.getIsSuperVip().equals("1") ? View.GONE : View.VISIBLE);
        tvMeName.setText(signData.getName());
        tvMeTitle.setText(signData.getName());
        // 显示邀请码
        tvMeId.setText(String.format("ID：%s", signData.getInviteCode()));
        inviteCode = signData.getInviteCode();
        // When the statistics object is absent, the counts and badges keep whatever they showed
        // before.
        if (signData.getMbpUserStatisticsVO() != null) {
            MbpUserStatisticsVO statisticsVO = signData.getMbpUserStatisticsVO();
            tvFollowCount.setText(String.format("%d", statisticsVO.getFollowCount())); // 关注数量
            tvInviteCount.setText(String.format("%d", statisticsVO.getInviteCount())); // 邀请数量
            //未支付数量
            tvOrderPayCount.setText(statisticsVO.getUnPayCount() <= 99 ? String.format("%d", statisticsVO.getUnPayCount()) : "99");
            // Each order badge shows its count capped at 99 (150 shows "99", 7 shows "7") and is
            // hidden when the count is exactly 0.
            tvOrderPayCount.setVisibility(statisticsVO.getUnPayCount() == 0 ? View.GONE : View.VISIBLE);
            //已支付数量(待发货)
            tvOrderSendCount.setText(statisticsVO.getPayedCount() <= 99 ? String.format("%d", statisticsVO.getPayedCount()) : "99");
            tvOrderSendCount.setVisibility(statisticsVO.getPayedCount() == 0 ? View.GONE : View.VISIBLE);
            //发货数量
            tvOrderGetCount.setText(statisticsVO.getSendCount() <= 99 ? String.format("%d", statisticsVO.getSendCount()) : "99");
            tvOrderGetCount.setVisibility(statisticsVO.getSendCount() == 0 ? View.GONE : View.VISIBLE);
            //售后订单
            tvOrderServiceCount.setText(statisticsVO.getBillCount() <= 99 ? String.format("%d", statisticsVO.getBillCount()) : "99");
            tvOrderServiceCount.setVisibility(statisticsVO.getBillCount() == 0 ? View.GONE : View.VISIBLE);
        }

        // The grid is cleared before refilling so repeated visits do not append duplicate entries;
        // when the server list is empty the grid stays empty while permVOList keeps its earlier
        // contents.
        functionAdapter.getData().clear();
        functionAdapter.notifyDataSetChanged();
        if (signData.getMbpPermVOList().size() > 0) {
            permVOList = signData.getMbpPermVOList();
            functionAdapter.addData(permVOList); // 初始化功能数据
        }
    }

    /**
     * 更多功能初始化
     */
    private void initFunctionRecy() {
        // Three-column vertical grid for the feature shortcuts.
        recyFunction.setLayoutManager(new GridLayoutManager(activity,3, RecyclerView.VERTICAL, false));
        functionAdapter = new FunctionAdapter(R.layout.function_item_grid); // 九宫格
        // Adds whatever permVOList holds at this point, which is empty unless a profile has
        // already loaded.
        functionAdapter.addData(permVOList); //功能图 默认 初始化
        functionAdapter.bindToRecyclerView(recyFunction);// 绑定 已经初始化完毕的 recycleView
        functionAdapter.setOnItemClickListener(new FunctionAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(String name, String path) {
                // The item named "我的上级" passes the route's "id" entry as the parent id; every
                // other item passes its "functionParentId" entry.
                switch (name) {
                    case "我的上级":
                        goFunctionActivity(path, "id");
                        break;
                    default:
                        goFunctionActivity(path, "functionParentId");
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Clicks that FastClickUtils reports as too quick are ignored, so a double tap does not
        // open a screen twice.
        if (FastClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_me_level: //个人等级
                activity.launch(MyLevelActivity.class);
                break;
            case R.id.home_kefu: //客服点击
                startCustomer();
                break;
            case R.id.iv_me_setting: //设置点击
                // Settings is opened through ARouter with a fixed parent id extra instead of a
                // direct Intent.
                ARouter.getInstance().build("/app/page/setting").withString(Constant.FUNCTION_PARENT_ID, "5").navigation();
                break;
            case R.id.iv_me_header: //头像点击
                activity.launch(PersonDataActivity.class);
                break;
            case R.id.ll_me_follow: // 关注
                activity.launch(FollowActivity.class);
                break;
            case R.id.ll_me_invite: // 邀请
                activity.launch(VipManageActivity.class);
                break;
            case R.id.ll_order: //全部订单
                // Each order entry opens OrderActivity with the matching OrderType code in the
                // "type" extra, which selects the list shown there.
                startActivity(new Intent(activity, OrderActivity.class).putExtra("type", OrderType.ALL.getCode()));
                break;
            case R.id.iv_pay_image: // 跳转到超级会员
                startActivity(new Intent(activity, WebUrlActivity.class)
                        .putExtra(Constant.URL, "https://static.example/app/html/vipToSvipPage.html")
                        .putExtra(Constant.TITLE, "超级会员"));
                break;
            case R.id.rl_order_pay: // 未支付
                startActivity(new Intent(activity, OrderActivity.class).putExtra("type", OrderType.NOPAY.getCode()));
                break;
            case R.id.rl_order_send: // 已支付
                startActivity(new Intent(activity, OrderActivity.class).putExtra("type", OrderType.SENDGOODS.getCode()));
                break;
            case R.id.rl_order_get: // 已发货
                startActivity(new Intent(activity, OrderActivity.class).putExtra("type", OrderType.GETDOODS.getCode()));
                break;
            case R.id.rl_order_service: //售后
                activity.launch(AfterSaleOrderActivity.class);
                break;
            case R.id.tv_copy: // 复制邀请码
                CopyUtils.copyText(activity, "选择文字", inviteCode);
                ToastUtil.showToast(activity, "已复制邀请码");
                break;
            case R.id.ll_yue:
                // Tapping the balance refreshes finance data with the progress text and success
                // toast (showStatus 1).
                getFinanceData(1);
                break;
            case R.id.ll_withdraw: // 提现
                activity.launch(CWithdrawActivity.class);
                break;
        }
    }

    /**
     * 获取用户余额信息
     */
    private void getFinanceData(int showStatus) {
        // showStatus 1 is a user-requested refresh that shows a progress dialog and a success
        // toast; 0 is the silent load from onVisible.
        if(1 == showStatus){
            activity.showText(activity,"刷新中...");
        }
        MbpFinanceVO financeVO = new MbpFinanceVO();
        financeVO.setUserId(Prefer.getInstance().getUserId());
        RcMbpFinanceGetCmd cmd = new RcMbpFinanceGetCmd(financeVO);
        cmd.setRespAfterDo(resp -> {
            // The dialog is dismissed in both callbacks, even when showStatus is 0 and no dialog
            // was shown, and even when the response carries no data.
            activity.dismiss();
            MbpFinanceVO data = (MbpFinanceVO) resp.getData();
            if (data != null) {
                // 账户余额
                BigDecimal sub = ArithUtils.subBigDecimal(data.getDepositBalance(), data.getFreezeDepositBalance());
                tvYueCount.setText(String.format("%s", sub));
                tvTxCount.setText(data.getcCanWithdrawAmount()); //可提现金额
                if(1 == showStatus) {
                    ToastUtil.showToast(activity,"刷新成功");
                }
            }
        });
        cmd.setErrorAfterDo(resp -> {
            activity.dismiss();
            ToastUtil.showToast(activity, resp.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 启动客服
     */
    private void startCustomer() {
        // Builds the profile shown to the customer-service agent, then opens a RongIM
        // customer-service chat with the customer-service id stored in Prefer.
        CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
        final CSCustomServiceInfo csInfo = csBuilder.nickName("小墨").province("浙江").city("杭州").build();

        RongIM.getInstance().startCustomerServiceChat(getActivity(), Prefer.getInstance().getRongCustomerId() /*融云客服Id*/, "在线客服", csInfo);
    }


    /**
     * 获取头像url
     * @param photoUrl
     * @return
     */
    private String getImageUrl(String photoUrl) {
        // Splits on a literal '?' and keeps the part before it; a URL without '?' comes back
        // unchanged.
        String[] splitStr = photoUrl.split("[?]");
        LogUtils.e("-------头像url------" + splitStr[0]);
        return splitStr[0];
    }

    /**
     * 滚动变化监听
     */
    private void initScoreListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the top the bar is fully transparent with the title hidden; within the
                // threshold alpha grows linearly, e.g. height 300px and scrollY 150 give alpha
                // 127; past the threshold the bar is opaque with the title shown.
                if (scrollY <= 0) {
                    tvMeTitle.setVisibility(View.INVISIBLE);
                    llTitle.setBackgroundColor(Color.argb(0, 253, 171, 160));
                } else if (scrollY > 0 && scrollY <= height) { //滑动距离小于设定高度时，标题栏背景透明度渐变
                    float scale = (float) scrollY / height;
                    float alpha = (255 * scale);
                    // The title text appears only once scrolling passes half the threshold, using
                    // integer division (150 for a 300px threshold).
                    if (scrollY > height / 2 && scrollY <= height) {
                        tvMeTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvMeTitle.setVisibility(View.INVISIBLE);
                    }
                    llTitle.setBackgroundColor(Color.argb((int) alpha, 253, 171, 160));
                } else {
                    tvMeTitle.setVisibility(View.VISIBLE);
                    llTitle.setBackgroundColor(Color.argb(255, 253, 171, 160));
                }
            }
        });
    }
    // 前往各功能模块
    private void goFunctionActivity(String routerId, String type) {
        // 判断 路由id是否存在
        if(EmptyUtils.isEmpty(routerId)){
            return ;
        }
        // An empty route id returns before this lookup. The map's "routerPath" entry gives the
        // ARouter destination and the entry named by type becomes the parent id extra; an empty
        // path makes the tap do nothing.
        Map<String, String> route = RouteUtils.getRoute(routerId);
        String routerPath = route.get("routerPath");
        // 判断 路由地址是否存在 跳转
        if(EmptyUtils.isNotEmpty(routerPath)) {
            ARouter.getInstance().build(routerPath).withString(Constant.FUNCTION_PARENT_ID, route.get(type)).navigation();
        }
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        super.onVisible(isVisibleToUser);
        // Profile and finance data are reloaded on every visibility callback while a user is
        // logged in; finance uses showStatus 0, so no dialog or toast appears.
        if(userIsLogin()){
            getData();
            getFinanceData(0);
        }
    }
}
