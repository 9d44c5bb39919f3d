/*
 * Screen for the user's 墨瓦币 wallet, with a translucent action bar whose left button closes it and
 * a vertical RecyclerView prepared in initData.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.response.SalesManageListResponse;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的墨瓦币页面
 */
public class MowaMoneyActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    /**
     * Starts empty; each initRecyData call appends seven default-constructed entries.
     */
    private List<SalesManageListResponse> salesManageListResponseList=new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_mowa_money;
    }

    @Override
    public void initTitle() {
        // Sets the title, a left back icon, no right content, and this activity as the click
        // listener.
        actionbar.setData("我的墨瓦币", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, the bar gets the status bar height so its content sits below
            // the status bar.
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        initRecyData();
    }

    /**
     * 设置列表数据
     */
    private void initRecyData() {
        recycler.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        for (int i = 0; i < 7; i++) {
            SalesManageListResponse salesManageListResponse = new SalesManageListResponse();
            salesManageListResponseList.add(salesManageListResponse);
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
