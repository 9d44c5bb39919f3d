/*
 * Lists the current user's gift claim records page by page and is reached through the ARouter path
 * on the class. Page 1 is requested at start-up. After that, the adapter's load-more callback
 * raises the shared page field and requests the next page, and each response is appended, with
 * page 1 replacing what was there. A page of fewer than 10 records ends loading, a failed later
 * page sets page back so the next attempt retries it, and tapping a record's child view opens
 * AwardGetDetailsActivity with that record's id.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbActiveEnergyOrderListCmd;
import com.elrovia.mb.core.vo.MbEnergyVO;
import com.elrovia.mb.core.vo.MbpRechargeVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.AwardGetRecordAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品领取记录
 */
@Route(path = "/app/page/mb_active_energy")
public class AwardGetRecordActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ry_record)
    RecyclerView ry_record;
    private List<MbEnergyVO> mbEnergyVOList = new ArrayList<>();
    private AwardGetRecordAdapter awardGetRecordAdapter;
    /**
     * Holds the last page requested, starting at 1; onLoadMoreRequested raises it and the error
     * handler lowers it again.
     */
    private int page = 1;

    @Override
    public void initTitle() {
        actionbar.setData("礼品领取记录", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        setRecyData();
        getRecordData(page);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_wallet_record;
    }

    private void setRecyData() {
        ry_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        awardGetRecordAdapter = new AwardGetRecordAdapter(R.layout.item_award_get_record);
        awardGetRecordAdapter.setOnLoadMoreListener(this);
        awardGetRecordAdapter.addData(mbEnergyVOList);
        awardGetRecordAdapter.bindToRecyclerView(ry_record);
        awardGetRecordAdapter.setEmptyView(R.layout.loading_layout);

        // The position indexes the adapter's data list, so the record's id is sent as the orderId
        // extra that the details screen reads.
        awardGetRecordAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            MbEnergyVO mbEnergyVO = awardGetRecordAdapter.getData().get(position);
            startActivity(new Intent(AwardGetRecordActivity.this, AwardGetDetailsActivity.class).putExtra("orderId", mbEnergyVO.getId()));
            return true;
        });
    }

    /**
     * 获取礼品领取记录
     *
     * @param page 页码
     */
    private void getRecordData(int page) {
        MbpRechargeVO params = new MbpRechargeVO();
        params.setMbpId(Prefer.getInstance().getUserId());

        RcMbActiveEnergyOrderListCmd cmd = new RcMbActiveEnergyOrderListCmd(page);
        cmd.setRespAfterDo(cmdSign -> {
            mbEnergyVOList = (List<MbEnergyVO>) cmdSign.getData();
            // Here page is the method argument captured by the lambda, not the field, and a
            // first-page response clears the old rows before adding new ones.
            if (page == 1) {
                awardGetRecordAdapter.getData().clear();
            }
            awardGetRecordAdapter.addData(mbEnergyVOList);
            awardGetRecordAdapter.loadMoreComplete();

            // Pages hold up to 10 records, so a short page is the last one: page 3 returning 4
            // records calls loadMoreEnd, and page 1 returning none also swaps the loading view for
            // the empty layout.
            if (mbEnergyVOList.size() < 10) {
                awardGetRecordAdapter.loadMoreEnd();
                if (page == 1 && mbEnergyVOList.size() == 0) {
                    awardGetRecordAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }

        });
        cmd.setErrorAfterDo(cmdSign -> {
            ToastUtil.showToast(this, cmdSign.getMsg());
            // A failed page 2 sets the field back to 1 and marks load-more as failed, so the next
            // request raises it to 2 again and retries; a failed first page only shows the empty
            // layout.
            if (page > 1) {
                AwardGetRecordActivity.this.page = page - 1;
                awardGetRecordAdapter.loadMoreFail();
            } else {
                awardGetRecordAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is fetched after a one-second delay, and page is incremented inside the
        // runnable, just before the request.
        ry_record.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                getRecordData(page);
            }
        }, 1000);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
