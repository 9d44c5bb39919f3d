/*
 * Hosts three PaiOrderFragment tabs (all, to-do and finished), each created with its own filter
 * code, and swaps them in one container. initData places the "all" fragment with replace, then
 * initTab builds the tab entries and wires tab selection to switchFragment. After its first add, a
 * fragment is only hidden and shown, so its loaded list is kept. nowFragment must be updated after
 * each switch because switchFragment compares against it. The left action-bar button closes the
 * screen and the right one opens PaiRulesActivity.
 */
package com.elrovia.mb.ui.activity.me.pai;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.TabEntity;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;

/**
 * 派单列表
 */
@Route(path = "/app/page/proxy_send_order_list")
public class PaiOrderListActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tableLayout)
    CommonTabLayout tableLayout;


    /**
     * Read together by index in initTab, so these three arrays must keep the same length.
     */
    private String[] mTitles = {"全部", "待处理", "已完成"};
    private int[] mIconUnSelectIds = {
            0, 0, 0};
    private int[] mIconSelectIds = {
            0, 0, 0};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    //三个fragment界面
    private PaiOrderFragment orderFragment;  //全部
    private PaiOrderFragment todoFragment;   //待处理
    private PaiOrderFragment finishFragment; //已完成

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    // 当前的fragment
    private Fragment nowFragment;
    // 标记当前页面
    private String orderTag;

    @Override
    protected int setLayout() {
        return R.layout.activity_pai_list;
    }

    @Override
    public void initTitle() {
        actionbar.setData("派单列表", R.drawable.ic_left_back2x, null, R.drawable.mb_pai_rules2x, null, this);
        // 沉浸状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        //三个tab界面
        orderFragment = PaiOrderFragment.getInstance("");
        todoFragment = PaiOrderFragment.getInstance("BS_PROXY_SEND_ORDER_LIST_TODO");
        finishFragment = PaiOrderFragment.getInstance("BS_PROXY_SEND_ORDER_LIST_FINISH");

        nowFragment = orderFragment;
        orderTag = "ALL";
        fragmentManager = getSupportFragmentManager();
        // This commit is allowed to go through after state has been saved, but it can then be lost
        // if the activity is restored.
        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment, orderTag)
                .commitAllowingStateLoss();
        initTab();
    }

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tableLayout.setTabData(mTabEntities);

        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions follow the order of mTitles.
                if (position == 0) {
                    switchFragment(nowFragment, orderFragment, "ALL");
                    nowFragment = orderFragment;
                    orderTag = "ALL";

                } else if (position == 1) {
                    // Fragment lookup uses the tag passed to switchFragment, which differs from
                    // the value stored in orderTag.
                    switchFragment(nowFragment, todoFragment, "PAY");
                    nowFragment = todoFragment;
                    orderTag = "TODO";

                } else if (position == 2) {
                    switchFragment(nowFragment, finishFragment, "ROBB");
                    nowFragment = finishFragment;
                    orderTag = "FINISH";
                }
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
    }

    private void switchFragment(Fragment from, Fragment to, String tag) {
        // Reselecting the visible fragment does nothing, so it is never hidden from itself.
        if (nowFragment != to) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // Adds the fragment only if it is neither attached nor found by tag. The "all"
            // fragment was placed with tag "ALL", so returning to it just shows it.
            if (!to.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
                // 先判断是否被add过
                fragmentTransaction.hide(from).add(R.id.fl_content, to, tag).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {//派单规则
        launch(PaiRulesActivity.class);
    }
}
