/*
 * Shows a paged list of orders that can be grabbed, and lets the user claim one after a confirm
 * dialog or open its details. onResume always reloads page 1. The adapter's load-more callback
 * schedules loadMoreTask, which advances the shared page counter and requests the next page.
 * getData clears the list on page 1, appends results and treats 10 as the page size; on error it
 * rolls page back. A successful claim reloads page 1.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcMbpGrabSheetListCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcMbpGrabSheetPostCmd;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.RobbingOrderListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.List;

public class RobbingOrderActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Next page to request; loadMoreTask, onResume, robbingOrder and the error rollback in getData
     * all write it.
     */
    private int page = 1;
    /**
     * Posted on the RecyclerView so onResume can cancel it with removeCallbacks.
     */
    private final Runnable loadMoreTask = () -> {
        page++;
        getData(page);
    };
    private List<BsOrderVO> orderVOList;
    private RobbingOrderListAdapter robbingOrderListAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_robbing_order;
    }

    @Override
    public void initTitle() {
        actionbar.setData("抢单大厅", R.drawable.ic_left_back2x, null, 0, "我的抢单", this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        robbingOrderListAdapter = new RobbingOrderListAdapter(R.layout.robbing_item_list_layout);
        robbingOrderListAdapter.setOnLoadMoreListener(this);
        robbingOrderListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        robbingOrderListAdapter.bindToRecyclerView(recycler);
        // Shown until the first response; getData swaps in the empty layout when page 1 returns
        // nothing.
        robbingOrderListAdapter.setEmptyView(R.layout.loading_layout);
        robbingOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_replace) {//抢单操作
                new SimpleDialog(this, "确定抢单？", new SimpleDialog.OnButtonClick() {
                    @Override
                    public void onPosBtnClick() {
                        // The order is looked up by position when the user confirms, not when the
                        // dialog opens.
                        robbingOrder(robbingOrderListAdapter.getData().get(position));
                    }

                    @Override
                    public void onNegBtnClick() {

                    }
                }).show();
            } else {//查看明细
                startActivity(new Intent(this, RobbingOrderDetailsActivity.class).putExtra("orderId", robbingOrderListAdapter.getData().get(position).getId()));
            }
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drops a pending delayed load so it cannot bump page after the reset.
        recycler.removeCallbacks(loadMoreTask);
        page = 1;
        getData(page);
    }

    /**
     * 获取抢单列表
     */
    private void getData(int pageIndex) {
        MbpUserVO userVO = new MbpUserVO();
        userVO.setId(Prefer.getInstance().getUserId());
        userVO.setCurrentMbm(Prefer.getInstance().getMbmId());
        RcMbpGrabSheetListCmd cmd = new RcMbpGrabSheetListCmd(pageIndex, userVO);
        cmd.setRespAfterDo((rs) -> {
            orderVOList = (List<BsOrderVO>) rs.getData();
            // Page 1 replaces the list, so reloading does not duplicate rows.
            if (pageIndex == 1) {//第一页
                robbingOrderListAdapter.getData().clear();
            }
            robbingOrderListAdapter.addData(orderVOList);
            robbingOrderListAdapter.loadMoreComplete();
            // A short page is taken as the last; e.g. 10 items keeps load-more on, 7 items ends
            // it.
            if (orderVOList.size() < 10) {//没有更多数据
                robbingOrderListAdapter.loadMoreEnd();
                if (pageIndex == 1 && orderVOList.size() == 0) {//设置缺省布局
                    robbingOrderListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            } else {
                robbingOrderListAdapter.setEnableLoadMore(true);
            }
        });
        cmd.setErrorAfterDo((rs) -> {
            LogUtils.e("---获取抢单列表错误原因----》" + rs.getMsg());
            // A page-1 failure only shows a toast and leaves the list as it is.
            if (pageIndex > 1) {
                // Rolls back only if page was not reset meanwhile; e.g. page 3 fails with page
                // still 3, so page becomes 2 and the next load-more retries page 3.
                if (page == pageIndex) {
                    page--;
                }
                robbingOrderListAdapter.loadMoreFail();
            }
            ToastUtil.showToast(this, rs.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    /**
     * 抢单接口
     *
     * @param ordervo
     */
    private void robbingOrder(BsOrderVO ordervo) {
        RcMbpGrabSheetPostCmd cmd = new RcMbpGrabSheetPostCmd(ordervo);
        cmd.setRespAfterDo((rs) -> {
            page = 1;
            getData(page);
            ToastUtil.showToast(this, "抢单成功，在我的抢单中的查看详情");
        });
        cmd.setErrorAfterDo((rs) -> {
            LogUtils.e("-抢单操作失败哦--" + rs.getMsg());
            ToastUtil.showToast(this, rs.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits 500 ms before loading the next page.
        recycler.postDelayed(loadMoreTask, 500);
    }
}
