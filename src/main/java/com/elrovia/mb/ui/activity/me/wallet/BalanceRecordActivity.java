/*
 * Shows the user's income and expense records as a paged list. initData builds the adapter, then
 * loads the first page with cursor "0". Each reply is appended to the adapter and moves lastId to
 * the id of the last record received. The adapter's load-more callback then requests the next page
 * with that cursor. Only a cursor of "0" clears old rows and can switch to the empty layout.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpFinanceRecordListCmd;
import com.elrovia.mb.core.vo.MbpFinanceRecordVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.BalanceRecordAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/page/mbp_finance_record")
public class BalanceRecordActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ry_record)
    RecyclerView ry_record;
    private BalanceRecordAdapter balanceRecordAdapter;
    private List<MbpFinanceRecordVO> mbpFinanceRecordVOList = new ArrayList<>();
    /**
     * Paging cursor: "0" asks for the first page, and after that it holds the id of the last
     * record received.
     */
    private String lastId = "0";

    @Override
    public void initTitle() {
        actionbar.setData("收支明细", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_balance_record;
    }

    @Override
    protected void initData() {
        setData();
        getRecordData(lastId);
    }

    private void setData() {
        ry_record.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        balanceRecordAdapter = new BalanceRecordAdapter(R.layout.item_balance_record);
        balanceRecordAdapter.setOnLoadMoreListener(this);
        balanceRecordAdapter.addData(mbpFinanceRecordVOList);
        balanceRecordAdapter.bindToRecyclerView(ry_record);
        // The loading layout shows until the first reply replaces it with rows or with the empty
        // layout.
        balanceRecordAdapter.setEmptyView(R.layout.loading_layout);
    }

    private void getRecordData(final String lastId2) {
        MbpFinanceRecordVO vo = new MbpFinanceRecordVO();
        vo.setLastId(lastId2);
        RcMbpFinanceRecordListCmd cmd = new RcMbpFinanceRecordListCmd(vo);
        cmd.setRespAfterDo(respSign -> {
            // The reply replaces the list field. lastId2 is the cursor this request was sent with,
            // not the current lastId, so the first-page checks below test what was actually
            // requested.
            mbpFinanceRecordVOList = (List<MbpFinanceRecordVO>) respSign.getData();
            if (lastId2.equals("0")) {
                balanceRecordAdapter.getData().clear();
            }
            balanceRecordAdapter.addData(mbpFinanceRecordVOList);
            balanceRecordAdapter.loadMoreComplete();
            if (lastId2.equals("0") && mbpFinanceRecordVOList.size() == 0) {
                balanceRecordAdapter.setEmptyView(R.layout.empty_search_layout);
            } else {
                // A page of fewer than 10 rows ends paging. For example, 7 rows end it, while
                // exactly 10 rows leave load-more on, and if the next page then returns 0 rows,
                // that ends it.
                if (mbpFinanceRecordVOList.size() < 10) {
                    balanceRecordAdapter.loadMoreEnd();
                }
                // an empty further page keeps the previous cursor
                if (mbpFinanceRecordVOList.size() > 0) {
                    lastId = mbpFinanceRecordVOList.get(mbpFinanceRecordVOList.size() - 1).getId();
                }
            }
        });
        // lastId is left unchanged on failure, so the next load-more asks for the same page again;
        // a failed first page shows the empty layout.
        cmd.setErrorAfterDo(errorSign -> {
            ToastUtil.showToast(BalanceRecordActivity.this, errorSign.getMsg());
            LogUtils.e("--收支明细错误原因--- 》 " + errorSign.getMsg());
            balanceRecordAdapter.loadMoreFail();
            if (lastId2.equals("0")) {
                balanceRecordAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onLoadMoreRequested() {
        // The request waits one second and then reads lastId as it stands when the delay ends, not
        // when the callback fired.
        ry_record.postDelayed(() -> getRecordData(lastId), 1000);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
