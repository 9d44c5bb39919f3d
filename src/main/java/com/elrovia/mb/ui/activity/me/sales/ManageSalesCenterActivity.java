/*
 * Hub screen that links to four sales pages and to the superior page, routing every tap through
 * one click handler by view id. initTitle sets the action bar with a back icon and, on KitKat and
 * later, pads it by the status bar height. initData then attaches this activity as the listener on
 * five bound rows, so those fields must already be bound when initData runs. The action bar
 * reports its left button to onLeftClick, which closes the screen, while the right button does
 * nothing.
 */
package com.elrovia.mb.ui.activity.me.sales;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.other.InviteActivity;
import com.elrovia.mb.widget.TranslucentActionBar;

public class ManageSalesCenterActivity extends BaseActivity implements ActionBarClickListener,View.OnClickListener{

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ll_sales_share)
    LinearLayout llSalesShare;         //分享记录
    @BindView(R.id.ll_sales_sale)           //销售管理
    LinearLayout llSalesSale;
    @BindView(R.id.ll_sales_invite)                 //邀请
    LinearLayout llSalesInvite;
    @BindView(R.id.ll_team)                 //团队管理
    LinearLayout llTeam;
    @BindView(R.id.ll_me_top)
    LinearLayout llMeTop;
    @Override
    public void initTitle() {
        actionbar.setData("销售管理",R.drawable.ic_left_back2x,null,0,null,this);
        // The status-bar padding applies only from KitKat (API 19) up; on older releases
        // setStatusBarHeight is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        llSalesShare.setOnClickListener(this);
        llSalesSale.setOnClickListener(this);
        llSalesInvite.setOnClickListener(this);
        llTeam.setOnClickListener(this);
        // All five rows share this listener, so onClick must tell them apart by id rather than by
        // listener.
        llMeTop .setOnClickListener(this);
    }

    @Override
    public void onLeftClick() {
        ManageSalesCenterActivity.this.finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_manage_sales_center;
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to exactly one destination activity; any id not listed here falls
        // through and does nothing.
        switch(v.getId()){
            case R.id.ll_me_top:
                 //我的上级
                launch(MyPop0nlineActivity.class);
                break;
            case R.id.ll_team:
                launch(TeamManageActivity.class);
                break;
            case R.id.ll_sales_share:
                launch(ShareRecordActivity.class);
                break;
            case R.id.ll_sales_sale:
                launch(SalesManageActivity.class);
                break;
            case R.id.ll_sales_invite:
                launch(InviteActivity.class);
                break;
        }
    }
}
