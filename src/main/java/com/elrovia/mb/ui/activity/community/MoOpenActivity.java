/*
 * Screen with a three-tab bar above a three-column grid. Tab entries are built from the parallel
 * title and icon arrays. Every tab selection clears the shared list, refills it with five blank
 * items and installs a fresh adapter. Rows are never bound to data, so each shows its layout as
 * inflated. The back icon in the action bar finishes the activity.
 */
package com.elrovia.mb.ui.activity.community;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elrovia.mb.R;
import com.elrovia.mb.decoration.DividerGridItemDecoration;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.TabEntity;
import com.elrovia.mb.ui.activity.response.MoVoteResponse;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * setLayout, initTitle and initData are the BaseActivity hooks this screen fills in.
 */
public class MoOpenActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tablelayout)
    CommonTabLayout tablelayout;
    @BindView(R.id.recy_vote)
    RecyclerView recy_vote;

    /**
     * The title count sets the tab count; both icon arrays must be at least as long or the loop in
     * initData throws.
     */
    private String[] mTitles = {"首次开荒", "日常圈地", "开拓疆域"};
    private int[] mIconUnselectIds = {
            0, 0, 0};
    private int[] mIconSelectIds = {
            0, 0, 0};
    /**
     * Filled once in initData and handed to the tab bar.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * List the grid's adapter is built on; it is cleared before each refill.
     */
    private List<MoVoteResponse> moVoteResponseList = new ArrayList<>();

    @Override
    public void initTitle() {
        // The back icon plus this listener make onLeftClick close the screen.
        actionbar.setData("开辟墨土", R.drawable.ic_left_back2x, null, 0, null,this);
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT)
            actionbar.setStatusBarHeight(getStatusBarHeight());
    }

    @Override
    protected void initData() {
        // Vertical grid with three items per row.
        recy_vote.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recy_vote.addItemDecoration(new DividerGridItemDecoration(4));
        // Index i pairs each title with the icon ids at the same position.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tablelayout.setTabData(mTabEntities);
        // The first fill happens before the listener exists, so the first tab shows items from the
        // start.
        initRecyView();
        tablelayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Clearing keeps the count at five. After the initial fill of 5, a tab switch
                // clears to 0 and adds 5; without the clear it would reach 10, then 15.
                moVoteResponseList.clear();
                initRecyView();

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Appends five items to the shared list and replaces the grid's adapter on every call.
     */
    private void initRecyView() {
        // Fills the list with empty placeholder items
        for (int i = 0; i < 5; i++) {
            MoVoteResponse moVoteResponse = new MoVoteResponse();
            moVoteResponseList.add(moVoteResponse);
        }
        recy_vote.setAdapter(new BaseRVAdapter(this, moVoteResponseList) {
            @Override
            public int getLayoutId(int viewType) {
                // Every row inflates open_item, whatever its view type.
                return R.layout.open_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_mo_open;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
