/*
 * Shows after-sale orders in four tabs. Each tab is an AfterSaleRobbingOrderAllFragment created
 * with a RobbingOrderType code. initData builds the tab entries, creates all four fragments and
 * puts the "all" fragment in fl_content. Each tab selection calls switchFragment, which hides the
 * visible fragment and adds or shows the target, while nowFragment records which one is visible.
 * The right action-bar icon opens the order search, and the left area closes the screen.
 */
package com.elrovia.mb.ui.activity.me.mini;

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
import com.elrovia.mb.ui.activity.me.order.SearchAfterSaleOrderActivity;
import com.elrovia.mb.ui.activity.response.RobbingOrderType;

import java.util.ArrayList;

/**
 * 抢单售后
 */
public class AfterSaleRobbingOrderActivity extends BaseActivity implements View.OnClickListener {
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

  private AfterSaleRobbingOrderAllFragment allFragment;//全部
  private AfterSaleRobbingOrderAllFragment auditFragment;//审核中
  private AfterSaleRobbingOrderAllFragment refundFragment;//已售后
  private AfterSaleRobbingOrderAllFragment refundedFragment;//售后关闭

  /**
   * Holds the fragment currently visible in fl_content. switchFragment compares against it before
   * the tab listener updates it.
   */
  private Fragment nowFragment;
  private FragmentManager fragmentManager;
  private FragmentTransaction fragmentTransaction;

  private String[] mTitles = new String[]{"全部", "审核中", "已售后", "售后关闭"};
  /**
   * The icon arrays are indexed in step with mTitles, so all three arrays need the same length.
   * Every tab uses 0 here.
   */
  private int[] mIconUnSelectIds = new int[]{
      0, 0,
      0, 0};
  private int[] mIconSelectIds = new int[]{
      0, 0,
      0, 0};
  private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

  @Override
  public void initTitle() {
    tvActionbarTitle.setText("抢单售后");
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

    // Index i links a title to its icons and to the tab position that onTabSelect maps to a
    // fragment (0 ALL, 1 AUDIT, 2 END, 3 CLOSE).
    for (int i = 0; i < mTitles.length; i++) {
      mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
    }

    tableLayout.setTabData(mTabEntities);

    allFragment = AfterSaleRobbingOrderAllFragment.getInstance(RobbingOrderType.ALL.getCode());
    auditFragment = AfterSaleRobbingOrderAllFragment.getInstance(RobbingOrderType.AUDIT.getCode());
    refundFragment = AfterSaleRobbingOrderAllFragment.getInstance(RobbingOrderType.END.getCode());
    refundedFragment = AfterSaleRobbingOrderAllFragment.getInstance(RobbingOrderType.CLOSE.getCode());
    nowFragment = allFragment;
    fragmentManager = getSupportFragmentManager();
    // The first fragment gets the tag "ALL", which switchFragment later looks up.
    // commitAllowingStateLoss does not throw if the activity's state has already been saved.
    fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment, "ALL").commitAllowingStateLoss();

    // Positions outside 0 to 3 do nothing. nowFragment is updated only after switchFragment runs,
    // because switchFragment reads it. Reselecting a tab does nothing.
    tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        if (position == 0) {
          switchFragment(nowFragment, allFragment, "ALL");
          nowFragment = allFragment;
        } else if (position == 1) {
          switchFragment(nowFragment, auditFragment, "AUDIT");
          nowFragment = auditFragment;
        } else if (position == 2) {
          switchFragment(nowFragment, refundFragment, "END");
          nowFragment = refundFragment;
        } else if (position == 3) {
          switchFragment(nowFragment, refundedFragment, "CLOSE");
          nowFragment = refundedFragment;
        }
      }

      @Override
      public void onTabReselect(int position) {

      }
    });
  }

  /**
   * Does nothing when the target is already visible. A fragment is added only on the first
   * selection of its tab, when it is neither added nor found by tag. After that it is only shown
   * or hidden, so each tab keeps its view. For example, ALL to AUDIT adds AUDIT, and then AUDIT to
   * ALL just shows ALL again.
   */
  private void switchFragment(Fragment from, Fragment to, String tag) {
    if (nowFragment != to) {
      fragmentTransaction = fragmentManager.beginTransaction();
      if (!to.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
        // 先隐藏当前Fragment，增加下一个到Activity中
        fragmentTransaction.hide(from).add(R.id.fl_content, to, tag).commitAllowingStateLoss();
      } else {
        // 隐藏当前Fragment，显示下一个
        fragmentTransaction.hide(from).show(to).commitAllowingStateLoss();
      }
    }

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_actionbar_right:
        // Opens the after-sale order search without closing this screen.
        launch(SearchAfterSaleOrderActivity.class);
        break;
      case R.id.lay_actionbar_left:
        finish();
        break;
    }
  }

  @Override
  protected int setLayout() {
    return R.layout.activity_after_sale_robbing_order;
  }

}
