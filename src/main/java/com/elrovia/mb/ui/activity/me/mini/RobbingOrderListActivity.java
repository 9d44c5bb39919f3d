/*
 * Shows a list of grabbable orders for the current user and lets the user grab them. The list
 * comes one page at a time from RcMbpGrabSheetListCmd and is shown through
 * RobbingOrderListAdapter. initData sets up the RecyclerView and loads page 1. Each tap on the
 * bottom bar clears the list and requests the next page, and the shared page field decides which
 * page that is. Tapping an item's tv_replace button opens a confirmation dialog, after which
 * robbingOrder posts the grab and removes that row on success. Both commands run through Scheduler
 * and report back through their RespAfterDo and ErrorAfterDo callbacks.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcMbpGrabSheetListCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcMbpGrabSheetPostCmd;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.RobbingOrderListAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/page/grab_order_center")//抢单大厅
public class RobbingOrderListActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    RobbingOrderListAdapter robbingOrderListAdapter;
    /**
     * Holds only the most recent page from the server; getData replaces this reference on every
     * response, while the adapter keeps the rows that are on screen.
     */
    private List<BsOrderVO> orderVOList = new ArrayList<>();
    /**
     * Page number of the last request; refreshMiniGoodsList increments it before fetching, and
     * getData's callbacks reset it to 0 on an empty page or lower it by one on error.
     */
    private int page = 1;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @Override
    public void initTitle() {
        // The right-hand text is handled by onRightClick and the back icon by onLeftClick, because
        // this activity is passed as the listener.
        actionbar.setData("抢单大厅", R.drawable.ic_left_back2x, null, 0, "我的抢单", this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }

        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap moves on to the next page instead of reloading the current one.
                refreshMiniGoodsList();
            }
        });
    }

    @Override
    protected void initData() {
        initRecy();
        getNetData();
    }

    private void getNetData() {
        // Resetting the counter makes the first load always start at page 1.
        page = 1;
        getData(page);
    }

    private void initRecy() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        robbingOrderListAdapter = new RobbingOrderListAdapter(R.layout.robbing_item_list_layout);
        // orderVOList is still the empty initial list at this point, so no rows are attached and
        // the loading layout set below stays until the first response.
        robbingOrderListAdapter.addData(orderVOList);
        robbingOrderListAdapter.bindToRecyclerView(recycler);
        robbingOrderListAdapter.setEmptyView(R.layout.loading_layout);
        robbingOrderListAdapter.setOnItemChildClickListener((adapter, view1, position) -> {

            switch (view1.getId()) {
                case R.id.tv_replace:
                    new SimpleDialog(RobbingOrderListActivity.this, "将扣除迷你仓相应商品库存, 是否确定抢单？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onPosBtnClick() {
                            // A refresh can clear the list while the dialog is open, so the
                            // position is checked against the current size before its order is
                            // read.
                            if (position <= robbingOrderListAdapter.getData().size() - 1) {
                                robbingOrder(position, robbingOrderListAdapter.getData().get(position));
                            }
                        }

                        @Override
                        public void onNegBtnClick() {
                        }
                    }).show();
                    break;
            }
            return true;
        });
    }

    private void getData(int page) {
        MbpUserVO mbpUserVO = new MbpUserVO();
        // The request identifies the user by the stored user id and the currently selected Mbm id.
        mbpUserVO.setId(Prefer.getInstance().getUserId());
        mbpUserVO.setCurrentMbm(Prefer.getInstance().getMbmId());
        RcMbpGrabSheetListCmd rcMbpGrabSheetListCmd = new RcMbpGrabSheetListCmd(page, mbpUserVO);
        rcMbpGrabSheetListCmd.setRespAfterDo(new CmdSign.RespAfterDo() {
            @Override
            public void executeRespAfterDo(CmdSign sign) {
                // The cast assumes the list command delivers a List of BsOrderVO as its data.
                orderVOList = (List<BsOrderVO>) sign.getData();
                // Page 1 replaces the rows; any other page is appended to what the adapter holds,
                // which after refreshMiniGoodsList is nothing.
                if (page == 1) {
                    robbingOrderListAdapter.getData().clear();
                }
                robbingOrderListAdapter.addData(orderVOList);
                robbingOrderListAdapter.loadMoreComplete();
                // Fewer than 10 rows marks the last page. With 4 rows, load-more simply ends. With
                // 0 rows, page becomes 0, so the next bottom-bar tap increments it to 1 and starts
                // over, and the empty layout replaces the loading one.
                if (orderVOList.size() < 10) {
                    robbingOrderListAdapter.loadMoreEnd();
                    if (orderVOList.size() == 0) {
                        RobbingOrderListActivity.this.page = 0;
                        robbingOrderListAdapter.setEmptyView(R.layout.empty_search_layout);
                    }
                } else {
                    robbingOrderListAdapter.setEnableLoadMore(true);
                }
                // The null check covers a response that arrives after unbind has cleared the view
                // fields.
                if (llBottom != null) {
                    llBottom.setClickable(true);
                }
            }
        });
        rcMbpGrabSheetListCmd.setErrorAfterDo(new CmdSign.ErrorAfterDo() {
            @Override
            public void executeErrorAfterDo(CmdSign sign) {
                if (llBottom != null) {
                    llBottom.setClickable(true);
                }
                // Step back so the next refresh asks for the same page again.
                RobbingOrderListActivity.this.page = page - 1;
                // The empty layout appears only when nothing is listed, so rows already shown stay
                // visible after a failed request.
                if (robbingOrderListAdapter.getData().size() == 0) {
                    robbingOrderListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
                LogUtils.e("---获取抢单列表错误原因----》" + sign.getMsg());
                ToastUtil.showToast(RobbingOrderListActivity.this, sign.getMsg());
            }
        });
        Scheduler.schedule(rcMbpGrabSheetListCmd);
    }

    //抢单
    final void robbingOrder(int position, BsOrderVO bean) {
        // The progress indicator stays up until one of the two callbacks below calls dismiss.
        show(this);
        RcMbpGrabSheetPostCmd rcMbpGrabSheetPostCmd = new RcMbpGrabSheetPostCmd(bean);
        rcMbpGrabSheetPostCmd.setRespAfterDo(new CmdSign.RespAfterDo() {
            @Override
            public void executeRespAfterDo(CmdSign sign) {
                // The position is the index captured when the item was tapped; the row is dropped
                // locally without fetching the list again.
                robbingOrderListAdapter.getData().remove(position);
                robbingOrderListAdapter.notifyDataSetChanged();
                if (robbingOrderListAdapter.getData().size() == 0) {
                    robbingOrderListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
                dismiss();
                ToastUtil.showToast(RobbingOrderListActivity.this, "抢单成功，在我的抢单中的查看详情");
            }
        });
        rcMbpGrabSheetPostCmd.setErrorAfterDo(new CmdSign.ErrorAfterDo() {
            @Override
            public void executeErrorAfterDo(CmdSign sign) {
                dismiss();
                LogUtils.e("-抢单操作失败哦--" + sign.getMsg());
                ToastUtil.showToast(RobbingOrderListActivity.this, sign.getMsg());
            }
        });
        Scheduler.schedule(rcMbpGrabSheetPostCmd);
    }

    //清空列表并加载下一页
    public void refreshMiniGoodsList() {
        // The bar stays unclickable until getData's success or error callback re-enables it, so
        // taps during a request are ignored.
        llBottom.setClickable(false);
        if (robbingOrderListAdapter != null) {
            // The rows are cleared first so that the loading layout shows while the next page is
            // fetched.
            robbingOrderListAdapter.getData().clear();
            robbingOrderListAdapter.notifyDataSetChanged();
            robbingOrderListAdapter.setEmptyView(R.layout.loading_layout);
        }
        page++;
        getData(page);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        launch(MyRobbingOrderActivity.class);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_robbing_order;
    }
}
