/*
 * Shows a ranked list of team members that the user can switch between two ranking kinds and
 * filter by member level, and lets the user book an interview with a listed member or view an
 * existing booking. The segment tabs set requestCode and type, the bottom tabs set memberLevel,
 * and every change calls getNetData with both values. Its response callback replaces the adapter's
 * rows and, for the sales ranking, totals the monthly amount shown in the footer. Item clicks open
 * a chart, open a booking dialog that posts through updateMessage, or open the booking's details.
 * initData must build the adapter before the first request because the response callback writes
 * into it.
 */
package com.elrovia.mb.ui.activity.me.sales;

import android.content.Intent;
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
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpInterviewRecordPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpStatisticsListCmd;
import com.elrovia.mb.core.vo.MbpInterviewVO;
import com.elrovia.mb.core.vo.MbpStatisticsVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.ReservationDialog;
import com.elrovia.mb.ui.activity.adapter.TeamManageListAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.TabEntity;
import com.elrovia.mb.utils.CommonUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队管理
 */
@Route(path = "/app/page/my_team")
public class TeamManageActivity extends BaseActivity implements OnTabSelectListener {
    @BindView(R.id.v_statusBar)
    View vStatusBar;
    @BindView(R.id.lay_actionbar_left)
    RelativeLayout lay_actionbar_left;
    @BindView(R.id.lay_actionbar_right)
    RelativeLayout lay_actionbar_right;

    @BindView(R.id.tabs)
    SegmentTabLayout tabs;
    @BindView(R.id.recy_team)
    RecyclerView recyTeam;
    @BindView(R.id.tv_team_four)
    TextView tvTeamFour;
    @BindView(R.id.tv_team_firth)
    TextView tvTeamFirth;
    @BindView(R.id.tableLayout)
    CommonTabLayout tableLayout;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    /**
     * Created in initRecyData; both tab listeners and both request callbacks call it, so it must
     * exist before any tab change or response.
     */
    private TeamManageListAdapter teamManageListAdapter;
    //销售榜、团队榜
    private String type = "sale";
    /**
     * Segment tab labels; index 0 selects the sales ranking and any other index selects the team
     * ranking in the listener below.
     */
    private final String[] mTitles = {"业绩榜", "裂变榜"};
    /**
     * Bottom filter tab labels; onTabSelect maps their positions 0 to 4 onto the memberLevel
     * codes.
     */
    private String[] mTableTitles = {"全部", "联创", "CEO", "一级", "用户"};
    /**
     * Read by index alongside mTableTitles when the tab entities are built, so each icon array
     * needs at least as many entries as there are titles.
     */
    private int[] mIconUnSelectIds = {
            0, 0,
            0, 0,
            0, 0};
    private int[] mIconSelectIds = {
            0, 0,
            0, 0,
            0, 0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Holds the last response rows; getNetData replaces this reference on each response and copies
     * the rows into the adapter.
     */
    private List<MbpStatisticsVO> mbpStatisticsVOList = new ArrayList<>();
    /**
     * Ranking kind sent with every statistics request; the response callback also checks it to
     * decide whether the footer total is recomputed.
     */
    private String requestCode = "SALES_RANKING_LIST";
    /**
     * Empty means no level filter, because getNetData only sets a level on the request when this
     * is non-empty.
     */
    private String memberLevel = "";
    /**
     * Kept in a field so the positive-button callback can dismiss it and onDestroy can cancel it.
     */
    ReservationDialog reservationDialog;
    /**
     * Running sum of the rows' previous-month pay amounts, reset to 0.0 at the start of each
     * request.
     */
    private Double amount = 0.0;

    @Override
    public void initTitle() {
        // On KITKAT and later the spacer view is resized to the status bar height, so the content
        // below it starts under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = vStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            vStatusBar.setLayoutParams(params);
        }
    }

    @Override
    protected void initData() {
        // The footer total only applies to the sales ranking, which is the ranking shown first.
        llBottom.setVisibility(View.VISIBLE);
        initTabs();
        initRecyData();
        getNetData(requestCode,memberLevel);
    }

    private void initTabs() {
        tabs.setTabData(mTitles);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 is the sales ranking: the adapter type, the request code, the two
                // column headers and the footer all switch together.
                if (position == 0) {
                    type = "sale";
                    teamManageListAdapter.setType(type);
                    requestCode = "SALES_RANKING_LIST";
                    tvTeamFour.setText("月进货额");
                    tvTeamFirth.setText("增长率(%)");
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    type = "team";
                    teamManageListAdapter.setType(type);
                    requestCode = "TEAM_RANKING_LIST";
                    tvTeamFour.setText("团队总人数");
                    tvTeamFirth.setText("月增人数");
                    // The team ranking has no amount total, so the footer is hidden.
                    llBottom.setVisibility(View.GONE);
                }
                // The current member-level filter is kept when the ranking kind changes.
                getNetData(requestCode,memberLevel);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Builds one tab entity per filter title, taking the icons at the same index.
        for (int i = 0; i < mTableTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTableTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tableLayout.setTabData(mTabEntities);
        tableLayout.setOnTabSelectListener(this);

        lay_actionbar_left.setOnClickListener(v -> this.finish());
        // Opens a web page listing the user's members, built from the stored invite code and shown
        // with the team title.
        lay_actionbar_right.setOnClickListener(v -> startActivity(new Intent(TeamManageActivity.this, WebUrlActivity.class)
                .putExtra("url", "https://m.shop.example/mbp/" + Prefer.getInstance().getInviteCode() + "/members")
                .putExtra("title", "我的团队")));
    }

    private void initRecyData() {
        recyTeam.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        teamManageListAdapter = new TeamManageListAdapter(R.layout.team_manage_list_layout, type);
        teamManageListAdapter.addData(mbpStatisticsVOList);
        teamManageListAdapter.bindToRecyclerView(recyTeam);
        // Shows the loading layout until a response arrives; getNetData swaps in the empty layout
        // only when a response has no rows.
        teamManageListAdapter.setEmptyView(R.layout.loading_layout);
        teamManageListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MbpStatisticsVO vo = teamManageListAdapter.getData().get(position);
            // Any child view other than the booking button opens the chart for that member,
            // passing the current ranking type.
            if (view.getId() != R.id.tv_yuyue) {
                startActivity(new Intent(this, LinesChartActivity.class)
                        .putExtra("userId", vo.getMbpUserVO().getId())
                        .putExtra("type",type)
                        .putExtra("name", vo.getMbpUserVO().getName())
                );
                return true;
            }
            // A row with no interview record, or with a record whose status is 0, can be booked;
            // any other row opens the existing record's details.
            if (vo.getInterviewRecordVO() == null || vo.getInterviewRecordVO().getStatus().intValue() == 0) {
                reservationDialog = new ReservationDialog(TeamManageActivity.this, new ReservationDialog.OnButtonClick() {
                    @Override
                    public void onPosBtnClick(String str) {
                        // An empty remark keeps the dialog open and only shows a prompt; the
                        // dialog closes only once a non-empty remark is given.
                        if (TextUtils.isEmpty(str)) {
                            ToastUtil.showToast(TeamManageActivity.this, "请填写备注信息");
                            return;
                        }
                        reservationDialog.clickDismiss();
                        updateMessage(vo, str);
                    }

                    @Override
                    public void onNegBtnClick() {
                    }
                });
                reservationDialog.show();
            } else {
                startActivity(new Intent(this, AppointmentDetailsActivity.class)
                        .putExtra("name", vo.getMbpUserVO().getName())
                        .putExtra("appointmentBean", vo.getInterviewRecordVO())
                );
            }
            return true;
        });
    }

    /**
     * Posts a booking request for the member in vo with the given remark and shows progress text
     * until the command answers. On success it patches vo in place instead of reloading the list;
     * on error it shows the server message.
     */
    final void updateMessage(MbpStatisticsVO vo, String requestRemark) {
        showText(this, "提交中...");
        MbpInterviewVO mbpInterviewVO = new MbpInterviewVO();
        mbpInterviewVO.setInterviewId(vo.getMbpUserVO().getId());
        mbpInterviewVO.setRequestRemark(requestRemark);
        RcMbpInterviewRecordPostCmd cmd = new RcMbpInterviewRecordPostCmd(mbpInterviewVO);
        cmd.setRespAfterDo(CmdSign -> {
            dismiss();
            MbpInterviewVO mbpInterviewVO1 = new MbpInterviewVO();
            // A local record with status 2 and the waiting note replaces the row's record, so the
            // status check in the click handler sends a second click on this row to the details
            // page instead of offering a new booking.
            mbpInterviewVO1.setStatus(2);
            mbpInterviewVO1.setAuditRemark("请等待预约审核通知");
            mbpInterviewVO1.setRequestRemark(requestRemark);
            vo.setInterviewRecordVO(mbpInterviewVO1);
            // The whole list is refreshed because only vo is known here, not its position.
            teamManageListAdapter.notifyDataSetChanged();
            ToastUtil.showToast(this, "预约成功");
        });
        cmd.setErrorAfterDo(CmdSign -> {
            dismiss();
            ToastUtil.showToast(this, CmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Fetches the ranking for requestCode, optionally filtered by memberLevel, and replaces the
     * adapter rows with the result; the loading indicator stays up until either callback runs.
     */
    private void getNetData(String requestCode,String memberLevel) {
        show(this);
        // Reset before the request so totals from an earlier list are not carried into this one.
        amount = 0.0;
        MbpUserVO userVO = new MbpUserVO();
        if (!TextUtils.isEmpty(memberLevel)){
            userVO.setMemberLevel(memberLevel);
        }
        RcMbpStatisticsListCmd cmd = new RcMbpStatisticsListCmd(requestCode,userVO);
        cmd.setRespAfterDo(CmdSign -> {
            mbpStatisticsVOList = (List<MbpStatisticsVO>) CmdSign.getData();
            // A null response is treated as an empty list, so the size checks below work on it.
            if (null == mbpStatisticsVOList) {
                mbpStatisticsVOList = new ArrayList<>();
            }
            // Only the sales ranking updates the footer; for the team ranking the footer is hidden
            // and keeps its old text.
            if (requestCode.equals("SALES_RANKING_LIST")){
                if (null != mbpStatisticsVOList && mbpStatisticsVOList.size() != 0) {
                    for (MbpStatisticsVO mbpStatisticsVO : mbpStatisticsVOList) {
                        // Each row's previous-month amount is parsed and added. For example, rows
                        // of 1.5 and 2.0 give a total of 3.5, which is then passed through the
                        // money formatter for the footer.
                        amount += Double.parseDouble(mbpStatisticsVO.getPreMonthPayAmount());
                    }
                    tvAmount.setText(String.format("月总进货额(万)：%s", CommonUtils.obtainMoney4Format(amount)));
                } else {
                    tvAmount.setText("月总进货额(万)：0.0");
                }
            }

            // The adapter's own list is cleared and refilled rather than replaced, so the adapter
            // keeps its list reference.
            teamManageListAdapter.getData().clear();
            teamManageListAdapter.addData(mbpStatisticsVOList);
            // Jumps back to the top after a filter or tab change, but only when there are rows.
            if (null != recyTeam && mbpStatisticsVOList.size() != 0) {
                recyTeam.scrollToPosition(0);
            }

            // Once any response is empty, the empty layout replaces the loading layout and stays
            // as the adapter's empty view for later requests.
            if (mbpStatisticsVOList.size() == 0) {
                teamManageListAdapter.setEmptyView(R.layout.empty_search_layout);
            }
            dismiss();
        });
        cmd.setErrorAfterDo(CmdSign -> {
            dismiss();
            ToastUtil.showToast(this, CmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onTabSelect(int position) {
        // Maps filter positions to level codes, and position 0 clears the filter. For example,
        // position 2 sets "B", and the next request carries that level together with the current
        // ranking kind.
        switch (position){
            case 0:
                memberLevel = "";
                break;
            case 1:
                memberLevel = "A";
                break;
            case 2:
                memberLevel = "B";
                break;
            case 3:
                memberLevel = "C";
                break;
            case 4:
                memberLevel = "F";
                break;
        }
        getNetData(requestCode,memberLevel);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // cancelled and the reference is dropped before the base teardown.
        if (reservationDialog != null) {
            reservationDialog.cancel();
            reservationDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_team_manage;
    }
}
