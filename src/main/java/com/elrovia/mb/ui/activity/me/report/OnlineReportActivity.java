/*
 * Shows a form for an online-store report, loads any existing report into it, lets the user pick
 * start and end times, and submits the form as a new report or as an update. initData reads
 * reportId from the intent and calls getData, whose callback fills the fields and also sets
 * openDate, overDate and reportRecordVOList, which the time picker and the record button read
 * later. showTime checks each pick against the other stored Date before writing it. getSubmit
 * checks every required field before choosing postReportInfo when reportId is empty, or
 * changeReportInfo otherwise.
 */
package com.elrovia.mb.ui.activity.me.report;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.TimePickerView;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpOnlineReportGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpOnlineReportPatchCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpOnlineReportPostCmd;
import com.elrovia.mb.core.vo.CustomReportVO;
import com.elrovia.mb.core.vo.MbpOnlineReportVO;
import com.elrovia.mb.core.vo.MbpReportRecordVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TimeUtil;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 线上报备
 */
@Route(path = "/app/page/report_by_online")
public class OnlineReportActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_online_platform)
    EditText etOnlinePlatform;
    @BindView(R.id.et_online_name)
    EditText etOnlineName;
    @BindView(R.id.et_online_phone)
    EditText etOnlinePhone;
    @BindView(R.id.et_online_IdCard)
    EditText etOnlineIdCard;
    @BindView(R.id.et_online_platformId)
    EditText etOnlinePlatformId;
    @BindView(R.id.et_online_marketName)
    EditText etOnlineMarketName;
    @BindView(R.id.tv_online_openTime)
    TextView tvOnlineOpenTime;
    @BindView(R.id.tv_online_overTime)
    TextView tvOnlineOverTime;
    @BindView(R.id.et_online_marketPeople)
    EditText etOnlineMarketPeople;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Read once in initData. Empty means a new report is posted; non-empty means the loaded report
     * is updated with a patch and the record icon is shown.
     */
    private String reportId;
    /**
     * Starts as an empty list so onRightClick has something to pass before getData succeeds; it is
     * replaced by the list from the loaded report.
     */
    private List<MbpReportRecordVO> reportRecordVOList = new ArrayList<>();
    /**
     * Last report returned by getData; it is read only inside that callback.
     */
    private MbpOnlineReportVO signData;
    /**
     * openDate and overDate mirror the two time TextViews as Date objects. showTime compares a new
     * pick against whichever one is already set, so each must change together with its text.
     */
    private Date openDate;
    private Date overDate;

    @Override
    protected int setLayout() {
        return R.layout.activity_online_report;
    }


    @Override
    public void initTitle() {
        // The bar starts with the back icon and no right icon; initData sets the right drawable
        // after reading reportId. Passing this routes the bar's taps to onLeftClick and
        // onRightClick.
        actionbar.setData("线上报备", R.drawable.ic_left_back2x,
                null,0,
                null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        reportId = getIntent().getStringExtra("reportId");
        if (EmptyUtils.isEmpty(reportId)) {
            actionbar.setRightDrawable(0);  //无报备ID时不显示报备记录图标
        } else {
            actionbar.setRightDrawable(R.drawable.mb_report_record2x);
        }
        // getData runs with or without a reportId; the request carries the id, possibly empty, and
        // type 2.
        getData();
    }

    /**
     * 获取信息
     */
    private void getData() {
        CustomReportVO customReportVO = new CustomReportVO();
        customReportVO.setReportId(reportId);
        customReportVO.setType(2);
        RcMbpOnlineReportGetCmd getCmd = new RcMbpOnlineReportGetCmd(customReportVO);
        // On a successful load, each report field is copied into its view. The start and end
        // strings are parsed back into openDate and overDate so later picks can be compared, and
        // the submit button is set from the status.
        getCmd.setRespAfterDo(sign -> {
            signData = (MbpOnlineReportVO) sign.getData();
            reportRecordVOList = signData.getMbpReportRecordVOList();
            etOnlinePlatform.setText(signData.getPlatform());
            etOnlineName.setText(signData.getRealName());
            etOnlinePhone.setText(signData.getMobile());
            etOnlineIdCard.setText(signData.getIdcardNo());
            etOnlinePlatformId.setText(signData.getOnlineId());
            etOnlineMarketName.setText(signData.getOnlineStoreName());
            tvOnlineOpenTime.setText(signData.getStoreTime());
            tvOnlineOverTime.setText(signData.getEndTime());
            openDate = TimeUtil.timeToDate(signData.getStoreTime());
            overDate = TimeUtil.timeToDate(signData.getEndTime());
            // Status 1 locks the button. Status 2 and every other value leave it clickable with
            // different labels, so those reports can still be resubmitted.
            if (signData.getStatus() == 1) {  //1通过, 不可再提交
                tvSubmit.setText("报备成功");
                tvSubmit.setClickable(false);
                tvSubmit.setBackgroundResource(R.drawable.mb_btn_grayback);
            } else if(signData.getStatus() == 2){
                tvSubmit.setText("审核中, 可修改提交");
                tvSubmit.setClickable(true);
                tvSubmit.setBackgroundResource(R.drawable.mb_btn_redback);
            } else{
                tvSubmit.setText("修改后, 重新提交");
                tvSubmit.setClickable(true);
                tvSubmit.setBackgroundResource(R.drawable.mb_btn_redback);
            }
        });

        getCmd.setErrorAfterDo(error -> {
            LogUtils.e("--报备信息错误原因--》"+error.getMsg());
            ToastUtil.showToast(OnlineReportActivity.this, error.getMsg());
            // After a failed load with an existing reportId, the submit button is locked. With no
            // reportId, the form stays usable for a new report.
            if (!EmptyUtils.isEmpty(reportId)) {
                tvSubmit.setClickable(false);
            }
        });
        Scheduler.schedule(getCmd);
    }

    /**
     * 打开开始时间dialog
     */
    @OnClick(R.id.tv_online_openTime)
    public void getOpenTime(){
        closeKeyboard();
        showTime("openTime");
    }

    /**
     * 打开结束时间
     */
    @OnClick(R.id.tv_online_overTime)
    public void getOverTime(){
        closeKeyboard();
        // The end time cannot be picked first, because the overTime branch of showTime compares
        // the pick against openDate.
        if (TextUtils.isEmpty(tvOnlineOpenTime.getText().toString())) {
            ToastUtil.showToast(this, "请先选择开始时间");
            return;
        }
        showTime("overTime");
    }

    /**
     * 提交
     */
    @OnClick(R.id.tv_submit)
    public void getSubmit(){
        // Checks run in form order and stop at the first empty field, each with its own toast.
        // etOnlineMarketPeople is not checked, so it may be sent empty.
        if (TextUtils.isEmpty(etOnlinePlatform.getText().toString())) {
            ToastUtil.showToast(OnlineReportActivity.this, "请输入线上店铺所在平台");
            return;
        }
        if (TextUtils.isEmpty(etOnlineName.getText().toString())) {
            ToastUtil.showToast(OnlineReportActivity.this, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(etOnlinePhone.getText().toString())) {
            ToastUtil.showToast(OnlineReportActivity.this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etOnlineIdCard.getText().toString())) {
            ToastUtil.showToast(OnlineReportActivity.this, "请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(etOnlinePlatformId.getText().toString())) {
            ToastUtil.showToast(OnlineReportActivity.this, "请输入线上平台ID");
            return;
        }
        if (TextUtils.isEmpty(etOnlineMarketName.getText().toString())) {
            ToastUtil.showToast(OnlineReportActivity.this, "请输入线上店铺名称");
            return;
        }
        if (TextUtils.isEmpty(tvOnlineOpenTime.getText().toString())) {
            ToastUtil.showToast(OnlineReportActivity.this, "开始时间不可为空");
            return;
        }
        if (TextUtils.isEmpty(tvOnlineOverTime.getText().toString())) {
            ToastUtil.showToast(OnlineReportActivity.this, "结束时间不可为空");
            return;
        }
        // An empty reportId creates a report. Otherwise the loaded report is updated with the same
        // field values plus its id.
        if (EmptyUtils.isEmpty(reportId)) {
            postReportInfo();
        } else {
            changeReportInfo();
        }

    }

    /**
     *  时间选择器dialog
     */
    private void showTime(String id){
        // The picker range spans from January 1 two years before the current year to December 31
        // two years after it. With year part Y from TimeUtil.getToday(), startDate is Y-2, January
        // 1 and endDate is Y+2, December 31. Each keeps the current time of day, since set only
        // changes year, month and day. Parsing needs the first dash-separated part to be a number.
        String[] today = TimeUtil.getToday().split("-");
        Calendar selectedDate = Calendar.getInstance();//时间轴当前时间显示。
        Calendar startDate = Calendar.getInstance();// 起始时间当前日期前两年
        startDate.set(Integer.parseInt(today[0])-2,Calendar.JANUARY,1);

        Calendar endDate = Calendar.getInstance(); // 结束时间当前日期后两年
        endDate.set(Integer.parseInt(today[0])+2,Calendar.DECEMBER,31);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is shown as yyyy-MM-dd HH:mm:ss, the same text that is later
                // sent as storeTime or endTime.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateTemp = format.format(date);
                // When an end time is already shown, a start pick must pass both checks against
                // overDate; a failing pick is dropped and the old start stays. With no end time
                // yet, the pick is taken as is.
                if (id.equals("openTime")) {
                    if (!TextUtils.isEmpty(tvOnlineOverTime.getText().toString())) {
                        boolean timeSize = TimeUtil.isInOrder(date, overDate);
                        if (!timeSize) {
                            ToastUtil.showToast(OnlineReportActivity.this, "结束时间不得早于开始时间");
                            return;
                        }
                        // The end also has to pass TimeUtil.isWithinPeriod with argument 2. A
                        // pick that fails it is dropped with the one-year message.
                        boolean timeInterval = TimeUtil.isWithinPeriod(date, overDate, 2);
                        if (!timeInterval) {
                            ToastUtil.showToast(OnlineReportActivity.this, "时间间隔限一年期限");
                            return;
                        }
                        openDate = date;
                        tvOnlineOpenTime.setText(dateTemp);
                    } else {
                        openDate = date;
                        tvOnlineOpenTime.setText(dateTemp);
                    }
                } else {
                    // An end pick is checked against openDate, which getOverTime has required to
                    // be shown. A pick that fails isInOrder or isWithinPeriod is dropped, and the
                    // previous end stays.
                    boolean timeSize = TimeUtil.isInOrder(openDate, date);
                    if (!timeSize) {
                        ToastUtil.showToast(OnlineReportActivity.this, "结束时间不得早于开始时间");
                        return;
                    }
                    boolean timeInterval = TimeUtil.isWithinPeriod(openDate, date, 2);
                    if (!timeInterval) {
                        ToastUtil.showToast(OnlineReportActivity.this,"时间间隔限一年期限");
                        return;
                    }
                    overDate = date;
                    tvOnlineOverTime.setText(dateTemp);
                }

            }
        }).setType(TimePickerView.Type.ALL)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.login_btn_background))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.colorWhite))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.colorWhite))//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     * 提交报备信息
     */
    private void postReportInfo(){
        // show and dismiss bracket the request: each callback dismisses the dialog before doing
        // anything else.
        show(OnlineReportActivity.this);  //提交显示弹窗
        MbpOnlineReportVO onlineReportVO = new MbpOnlineReportVO();
        onlineReportVO.setUserId(Prefer.getInstance().getUserId());
        onlineReportVO.setPlatform(etOnlinePlatform.getText().toString());
        onlineReportVO.setRealName(etOnlineName.getText().toString());
        onlineReportVO.setMobile(etOnlinePhone.getText().toString());
        onlineReportVO.setIdcardNo(etOnlineIdCard.getText().toString());
        onlineReportVO.setOnlineId(etOnlinePlatformId.getText().toString());
        onlineReportVO.setOnlineStoreName(etOnlineMarketName.getText().toString());
        // The marketPeople field is sent as needFile.
        onlineReportVO.setNeedFile(etOnlineMarketPeople.getText().toString());
        onlineReportVO.setStoreTime(tvOnlineOpenTime.getText().toString());
        onlineReportVO.setEndTime(tvOnlineOverTime.getText().toString());

        RcMbpOnlineReportPostCmd postCmd = new RcMbpOnlineReportPostCmd(onlineReportVO);
        // On success, the REPORTLIST event is posted 500 ms later on tvSubmit's message queue,
        // after finish has already been called for this screen.
        postCmd.setRespAfterDo(sign -> {
            dismiss();  //请求成功隐藏弹窗
            showCustomToast(this, "报备成功");
            tvSubmit.postDelayed(() -> RxBus.get().post("REPORTLIST", ""), 500);
            finish();
        });
        postCmd.setErrorAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(OnlineReportActivity.this, sign.getMsg());
            LogUtils.e("------修改提交报备信息错误-----"+sign.getMsg());
        });
        Scheduler.schedule(postCmd);
    }

    /**
     * 修改提交报备信息
     */
    private void changeReportInfo(){
        show(OnlineReportActivity.this);  //提交显示弹窗
        MbpOnlineReportVO onlineReportVO = new MbpOnlineReportVO();
        // The update differs from postReportInfo only in setting the id to reportId and in using
        // the patch command with MBP_REPORT_UPDATE.
        onlineReportVO.setId(reportId);
        onlineReportVO.setUserId(Prefer.getInstance().getUserId());
        onlineReportVO.setPlatform(etOnlinePlatform.getText().toString());
        onlineReportVO.setRealName(etOnlineName.getText().toString());
        onlineReportVO.setMobile(etOnlinePhone.getText().toString());
        onlineReportVO.setIdcardNo(etOnlineIdCard.getText().toString());
        onlineReportVO.setOnlineId(etOnlinePlatformId.getText().toString());
        onlineReportVO.setOnlineStoreName(etOnlineMarketName.getText().toString());
        onlineReportVO.setNeedFile(etOnlineMarketPeople.getText().toString());
        onlineReportVO.setStoreTime(tvOnlineOpenTime.getText().toString());
        onlineReportVO.setEndTime(tvOnlineOverTime.getText().toString());
        RcMbpOnlineReportPatchCmd patchCmd = new RcMbpOnlineReportPatchCmd("MBP_REPORT_UPDATE", onlineReportVO);
        patchCmd.setRespAfterDo(sign -> {
            dismiss();  //请求成功隐藏弹窗
            showCustomToast(this, "修改报备成功");
            tvSubmit.postDelayed(() -> RxBus.get().post("REPORTLIST", ""), 500);
            finish();
        });
        patchCmd.setErrorAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(OnlineReportActivity.this, sign.getMsg());
            LogUtils.e("------修改提交报备信息错误-----"+sign.getMsg());
        });
        Scheduler.schedule(patchCmd);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Passes whatever list getData last stored, or the initial empty list, cast to
        // Serializable as an intent extra.
        startActivity(new Intent(OnlineReportActivity.this, ReportRecordListActivity.class)
                .putExtra("reportList", (Serializable) reportRecordVOList));
    }
}
