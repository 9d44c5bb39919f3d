/*
 * Shows the signed-in user's own recharge records in one paged list, loading page 1 on start and
 * each next page one second after the adapter asks for more. A page-1 response replaces the list,
 * later pages append, and a short page stops further loading. Tapping a row whose record has an
 * audit remark opens a dialog with that remark. Only one request code is used, so unlike the
 * tabbed lists no generation counter guards the callbacks.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpRechargeListCmd;
import com.elrovia.mb.core.vo.MbpRechargeVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.WalletRechargeRecordAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 充值记录列表
 */
@Route(path = "/app/page/recharge_list")
public class WalletRechargeRecordActivity extends BaseActivity implements ActionBarClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.ry_record)
    RecyclerView ry_record;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    /**
     * Holds the last page received from the server and is reassigned on each response; the rows on
     * screen live in the adapter.
     */
    private List<MbpRechargeVO> mbpRechargeVOList = new ArrayList<>();

    private WalletRechargeRecordAdapter walletRecordAdapter;

    /**
     * One-based page number; raised before each load-more request and set back by one when that
     * request fails.
     */
    private int page = 1;
    private String reqCode;


    @Override
    public void initTitle() {
        actionbar.setData("充值记录", R.drawable.ic_left_back2x, null,
                0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_wallet_record;
    }

    @Override
    protected void initData() {
        // The adapter must exist before getRecordData runs, since its response handler writes to
        // it.
        setRecyData();
        //默认加载本人充值记录
        reqCode = "LOAD_RECHARGE_BY_USERID";
        getRecordData(page, reqCode);
    }

    /**
     * 设置列表数据
     */
    private void setRecyData() {
        ry_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        walletRecordAdapter = new WalletRechargeRecordAdapter(R.layout.item_recharge_record);
        // 加载更多事件
        walletRecordAdapter.setOnLoadMoreListener(this);
        // The list is empty at this point, so the first screen shows the loading layout set below.
        walletRecordAdapter.addData(mbpRechargeVOList);
        walletRecordAdapter.bindToRecyclerView(ry_record);
        walletRecordAdapter.setEmptyView(R.layout.loading_layout);

        //部分item控件点击事件
        walletRecordAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            MbpRechargeVO recharge = walletRecordAdapter.getData().get(position);
            if (view.getId() == R.id.ll_item) {
                //有审核备注时弹窗显示
                if (recharge != null && !EmptyUtils.isEmpty(recharge.getAuditRemark())) {
                    // The remark is the dialog's message, and both button handlers are empty.
                    SimpleDialog WithdrawIsRefuseDialog = new SimpleDialog(this, recharge.getAuditRemark(), "提示", null, "确定", new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onNegBtnClick() {
                        }

                        @Override
                        public void onPosBtnClick() {
                        }
                    });
                    WithdrawIsRefuseDialog.show();
                }
            }
            // Returns true for every child click, whether or not a dialog was shown.
            return true;
        });

    }

    /**
     * 获取本人充值记录的列表数据
     */
    private void getRecordData(final int page, String reqCode) {

        //查询参数
        MbpRechargeVO vo = new MbpRechargeVO();
        // The query is scoped by the signed-in user's id from Prefer.
        vo.setMbpId(Prefer.getInstance().getUserId());

        RcMbpRechargeListCmd mbpRechargeListCmd = new RcMbpRechargeListCmd(page, reqCode, vo);
        mbpRechargeListCmd.setRespAfterDo(cmdSign -> {

            mbpRechargeVOList = (List<MbpRechargeVO>) cmdSign.getData();

            //第一次加载刷新删除数据
            if (page == 1) {
                // Page 1 replaces the adapter's rows instead of appending to them.
                walletRecordAdapter.getData().clear();
            }
            walletRecordAdapter.addData(mbpRechargeVOList);
            // loadMoreComplete lets the adapter ask again; loadMoreEnd below stops it when the
            // page is short.
            walletRecordAdapter.loadMoreComplete();

            //如果数据不足10条则加载完
            if (mbpRechargeVOList.size() < 10) {
                walletRecordAdapter.loadMoreEnd();
                //第一页就没有数据 显示空页面
                if (page == 1) {
                    if (mbpRechargeVOList.size() == 0) {
                        walletRecordAdapter.setEmptyView(R.layout.empty_search_layout);
                    }
                }
            }

        });

        mbpRechargeListCmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("--获取充值或提现的列表记录错误原因--- 》 " + cmdSign.getMsg());
            ToastUtil.showToast(WalletRechargeRecordActivity.this, cmdSign.getMsg());
            // Only failures after page 1 change paging: page is set to one less than the failed
            // page, so failing on page 4 leaves 3 and the next load-more asks for 4 again.
            if (page > 1) {
                WalletRechargeRecordActivity.this.page = page - 1;
                walletRecordAdapter.loadMoreFail();
            }
        });
        Scheduler.schedule(mbpRechargeListCmd);
    }

    @Override
    public void onLoadMoreRequested() {
        //延迟1秒加载下一页
        ry_record.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is raised before the request and restored by the error handler if it fails.
                page++;
                getRecordData(page, reqCode);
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
