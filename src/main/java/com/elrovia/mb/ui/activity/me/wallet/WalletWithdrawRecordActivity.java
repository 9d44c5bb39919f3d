/*
 * Shows a paged list of the user's withdrawal records under two tabs, balance and pre-deposit,
 * with an optional month filter. initData builds the adapter and the tabs, then sends the first
 * request. A tab switch, a picked month and the adapter's load-more hook all go through
 * getRecordData, which builds a WithdrawRecorderVO body and schedules
 * RcMbpWithdrawRecorderListCmd. The fields page, currPosition, format and requestSeq are the
 * shared state: a new tab or month resets page to 1 and bumps requestSeq, so replies and delayed
 * load-more runs started before the change are dropped. Tapping an item child opens a dialog with
 * the reject remark.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.TimePickerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpWithdrawRecorderListCmd;
import com.elrovia.mb.core.vo.WithdrawRecorderVO;
import com.elrovia.mb.dialog.ShowExplainDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.ui.activity.adapter.WalletWithdrawRecordAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.TabEntity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TimeUtil;
import com.elrovia.mb.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @description: 钱包提现记录
 */

@Route(path = "/app/page/withdraw_list")
public class WalletWithdrawRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.v_statusBar)
    View vStatusBar;
    @BindView(R.id.lay_actionbar_left)
    RelativeLayout layActionbarLeft;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tableLayout)
    CommonTabLayout tableLayout;
    @BindView(R.id.ry_record)
    RecyclerView ryRecord;

    /**
     * Tab titles. Their index becomes currPosition, which is also sent as the record type of each
     * request, so the order must stay balance first, pre-deposit second.
     */
    private String[] mTitles = {"余额提现记录", "预存款提现记录"};
    private int[] mIconUnSelectIds = {0, 0,};
    private int[] mIconSelectIds = {0, 0,};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private WalletWithdrawRecordAdapter walletRecordAdapter;
    /**
     * Holds only the rows of the latest reply, since each reply replaces it. The adapter's own
     * data is what builds up across pages.
     */
    private List<WithdrawRecorderVO> mbpWithdrawRecorderVOList = new ArrayList<>();
    /**
     * The 1-based page of the last request. onLoadMoreRequested raises it, and a failed later page
     * lowers it again.
     */
    private int page = 1;
    /**
     * Generation counter. Each page-1 request increments it, and every callback compares the value
     * it captured against it to ignore stale results.
     */
    private int requestSeq = 0;
    private String searchContent = "";
    private int currPosition = 0;
    /**
     * Month filter sent as modifiedDate in yyyy-MM-dd HH:mm:ss form. It stays null until a month
     * is picked.
     */
    private String format;
    /**
     * Kept so onDestroy can cancel the last explain dialog that was opened.
     */
    private ShowExplainDialog showExplainDialog;


    @Override
    public void initTitle() {
        // On KitKat and later the status-bar spacer is sized to the status bar height, so the
        // content starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = vStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            vStatusBar.setLayoutParams(params);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected void initData() {
        // setData has to run before any request is sent, because the response callback writes into
        // walletRecordAdapter.
        setData();
        initTab();
        getRecordData(currPosition, page, searchContent, format);
        layActionbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime();
            }
        });
    }


    /**
     * Builds one TabEntity per title and selects tab 0, which matches the starting value of
     * currPosition.
     */
    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tableLayout.setTabData(mTabEntities);
        tableLayout.setCurrentTab(0);

        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab switch restarts at page 1, empties the list and shows the loading layout
                // until the new tab's reply arrives. Its page-1 request also bumps requestSeq, so
                // a reply still pending for the old tab is discarded.
                page = 1;
                currPosition = position;
                if (walletRecordAdapter != null) {
                    mbpWithdrawRecorderVOList.clear();
                    walletRecordAdapter.setCurType(currPosition);
                    walletRecordAdapter.getData().clear();
                    walletRecordAdapter.setEmptyView(R.layout.loading_layout);
                    walletRecordAdapter.notifyDataSetChanged();
                }
                getRecordData(currPosition, page, searchContent, format);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void setData() {
        // The adapter starts in tab 0 mode with the empty initial list and the loading layout as
        // its empty view. This activity is wired in as its load-more listener.
        ryRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        walletRecordAdapter = new WalletWithdrawRecordAdapter(R.layout.item_withdraw_record, currPosition);
        walletRecordAdapter.setOnLoadMoreListener(this);
        walletRecordAdapter.addData(mbpWithdrawRecorderVOList);
        walletRecordAdapter.bindToRecyclerView(ryRecord);
        walletRecordAdapter.setEmptyView(R.layout.loading_layout);

        walletRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips positions beyond the current data, for example after a tab switch has
                // cleared the list.
                if (position <= walletRecordAdapter.getData().size() - 1) {
                    WithdrawRecorderVO withdrawRecorderVO = walletRecordAdapter.getData().get(position);
                    // Balance tab: any non-empty reject remark opens the explain dialog, whatever
                    // the record's status.
                    if (currPosition == 0) { //余额
                        if (!TextUtils.isEmpty(withdrawRecorderVO.getRejectRemark())) {
                            String text = withdrawRecorderVO.getRejectRemark();
                            showExplainDialog = new ShowExplainDialog(WalletWithdrawRecordActivity.this, "提现说明", text);
                            showExplainDialog.show();
                        }
                    } else if (currPosition == 1) { //预存款
                        // Pre-deposit tab: the remark is shown only when the status is -1 and the
                        // remark is non-empty. It appears in a one-button prompt whose click
                        // callbacks do nothing.
                        if (withdrawRecorderVO.getStatus() == -1 && !TextUtils.isEmpty(withdrawRecorderVO.getRejectRemark())) {
                            SimpleDialog.OnButtonClick onButtonClick = new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {

                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            };
                            String text = withdrawRecorderVO.getRejectRemark();
                            new SimpleDialog(WalletWithdrawRecordActivity.this, text, "提示", null, "知道了", onButtonClick).show();
                        }
                    }

                }


                // Returns true for every click, including positions out of range.
                return true;
            }
        });
    }

    /**
     * The `page` parameter shadows the field. The response callback uses the value captured here,
     * so a reply for page 1 replaces the list. Replies to superseded requests are ignored.
     */
    private void getRecordData(int type, int page, String withdrawNo, String serachTime) {
        // The body carries the user id, plus the withdrawal number and the month filter when they
        // are set.
        WithdrawRecorderVO body = new WithdrawRecorderVO();
        body.setMbpId(Prefer.getInstance().getUserId());
        if (!TextUtils.isEmpty(withdrawNo)) {
            body.setWithdrawNo(withdrawNo);
        }
        if (EmptyUtils.isNotEmpty(serachTime)) {
            body.setModifiedDate(serachTime);
        }
        // Only a first-page request (new tab or month) supersedes the earlier ones.
        final int seq = page == 1 ? ++requestSeq : requestSeq;
        RcMbpWithdrawRecorderListCmd rcMbpWithdrawRecorderListCmd = new RcMbpWithdrawRecorderListCmd(type, page, body);
        rcMbpWithdrawRecorderListCmd.setRespAfterDo(sign -> {
            // Example: a load-more for page 2 captured seq 3. If the user then switches tab,
            // requestSeq becomes 4, and the page-2 reply returns here without touching the list.
            if (seq != requestSeq) {
                return;
            }
            mbpWithdrawRecorderVOList = (List<WithdrawRecorderVO>) sign.getData();
            // A page-1 reply replaces the list, while later pages are appended to it.
            if (page == 1) {
                walletRecordAdapter.getData().clear();
            }
            walletRecordAdapter.addData(mbpWithdrawRecorderVOList);
            walletRecordAdapter.loadMoreComplete();
            // Fewer than 10 rows counts as the last page. For example, 7 rows on page 2 ends
            // load-more, and 0 rows on page 1 also swaps in the empty layout.
            if (mbpWithdrawRecorderVOList.size() < 10) {
                walletRecordAdapter.loadMoreEnd();
                if (page == 1 && mbpWithdrawRecorderVOList.size() == 0) {
                    walletRecordAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        rcMbpWithdrawRecorderListCmd.setErrorAfterDo(sign -> {
            // The toast and the log run even for stale replies; only the state changes below are
            // skipped.
            ToastUtil.showToast(WalletWithdrawRecordActivity.this, sign.getMsg());
            LogUtils.e("--获取提现列表记录错误原因--- 》 " + sign.getMsg());
            if (seq != requestSeq) {
                return;
            }
            // A failed later page rolls the field back: if page 3 fails, page becomes 2, so the
            // next load-more retries page 3. A failed first page shows the empty layout instead.
            if (page > 1) {
                WalletWithdrawRecordActivity.this.page = page - 1;
                walletRecordAdapter.loadMoreFail();
            } else {
                walletRecordAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        // Sends the command; the callbacks above run when it completes.
        Scheduler.schedule(rcMbpWithdrawRecorderListCmd);
    }

    private void showTime() {
        // The picker opens at the month in the label, or at the current time while the label still
        // shows the placeholder text compared here.
        String time = tvTime.getText().toString();
        Calendar selectTime = null;

        if (time.equals("日期筛选")) {
            selectTime = Calendar.getInstance();
        } else {
            // The label is in yyyy-MM form, so a month of "05" parses to 5 and becomes Calendar
            // index 4. The day is fixed at 1.
            String[] times = tvTime.getText().toString().split("-");
            selectTime = Calendar.getInstance();
            selectTime.set(Integer.parseInt(times[0]), Integer.parseInt(times[1]) - 1, Integer.parseInt("01"));
        }

        // The earliest date the picker allows is fixed. The latest is today, taken from
        // TimeUtil.getToday split into year, month and day.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018, Calendar.AUGUST, 25);

        String[] todays = TimeUtil.getToday().split("-");
        Calendar endDate = Calendar.getInstance();
        endDate.set(Integer.parseInt(todays[0]), Integer.parseInt(todays[1]) - 1, Integer.parseInt(todays[2]));
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The full timestamp of the picked date becomes the request filter, while the
                // label shows only the year and month.
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                format = simpleDateFormat1.format(date);
                LogUtils.e("--提现记录 -- 格式化的日期--" + format);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                tvTime.setText(simpleDateFormat.format(date));
                // A new month clears the list and restarts at page 1, superseding pending requests
                // the same way a tab switch does.
                if (walletRecordAdapter != null) {
                    walletRecordAdapter.getData().clear();
                    walletRecordAdapter.setEmptyView(R.layout.loading_layout);
                    walletRecordAdapter.notifyDataSetChanged();
                }
                page = 1;
                getRecordData(currPosition, page, searchContent, format);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH)//只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("日期选择")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.login_btn_background))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.colorWhite))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.colorWhite))//滚轮背景颜色
                .setDate(selectTime == null ? endDate : selectTime)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    @Override
    public void onLoadMoreRequested() {

        // Captures the current generation and waits one second. If a tab or month change started a
        // newer generation in the meantime, the fetch is skipped; otherwise page is advanced and
        // the next page is requested.
        final int seq = requestSeq;
        ryRecord.postDelayed(() -> {
            if (seq != requestSeq) {
                return;
            }
            page++;
            getRecordData(currPosition, page, searchContent, format);
        }, 1 * 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancels the last explain dialog so it is not left attached to the closing activity.
        if (showExplainDialog != null) {
            showExplainDialog.cancel();
            showExplainDialog = null;
        }
        super.onDestroy();
    }
}
