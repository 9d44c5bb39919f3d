/*
 * Shows retail order records in three tabs, each mapped to its own request code. Paging works by
 * cursor rather than page number: each request sends the id of the last row already loaded, with
 * "0" meaning the first batch. The tab listener clears the list, resets lastId to "0", raises
 * tabSerial and requests afresh, while load-more requests again with the stored lastId after a
 * one-second delay. Both callbacks compare the tabSerial captured at request time and ignore
 * replies for a tab that is no longer selected.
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
import com.elrovia.mb.core.cmd.rc.mb.RcMbcRetailListCmd;
import com.elrovia.mb.core.vo.MbcOrderVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.WalletRetailRecordAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.TabEntity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 零售销售明细列表
 */
@Route(path = "/app/page/sales_list_by_c")
public class WalletRetailRecordActivity extends BaseActivity implements ActionBarClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.ry_record)
    RecyclerView ry_record;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tableLayout)
    CommonTabLayout tableLayout;
    /**
     * Last batch returned by the server; null until the first response arrives.
     */
    private List<MbcOrderVO> mbcOrderVOList;


    private WalletRetailRecordAdapter walletRetailRecordAdapter;
    /**
     * Titles by tab index, matched to request codes in the tab listener set in initTab.
     */
    private String[] mTitles = {"全部", "已分账", "未分账"};
    private int[] mIconUnSelectIds = {0, 0, 0};
    private int[] mIconSelectIds = {0, 0, 0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    //上一次的ID
    private String lastId = "0";
    //请求码
    private String reqCode = "MBC_RETAIL_ALL";
    //当前标签的请求序号
    private int tabSerial = 0;

    @Override
    public void initTitle() {
        actionbar.setData("零售销售明细", R.drawable.ic_left_back2x, null,
                0, null, this);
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
        initTab();
        setRecyData();
        // The first request uses the initial MBC_RETAIL_ALL code and "0" cursor, the same values a
        // switch to tab 0 produces.
        getRecordData(reqCode, lastId);
    }

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tableLayout.setTabData(mTabEntities);
        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any position other than 0 or 1 falls through to the undivided code.
                if (position == 0) {// 0：全部
                    reqCode = "MBC_RETAIL_ALL";
                } else if (position == 1) {//1：已分账
                    reqCode = "MBC_RETAIL_HAS_DIVIDE";

                } else {//2：未分账
                    reqCode = "MBC_RETAIL_UN_DIVIDE";
                }
                if (walletRetailRecordAdapter != null) {
                    walletRetailRecordAdapter.getData().clear();
                    walletRetailRecordAdapter.setEmptyView(R.layout.loading_layout);
                    walletRetailRecordAdapter.notifyDataSetChanged();
                }
                // Raising the serial makes any reply still in flight for the old tab stale;
                // resetting lastId makes the new request start from the first batch.
                tabSerial++;
                lastId = "0";
                getRecordData(reqCode, lastId);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * 设置列表数据
     */
    private void setRecyData() {
        ry_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        walletRetailRecordAdapter = new WalletRetailRecordAdapter(R.layout.item_retail_record);

        // 加载更多事件
        walletRetailRecordAdapter.setOnLoadMoreListener(this);
        // No initial data is added, so the adapter starts empty and shows the loading layout until
        // the first reply.
        walletRetailRecordAdapter.bindToRecyclerView(ry_record);
        walletRetailRecordAdapter.setEmptyView(R.layout.loading_layout);
    }

    /**
     * 获取列表数据
     *
     * @param lastId 上一页最后一条的ID，"0" 表示第一页
     */
    private void getRecordData(String reqCode, final String lastId) {
        //查询参数
        MbcOrderVO vo = new MbcOrderVO();
        // The cursor is the only field set on the query object.
        vo.setLastId(lastId);
        RcMbcRetailListCmd rcMbcRetailListCmd = new RcMbcRetailListCmd(reqCode, vo);
        // Snapshot of the tab serial for this request, checked by both callbacks.
        final int serial = tabSerial;
        rcMbcRetailListCmd.setRespAfterDo(cmdSign -> {
            if (serial != tabSerial) {
                return;
            }
            mbcOrderVOList = (List<MbcOrderVO>) cmdSign.getData();
            //第一次加载刷新删除数据
            if (lastId.equals("0")) {
                walletRetailRecordAdapter.getData().clear();
            }
            walletRetailRecordAdapter.addData(mbcOrderVOList);
            walletRetailRecordAdapter.loadMoreComplete();
            // An empty first batch only swaps in the empty-search layout; loadMoreEnd is not
            // called in that case.
            if (lastId.equals("0") && mbcOrderVOList.size() == 0) {
                walletRetailRecordAdapter.setEmptyView(R.layout.empty_search_layout);
            } else {
                //如果数据不足10条则加载完
                if (mbcOrderVOList.size() < 10) {
                    walletRetailRecordAdapter.loadMoreEnd();
                }
                //记录最后一条的Id
                if (mbcOrderVOList.size() > 0) {
                    // Inside the lambda, this is the activity, so this line updates the field
                    // while the bare lastId above is the parameter; an empty later batch leaves
                    // the cursor unchanged.
                    this.lastId = mbcOrderVOList.get(mbcOrderVOList.size() - 1).getId();
                }
            }
        });

        rcMbcRetailListCmd.setErrorAfterDo(cmdSign -> {
            if (serial != tabSerial) {
                return;
            }
            // On failure loadMoreComplete lets the adapter ask again, and because the cursor was
            // not advanced, the retry requests the same batch.
            walletRetailRecordAdapter.loadMoreComplete();
            LogUtils.e("--获取零售列表记录错误原因--- 》 " + cmdSign.getMsg());
            ToastUtil.showToast(WalletRetailRecordActivity.this, cmdSign.getMsg());
        });
        Scheduler.schedule(rcMbcRetailListCmd);
    }

    @Override
    public void onLoadMoreRequested() {

        //延迟1秒加载下一页
        ry_record.postDelayed(() -> {
            // reqCode and lastId are read when the delayed run starts, so it uses the tab and
            // cursor current a second after the request, not those at the time of the request.
            getRecordData(reqCode, lastId);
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
