/*
 * Lists the user's reports and routes each one to a screen by status and type. It also offers
 * entries for new offline and online reports and a location screen. initData sets up the adapter
 * with a loading view, and getData then schedules the list command, whose success callback refills
 * the adapter in place. getData runs again whenever a "REPORTLIST" event arrives, which
 * OnlineReportDetailsActivity posts after a revoke. The map icon opens LocationActivity only when
 * coarse location permission is already held.
 */
package com.elrovia.mb.ui.activity.me.report;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.demo.recorder.util.PermissionUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpReportListCmd;
import com.elrovia.mb.core.vo.CustomReportVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.ReportRecordAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.report.location.LocationActivity;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter path that lets other modules open this screen without a class reference.
 */
@Route(path = "/app/page/report_center")
public class ReportListActivity extends BaseActivity implements ActionBarClickListener {


    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Replaced by each response; the adapter keeps its own list, which getData clears and refills.
     */
    private List<CustomReportVO> mbpReportVOList = new ArrayList<>();
    private ReportRecordAdapter reportRecordAdapter;
    /**
     * Request code passed along when asking for location permission.
     */
    public static final int PERMISSION_REQUEST_CODE = 1000;

    @Override
    public void initTitle() {
        actionbar.setData("报备中心", R.drawable.ic_left_back2x, null, R.drawable.mb_amap, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initRecyData();
        getData();
    }

    private void initRecyData() {
        reportRecordAdapter = new ReportRecordAdapter(R.layout.item_report_record);
        // The list is still empty here, so the adapter starts with no items and shows the loading
        // layout.
        reportRecordAdapter.addData(mbpReportVOList);
        reportRecordAdapter.bindToRecyclerView(recycler);
        reportRecordAdapter.setEmptyView(R.layout.loading_layout);
        // Child clicks route by status. Statuses 0 and 3 open the editable form, statuses 1, 2, 4,
        // 5 and 6 open the details screen, and any other status does nothing. Within each group,
        // type 1 picks the offline screen and every other type the online one. For example, status
        // 3 with type 2 opens OnlineReportActivity with that item's report id.
        reportRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CustomReportVO vo = reportRecordAdapter.getData().get(position);
            switch (vo.getReportStatus()) {
                case 0:
                case 3:
                    if (vo.getType() == 1) {
                        startActivity(new Intent(ReportListActivity.this, OfflineReportActivity.class).putExtra("reportId", vo.getReportId()));
                    } else {
                        startActivity(new Intent(ReportListActivity.this, OnlineReportActivity.class).putExtra("reportId", vo.getReportId()));
                    }
                    break;
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                    if (vo.getType() == 1) {
                        startActivity(new Intent(ReportListActivity.this, OfflineReportDetailsActivity.class).putExtra("reportId", vo.getReportId()));
                    } else {
                        startActivity(new Intent(ReportListActivity.this, OnlineReportDetailsActivity.class).putExtra("reportId", vo.getReportId()));
                    }
                    break;
            }
            return true;
        });


    }

    private void getData() {
        RcMbpReportListCmd cmd = new RcMbpReportListCmd();
        cmd.setRespAfterDo(sign -> {
            mbpReportVOList = (List<CustomReportVO>) sign.getData();
            // The list is cleared before the null check, so a null response still empties it.
            reportRecordAdapter.getData().clear();
            if (mbpReportVOList != null) {
                reportRecordAdapter.getData().addAll(mbpReportVOList);
            }
            reportRecordAdapter.notifyDataSetChanged();
            // Only an empty or null result swaps the loading layout for the empty-search layout;
            // an error only shows a toast and leaves the loading layout set.
            if (mbpReportVOList == null || mbpReportVOList.size() == 0) {
                reportRecordAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        cmd.setErrorAfterDo(sign -> ToastUtil.showToast(this, sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    /**
     * Reloads the whole list when the "REPORTLIST" tag arrives; the string value is ignored.
     */
    @Subscribe(tags = {@Tag("REPORTLIST")})
    public void reportlist(String value) {
        getData();
    }

    @OnClick(R.id.tv_submit_offline)
    public void submitOffline() {
        // The offline form opens only after the notice is confirmed; the negative callback does
        // nothing.
        new SimpleDialog(this, "亲爱的代理们，请注意：现地推、实体报备分为预审核和最终审核2部分，预审通过后需在一个月内补充后续资料（报备有效期一个月），如一个月还没有上传合同及实际场地图片，报备将会自动无效", "提示", null, "确定", new SimpleDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                launch(OfflineReportActivity.class);
            }

            @Override
            public void onNegBtnClick() {

            }
        }).show();
    }

    @OnClick(R.id.tv_submit_online)
    public void submitOnline() {
        launch(OnlineReportActivity.class);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
        // Without the permission, it is requested and nothing opens now. With it, the location
        // screen starts with the TITLE extra set to false.
        if (!PermissionUtils.checkPermissionsGroup(this, permissions)) {
            PermissionUtils.requestPermissions(this, permissions,
                    PERMISSION_REQUEST_CODE);
        } else {
            //显示定位界面表示此时已完成授权
            startActivity(new Intent(this, LocationActivity.class).putExtra(Constant.TITLE, false));
        }
    }

}
