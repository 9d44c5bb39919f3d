/*
 * Shows a two-tab screen with a vertical list of vote entries, and tapping an entry's vote text
 * opens MoVoteDetailsActivity. initData builds the tabs from the parallel title and icon arrays
 * and fills the list through initRecyView. On every tab change it clears the shared list and
 * rebuilds it. The back button in the action bar finishes the activity.
 */
package com.elrovia.mb.ui.activity.community;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.TabEntity;
import com.elrovia.mb.ui.activity.response.MoVoteResponse;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

public class MoVoteActivity extends BaseActivity implements ActionBarClickListener{
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tablelayout)
    CommonTabLayout tablelayout;
    @BindView(R.id.recy_vote)
    RecyclerView recy_vote;
    /**
     * initData reads mTitles, mIconUnselectIds and mIconSelectIds by the same index, so the three
     * arrays must keep the same length; the icon ids are all 0 here.
     */
    private String[] mTitles = {"未参加", "已参加"};
    private int[] mIconUnselectIds = {
            0, 0};
    private int[] mIconSelectIds = {
            0,0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    private List<MoVoteResponse> moVoteResponseList = new ArrayList<>();

    @Override
    public void initTitle() {
        actionbar.setData("墨星人投票", R.drawable.ic_left_back2x,null, 0, null, this);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            int statusBarHeight=getStatusBarHeight();
            actionbar.setStatusBarHeight(statusBarHeight);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_mo_vote;
    }

    @Override
    protected void initData() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tablelayout.setTabData(mTabEntities);
        initRecyView();
        tablelayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Clearing first keeps the list at five entries; without it, each tab switch would
                // add five more rows to the list the new adapter shows.
                moVoteResponseList.clear();
                initRecyView();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Installs a new layout manager, appends five empty MoVoteResponse entries to
     * moVoteResponseList and attaches a new adapter over that list. Callers must therefore empty
     * the list beforehand to avoid duplicate rows.
     */
    private void initRecyView() {
        //管理器
        recy_vote.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //数据
        for (int i = 0; i < 5; i++) {
            MoVoteResponse moVoteResponse = new MoVoteResponse();
            moVoteResponseList.add(moVoteResponse);
        }
        //适配器
        recy_vote.setAdapter(new BaseRVAdapter(this, moVoteResponseList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // The click listener is set on every bind, which replaces any listener left on a
                // recycled row. The row position is not used, so every row opens the same detail
                // screen.
                TextView textView = holder.getTextView(R.id.tv_vote);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launch(MoVoteDetailsActivity.class);
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.vote_item;
            }
        });

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
