/*
 * Shows a date-filtered, paged list of income detail rows with totals above it. initData puts a
 * start and end date into the two date text views, sets up the adapter and sends a first query.
 * Search clears the list and queries again. Tapping a date opens a picker that only changes the
 * field. Reaching the list end triggers a delayed next-page request keyed by the last row's order
 * id. The openTime/overTime Date fields drive the picker's order checks, while the
 * startTime/endTime strings are what a request sends.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.TimePickerView;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpIncomeDetailListCmd;
import com.elrovia.mb.core.vo.MbpIncomeDetailVO;
import com.elrovia.mb.core.vo.MbpIncomePrivateDetailVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.WalletEarningsRetailRecordAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.TimeUtil;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * des:零售预收益明细
 */

@Route(path = "/app/page/pre_income_list")
public class EarningsRetailRecordActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    /**
     * View fields are filled by EarningsRetailRecordActivity_ViewBinding and set to null again by
     * its unbind.
     */
    @BindView(R.id.ry_record)
    RecyclerView ry_record;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * These three views hold totals; they are rewritten only by a fresh query's reply, never by
     * load-more.
     */
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_max_earnings)
    TextView tvMaxEarnings;
    @BindView(R.id.tv_all_earnings)
    TextView tvAllEarnings;
    /**
     * Used only by the pickers' isInOrder checks; requests send the startTime/endTime strings
     * instead.
     */
    private Date openTime;
    private Date overTime;
    private String startTime;
    private String endTime;
    /**
     * Replaced by each reply's page list; the initial empty list is only the adapter's first data.
     */
    private List<MbpIncomeDetailVO> mbpIncomeDetailVOList = new ArrayList<>();
    private WalletEarningsRetailRecordAdapter walletEarningsRetailRecordAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_wallet_earnings_record;
    }

    @Override
    public void initTitle() {
        actionbar.setData("预收益明细", R.drawable.ic_left_back2x, null, 0, null, this);
        // The status-bar height is applied only on KITKAT and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        // The yyyy-MM-dd text written here is also what showTime splits on "-" into year, month
        // and day, so the fields must keep this format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        openTime = TimeUtil.getOldDate(-7);
        overTime = TimeUtil.getCurDate();
        startTime = simpleDateFormat.format(TimeUtil.getOldDate(-7));
        endTime = simpleDateFormat.format(TimeUtil.getCurDate());
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        // The adapter must exist before the first query, because the reply callback uses it
        // without a null check.
        setRecyData();
        // An empty tag and an empty last order id make this a first-page query.
        getRecordData("", "");
    }

    private void setRecyData() {
        ry_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        walletEarningsRetailRecordAdapter = new WalletEarningsRetailRecordAdapter(R.layout.item_earnings_retail_record);
        walletEarningsRetailRecordAdapter.setOnLoadMoreListener(this);
        // Adds the still-empty list, so the loading empty view shows until a reply arrives.
        walletEarningsRetailRecordAdapter.addData(mbpIncomeDetailVOList);
        walletEarningsRetailRecordAdapter.bindToRecyclerView(ry_record);
        walletEarningsRetailRecordAdapter.setEmptyView(R.layout.loading_layout);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                //开始时间
                showTime("openTime");
                break;
            case R.id.tv_end_time:
                //结束时间
                showTime("overTime");
                break;
            case R.id.tv_search:
                // 搜索
                if (walletEarningsRetailRecordAdapter != null) {
                    // Clearing here shows the loading view at once; the fresh-query reply clears
                    // the list again before adding rows.
                    walletEarningsRetailRecordAdapter.getData().clear();
                    walletEarningsRetailRecordAdapter.setEmptyView(R.layout.loading_layout);
                    walletEarningsRetailRecordAdapter.notifyDataSetChanged();
                }
                getRecordData("", "");
                break;
        }
    }

    /**
     * 获取预收益明细
     *
     * @param lastOrderId 记录id
     * @param tag         列表面标签
     */
    private void getRecordData(String tag, String lastOrderId) {
        // A fresh query reads the dates back from the text views, so whatever they show is what
        // gets sent. Load-more keeps the range of the query it continues.
        if (TextUtils.isEmpty(tag) && tvStartTime != null) {
            startTime = tvStartTime.getText().toString();
        }
        if (TextUtils.isEmpty(tag) && tvEndTime != null) {
            endTime = tvEndTime.getText().toString();
        }

        // The request carries the date strings plus the last order id, which is empty for a first
        // page.
        MbpIncomeDetailVO mbpIncomeDetailVO = new MbpIncomeDetailVO();
        mbpIncomeDetailVO.setQueryBeginDate(startTime);
        mbpIncomeDetailVO.setQueryEndDate(endTime);
        mbpIncomeDetailVO.setOrderId(lastOrderId);
        RcMbpIncomeDetailListCmd rcMbpIncomeDetailListCmd = new RcMbpIncomeDetailListCmd(tag, mbpIncomeDetailVO);
        // Both callbacks are set before the command is scheduled.
        rcMbpIncomeDetailListCmd.setRespAfterDo(cmdSign -> {
            // The cast assumes a successful reply always carries a MbpIncomePrivateDetailVO.
            MbpIncomePrivateDetailVO mbpIncomePrivateDetailVO = (MbpIncomePrivateDetailVO) cmdSign.getData();
            mbpIncomeDetailVOList = mbpIncomePrivateDetailVO.getDataList();
            if (TextUtils.isEmpty(tag)) {
                walletEarningsRetailRecordAdapter.getData().clear();
                tvPay.setText(String.format("进货额合计: + %s", mbpIncomePrivateDetailVO.getTotalPayAmount()));
                // compareTo ignores scale, so a total of 0 or 0.00 both hide the maximum-earnings
                // line; BigDecimal.equals would treat those two as different.
                if (mbpIncomePrivateDetailVO.getTotalIncomeMaxAmount().compareTo(BigDecimal.ZERO) == 0) {
                    tvMaxEarnings.setVisibility(View.GONE);
                } else {
                    tvMaxEarnings.setText(String.format("预计最大收益: + %s", mbpIncomePrivateDetailVO.getTotalIncomeMaxAmount()));
                    tvMaxEarnings.setVisibility(View.VISIBLE);
                }
                tvAllEarnings.setText(String.format("收益合计: + %s", mbpIncomePrivateDetailVO.getTotalIncomeAmount()));
            }
            // Rows are appended for both fresh and load-more replies; a fresh reply has already
            // emptied the list.
            walletEarningsRetailRecordAdapter.addData(mbpIncomeDetailVOList);
            walletEarningsRetailRecordAdapter.loadMoreComplete();
            // A reply of fewer than 15 rows ends paging: with 15 rows load-more stays open, with 9
            // it is closed, and a fresh query with 0 rows also swaps in the empty-search layout.
            if (mbpIncomeDetailVOList.size() < 15) {
                if (TextUtils.isEmpty(tag)) {
                    if (mbpIncomeDetailVOList.size() == 0) {
                        walletEarningsRetailRecordAdapter.setEmptyView(R.layout.empty_search_layout);
                    }
                }
                walletEarningsRetailRecordAdapter.loadMoreEnd();
            }
        });
        rcMbpIncomeDetailListCmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("--获取预收益列表记录错误原因--- 》 " + cmdSign.getMsg());
            ToastUtil.showToast(this, cmdSign.getMsg());
            // A failed first page replaces the loading view with the empty layout. A failed later
            // page marks the load-more footer as failed.
            if (TextUtils.isEmpty(tag)) {
                walletEarningsRetailRecordAdapter.setEmptyView(R.layout.empty_search_layout);
            } else {
                walletEarningsRetailRecordAdapter.loadMoreFail();
            }
        });
        Scheduler.schedule(rcMbpIncomeDetailListCmd);
    }

    /**
     * openOrEnd is "openTime" for the start field; any other value means the end field.
     */
    private void showTime(String openOrEnd) {
        Calendar initCalendar = Calendar.getInstance();
        String[] split;
        if (openOrEnd.equals("openTime")) {
            split = tvStartTime.getText().toString().split("-");
        } else {
            split = tvEndTime.getText().toString().split("-");
        }
        // The month is shifted down by one because Calendar months start at zero, so text month 03
        // becomes Calendar.MARCH.
        initCalendar.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        Calendar startCalendar = Calendar.getInstance();
        // The picker range runs from this fixed lower bound up to today's date from
        // TimeUtil.getToday, parsed the same way.
        startCalendar.set(2018, Calendar.AUGUST, 25);
        String curDate = TimeUtil.getToday();
        String[] split1 = curDate.split("-");
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]) - 1, Integer.parseInt(split1[2]));
        // The callback receives the chosen date and formats it with the same yyyy-MM-dd pattern
        // used in initData.
        TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {
            String beijingTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
            if (openOrEnd.equals("openTime")) {
                // A start date is kept only if isInOrder accepts it against the current end
                // date. Otherwise a toast shows and the field keeps its old text. Picking a date
                // never sends a query; only search does.
                if (TimeUtil.isInOrder(date, overTime)) {
                    openTime = date;
                    tvStartTime.setText(beijingTime);
                } else {
                    ToastUtil.showToast(this, "截止时间不得早于起始时间");
                }
            } else {
                // An end date is kept only if isInOrder accepts it against the current start
                // date. Otherwise the field is left unchanged.
                if (TimeUtil.isInOrder(openTime, date)) {
                    overTime = date;
                    tvEndTime.setText(beijingTime);
                } else {
                    ToastUtil.showToast(this, "截止时间不得早于起始时间");
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText(openOrEnd.equals("openTime") ? "选择起始时间" : "选择截止时间")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubmitColor(getResources().getColor(R.color.login_btn_background))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTitleBgColor(getResources().getColor(R.color.colorWhite))
                .setBgColor(getResources().getColor(R.color.colorWhite))
                .setDate(initCalendar)
                .setRangDate(startCalendar, endCalendar)
                .isDialog(false)
                .build();
        pvTime.show();
    }

    @Override
    public void onLoadMoreRequested() {
        // The request runs after a one-second delay.
        ry_record.postDelayed(() -> {
            if (walletEarningsRetailRecordAdapter != null) {
                // Returns early on an empty list, because reading the last element would otherwise
                // throw IndexOutOfBoundsException.
                if (walletEarningsRetailRecordAdapter.getData().size() == 0) {
                    return;
                }
                // The last loaded row's order id tells the server where the next page starts; the
                // non-empty tag keeps the totals and date range unchanged.
                getRecordData("MBP_INCOME_DETAIL_LOAD_MORE", walletEarningsRetailRecordAdapter.getData().get(walletEarningsRetailRecordAdapter.getData().size() - 1).getOrderId());
            }
        }, 1000);
    }

}
