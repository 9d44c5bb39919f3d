/*
 * Shows the signed-in user's wallet: a total balance, four sub-balances in a paged grid, an
 * arrears notice and a list of permitted functions. Each resume re-requests the function list and
 * the finance figures through Scheduler commands, and the response callbacks rebuild the adapter
 * and the grid from the shared financeVO field. The refresh icon spins while figures reload and
 * stops on the finance response or on an error from the finance or balance-sync commands.
 * Initialization also asks once whether subordinate recharges moved funds, and shows a dialog
 * whose confirm button sends a confirmation through the same command path.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpFinanceGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpRechargeNoticeCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserGetCmd;
import com.elrovia.mb.core.cmd.rc.yb.RcMbpFinanceSyncCmd;
import com.elrovia.mb.core.cmd.rc.yb.RcYbBalanceSyncCmd;
import com.elrovia.mb.core.vo.MbpFinanceVO;
import com.elrovia.mb.core.vo.MbpPermVO;
import com.elrovia.mb.core.vo.MbpRechargeNoticeVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.FunctionWalletAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.ArithUtils;
import com.elrovia.mb.utils.DensityUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.FastClickUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.RouteUtils;
import com.elrovia.mb.utils.StatusTextColorUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.MarqueeTextView;
import com.elrovia.mb.widget.NumberAnimTextView;
import com.elrovia.mb.widget.gridpager.GridViewPager;
import com.elrovia.mb.widget.gridpager.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered under this path so ARouter callers can open the screen by string instead of by class.
 */
@Route(path = "/app/page/my_wallet")
public class WalletActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.v_statusBar)
    View vStatusBar;
    @BindView(R.id.lay_actionbar_left)
    RelativeLayout layActionbarLeft;
    @BindView(R.id.tv_all_money)
    NumberAnimTextView tvAllMoney;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.wallet_refresh)
    ImageView walletRefresh;
    @BindView(R.id.tv_notice)
    MarqueeTextView tvNotice;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.mGridViewPager)
    GridViewPager mGridViewPager;
    @BindView(R.id.recy_function)
    RecyclerView recyFunction;
    /**
     * Created in initRecyFun and refilled by getFunctionData, so initRecyFun must have run before
     * a function response arrives.
     */
    private FunctionWalletAdapter functionAdapter;
    /**
     * Starts empty, so the list shows nothing until the first function-permission response
     * replaces it.
     */
    private List<MbpPermVO> permVOList = new ArrayList<>();

    /**
     * Scroll distance in pixels (100dp) over which the title background fades in; it stays 0 until
     * initData sets it.
     */
    private int height = 0;
    /**
     * Order must match the order setFinanceData adds values to numStringList, because initNumData
     * pairs them by index.
     */
    private String[] titles = {"可提现余额", "可用货款", "保证金", "可提现预存款"};
    private Animation circle_anim;//旋转动画
    private List<String> numStringList; //数字列表
    /**
     * Null until the first finance response, and the withdraw click does nothing while it is null.
     */
    private MbpFinanceVO financeVO;
    /**
     * Kept in a field so the confirmation response can dismiss the dialog it opened.
     */
    private SimpleDialog simpleDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_wallet;
    }

    /**
     * On KITKAT and later, sizes the placeholder view to the status bar height so the title row
     * sits below the status bar.
     */
    @Override
    public void initTitle() {
        //状态栏占位视图高度设为状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = vStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            vStatusBar.setLayoutParams(layoutParams);
        }
        StatusTextColorUtils.setStatusTextColor(false, this);
    }

    /**
     * Wires the click listeners, prepares the spin animation and the fade distance, then calls
     * subAccount(null) once in query mode to look for a pending transfer notice.
     */
    @Override
    protected void initData() {
        layActionbarLeft.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
        walletRefresh.setOnClickListener(this);
        setImageAnimation();
        height = DensityUtils.dp2px(100.0F);
        //scrollView监听
        initScoreListener();
        initRecyFun();
        subAccount(null);
    }

    /**
     * Refetches functions and balances every time the screen returns to the foreground, not only
     * on creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getFunctionData();
        refreshMoney();
    }


    /**
     * 获取功能信息
     */
    private void getFunctionData() {
        MbpUserVO mbpUserVO = new MbpUserVO();
        mbpUserVO.setId(Prefer.getInstance().getUserId());
        // Uses the parent id from the launching intent, and falls back to "1" when the extra is
        // absent.
        mbpUserVO.setFunctionParentId(getIntent().getStringExtra(Constant.FUNCTION_PARENT_ID) == null ? "1" : getIntent().getStringExtra(Constant.FUNCTION_PARENT_ID));
        RcMbpUserGetCmd cmd = new RcMbpUserGetCmd("MBP_USER_GET_FUNCTION_PERMS", mbpUserVO);
        // Clears the adapter before adding the new list, so repeated resumes replace the items
        // instead of appending duplicates.
        cmd.setRespAfterDo(sign -> {
            MbpUserVO vo = (MbpUserVO) sign.getData();
            functionAdapter.getData().clear();
            permVOList = vo.getMbpPermVOList();
            functionAdapter.addData(permVOList);
        });
        // Failures are only logged, and the list keeps whatever it showed before.
        cmd.setErrorAfterDo(sign -> LogUtils.e("--个人信息错误原因--》" + sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    private void initRecyFun() {
        recyFunction.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        functionAdapter = new FunctionWalletAdapter(R.layout.function_wallet_item);
        functionAdapter.addData(permVOList);
        functionAdapter.bindToRecyclerView(recyFunction);
        // Item clicks route by function id and pass the literal key "functionParentId", which
        // goFunctionActivity looks up in the route map.
        functionAdapter.setOnItemClickListener(new FunctionWalletAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(String name, String id) {
                goFunctionActivity(id, "functionParentId");
            }
        });
    }

    /**
     * 下级充值是否需要自动补足货款
     */
    private void subAccount(String cmdCode) {
        RcMbpRechargeNoticeCmd cmd = new RcMbpRechargeNoticeCmd(cmdCode);
        cmd.setRespAfterDo(sign -> {
            if (cmdCode != null) {
                if (simpleDialog != null) {
                    simpleDialog.dismiss();
                }
            } else {
                MbpRechargeNoticeVO data = (MbpRechargeNoticeVO) sign.getData();
                if (data != null && data.getFreeAmount().doubleValue() > 0) {
                    String content = String.format("您的下级代理充值货款%s元,因您的应备货款比例不足,将移交%s元用于补足应备货款", data.getSumDepositAmount(), data.getFreeAmount());
                    // The positive callback confirms the transfer, and the negative one opens
                    // SubAccountRecordActivity with the notice passed as the "accountBean" extra.
                    simpleDialog = new SimpleDialog(this, content, "货款补足", "查看详情", "确定", new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onPosBtnClick() {
                            confirmSubAccount();
                        }

                        @Override
                        public void onNegBtnClick() {
                            startActivity(new Intent(WalletActivity.this, SubAccountRecordActivity.class).putExtra("accountBean", data));
                        }
                    });

                    // Outside touches cannot close the dialog; in the confirm path, the success
                    // response is what dismisses it.
                    simpleDialog.setCanceledOnTouchOutside(false);
                    simpleDialog.setIsDismissClick(false);
                    simpleDialog.show();
                }
            }
        });
        // Both modes toast and log the error, so a failed confirm leaves the dialog open for
        // another try.
        cmd.setErrorAfterDo(sign -> {
            ToastUtil.showToast(this, sign.getMsg());
            LogUtils.e("----下级充值是否需要自动补足货款 失败----" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 补发货款
     */
    private void confirmSubAccount() {
        subAccount("MB_DIVIDE_CONFIRM");
    }

    /**
     * 获取钱包基本数据
     */
    private void getFinanceData() {
        show(this);
        MbpFinanceVO mbpFinanceVO = new MbpFinanceVO();
        mbpFinanceVO.setUserId(Prefer.getInstance().getUserId());
        RcMbpFinanceGetCmd cmd = new RcMbpFinanceGetCmd(mbpFinanceVO);
        cmd.setRespAfterDo(sign -> {
            dismiss();
            // Stored in a field because setFinanceData and the withdraw click both read it later.
            financeVO = (MbpFinanceVO) sign.getData();
            setFinanceData();
            //停止刷新动画
            stopImageAnimation();
        });

        cmd.setErrorAfterDo(sign -> {
            dismiss();
            LogUtils.e("---获取钱包数据--- > " + sign.getMsg());
            //停止刷新动画
            stopImageAnimation();
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 设置钱包信息
     */
    private void setFinanceData() {
        BigDecimal bigDecimal = ArithUtils.subBigDecimal(financeVO.getDepositBalance(), financeVO.getFreezeDepositBalance()); //可提现预存款 = 预存款 - 冻结的预存款
        // Total = yb + withdrawable deposit + margin + xib. Example: yb 10, deposit 100, frozen
        // 30, margin 5, xib 2 gives 10 + 70 + 5 + 2 = 87.00.
        BigDecimal bigDecimal1 = ArithUtils.addBigDecimal(
                ArithUtils.addBigDecimal(
                        ArithUtils.addBigDecimal(financeVO.getYbBalance(), bigDecimal), financeVO.getMarginBalance()), financeVO.getXibBalance());
        // First grid value = yb + xib; with the figures above it is 12.00.
        BigDecimal bigDecimal2 = ArithUtils.addBigDecimal(financeVO.getYbBalance(), financeVO.getXibBalance());
        //数据处理
        numStringList = new ArrayList<>();
        numStringList.clear();
        // HALF_UP rounds to two decimals. 1.5 becomes "1.50", and a value like 1.005 becomes
        // "1.01".
        numStringList.add(String.format("%s", bigDecimal2.setScale(2, RoundingMode.HALF_UP)));
        numStringList.add(String.format("%s", bigDecimal.setScale(2, RoundingMode.HALF_UP)));
        numStringList.add(String.format("%s", financeVO.getMarginBalance().setScale(2, RoundingMode.HALF_UP)));
        // The fourth entry is the server's string shown as given, without rescaling.
        numStringList.add(financeVO.getcCanWithdrawAmount());
        tvAllMoney.setNumberString(String.format("%s", bigDecimal1.setScale(2, RoundingMode.HALF_UP)));
        //应备货款补足提示
        if (financeVO.getArrearsOfPayment().compareTo(BigDecimal.ZERO) > 0) {
            tvNotice.setText(String.format("通知: 您还需补足应备货款¥%s元, 请及时充值。", financeVO.getArrearsOfPayment()));
            tvNotice.setVisibility(View.VISIBLE);
        } else {
            tvNotice.setVisibility(View.GONE);
        }
        // With four values and a page size of 6, the grid fits on a single page.
        mGridViewPager.setPageSize(6).init(initNumData(numStringList));
    }

    /**
     * 数字列表
     */
    private List<Model> initNumData(List<String> numStringList) {
        List<Model> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            list.add(new Model(numStringList.get(i), titles[i]));
        }
        return list;
    }

    /**
     * FastClickUtils drops rapid repeat taps before any action runs.
     */
    @Override
    public void onClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.lay_actionbar_left:
                finish();
                break;
            case R.id.tv_withdraw:
                //提现
                if (financeVO == null) return;

                // Passes yb + xib as a string built by concatenation, plus the server's
                // withdrawable amount, to the withdrawal chooser.
                startActivity(new Intent(this, ChooseWithdrawActivity.class)
                        .putExtra("ybBalance", "" + ArithUtils.addBigDecimal(financeVO.getYbBalance(), financeVO.getXibBalance()))
                        .putExtra("cAmount", financeVO.getcCanWithdrawAmount()));
                break;
            case R.id.tv_recharge:
                //充值
                launch(RechargeActivity.class);
                break;
            // Starts the spin before reloading; the finance callbacks or the sync error stop it.
            case R.id.wallet_refresh:
                //刷新
                if (walletRefresh != null) {
                    startImageAnimation();
                    refreshMoney();
                }
                LogUtils.e("---刷新钱包--");
                break;

        }
    }

    /**
     * 刷新可提现，应备货币
     */
    private void refreshMoney() {
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getFinanceData();
                refreshYbMoney();
            }
        });
    }

    /**
     * 同步可提现金额
     */
    public void refreshYbMoney() {
        MbpUserVO mbpUserVO = new MbpUserVO();
        mbpUserVO.setId(Prefer.getInstance().getUserId());
        RcYbBalanceSyncCmd cmd = new RcYbBalanceSyncCmd(mbpUserVO);
        cmd.setRespAfterDo(sign -> {
        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("----可提现金额----" + sign.getMsg());
            //停止刷新动画
            stopImageAnimation();
        });

        Scheduler.schedule(cmd);
    }

    /**
     * 同步应备货款
     */
    public void refreshFinanceMoney() {
        MbpUserVO mbpUserVO = new MbpUserVO();
        mbpUserVO.setId(Prefer.getInstance().getUserId());
        RcMbpFinanceSyncCmd cmd = new RcMbpFinanceSyncCmd(mbpUserVO);
        cmd.setRespAfterDo(sign -> {
        });

        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("----同步应备货款----" + sign.getMsg());
            //停止刷新动画
            stopImageAnimation();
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

    /**
     * 刷新动画
     */
    public void setImageAnimation() {
        circle_anim = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);
    }

    /**
     * 开始动画
     */
    public void startImageAnimation() {
        // Guards against fields nulled by unbind, since command callbacks can arrive after the
        // views are released.
        if (circle_anim != null && walletRefresh != null) {
            walletRefresh.startAnimation(circle_anim);
        }
    }

    /**
     * 停止动画
     */
    public void stopImageAnimation() {
        if (circle_anim != null && walletRefresh != null) {
            walletRefresh.clearAnimation();
        }
    }

    //scrollView 监听
    private void initScoreListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // llTitle is null after unbind, so late scroll events are ignored.
                if (llTitle != null) {
                    if (scrollY <= 0) {   //设置标题的背景颜色
                        llTitle.setBackgroundColor(Color.argb(0, 253, 171, 160));
                    } else if (scrollY > 0 && scrollY <= height) { //滑动距离不超过height时，背景透明度渐变
                        float scale = (float) scrollY / height;
                        float alpha = (255 * scale);
                        llTitle.setBackgroundColor(Color.argb((int) alpha, 253, 171, 160));
                    } else {    //超过height后设置不透明背景
                        llTitle.setBackgroundColor(Color.argb(255, 253, 171, 160));
                    }
                }
            }
        });
    }

    /**
     * 功能路由
     */
    private void goFunctionActivity(String functionId, String key) {
        if (EmptyUtils.isEmpty(functionId)) {
            return;
        }
        Map<String, String> map = RouteUtils.getRoute(functionId);
        String route = map.get("routerPath");
        if (EmptyUtils.isEmpty(route))
            return;
        ARouter.getInstance().build(route)
                .withString(Constant.FUNCTION_PARENT_ID, map.get(key))
                .navigation();
    }
}
