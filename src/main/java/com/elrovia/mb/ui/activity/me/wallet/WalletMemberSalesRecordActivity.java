/*
 * Shows a paged list of recharge records for the signed-in user's id, split into three tabs that
 * each map to a different request code. initData builds the tabs and the adapter, then requests
 * page 1. A tab switch clears the list, resets page to 1 and requests again. The adapter's
 * load-more callback requests the next page after a one-second delay. Every request captures the
 * current tabSeq, and its response and error handlers drop the result once tabSeq has moved on, so
 * a late reply from an earlier tab cannot mix into the current list.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpRechargeListCmd;
import com.elrovia.mb.core.vo.MbpRechargeVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.WalletMemberSalesRecordAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.TabEntity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 会员销售列表
 */
@Route(path = "/app/page/pre_rechange_list_by_proxy")
public class WalletMemberSalesRecordActivity extends BaseActivity implements ActionBarClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, OnTabSelectListener {
    /**
     * The three view fields are filled by WalletMemberSalesRecordActivity_ViewBinding from the
     * layout returned by setLayout, which is why they are package-private and non-final.
     */
    @BindView(R.id.ry_record)
    RecyclerView ry_record;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tableLayout)
    CommonTabLayout tableLayout;
    /**
     * Holds only the most recent page returned by the server and is reassigned on every response;
     * the rows on screen are the adapter's own data.
     */
    private List<MbpRechargeVO> mbpRechargeVOList = new ArrayList<>();
    private WalletMemberSalesRecordAdapter walletRecordAdapter;

    /**
     * One-based number of the last page requested; load-more raises it before the request, and a
     * failed later page lowers it back so the same page is asked for again.
     */
    private int page = 1;
    private String reqCode;
    /**
     * Generation counter raised on every tab switch; requests snapshot it and ignore their
     * callbacks when it no longer matches.
     */
    private int tabSeq;
    /**
     * Titles by tab index; index i pairs with the icon entries at i and with case i in
     * onTabSelect.
     */
    private String[] mTitles = new String[]{"全部", "已分账", "未分账"};
    private int[] mIconUnSelectIds = {0, 0, 0};
    private int[] mIconSelectIds = {0, 0, 0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public void initTitle() {
        actionbar.setData("代理预付款明细", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_wallet_tab_record;
    }

    @Override
    protected void initData() {
        // The tabs and the adapter must exist before the first request, because the response
        // handler writes into walletRecordAdapter.
        initTab();
        setRecyData();

        //默认加载全部会员销售
        reqCode = "LOAD_RECHARGE_BY_SUBORDINATE_USERID";
        getRecordData(page, reqCode);
        // The initial request above already used the same code as case 0 of onTabSelect.
        tableLayout.setOnTabSelectListener(this);
    }

    /**
     * 设置tab
     */
    private void initTab() {
        // One tab entity per title; both icon arrays must be at least as long as mTitles or this
        // loop throws.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tableLayout.setTabData(mTabEntities);
    }

    /**
     * 设置列表数据
     */
    private void setRecyData() {
        ry_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        walletRecordAdapter = new WalletMemberSalesRecordAdapter(R.layout.item_member_sales_record);
        // 加载更多事件
        walletRecordAdapter.setOnLoadMoreListener(this);
        // mbpRechargeVOList is still empty here, so the list starts with no rows and the loading
        // layout set below acts as the empty view.
        walletRecordAdapter.addData(mbpRechargeVOList);
        walletRecordAdapter.bindToRecyclerView(ry_record);
        walletRecordAdapter.setEmptyView(R.layout.loading_layout);
    }

    /**
     * 获取列表数据
     */
    private void getRecordData(final int page, String reqCode) {

        //查询参数
        MbpRechargeVO vo = new MbpRechargeVO();
        // The query is scoped by the signed-in user's id from Prefer.
        vo.setMbpId(Prefer.getInstance().getUserId());

        // Snapshot of the tab generation when the request is built, compared in both callbacks
        // below.
        final int seq = tabSeq;
        RcMbpRechargeListCmd mbpRechargeListCmd = new RcMbpRechargeListCmd(page, reqCode, vo);
        mbpRechargeListCmd.setRespAfterDo(cmdSign -> {
            // A tab switch since this request was sent makes the reply stale, so it is dropped
            // without touching the adapter.
            if (seq != tabSeq) {
                return;
            }

            mbpRechargeVOList = (List<MbpRechargeVO>) cmdSign.getData();

            //第一次加载刷新删除数据
            if (page == 1) {
                // Page 1 replaces whatever the adapter holds instead of appending to it.
                walletRecordAdapter.getData().clear();
            }
            walletRecordAdapter.addData(mbpRechargeVOList);
            // loadMoreComplete runs on every success so the adapter can ask again; loadMoreEnd
            // below then stops further requests when the page is short.
            walletRecordAdapter.loadMoreComplete();

            //如果数据不足10条则加载完
            if (mbpRechargeVOList.size() < 10) {
                walletRecordAdapter.loadMoreEnd();
                //第一页就没有数据 显示空页面
                if (page == 1) {
                    if (mbpRechargeVOList.size() == 0) {
                        walletRecordAdapter.setEmptyView(R.layout.empty_search_layout);
                    }
                }
            }

        });

        mbpRechargeListCmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("--获取充值或提现的列表记录错误原因--- 》 " + cmdSign.getMsg());
            // The message is logged and shown before the staleness check, so it appears for a
            // reply from an earlier tab too.
            ToastUtil.showToast(WalletMemberSalesRecordActivity.this, cmdSign.getMsg());
            if (seq != tabSeq) {
                return;
            }
            // A failed later page lowers page so the next load-more asks for the same number:
            // failing on page 3 leaves page at 2, and the retry raises it to 3 again. A failed
            // first page replaces the loading layout with the empty-search one.
            if (page > 1) {
                WalletMemberSalesRecordActivity.this.page--;
                walletRecordAdapter.loadMoreFail();
            } else {
                walletRecordAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        Scheduler.schedule(mbpRechargeListCmd);
    }

    @Override
    public void onTabSelect(int position) {
        // Positions follow mTitles; any other position keeps the previous reqCode.
        switch (position) {
            case 0:
                reqCode = "LOAD_RECHARGE_BY_SUBORDINATE_USERID";
                break;
            case 1:
                reqCode = "LOAD_RECHARGE_BY_SUBORDINATE_USERID_HAS_DIVIDE";
                break;
            case 2:
                reqCode = "LOAD_RECHARGE_BY_SUBORDINATE_USERID_UN_DIVIDE";
                break;
        }
        // The adapter is null only before setRecyData has run; clearing it and showing the loading
        // layout gives feedback while the new tab's first page loads.
        if (walletRecordAdapter != null) {
            walletRecordAdapter.getData().clear();
            walletRecordAdapter.setEmptyView(R.layout.loading_layout);
            walletRecordAdapter.notifyDataSetChanged();
        }
        // Resetting page and raising tabSeq before the request makes this request the only one
        // whose callbacks take effect.
        page = 1;
        tabSeq++;
        getRecordData(page, reqCode);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        //延迟1秒加载下一页
        final int seq = tabSeq;
        ry_record.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (seq != tabSeq) {
                    return;
                }
                // page is raised here rather than in the callback, so the error handler has to
                // undo it.
                page++;
                getRecordData(page, reqCode);
            }
        }, 1000);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

}
