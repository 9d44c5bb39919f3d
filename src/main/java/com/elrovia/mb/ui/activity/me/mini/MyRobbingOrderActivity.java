/*
 * Runs a four-tab order list screen that swaps between four RobbingOrderAllFragment instances, one
 * per RobbingType code. initTitle reads the starting type from the launching intent. initData
 * builds the tabs and fragments and shows the one that matches that type. After that, each tab tap
 * hides the visible fragment and either adds or shows the chosen one. The fields nowFragment and
 * orderTag track which fragment is visible, and switchFragment reads nowFragment before the tab
 * listener updates it.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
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
import com.elrovia.mb.ui.activity.response.RobbingType;

import java.util.ArrayList;

@Route(path = "/app/page/my_grab_order_list")
public class MyRobbingOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lay_actionbar_left)
    RelativeLayout layActionbarLeft;
    @BindView(R.id.lay_actionbar_right)
    RelativeLayout layActionbarRight;
    @BindView(R.id.v_statusBar)
    View vStatusBar;
    @BindView(R.id.tv_actionbar_title)
    TextView tvActionbarTitle;

    @BindView(R.id.tableLayout)
    CommonTabLayout tableLayout;

    private Fragment nowFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Tab titles in position order. Positions 0 to 3 must match the branches in onTabSelect and
     * the type-minus-one index used to pick the starting tab.
     */
    private String mTitles[] = {"全部", "待发货", "已发货", "已完成"};
    private int mIconUnSelectIds[] = {0, 0, 0, 0};
    private int mIconSelectIds[] = {0, 0, 0, 0};
    private RobbingOrderAllFragment orderAllFragment;
    private RobbingOrderAllFragment noPayFragment;
    private RobbingOrderAllFragment sendFragment;
    private RobbingOrderAllFragment getFragment;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * RobbingType code of the starting tab. It is 1 when the intent carries no "type" extra.
     */
    private int currentOrderType = 1;
    private String orderTag = "ALL";

    @Override
    public void initTitle() {
        // From KitKat on, the placeholder view is given the status bar's height, so the action bar
        // content starts below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = vStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            vStatusBar.setLayoutParams(layoutParams);
        }
        tvActionbarTitle.setText("我的抢单");
        // Read here so that initData can pick the starting fragment and tab from it.
        currentOrderType = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initData() {
        layActionbarLeft.setOnClickListener(this);
        layActionbarRight.setOnClickListener(this);


        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }

        tableLayout.setTabData(mTabEntities);

        orderAllFragment = RobbingOrderAllFragment.getInstance(RobbingType.ALL.getCode());
        noPayFragment = RobbingOrderAllFragment.getInstance(RobbingType.NOSEND.getCode());
        sendFragment = RobbingOrderAllFragment.getInstance(RobbingType.SENDING.getCode());
        getFragment = RobbingOrderAllFragment.getInstance(RobbingType.CLOSE.getCode());


        // Pick the fragment and tag for the requested type. switchFragment later uses the tag to
        // detect a fragment that is already in the container.
        if (currentOrderType == RobbingType.NOSEND.getCode()) {
            nowFragment = noPayFragment;
            orderTag = "NOSEND";
        } else if (currentOrderType == RobbingType.SENDING.getCode()) {
            nowFragment = sendFragment;
            orderTag = "SENDING";
        } else if (currentOrderType == RobbingType.CLOSE.getCode()) {
            nowFragment = getFragment;
            orderTag = "CLOSE";
        } else if (currentOrderType == RobbingType.ALL.getCode()) {
            nowFragment = orderAllFragment;
            orderTag = "ALL";
        }
        // The tab index is the type minus one, so the default type 1 selects position 0, 全部.
        tableLayout.setCurrentTab(currentOrderType - 1);


        fragmentManager = getSupportFragmentManager();

        // The starting fragment is placed with replace and its tag, so switchFragment later finds
        // it by tag and only shows it instead of adding a second copy. commitAllowingStateLoss
        // lets this commit even after the activity state was saved, but then the change is not
        // restored.
        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment, orderTag).commitAllowingStateLoss();


        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each branch calls switchFragment first and only then updates nowFragment,
                // because switchFragment compares against the fragment that is still visible.
                if (position == 0) {
                    //全部
                    switchFragment(nowFragment, orderAllFragment, "ALL");
                    nowFragment = orderAllFragment;
                    orderTag = "ALL";
                } else if (position == 1) {
                    // 未发货
                    switchFragment(nowFragment, noPayFragment, "NOSEND");
                    nowFragment = noPayFragment;
                    orderTag = "NOSEND";
                } else if (position == 2) {
                    // 已发货
                    switchFragment(nowFragment, sendFragment, "SENDING");
                    nowFragment = sendFragment;
                    orderTag = "SENDING";
                } else if (position == 3) {
                    // 已关闭
                    switchFragment(nowFragment, getFragment, "CLOSE");
                    nowFragment = getFragment;
                    orderTag = "CLOSE";
                }

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }


    /**
     * The check compares against the nowFragment field, not from, so tapping the tab that is
     * already visible starts no transaction. Example: opened on 已发货, tapping 全部 finds
     * orderAllFragment neither added nor tagged, so it is added. Tapping 已发货 again finds
     * sendFragment already present, so it is only shown.
     */
    private void switchFragment(Fragment from, Fragment to, String tag) {
        if (nowFragment != to) {
            fragmentTransaction = fragmentManager.beginTransaction();

            if (!to.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
                // 隐藏当前的fragment，add下一个到Activity中
                fragmentTransaction.hide(from).add(R.id.fl_content, to, tag).commitAllowingStateLoss();
            } else {
                // 隐藏当前的fragment，显示下一个
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The left action bar area closes this screen, and the right one opens
        // AfterSaleRobbingOrderActivity.
        switch (view.getId()) {
            case R.id.lay_actionbar_left:
                finish();
                break;
            case R.id.lay_actionbar_right:
                launch(AfterSaleRobbingOrderActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_robbing_order;
    }
}
