/*
 * Builds the user's personal center page: a header, statistics, order shortcuts, a server-driven
 * function list and a title bar that fades in on scroll. initView sets the status bar spacer, the
 * click and scroll listeners and an empty function list. Each onVisible call for a logged-in user
 * fetches the user center data and the payment registration flag. setData fills the views from the
 * user data and stores the warning text and the last-month amount text, which onClick later shows
 * in dialogs. A single onClick dispatches by view id to activities, routes, dialogs, a config
 * lookup or the customer service chat. onDestroyView cancels any open dialogs.
 */
package com.elrovia.mb.ui.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.AppXibPersonalRegieteredInfoCheckCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserGetCmd;
import com.elrovia.mb.core.cmd.rc.sbi.RcSbiSystemConfigGetCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpPermVO;
import com.elrovia.mb.core.vo.MbpStatisticsVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.core.vo.XibPersonalRegieteredInfoVO;
import com.elrovia.mb.dialog.PaymentCodeDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.adapter.FunctionAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.me.order.AfterSaleOrderActivity;
import com.elrovia.mb.ui.activity.me.order.OrderActivity;
import com.elrovia.mb.ui.activity.me.pai.PaiOrderListActivity;
import com.elrovia.mb.ui.activity.me.pai.PaiRulesActivity;
import com.elrovia.mb.ui.activity.me.sales.TeamManageActivity;
import com.elrovia.mb.ui.activity.me.setting.PersonDataActivity;
import com.elrovia.mb.ui.activity.me.setting.SubAccountActivity;
import com.elrovia.mb.ui.activity.me.source.MySourceActivity;
import com.elrovia.mb.ui.activity.pay.PayInfoConfirmActivity;
import com.elrovia.mb.ui.activity.response.OrderType;
import com.elrovia.mb.utils.DensityUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.GetJsonDataUtil;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.RouteUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.MarqueeTextView;
import com.elrovia.mb.widget.glide.GlideHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的
 */
public class AgentFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.home_kefu)
    ImageView homeKeFu;
    @BindView(R.id.iv_me_header)
    CircleImageView ivMeHeader;
    @BindView(R.id.tv_me_name)
    TextView tvMeName;
    @BindView(R.id.tv_me_id)
    TextView tvMeId;
    @BindView(R.id.tv_me_like)
    TextView tvMeLike;
    @BindView(R.id.ll_me_like)
    LinearLayout llMeLike;
    @BindView(R.id.tv_me_sc)
    TextView tvMeSource;
    @BindView(R.id.ll_me_sc)
    LinearLayout llMeSource;
    @BindView(R.id.tv_order_today)
    TextView tvOrderToday;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.rl_order_pay)
    RelativeLayout rlOrderPay;
    @BindView(R.id.rl_order_send)
    RelativeLayout rlOrderSend;
    @BindView(R.id.rl_order_get)
    RelativeLayout rlOrderGet;
    @BindView(R.id.rl_order_service)
    RelativeLayout rlOrderService;
    @BindView(R.id.recy_function)
    RecyclerView recyFunction;
    @BindView(R.id.tv_vip_num)
    TextView tvVipNum;
    @BindView(R.id.ll_vip_num)
    LinearLayout llVipNum;
    @BindView(R.id.tv_me_level)
    TextView tvMeLevel;
    @BindView(R.id.iv_me_setting)
    ImageView ivMeSetting;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_me_title)
    TextView tvMeTitle;
    @BindView(R.id.tv_sale_month)
    TextView tvSaleMonth;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.tv_yesterday_income)
    TextView tvYesterdayIncome;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;
    @BindView(R.id.tv_month_income)
    TextView tvMonthIncome;
    @BindView(R.id.me_statusbar)
    View meStatusBar;
    @BindView(R.id.ll_issue)
    LinearLayout llIssue;
    @BindView(R.id.img_issue)
    ImageView imgIssue;
    @BindView(R.id.tv_notice)
    MarqueeTextView tvNotice;
    @BindView(R.id.iv_pay_image)
    ImageView ivPayImage;

    private MainActivity activity;
    /**
     * Scroll distance in pixels over which the title bar goes from transparent to opaque. It is
     * set in initView from 100dp.
     */
    private int height = 0;
    private MbpUserVO signData;
    private SimpleDialog simpleDialog;
    private FunctionAdapter functionAdapter;
    /**
     * Starts empty. setData replaces it with the server's permission list when that list is
     * non-empty.
     */
    private List<MbpPermVO> permVOList = new ArrayList<>();
    /**
     * Set by setData. When it is empty, tapping ll_question does nothing.
     */
    private String preMonthPayAmountText;
    private SimpleDialog issueDialog;
    /**
     * Set from the user's warning text. When it is empty, the issue icon is hidden and tapping
     * ll_issue does nothing.
     */
    private String issueText;

    public static AgentFragment newInstance() {
        return new AgentFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_agent;
    }

    @Override
    protected void initView() {
        // Precondition: the host must be a MainActivity, because launch and the dialogs depend on
        // it.
        activity = (MainActivity) getActivity();
        // Below KitKat the spacer keeps the height from its layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = meStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            meStatusBar.setLayoutParams(params);
        }

        height = DensityUtils.dp2px(100.0F);
        initViewListener();
        initScoreListener();
        initFunctionRecy();  //功能列表

    }

    /**
     * 获取付款状态
     */
    private void getCheckPay() {
        AppXibPersonalRegieteredInfoCheckCmd cmd = new AppXibPersonalRegieteredInfoCheckCmd();
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign data) {
                XibPersonalRegieteredInfoVO xibPersonalRegieteredInfoVO = (XibPersonalRegieteredInfoVO) data.getData();
                ivPayImage.setVisibility(xibPersonalRegieteredInfoVO.getNeedRegXIB() == 1 ? View.VISIBLE : View.GONE);
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign data) {
                LogUtils.e("是否需要支付升级错误---" + data.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Every view registered here shares this fragment as its listener. Each id needs a matching
     * case in onClick, or the tap does nothing.
     */
    private void initViewListener() {
        homeKeFu.setOnClickListener(this);
        ivMeSetting.setOnClickListener(this);
        ivMeHeader.setOnClickListener(this);
        llMeLike.setOnClickListener(this);
        llMeSource.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        rlOrderPay.setOnClickListener(this);
        rlOrderSend.setOnClickListener(this);
        rlOrderGet.setOnClickListener(this);
        rlOrderService.setOnClickListener(this);
        tvMeLevel.setOnClickListener(this);
        llVipNum.setOnClickListener(this);
        llQuestion.setOnClickListener(this);
        llIssue.setOnClickListener(this);
        ivPayImage.setOnClickListener(this);
    }

    private void initFunctionRecy() {
        recyFunction.setLayoutManager(new LinearLayoutManager(activity, LinearLayout.VERTICAL, false));
        functionAdapter = new FunctionAdapter(R.layout.function_item);
        functionAdapter.addData(permVOList);
        functionAdapter.bindToRecyclerView(recyFunction);
        // Items are dispatched by their display name, so these labels must match the server's
        // names exactly.
        functionAdapter.setOnItemClickListener(new FunctionAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(String name, String route) {
                switch (name) {
                    case "我的派单":
                        // If the dispatch rules are not yet flagged in preferences, the rules page
                        // opens instead of the order list.
                        if (Prefer.getInstance().getPaiRules()) {
                            activity.launch(PaiOrderListActivity.class); //我的派单
                        } else {
                            activity.launch(PaiRulesActivity.class); //派单规则
                        }
                        break;
                    case "我的上级":
                        // This entry reads the route's "id" parameter. All other entries, in the
                        // default case, read "functionParentId".
                        goFunctionActivity(route, "id");  //上级
                        break;
                    case "收款码":
                        // The text entered in the dialog is passed on unchanged as the "money"
                        // extra. Cancelling does nothing.
                        PaymentCodeDialog paymentCodeDialog = new PaymentCodeDialog(activity, new PaymentCodeDialog.OnButtonClick() {
                            @Override
                            public void onNegBtnClick() {

                            }

                            @Override
                            public void onPosBtnClick(String message) {
                                startActivity(new Intent(activity, PaymentCodeActivity.class).putExtra("money", message));
                            }
                        });
                        paymentCodeDialog.setCanceledOnTouchOutside(false);
                        paymentCodeDialog.show();
                        break;
                    default:
                        goFunctionActivity(route, "functionParentId");

                        break;

                }
            }
        });
    }

    /**
     * Fetches the center data for the stored user id. Success stores it in signData and renders
     * it. An error only logs and toasts, so the views keep whatever they showed before.
     */
    private void getData() {
        MbpUserVO vo = new MbpUserVO();
        vo.setId(Prefer.getInstance().getUserId());
        RcMbpUserGetCmd cmd = new RcMbpUserGetCmd("MBP_USER_GET_MY_CENTER", vo);
        cmd.setRespAfterDo((data) -> {

            signData = (MbpUserVO) data.getData();
            setData(signData);
        });
        cmd.setErrorAfterDo((data) -> {
            LogUtils.e("--个人信息错误原因--》" + data.getMsg());
            ToastUtil.showToast(activity, data.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    private void setData(MbpUserVO signData) {
        String avatar = signData.getAvatar();  //头像
        if (EmptyUtils.isNotEmpty(avatar)) {
            String imageUrl = (String) tvMeName.getTag();
            // The query-free avatar URL is cached as a tag on tvMeName, so the image is reloaded
            // only when the base URL changes. For example, "a.png?t=1" followed by "a.png?t=2"
            // both give "a.png", and Glide is not called a second time.
            if (imageUrl == null || !getImageUrl(avatar).equals(imageUrl)) {
                GlideHelper.loadAvatar(activity, avatar, ivMeHeader);
                tvMeName.setTag(getImageUrl(avatar));
            }

        }
        tvMeName.setText(signData.getName());  //用户名称
        tvMeTitle.setText(signData.getName());  //用户名称
        tvMeId.setText(String.format("ID：%s", signData.getInviteCode()));  //id

        imgIssue.setVisibility(EmptyUtils.isEmpty(signData.getWarningText()) ? View.GONE : View.VISIBLE);
        issueText = signData.getWarningText();

        // With no statistics object these views keep their previous values.
        if (signData.getMbpStatisticsVO() != null) {
            MbpStatisticsVO mbpStatisticsVO = signData.getMbpStatisticsVO();
            tvMeLike.setText(mbpStatisticsVO.getFollowGoodsCount()); //关注数
            tvMeSource.setText(mbpStatisticsVO.getMaterialCount());  //素材数
            tvSaleMonth.setText(mbpStatisticsVO.getPreMonthPayAmount());  //上月销售额
            preMonthPayAmountText = mbpStatisticsVO.getPreMonthPayAmountText();

            tvOrderToday.setText(mbpStatisticsVO.getTodayOrder());  //今日订单量
            tvVipNum.setText(mbpStatisticsVO.getMemberCount());   //会员数量
            tvTodayIncome.setText(mbpStatisticsVO.getTodayIncome()); //今日收益
            tvYesterdayIncome.setText(mbpStatisticsVO.getYesterdayIncome());  //昨日收益
            tvMonthIncome.setText(mbpStatisticsVO.getCurrentMonthIncome()); //本月收益
        }
        tvMeLevel.setText(signData.getMemberName()); //会员等级

        // The list is cleared before every refill so repeated onVisible calls do not duplicate
        // items. An empty server list leaves the function list empty, while permVOList keeps its
        // previous contents.
        functionAdapter.getData().clear();
        functionAdapter.notifyDataSetChanged();
        if (signData.getMbpPermVOList().size() > 0) {
            permVOList = signData.getMbpPermVOList();
            functionAdapter.addData(permVOList);
        }
        if (!TextUtils.isEmpty(signData.getIndexPageTipText())) {
            tvNotice.setText(signData.getIndexPageTipText()); //通知信息
            tvNotice.setVisibility(View.VISIBLE);
        } else {
            tvNotice.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pay_image: // 支付
                // The pay image does not open a page directly. It first asks the server which
                // account opening mode applies.
                getConfig("GET_OPEN_ACCOUNT_MODE");
                break;
            case R.id.iv_me_setting:  //设置
                // Opens the settings route with a fixed parent id of "5".
                ARouter.getInstance().build("/app/page/setting")
                        .withString(Constant.FUNCTION_PARENT_ID, "5")
                        .navigation();
                break;
            case R.id.iv_me_header:  //设置头像
                activity.launch(PersonDataActivity.class);
                break;
            case R.id.ll_issue:  //问题
                // Returns before building a dialog when there is no warning text.
                if (EmptyUtils.isEmpty(issueText)) return;
                // Each tap creates a new dialog with only a positive "知道了" button, and both
                // callbacks do nothing. It is kept in a field so onDestroyView can cancel it.
                issueDialog = new SimpleDialog(activity, issueText, "提示", null, "知道了", new SimpleDialog.OnButtonClick() {
                    @Override
                    public void onNegBtnClick() {

                    }

                    @Override
                    public void onPosBtnClick() {
                    }
                });
                issueDialog.show();
                break;
            case R.id.ll_question:  //收益问题
                if (EmptyUtils.isEmpty(preMonthPayAmountText)) return;
                // Same pattern as the issue dialog, here showing the explanation text for last
                // month's amount.
                simpleDialog = new SimpleDialog(activity, preMonthPayAmountText, "提示", null, "知道了", new SimpleDialog.OnButtonClick() {
                    @Override
                    public void onNegBtnClick() {

                    }

                    @Override
                    public void onPosBtnClick() {

                    }
                });
                simpleDialog.show();
                break;
            case R.id.ll_vip_num:  //会员数量
                activity.launch(TeamManageActivity.class);
                break;
            case R.id.tv_me_level:  //会员等级
                activity.launch(MyLevelActivity.class);
                break;

            case R.id.ll_me_like:  //关注
                activity.launch(FollowActivity.class);
                break;
            case R.id.ll_me_sc:  //素材
                activity.launch(MySourceActivity.class);
                break;
            case R.id.ll_order:  //全部订单
                // The four order entries open the same activity and differ only in the OrderType
                // code passed as "type".
                startActivity(new Intent(activity, OrderActivity.class).putExtra("type", OrderType.ALL.getCode()));
                break;
            case R.id.rl_order_pay:  //待付款
                startActivity(new Intent(activity, OrderActivity.class).putExtra("type", OrderType.NOPAY.getCode()));
                break;
            case R.id.rl_order_send:  //待发货
                startActivity(new Intent(activity, OrderActivity.class).putExtra("type", OrderType.SENDGOODS.getCode()));
                break;
            case R.id.rl_order_get:  //待收货
                startActivity(new Intent(activity, OrderActivity.class).putExtra("type", OrderType.GETDOODS.getCode()));
                break;
            case R.id.rl_order_service:  //售后
                activity.launch(AfterSaleOrderActivity.class);
                break;
            case R.id.home_kefu:  //客服
                startCustomer();
                break;

        }
    }

    /**
     * Parses the raw response JSON and reads its "value". "1" opens payment info confirmation and
     * "2" opens sub-account setup. An empty or any other value does nothing.
     */
    private void getConfig(String key) {
        RcSbiSystemConfigGetCmd cmd = new RcSbiSystemConfigGetCmd(key);
        cmd.setRespAfterDo(data -> {
            Map<String, Object> result = GetJsonDataUtil.json2map(data.getSource());
            String value = (String) result.get("value");
            if (EmptyUtils.isNotEmpty(value)) {
                if (value.equals("1")) {
                    activity.launch(PayInfoConfirmActivity.class);
                } else if (value.equals("2")) {
                    activity.launch(SubAccountActivity.class);
                }
            }
        });
        cmd.setErrorAfterDo(data -> {
            LogUtils.e("--获取系统配置--" + data.getMsg());
            ToastUtil.showToast(activity, data.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 联系客服
     */
    private void startCustomer() {

        // Opens a customer service chat with fixed display info. The service id comes from
        // preferences.
        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder()
                .nickName("小墨")
                .province("浙江")
                .city("杭州")
                .build();
        RongIM.getInstance().startCustomerServiceChat(getActivity(), Prefer.getInstance().getRongCustomerId(), "在线客服", csInfo);

    }

    /**
     * Refetches the user data and the pay flag on each call while logged in. When logged out,
     * nothing is requested and the views keep their current contents.
     */
    @Override
    protected void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        if (userIsLogin()) {
            getData();
            getCheckPay();
        }


    }

    /**
     * Left empty because loading is driven by onVisible instead.
     */
    @Override
    protected void loadData() {

    }

    /**
     * 获取头像地址
     */
    private String getImageUrl(String avatar) {
        String[] avatarArry = avatar.split("[?]");
        LogUtils.e("-------头像url------" + avatarArry[0]);

        return avatarArry[0];
    }


    private void initScoreListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int i, int scrollY, int i2, int i3) {
                // There are three zones. Taking height as 300 px: at scrollY 0 the bar is
                // transparent and the title hidden. At 90, scale is 0.3 and alpha 76.5, cast to
                // 76, and the title stays hidden because 90 ≤ 150. At 200, alpha is 170 and the
                // title shows. At 400, the bar is fully opaque.
                if (scrollY <= 0) {   //设置标题的背景颜色
                    tvMeTitle.setVisibility(View.INVISIBLE);
                    llTitle.setBackgroundColor(Color.argb(0, 253, 171, 160));
                } else if (scrollY > 0 && scrollY <= height) { //滑动距离不超过height时，背景透明度渐变
                    float scale = (float) scrollY / height;
                    float alpha = (255 * scale);
                    // height/2 uses integer division, so for an odd height the title appears just
                    // past the rounded-down midpoint.
                    if(scrollY >(height/2) && scrollY <=height){
                        tvMeTitle.setVisibility(View.VISIBLE);
                    }else {
                        tvMeTitle.setVisibility(View.INVISIBLE);
                    }
                    llTitle.setBackgroundColor(Color.argb((int) alpha, 253, 171, 160));
                } else {    //超过height时背景不透明
                    tvMeTitle.setVisibility(View.VISIBLE);
                    llTitle.setBackgroundColor(Color.argb(255, 253, 171, 160));
                }
            }
        });
    }

    /**
     * Returns silently when the route is empty or its parsed map has no routerPath. Otherwise the
     * value under the given key is passed as FUNCTION_PARENT_ID.
     */
    private void goFunctionActivity(String route, String ids) {
        if (EmptyUtils.isEmpty(route)) return;
        Map<String, String> map = RouteUtils.getRoute(route);
        String routerPath = map.get("routerPath");
        if (EmptyUtils.isEmpty(routerPath)) return;
        ARouter.getInstance().build(routerPath)
                .withString(Constant.FUNCTION_PARENT_ID, map.get(ids))
                .navigation();


    }

    @Override
    public void onDestroyView() {
        // Dialogs are cancelled and dropped before the view goes away, so none stays shown without
        // its page.
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
        if (issueDialog != null) {
            issueDialog.cancel();
            issueDialog = null;
        }
        super.onDestroyView();

    }
}
