/*
 * Draws a monthly line chart for one user, switchable between two series. initData reads userId,
 * type and name from the intent, labels the two tab texts according to type and starts the
 * request; the response stores the month list and calls setLinesData. setLinesData rebuilds the
 * point list from that stored list and feeds it to SuitLines with animation. currentShow is the
 * shared selection: 0 picks the first series drawn in red, 1 the second drawn in blue. A tab click
 * changes it and redraws from the stored list without a new request.
 */
package com.elrovia.mb.ui.activity.me.sales;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpStatisticsMonthListCmd;
import com.elrovia.mb.core.vo.MbpStatisticsMonthVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.sales.lines.SuitLines;
import com.elrovia.mb.ui.activity.me.sales.lines.Unit;
import com.elrovia.mb.utils.FastClickUtils;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 发展概况
 */
public class LinesChartActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.suitlines)
    SuitLines suitlines;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Hold the value and the month label of the point currently being built; both are overwritten
     * for each point.
     */
    String xData;
    String yData;
    /**
     * Created on the first draw, then cleared and refilled on each later one.
     */
    private List<Unit> lines;
    private String type;
    private String userId;
    private String name;
    /**
     * Empty until the response arrives, so a redraw before then feeds an empty chart.
     */
    private List<MbpStatisticsMonthVO> signDatalist = new ArrayList<>();
    /**
     * Indexed by currentShow: index 0 is used for the first series, index 1 for the second.
     */
    private int[] defaultLineColor = {Color.RED, Color.BLUE};
    private int currentShow = 0;
    @Override
    public void initTitle() {
        actionbar.setData("发展概况", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("userId");
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");

        // type must be non-null. The labels test for "team", but setLinesData tests for "sale", so
        // any other value gets the sales labels with member values.
        if (type.equals("team")) {
            tvTeam.setText("团队人数");
            tvSales.setText("月增人数");
        } else {
            tvTeam.setText("月进货额(万)");
            tvSales.setText("增长率(%)");
        }
        tvTitle.setText(String.format("%s的报表", name));
        tvTeam.setOnClickListener(this);
        tvSales.setOnClickListener(this);
        getTeamOrSales();

    }


    private void getTeamOrSales() {
        // Without a userId the screen closes and no request is made.
        if (userId == null) {
            finish();
            return;
        }
        MbpStatisticsMonthVO mbpStatisticsMonthVO = new MbpStatisticsMonthVO();
        mbpStatisticsMonthVO.setUserId(userId);
        RcMbpStatisticsMonthListCmd rcMbpStatisticsMonthListCmd = new RcMbpStatisticsMonthListCmd(mbpStatisticsMonthVO);
        rcMbpStatisticsMonthListCmd.setRespAfterDo(sign -> {
            signDatalist = (List<MbpStatisticsMonthVO>) sign.getData();
            setLinesData(currentShow);
        });
        // Errors are ignored, so after a failed request the chart stays empty.
        rcMbpStatisticsMonthListCmd.setErrorAfterDo(sign -> {

        });
        Scheduler.schedule(rcMbpStatisticsMonthListCmd);
    }

    /**
     * 设置数据
     */
    private void setLinesData(int currentShow) {

        if (lines == null) {
            lines = new ArrayList<>();
        } else {
            lines.clear();
        }
        // Orders entries by month: entries are appended in ascending order of parsed month. For
        // example, months "3","1","2" plot as 1月, 2月, 3月.
        int maxMonth = 0;
        for (MbpStatisticsMonthVO vo : signDatalist) {
            // Each month must be a decimal integer string; Integer.parseInt throws on anything
            // else.
            maxMonth = Math.max(maxMonth, Integer.parseInt(vo.getMonth()));
        }
        // m runs from 0 to maxMonth-1 and matches month m+1, so only months 1..maxMonth are
        // plotted. A repeated month adds one point per entry, and an empty list gives maxMonth 0
        // and no points. Example: months "12","1" give maxMonth 12 and plot 1月 then 12月, with no
        // points for months that have no entry.
        for (int m = 0; m < maxMonth; m++) {
            for (int j = 0; j <= signDatalist.size() - 1; j++) {
                if (m + 1 == Integer.parseInt(signDatalist.get(j).getMonth())) {
                    yData = signDatalist.get(j).getMonth() + "月";
                    // Value by type and series: "sale" uses sales (0) or the sales growth rate
                    // (1); any other type uses member count (0) or member growth (1).
                    if (type.equals("sale")) {
                        if (currentShow == 0) {
                            xData = signDatalist.get(j).getSales().toString();
                        } else {
                            xData = signDatalist.get(j).getSalesGrowthRate();
                        }
                    } else {
                        if (currentShow == 0) {
                            xData = signDatalist.get(j).getMemberCount();
                        } else {
                            xData = signDatalist.get(j).getMemberGrowth();
                        }
                    }
                    // The chosen value must parse as a float: null throws NullPointerException and
                    // other text throws NumberFormatException.
                    lines.add(new Unit(Float.parseFloat(xData), yData));
                }
            }
        }

        int color;

        if (currentShow == 0) {
            color = defaultLineColor[0];
        } else {
            color = defaultLineColor[1];
        }
        suitlines.setDefaultOneLineColor(color);

        suitlines.feedWithAnim(lines);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_lines;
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
        // Clicks that FastClickUtils reports as too quick are dropped.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_team:
                // Clicking the tab that is already selected does nothing, so no redraw is made.
                if (currentShow==0){
                    return;
                }
                currentShow = 0;
                reSetData();
                break;
            case R.id.tv_sales:
                if (currentShow==1){
                    return;
                }
                currentShow = 1;
                reSetData();
                break;
        }

    }

    private void reSetData() {
        // The redraw reads currentShow at the moment it runs, so it shows the most recent
        // selection.
        UiUtils.runOnUiThread(() -> setLinesData(currentShow));
    }
}
