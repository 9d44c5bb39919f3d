/*
 * Shows the user's after-sale orders in five tabs, each backed by its own
 * AfterSaleOrderAllFragment created with a different AfterSaleOrderType code. initData builds the
 * tab entries, puts the first fragment into fl_content and listens for tab selection.
 * switchFragment then hides the visible fragment and adds or shows the chosen one, while
 * nowFragment tracks which fragment is on screen.
 */
package com.elrovia.mb.ui.activity.me.order;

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

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.TabEntity;
import com.elrovia.mb.ui.activity.response.AfterSaleOrderType;

import java.util.ArrayList;

public class AfterSaleOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lay_actionbar_left)
    RelativeLayout layActionbarLeft;
    @BindView(R.id.tv_actionbar_title)
    TextView tvActionbarTitle;
    @BindView(R.id.iv_actionbar_right)
    ImageView ivActionbarRight;
    @BindView(R.id.tableLayout)
    CommonTabLayout tableLayout;
    @BindView(R.id.v_statusBar)
    View vStatusBar;

    /**
     * The number of tabs comes from this array, and both icon arrays must be at least as long.
     */
    private String[] mTitles = {"全部", "审核中", "退款中", "已退款", "售后关闭",};
    private int[] mIconUnSelectIds = {
            0, 0,
            0, 0,
            0,};
    private int[] mIconSelectIds = {
            0, 0,
            0, 0,
            0,};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * The fragment now visible in fl_content; switchFragment reads it and onTabSelect updates it.
     */
    private Fragment nowFragment;
    /**
     * Each instance lives as long as the activity, so revisiting a tab shows the same fragment
     * again.
     */
    private AfterSaleOrderAllFragment allFragment, auditFragment, refundFragment, refundedFragment, refundOffFragment;//五个状态

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    public void initTitle() {
        tvActionbarTitle.setText("我的售后");

        // On KitKat and later the placeholder view takes the height from getStatusBarHeight(); on
        // older versions it keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = vStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            vStatusBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initData() {
        layActionbarLeft.setOnClickListener(this);
        ivActionbarRight.setOnClickListener(this);

        //下方五个Fragment
        for (int i = 0; i < mTitles.length; i++) {
            // Icons are read at the title's index, so a shorter icon array would throw
            // ArrayIndexOutOfBoundsException.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tableLayout.setTabData(mTabEntities);
        allFragment = AfterSaleOrderAllFragment.getInstance(AfterSaleOrderType.ALL.getCode());
        auditFragment = AfterSaleOrderAllFragment.getInstance(AfterSaleOrderType.AUDIT.getCode());
        refundFragment = AfterSaleOrderAllFragment.getInstance(AfterSaleOrderType.REFUND.getCode());
        refundedFragment = AfterSaleOrderAllFragment.getInstance(AfterSaleOrderType.REFUNDED.getCode());
        refundOffFragment = AfterSaleOrderAllFragment.getInstance(AfterSaleOrderType.REFUNDOFF.getCode());

        //给Fragment赋值
        nowFragment = allFragment;
        fragmentManager = getSupportFragmentManager();
        // The tag "ALL" lets a later return to tab 0 find allFragment already added.
        // commitAllowingStateLoss commits even after state was saved, at the risk that the change
        // is not restored.
        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment, "ALL").commitAllowingStateLoss();

        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions follow the order of mTitles, and any position above 3 falls to the
                // last fragment. switchFragment runs before nowFragment changes because it
                // compares against the old value.
                if (position == 0) {
                    switchFragment(nowFragment, allFragment, "ALL");
                    nowFragment = allFragment;
                } else if (position == 1) {
                    switchFragment(nowFragment, auditFragment, "AUDIT");
                    nowFragment = auditFragment;
                } else if (position == 2) {
                    switchFragment(nowFragment, refundFragment, "REFUND");
                    nowFragment = refundFragment;
                } else if (position == 3) {
                    switchFragment(nowFragment, refundedFragment, "REFUNDED");
                    nowFragment = refundedFragment;
                } else {
                    switchFragment(nowFragment, refundOffFragment, "REFUNDOFF");
                    nowFragment = refundOffFragment;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    //fragment切换
    private void switchFragment(Fragment fromFragment, Fragment toFragment, String TAG) {
        // Reselecting the visible tab does nothing; callers pass nowFragment as fromFragment.
        if (nowFragment != toFragment) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // Example: on the first visit from tab 0 to tab 2, the tag "REFUND" is absent, so
            // allFragment is hidden and refundFragment added. Going back to tab 0, allFragment is
            // already added, so it is only shown.
            if (!toFragment.isAdded() && fragmentManager.findFragmentByTag(TAG) == null) {
                fragmentTransaction.hide(fromFragment).add(R.id.fl_content, toFragment, TAG).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left area closes the screen, and the right icon opens
            // SearchAfterSaleOrderActivity.
            case R.id.lay_actionbar_left:
                finish();
                break;
            case R.id.iv_actionbar_right:
                launch(SearchAfterSaleOrderActivity.class);
                break;
        }
    }

    @Override
    protected int setLayout() {
        // This layout must contain fl_content and every view bound above.
        return R.layout.activity_after_sale_order;
    }
}
