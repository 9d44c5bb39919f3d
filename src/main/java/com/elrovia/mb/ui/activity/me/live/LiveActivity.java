/*
 * Shows the user's live-stream applications in a paged list, filtered by three tabs that each map
 * to their own request code. initData builds the tabs, sets up the adapter and asks for page 1.
 * Tab switches, the NOTIFY_LIVE_APPLY bus event and the adapter's load-more all end in
 * getRecordData. The fields reqcode and page are shared by these paths: a reply or a delayed load
 * whose code no longer equals reqcode is dropped, so a slow answer for one tab never lands in
 * another tab's list. Tapping an item opens LiveApplyActivity with the item's id, and the right
 * action-bar icon opens it without one.
 */
package com.elrovia.mb.ui.activity.me.live;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.MbpMpLiveApplyListCmd;
import com.elrovia.mb.core.vo.MbMyLiveVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.MyLiveAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.TabEntity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.StatusTextColorUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/page/live_apply")
public class LiveActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ry_record)
    RecyclerView ry_record;
    @BindView(R.id.tableLayout)
    CommonTabLayout tableLayout;


    /**
     * Tab titles by index. onTabSelect maps index 0 to the all code, 1 to the pass code and
     * anything else to the reject code, so this order must match that mapping.
     */
    private String[] mTitles = {"全部", "审核通过", "审核拒绝"};

    private int[] mIconUnSelectIds = {0, 0, 0};
    private int[] mIconSelectIds = {0, 0, 0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private MyLiveAdapter myLiveAdapter;
    private List<MbMyLiveVO> mbMyLiveVOList;
    /**
     * Page to request next, counted from 1. It is reset to 1 on a tab switch or refresh and raised
     * by one for each load-more.
     */
    private int page = 1;
    /**
     * Request code of the selected tab, starting on the all tab. Each callback compares its own
     * code with this field to drop stale replies.
     */
    private String reqcode = "MBP_MBP_LIVE_LIST_ALL";

    @Override
    public void initTitle() {
        actionbar.setData("我的直播", R.drawable.ic_left_back2x, null, R.drawable.mb_live_apply2x, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        actionbar.setbgColor(R.color.c_fb5c93);
        actionbar.setbgColor(R.color.c_fb5c93);

        actionbar.setTitleTextColor(R.color.colorWhite);
        actionbar.setLeftDrawable(R.drawable.mb_left_back_wihte);

        StatusTextColorUtils.setStatusTextColor(false, this);

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_wallet_tab_record;
    }


    /**
     * The tabs and adapter must exist before the first request, because its reply writes into
     * myLiveAdapter.
     */
    @Override
    protected void initData() {
        initTab();
        setRecyData();
        getRecordData(reqcode, page);
    }


    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tableLayout.setTabData(mTabEntities);
        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                if (i == 0) {
                    reqcode = "MBP_MBP_LIVE_LIST_ALL";
                } else if (i == 1) {
                    reqcode = "MBP_MBP_LIVE_LIST_PASS";
                } else {
                    reqcode = "MBP_MBP_LIVE_LIST_REJECT";
                }
                // Clears the old tab's rows and shows the loading view at once, before the new
                // reply arrives.
                if (myLiveAdapter != null) {
                    myLiveAdapter.getData().clear();
                    myLiveAdapter.setEmptyView(R.layout.loading_layout);
                    myLiveAdapter.notifyDataSetChanged();
                }

                page = 1;
                getRecordData(reqcode, page);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }


    private void setRecyData() {
        ry_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myLiveAdapter = new MyLiveAdapter(R.layout.item_my_live);
        myLiveAdapter.setOnLoadMoreListener(this);
        myLiveAdapter.bindToRecyclerView(ry_record);
        myLiveAdapter.setEmptyView(R.layout.loading_layout);

        myLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's id is passed as the id extra to LiveApplyActivity.
                MbMyLiveVO mbMyLiveVO = myLiveAdapter.getData().get(position);
                startActivity(new Intent(LiveActivity.this, LiveApplyActivity.class)
                        .putExtra("id", mbMyLiveVO.getId()));

            }
        });
    }

    /**
     * Sends one list request for reqCode and page. The lambdas capture both, so each reply is
     * judged by the values it was sent with, not by the current fields.
     */
    private void getRecordData(String reqCode, int page) {
        MbpMpLiveApplyListCmd liveApplyListCmd = new MbpMpLiveApplyListCmd(reqCode,page);
        liveApplyListCmd.setRespAfterDo(sign -> {
            if (!reqCode.equals(reqcode)) {
                return;
            }
            mbMyLiveVOList = (List<MbMyLiveVO>) sign.getData();
            // Only the first page replaces the list; later pages append to it.
            if (page == 1) {
                myLiveAdapter.getData().clear();
            }
            myLiveAdapter.addData(mbMyLiveVOList);
            myLiveAdapter.loadMoreComplete();
            // Pages hold up to 10 rows. For example, page 1 with 10 rows keeps load-more open, and
            // page 2 with 4 rows calls loadMoreEnd. An empty first page shows the empty view
            // instead.
            if (page == 1 && mbMyLiveVOList.size() == 0) {
                myLiveAdapter.setEmptyView(R.layout.empty_search_layout);
            } else {
                if (mbMyLiveVOList.size() < 10) {
                    myLiveAdapter.loadMoreEnd();
                }
            }
        });
        liveApplyListCmd.setErrorAfterDo(sign -> {
            LogUtils.e("--获取我的直播错误原因--- 》 " + sign.getMsg());
            ToastUtil.showToast(LiveActivity.this, sign.getMsg());
            // The runnable advanced page before sending, so a failed later page steps back and the
            // retry asks for it again. A failed first page shows the empty view.
            if (page > 1 && reqCode.equals(reqcode) && LiveActivity.this.page == page) {
                LiveActivity.this.page = page - 1;
            } else if (page == 1 && reqCode.equals(reqcode)) {
                myLiveAdapter.setEmptyView(R.layout.empty_search_layout);
            }
            myLiveAdapter.loadMoreFail();
        });
        Scheduler.schedule(liveApplyListCmd);
    }


    /**
     * Refreshes from page 1 when NOTIFY_LIVE_APPLY arrives, but only while the all tab is
     * selected; on other tabs the list stays as it is.
     */
    @Subscribe(tags = {@Tag("NOTIFY_LIVE_APPLY")})
    public void paiOrderlist(String isRefresh) {
        if (reqcode.equals("MBP_MBP_LIVE_LIST_ALL")) {
            page = 1;
            getRecordData(reqcode, page);
        }


    }

    @Override
    public void onLoadMoreRequested() {
        // Takes a snapshot of the tab code and page so the delayed runnable can tell whether a tab
        // switch or refresh happened during the 1000 ms wait. If one did, the runnable does
        // nothing.
        final String code = reqcode;
        final int current = page;
        ry_record.postDelayed(() -> {
            if (!code.equals(reqcode) || current != page) {
                return;
            }
            // For example, page 1 becomes 2 and page 2 is requested for the current tab.
            page = page + 1;
            getRecordData(reqcode, page);
        }, 1000);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        launch(LiveApplyActivity.class);
    }
}
