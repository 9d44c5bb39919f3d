/*
 * Shows, in a list, the review records passed in the "reportList" intent extra. initData reads the
 * extra. setRecyData then fills the adapter, binds it to the recycler and sets the empty-search
 * layout for when there are no records. Nothing is fetched from the network here.
 */
package com.elrovia.mb.ui.activity.me.report;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpReportRecordVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.ReportRecordListAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 审核记录
 */
public class ReportRecordListActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recy_report)
    RecyclerView recyReport;

    private List<MbpReportRecordVO> mbpReportRecordVOList = new ArrayList<>();
    private ReportRecordListAdapter reportRecordListAdapter;

    @Override
    public void initTitle() {
        // Passing 0 gives no right icon; onRightClick below is empty.
        actionbar.setData("审核记录", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_report_record;
    }

    @Override
    protected void initData() {
        recyReport.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list comes from OnlineReportDetailsActivity.onRightClick; it is null if the extra is
        // absent.
        mbpReportRecordVOList = (List<MbpReportRecordVO>) getIntent().getSerializableExtra("reportList");
        setRecyData();
    }

    private void setRecyData() {
        reportRecordListAdapter = new ReportRecordListAdapter(R.layout.item_report_list);
        reportRecordListAdapter.addData(mbpReportRecordVOList);
        reportRecordListAdapter.bindToRecyclerView(recyReport);
        reportRecordListAdapter.setEmptyView(R.layout.empty_search_layout);
        // A null or empty list stops here, leaving the empty layout to show.
        if (mbpReportRecordVOList == null || mbpReportRecordVOList.size() == 0) {
            return;
        }
        // Clearing first means each record ends up in the adapter once, not twice after the
        // earlier addData.
        reportRecordListAdapter.getData().clear();
        reportRecordListAdapter.addData(mbpReportRecordVOList);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
