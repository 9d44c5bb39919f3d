/*
 * Hosts the "my orders" screen: a five-tab bar over one content container, with one
 * OrderAllFragment per order state. initData reads the requested order type from the intent,
 * builds the tabs and the five fragments, and shows the matching one. After that, each tab tap
 * hides the current fragment and adds or shows the chosen one, so all five keep their instances.
 * nowFragment and orderTag record what is on screen; the tab listener must update them after every
 * switch. The action bar can close the screen, open the order search, or toggle the amount flag on
 * every fragment.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.TabEntity;
import com.elrovia.mb.ui.activity.response.OrderType;

import java.util.ArrayList;

/**
 * 类描述：             我的订单页面
 */
@Route(path = "/app/page/order_list")
public class OrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.v_statusBar)
    View vStatusBar;
    @BindView(R.id.lay_actionbar_left)
    RelativeLayout layActionbarLeft;
    @BindView(R.id.tv_actionbar_title)
    TextView tvActionbarTitle;
    @BindView(R.id.lay_actionbar_right)
    RelativeLayout layActionbarRight;
    @BindView(R.id.lay_actionbar_right_left)
    RelativeLayout layActionbarRightLeft;
    @BindView(R.id.iv_actionbar_right_left)
    ImageView ivActionbarRightLeft;
    @BindView(R.id.tableLayout)
    CommonTabLayout tableLayout;
    /**
     * Tab titles in tab order; position 0 is the first entry.
     */
    private String[] mTitles = {"全部", "待付款", "待抢单", "待发货", "待收货"};
    /**
     * Parallel to mTitles; initData indexes it with mTitles' positions, so it must be at least as
     * long as mTitles.
     */
    private int[] mIconUnSelectIds = {0, 0, 0, 0, 0};
    private int[] mIconSelectIds = {0, 0, 0, 0, 0};
    /**
     * Filled once in initData from the three arrays above, then handed to the tab bar.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    //全部Fragment
    private OrderAllFragment orderAllFragment;
    //未付款Fragment
    private OrderAllFragment noPayFragment;
    //待抢单Fragment
    private OrderAllFragment robbingFragment;
    //待发货Fragment
    private OrderAllFragment sendFragment;
    //待收货Fragment
    private OrderAllFragment getFragment;
    //当前显示的Fragment
    private Fragment nowFragment;
    //Fragment管理器
    private FragmentManager fragmentManager;
    //Fragment 事务
    private FragmentTransaction fragmentTransaction;
    //定位到哪个界面（OrderType 的 code，对应的标签页为 code - 1）
    private int currentOrderType = 1;
    //当前Fragment的tag
    private String orderTag = "ALL";
    //是否显示真实数量
    private boolean maskAmounts;

    @Override
    protected int setLayout() {
        return R.layout.activity_order;
    }

    @Override
    public void initTitle() {
        tvActionbarTitle.setText("我的订单");
        //如果是19以上的版本，设置状态栏占位高度
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = vStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            vStatusBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initData() {
        // Defaults to 1 when the caller sends no "type" extra; for example, a type equal to
        // SENDGOODS's code selects the SEND fragment and tag below.
        currentOrderType = getIntent().getIntExtra("type", 1);
        layActionbarLeft.setOnClickListener(this);
        layActionbarRight.setOnClickListener(this);
        layActionbarRightLeft.setOnClickListener(this);
        // Builds one tab entity per title; setTabData must follow so the bar knows all five tabs
        // before setCurrentTab selects one.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tableLayout.setTabData(mTabEntities);
        // All five fragments are created up front, so the toggle and the tab listener can reach
        // each of them without null checks.
        orderAllFragment = OrderAllFragment.getInstance(OrderType.ALL.getCode());
        noPayFragment = OrderAllFragment.getInstance(OrderType.NOPAY.getCode());
        robbingFragment = OrderAllFragment.getInstance(OrderType.ROBBING.getCode());
        sendFragment = OrderAllFragment.getInstance(OrderType.SENDGOODS.getCode());
        getFragment = OrderAllFragment.getInstance(OrderType.GETDOODS.getCode());
        if (currentOrderType == OrderType.NOPAY.getCode()) {
            nowFragment = noPayFragment;
            orderTag = "PAY";
        } else if (currentOrderType == OrderType.SENDGOODS.getCode()) {
            nowFragment = sendFragment;
            orderTag = "SEND";
        } else if (currentOrderType == OrderType.ROBBING.getCode()) {
            nowFragment = robbingFragment;
            orderTag = "ROBB";
        } else if (currentOrderType == OrderType.GETDOODS.getCode()) {
            nowFragment = getFragment;
            orderTag = "GET";
        } else if (currentOrderType == OrderType.ALL.getCode()) {
            nowFragment = orderAllFragment;
            orderTag = "ALL";
        }
        //设置到指定界面
        tableLayout.setCurrentTab(currentOrderType - 1);
        fragmentManager = getSupportFragmentManager();
        //初始化显示fragment
        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment, orderTag).commitAllowingStateLoss();
        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Each branch switches before it updates nowFragment, because switchFragment
                // compares against the old value; reversing the order would make every switch a
                // no-op.
                if (position == 0) {
                    //全部
                    switchFragment(nowFragment, orderAllFragment, "ALL");
                    nowFragment = orderAllFragment;
                    orderTag = "ALL";
                } else if (position == 1) {
                    //待付款
                    switchFragment(nowFragment, noPayFragment, "PAY");
                    nowFragment = noPayFragment;
                    orderTag = "PAY";
                } else if (position == 2) {
                    //抢单
                    switchFragment(nowFragment, robbingFragment, "ROBB");
                    nowFragment = robbingFragment;
                    orderTag = "ROBB";
                } else if (position == 3) {
                    //待发货
                    switchFragment(nowFragment, sendFragment, "SEND");
                    nowFragment = sendFragment;
                    orderTag = "SEND";
                } else if (position == 4) {
                    //待收货
                    switchFragment(nowFragment, getFragment, "GET");
                    nowFragment = getFragment;
                    orderTag = "GET";
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 切fragment方法
     */
    private void switchFragment(Fragment fragment, Fragment isAddFragment, final String showTag) {
        if (nowFragment != isAddFragment) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // Both checks must fail before adding; otherwise a fragment already in the container
            // would be added again under the same tag.
            if (!isAddFragment.isAdded() && fragmentManager.findFragmentByTag(showTag) == null) {
                // commitAllowingStateLoss does not throw if the activity state has already been
                // saved, but this change may then be lost when the activity is restored.
                fragmentTransaction.hide(fragment).add(R.id.fl_content, isAddFragment, showTag).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(fragment).show(isAddFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_actionbar_left://返回箭头
                finish();
                break;
            case R.id.lay_actionbar_right://搜索
                // The search screen receives the current toggle value under the "canSeeNum" extra.
                startActivity(new Intent(this, SearchOrderActivity.class).putExtra("canSeeNum", maskAmounts));
                break;
            case R.id.lay_actionbar_right_left://是否显示真实数量
                // Flips the flag, updates the button's selected state, and pushes the value to
                // every fragment, including hidden ones, so the tabs all agree.
                maskAmounts = !maskAmounts;
                ivActionbarRightLeft.setSelected(maskAmounts);
                if (orderAllFragment != null) {
                    orderAllFragment.setMaskAmounts(maskAmounts);
                }
                if (noPayFragment != null) {
                    noPayFragment.setMaskAmounts(maskAmounts);
                }
                if (robbingFragment != null) {
                    robbingFragment.setMaskAmounts(maskAmounts);
                }
                if (sendFragment != null) {
                    sendFragment.setMaskAmounts(maskAmounts);
                }
                if (getFragment != null) {
                    getFragment.setMaskAmounts(maskAmounts);
                }
                break;
        }
    }
}
