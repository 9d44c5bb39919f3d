/*
 * Daily check-in and task-reward screen. initData sets up the adapter, fetches the bean balance
 * (getMD), attaches the button listeners and requests the "BC_TASK_DAY" task list. In the
 * response, the task with id "1" becomes signSourceBean, which drives the check-in button, the
 * streak text and the StepsView; every other task fills the list. doSign posts a BcTaskPutCmd to
 * check in, to claim one reward or to claim all rewards. On success it updates local state without
 * reloading the list, then refreshes the balance.
 */
package com.elrovia.mb.ui.activity.me;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.video.common.utils.ToastUtils;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.BcMoDouGetCmd;
import com.elrovia.mb.core.cmd.rc.bs.BcTaskPutCmd;
import com.elrovia.mb.core.cmd.rc.mb.BcTaskListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MdVO;
import com.elrovia.mb.core.vo.TaskExecuteRecordVO;
import com.elrovia.mb.core.vo.TaskVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.SignListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.StepBean;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.StatusTextColorUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.NumberAnimTextView;
import com.elrovia.mb.widget.StepsView;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/page/task_list")
public class SignActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_md_num)
    NumberAnimTextView tvMdNum;
    @BindView(R.id.step_view)
    StepsView mStepView;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_sign_oneKey)
    TextView tvSignOneKey;
    @BindView(R.id.text_lianxusign)
    TextView textLianXuSign;
    @BindView(R.id.recy_sign)
    RecyclerView recySign;


    private SignListAdapter signAdapter;

    /**
     * Holds the tasks other than the check-in task. It is cleared and refilled on each list
     * response, then copied into the adapter.
     */
    private List<TaskVO> taskVOList = new ArrayList<>();
    /**
     * Step entries for StepsView, rebuilt from scratch on every setSignData call.
     */
    private ArrayList<StepBean> mStepBeans = new ArrayList<>();
    /**
     * Holds the check-in task. Until the list response arrives it is an empty TaskVO, which the
     * check-in button still uses if tapped before then.
     */
    private TaskVO signSourceBean = new TaskVO();


    @Override
    protected int setLayout() {
        return R.layout.activity_sign;
    }

    @Override
    public void initTitle() {
        StatusTextColorUtils.setStatusTextColor(false, this);
        actionbar.setData("签到", R.drawable.mb_left_back_wihte, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        //分割线隐藏
        actionbar.setLineVisiable(View.GONE);
        //标题文字颜色
        actionbar.setTitleTextColor(R.color.colorWhite);
        actionbar.setbgColor(R.color.color_F1BD8B);
    }

    @Override
    protected void initData() {
        // The layout manager is set before initView binds the adapter to this RecyclerView.
        recySign.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // initView runs before getSignData so the adapter already exists when the list response
        // arrives. getMD and getSignData are independent requests.
        initView();
        getMD();
        initListener();
        getSignData();
    }

    private void initView() {
        signAdapter = new SignListAdapter(R.layout.sign_list_item_layout);
        // The list is still empty here, so the loading_layout empty view shows until data is
        // added.
        signAdapter.addData(taskVOList);
        signAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        signAdapter.bindToRecyclerView(recySign);
        signAdapter.setEmptyView(R.layout.loading_layout);
        signAdapter.setOnItemChildViewClickListener(new SignListAdapter.OnItemChildViewClickListener() {
            @Override
            public void onGoAndGe(TaskVO taskVO, int pos) {
                // A task without an execute record ignores the tap. Status 1 means claimable and
                // -1 means already claimed. Any other status does nothing.
                if (taskVO.getTaskExecuteRecordVO() != null) {
                    int status = taskVO.getTaskExecuteRecordVO().getStatus();
                    switch (status) {
                        // 1: 可领取
                        case 1:
                            // The task is passed along so that on success doSign can mark its
                            // record as claimed (-1).
                            doSign(taskVO, "领取", "BC_TASK_RECEIVE_AWARD");
                            break;
                        // -1: 已领取
                        case -1:
                            ToastUtil.showToast(SignActivity.this, "奖励已领取");
                            break;
                        default:
                            break;
                    }
                }

            }
        });
    }

    private void getSignData() {
        show(this);
        BcTaskListCmd taskListCmd = new BcTaskListCmd("BC_TASK_DAY");
        taskListCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign jsonResponse) {
                dismiss();
                List<TaskVO> beans = (List<TaskVO>) jsonResponse.getData();
                taskVOList.clear();

                // The task whose id is "1" is the check-in task. If more than one has that id, the
                // last one wins.
                for (TaskVO taskVO : beans) {
                    //Id1是签到
                    if (taskVO.getId().equals("1")) {
                        signSourceBean = taskVO;
                    } else {
                        taskVOList.add(taskVO);
                    }
                }
                // The check-in views are updated before the list is replaced.
                setSign();
                if (null != signAdapter) {
                    // Clearing before addData replaces the list contents instead of appending a
                    // duplicate set.
                    signAdapter.getData().clear();
                    signAdapter.addData(taskVOList);
                    signAdapter.loadMoreEnd();//加载完成并隐藏加载进度
                }
            }
        });
        taskListCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign jsonResponse) {
                dismiss();
                LogUtils.e("--签到数据错误--" + jsonResponse.getMsg());
                ToastUtils.show(SignActivity.this, jsonResponse.getMsg());
            }
        });


        Scheduler.schedule(taskListCmd);
    }

    private void setSign() {
        requestSuccessData(signSourceBean);
    }

    private void initListener() {

        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whether today's check-in is done is read from the button text, which
                // requestSuccessData sets from whether the check-in task has an execute record.
                if (tvSign.getText().toString().equals("今日已签到"))
                    ToastUtil.showToast(SignActivity.this, "今日已签到");
                else
                    doSign(signSourceBean, "签到", "BC_TASK_RECEIVE_AWARD");
            }
        });

        tvSignOneKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Claim-all sends no task. The "一键领取" success branch only walks the adapter data,
                // so the null task is never read there.
                doSign(null, "一键领取", "BC_TASK_RECEIVE_AWARD_ALL");
            }
        });
    }

    private void doSign(TaskVO taskVO, String type, String cmd) {
        // The progress text says checking in for "签到" and claiming for every other type.
        showText(this, type.equals("签到") ? "签到中..." : "领取中...");
        BcTaskPutCmd SignPutCmd = new BcTaskPutCmd(taskVO, cmd);
        SignPutCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign jsonResponse) {

                //刷新ui
                if (type.equals("签到")) {
                    // On check-in success the streak is raised by one and an empty record is
                    // attached, so requestSuccessData switches the button to "今日已签到" and fills one
                    // more step. For example, checkInTime 2 becomes 3 and steps 1 to 3 show as
                    // done.
                    taskVO.setCheckInTime(taskVO.getCheckInTime() + 1);
                    TaskExecuteRecordVO taskExecuteRecordVO = new TaskExecuteRecordVO();
                    taskVO.setTaskExecuteRecordVO(taskExecuteRecordVO);
                    requestSuccessData(taskVO);
                } else if (type.equals("领取")) {
                    if (null != signAdapter) {
                        // Marks the claimed task as -1 so the list shows it as already claimed
                        // without a reload.
                        taskVO.getTaskExecuteRecordVO().setStatus(-1);
                        signAdapter.notifyDataSetChanged();
                    }
                } else if (type.equals("一键领取")) {
                    if (null != signAdapter) {
                        // Mirrors a server-side claim-all: every listed task with status 1 becomes
                        // -1. Tasks without a record are skipped.
                        for (TaskVO taskVO : signAdapter.getData()
                        ) {
                            if (null != taskVO.getTaskExecuteRecordVO())
                                if (taskVO.getTaskExecuteRecordVO().getStatus() == 1)
                                    taskVO.getTaskExecuteRecordVO().setStatus(-1);
                        }
                        signAdapter.notifyDataSetChanged();
                    }
                }
                dismiss();
                ToastUtil.showToast(SignActivity.this, type.equals("签到") ? "签到成功" : "领取成功");
                // The balance is fetched again after any successful action, so newly awarded beans
                // appear.
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getMD();
                    }
                });
            }
        });
        SignPutCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign jsonResponse) {
                dismiss();
                LogUtils.e("---点击签到或领取奖励错误--" + jsonResponse.getMsg());
                ToastUtil.showToast(SignActivity.this, jsonResponse.getMsg());
            }
        });
        Scheduler.schedule(SignPutCmd);
    }

    private void requestSuccessData(TaskVO taskVO) {
        // A null execute record means the user has not checked in today.
        if (taskVO.getTaskExecuteRecordVO() == null) {
            tvSign.setText("签到");
        } else {
            tvSign.setText("今日已签到");
        }
        // A streak of 0 shows "今日未签到". Otherwise the day count is formatted, for example "已连续签到 3
        // 天".
        if (taskVO.getCheckInTime() == 0)
            textLianXuSign.setText("今日未签到");
        else textLianXuSign.setText(String.format("已连续签到 %d 天", taskVO.getCheckInTime()));
        //设置子view
        setSignData(taskVO, taskVO.getCheckInTime());
    }

    private void setSignData(TaskVO taskVO, int continueDay) {
        mStepBeans.clear();
        // Each entry in getDayCheckInSeed is one day's reward. Indices below continueDay get
        // status 1 (done) and the rest get -1. For example, 7 seeds with continueDay 3 give days 1
        // to 3 done and days 4 to 7 pending, labelled "1天" to "7天". An empty array passes an empty
        // list to StepsView.
        if (taskVO.getDayCheckInSeed().length != 0) {
            for (int i = 0; i < taskVO.getDayCheckInSeed().length; i++) {
                if (i < continueDay) {
                    mStepBeans.add(new StepBean(1, taskVO.getDayCheckInSeed()[i], (i + 1) + "天"));
                } else {
                    mStepBeans.add(new StepBean(-1, taskVO.getDayCheckInSeed()[i], (i + 1) + "天"));
                }
            }
        }
        mStepView.setStepNum(mStepBeans);

    }

    /**
     * 获取账户墨豆数量
     */
    public void getMD() {
        BcMoDouGetCmd moDouGetCmd = new BcMoDouGetCmd();
        moDouGetCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign jsonResponse) {
                MdVO mdVO = (MdVO) jsonResponse.getData();
                // Animates from the currently displayed text to the new balance. An empty seed
                // value shows as "0".
                tvMdNum.setNumberString(tvMdNum.getText().toString(), TextUtils.isEmpty(mdVO.getSeed()) ? "0" : mdVO.getSeed());
            }
        });

        moDouGetCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign jsonResponse) {
                // On failure the displayed balance is left unchanged and only a log line and a
                // toast appear.
                LogUtils.e("--获取墨豆失败---" + jsonResponse.getMsg());
                ToastUtil.showToast(SignActivity.this, jsonResponse.getMsg());
            }
        });
        Scheduler.schedule(moDouGetCmd);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
