/*
 * Shows one online report fetched by its id and lets the user revoke it or browse its review
 * records. initData reads the "reportId" extra and schedules a get command. That command's success
 * callback stores the response in signData and fills every text view. signData is the shared state
 * that onRightClick later reads. Tapping tv_submit schedules a cancel patch for the same id; on
 * success it posts the "REPORTLIST" RxBus event, which ReportListActivity subscribes to, and then
 * closes this screen.
 */
package com.elrovia.mb.ui.activity.me.report;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpOnlineReportGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpOnlineReportPatchCmd;
import com.elrovia.mb.core.vo.CustomReportVO;
import com.elrovia.mb.core.vo.MbpOnlineReportVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.io.Serializable;

/**
 * @describe 线上报备详情
 */

public class OnlineReportDetailsActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_online_platform)
    TextView etOnlinePlatform;
    @BindView(R.id.et_online_name)
    TextView etOnlineName;
    @BindView(R.id.et_online_phone)
    TextView etOnlinePhone;
    @BindView(R.id.et_online_platformId)
    TextView etOnlinePlatformId;
    @BindView(R.id.et_online_marketName)
    TextView etOnlineMarketName;
    @BindView(R.id.tv_online_openTime)
    TextView tvOnlineOpenTime;
    @BindView(R.id.tv_online_overTime)
    TextView tvOnlineOverTime;
    @BindView(R.id.et_online_IdCard)
    TextView etOnlineIdCard;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;

    /**
     * Id taken from the launching intent; it is used both to load the details and as the id in the
     * cancel request.
     */
    private String reportId;
    /**
     * Set only in the get command's success callback, so it stays null if loading fails or has not
     * finished.
     */
    private MbpOnlineReportVO signData;

    @Override
    public void initTitle() {
        // The left icon triggers onLeftClick (close) and the right icon triggers onRightClick
        // (record list) through the ActionBarClickListener passed as the last argument.
        actionbar.setData("线上报备详情", R.drawable.ic_left_back2x, null, R.drawable.mb_report_record2x, null, this);
        // On API 19 and above the action bar is given the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_online_report_details;
    }

    @Override
    protected void initData() {
        reportId = getIntent().getStringExtra("reportId");
        getData();
    }

    private void getData() {
        CustomReportVO vo = new CustomReportVO();
        vo.setReportId(reportId);
        // Type 2 asks for the online variant; ReportListActivity opens this screen for any item
        // whose type is not 1.
        vo.setType(2);
        RcMbpOnlineReportGetCmd cmd = new RcMbpOnlineReportGetCmd(vo);
        cmd.setRespAfterDo(sign -> {
            signData = (MbpOnlineReportVO) sign.getData();
            tvTitle.setText(signData.getOnlineStoreName());
            tvTime.setText(signData.getCreatedDate());
            // Status codes map to text: 0 is failed, 1 is succeeded, 2 is under review and any
            // other value is revoked. Only 1 sets the selected state, so selected styling marks
            // success alone.
            if (signData.getStatus() == 0) {
                tvStatus.setText("报备失败");
                tvStatus.setSelected(false);
            } else if (signData.getStatus() == 1) {
                tvStatus.setText("报备成功");
                tvStatus.setSelected(true);
            } else if (signData.getStatus() == 2) {
                tvStatus.setText("审核中");
                tvStatus.setSelected(false);
                // Only the under-review state reveals the bottom bar; no branch here hides it
                // again.
                llBottom.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setText("已撤销");
                tvStatus.setSelected(false);
            }
            etOnlinePlatform.setText(signData.getPlatform());
            etOnlineName.setText(signData.getRealName());
            etOnlinePhone.setText(signData.getMobile());
            etOnlineIdCard.setText(signData.getIdcardNo());
            etOnlinePlatformId.setText(signData.getOnlineId());
            etOnlineMarketName.setText(signData.getOnlineStoreName());
            tvOnlineOpenTime.setText(signData.getStoreTime());
            tvOnlineOverTime.setText(signData.getEndTime());
        });
        // Load failures are only logged, so the fields keep their layout text and signData stays
        // null.
        cmd.setErrorAfterDo(sign -> LogUtils.e("--报备信息详情错误原因--》" + sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    @OnClick({R.id.tv_submit})
    public void getSubmit() {
        backOutReportInfo();
    }

    private void backOutReportInfo() {
        // The progress dialog is dismissed in both callbacks, so either outcome closes it.
        show(this);
        MbpOnlineReportVO vo = new MbpOnlineReportVO();
        vo.setUserId(Prefer.getInstance().getUserId());
        vo.setId(reportId);
        // The "MBP_REPORT_CANCEL" action carries the current user id from Prefer and this report's
        // id.
        RcMbpOnlineReportPatchCmd cmd = new RcMbpOnlineReportPatchCmd("MBP_REPORT_CANCEL", vo);
        cmd.setRespAfterDo(sign -> {
            dismiss();
            showCustomToast(this, "撤销报备成功");
            // The refresh event is posted 500 ms later through the submit view's handler, while
            // finish runs right away without waiting for it.
            tvSubmit.postDelayed(() -> RxBus.get().post("REPORTLIST", ""), 500L);
            finish();
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            // On failure the screen stays open and shows the server message.
            ToastUtil.showToast(this, sign.getMsg());
            LogUtils.e("------撤销申请中的报备信息错误-----" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // details not loaded yet
        if (signData == null) {
            return;
        }
        // Sends the record list as the "reportList" extra, which ReportRecordListActivity reads
        // back with getSerializableExtra.
        startActivity(new Intent(this, ReportRecordListActivity.class).putExtra("reportList", (Serializable) signData.getMbpReportRecordVOList()));
    }
}
