/*
 * Shows one filtered list of proxy send-order records in a vertical list that loads more pages as
 * the user scrolls, and lets the user act on each record. The filter code comes from the arguments
 * under "type". It is sent with a page number to a list command run by Scheduler: the success
 * callback replaces or appends adapter data, and the error callback rolls the page back. Item
 * child clicks open the detail, shipping or logistics screens, or open dialogs. Rejecting an order
 * sends a patch command whose success posts PAI_ORDERLIST, which paiOrderlist answers by reloading
 * page one.
 */
package com.elrovia.mb.ui.activity.me.pai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcBsProxySendOrderRecordListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcBsProxySendOrderRecordPatchCmd;
import com.elrovia.mb.core.vo.BsProxySendOrderRecordVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.ui.activity.adapter.SendOrderListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.me.order.LogisticsActivity;
import com.elrovia.mb.ui.activity.me.order.SendOrderDetailsActivity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 派单列表
 */

public class PaiOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Set in initView by casting the host, so this fragment only works inside
     * PaiOrderListActivity; ChangeOrder uses it for showText and dismiss.
     */
    PaiOrderListActivity activity;
    @BindView(R.id.recycler_View)
    RecyclerView recyclerView;
    /**
     * Filter code passed to every list command; the "all" tab supplies an empty string.
     */
    private String reqCode;

    private SendOrderListAdapter sendOrderListAdapter;
    /**
     * Holds only the most recent page returned by the list command; the adapter keeps the
     * accumulated rows.
     */
    private List<BsProxySendOrderRecordVO> orderVOList = new ArrayList<>();

    /**
     * Last requested page, starting at 1; onLoadMoreRequested increments it, getPageData resets
     * it, and a failed load rolls it back.
     */
    private int page = 1;

    private SimpleDialog simpleDialog;

    /**
     * Keeps reqCode in the arguments Bundle so it survives fragment recreation and can be read
     * back in initView.
     */
    public static PaiOrderFragment getInstance(String reqCode) {
        PaiOrderFragment orderFragment = new PaiOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", reqCode);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_all;
    }

    @Override
    protected void initView() {
        // Assumes the fragment was built through getInstance; without arguments this would throw.
        reqCode = getArguments().getString("type");

        activity = (PaiOrderListActivity) getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void loadData() {
        // The adapter must exist before the first request, because the callbacks in getData write
        // into it.
        initData();
        getPageData();
    }

    //刷新列表数据
    private void getPageData() {
        page = 1;
        getData(page);
    }

    private void getData(int currentPage) {
        RcBsProxySendOrderRecordListCmd listPay = new RcBsProxySendOrderRecordListCmd(reqCode, currentPage);
        listPay.setRespAfterDo(sign -> {
            // Unchecked cast: the command's data is assumed to be a list of records.
            orderVOList = (List<BsProxySendOrderRecordVO>) sign.getData();

            // Only page one clears existing rows, so a reload after a PAI_ORDERLIST event replaces
            // the rows rather than duplicating them.
            if (currentPage == 1) {
                sendOrderListAdapter.getData().clear();
            }
            sendOrderListAdapter.addData(orderVOList);
            sendOrderListAdapter.loadMoreComplete();
            // A page with fewer than 10 records counts as the last one. For example, page 2
            // returning 4 rows appends them and stops paging, and page 1 returning 0 rows also
            // shows the empty layout.
            if (orderVOList.size() < 10) {
                sendOrderListAdapter.loadMoreEnd();

                if (currentPage == 1 && orderVOList.size() == 0) {
                    sendOrderListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        listPay.setErrorAfterDo(sign -> {
            LogUtils.e("---获取派单列表错误原因----》" + sign.getMsg());
            ToastUtil.showToast(activity, sign.getMsg());
            // Rolls the page back so the next load-more retries it. A failure on page 3 sets page
            // to 2, and the next onLoadMoreRequested asks for 3 again.
            page = currentPage - 1;
            sendOrderListAdapter.loadMoreFail();
            // Replaces the loading placeholder only when nothing was ever shown, so rows that are
            // already loaded stay visible after an error.
            if (currentPage == 1 && sendOrderListAdapter.getData().isEmpty()) {
                sendOrderListAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        Scheduler.schedule(listPay);
    }

    private void initData() {
        sendOrderListAdapter = new SendOrderListAdapter(R.layout.item_send_order_layout, activity);
        sendOrderListAdapter.setOnLoadMoreListener(this);
        // On the first call orderVOList is still the empty initial list, so this adds no rows.
        sendOrderListAdapter.addData(orderVOList);
        sendOrderListAdapter.bindToRecyclerView(recyclerView);
        // The loading layout stays until the first response either adds rows or sets the empty
        // layout.
        sendOrderListAdapter.setEmptyView(R.layout.loading_layout);

        sendOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks are swallowed while a page load is still running.
            if (sendOrderListAdapter.isLoading()) {
                return true;
            }
            BsProxySendOrderRecordVO recordVO = sendOrderListAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_order://查看订单
                    startActivity(new Intent(activity, SendOrderDetailsActivity.class).putExtra(Constant.FUNCTION_PARENT_ID, recordVO.getId()));
                    break;
                case R.id.tv_left_status://不发货

                    // The action is chosen by the view's tag text, so the tags set on these views
                    // must match the case labels exactly.
                    switch (view.getTag().toString()) {
                        case "我不发货":
                            simpleDialog = new SimpleDialog(getContext(), "确定不发货后，该订单将派给其他发货人或公司", "我不发货", "取消", "确定不发货", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    // Sends the reject code; on success the list reloads and the
                                    // given message is shown.
                                    ChangeOrder("BS_PROXY_ORDER_SEND_REJECT", recordVO, "已提交");
                                }

                                @Override
                                public void onNegBtnClick() {
                                }
                            });
                            simpleDialog.show();
                            break;
                    }
                    break;
                case R.id.tv_right_status://发货、查看物流、查看回款

                    switch (view.getTag().toString()) {
                        case "我要发货":
                            //保存ID，跳转到发货物流信息填写单
                            startActivity(new Intent(activity, SendGoodsActivity.class).putExtra(Constant.USERID, recordVO.getId()));
                            break;
                        case "查看物流"://查看物流
                            lookLogistics(position);
                            break;
                        case "查看回款"://查看回款
                            simpleDialog = new SimpleDialog(getContext(),
                                    String.format("该订单已完成，公司将对该订单进行回款。以充值货款的形式发放，充值单号:%s", recordVO.getRechargeId() + ""), "查看回款", null, "复制充值单号",
                                    new SimpleDialog.OnButtonClick() {
                                        @Override
                                        public void onPosBtnClick() {
                                            // Puts the recharge id on the clipboard under the
                                            // label passed here.
                                            CopyUtils.copyText(activity, "选择文字", recordVO.getRechargeId());
                                            ToastUtil.showToast(activity, "已复制充值单号");
                                        }

                                        @Override
                                        public void onNegBtnClick() {
                                        }
                                    });
                            simpleDialog.show();
                            break;
                    }
                    break;
            }

            return true;
        });
    }

    /**
     * 查看物流
     *
     * @param position
     */
    private void lookLogistics(int position) {
        // Logistics is looked up by the nested order's id rather than the send-record id, with a
        // fixed request code.
        startActivity(new Intent(getContext(), LogisticsActivity.class)
                .putExtra("orderId", sendOrderListAdapter.getData().get(position).getBsOrderVO().getId())
                .putExtra("reqCode", "BS_ORDER_LOGISTICS"));
    }

    /**
     * 改单
     */
    final void ChangeOrder(String code, BsProxySendOrderRecordVO recordVO, String msgs) {
        // The progress text stays visible until one of the two callbacks dismisses it.
        activity.showText(activity, "提交中...");
        //修改订单
        RcBsProxySendOrderRecordPatchCmd changeOrder = new RcBsProxySendOrderRecordPatchCmd(code, recordVO);
        changeOrder.setRespAfterDo(sign -> {
            activity.dismiss();
            //刷新  派单列表数据
            RxBus.get().post("PAI_ORDERLIST", "");

            ToastUtil.showToast(activity, msgs);
        });
        changeOrder.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
        });
        Scheduler.schedule(changeOrder);
    }


    @Override
    public void onLoadMoreRequested() {
        // Waits one second before fetching; page is incremented only when the runnable runs.
        recyclerView.postDelayed(() -> {
            page++;
            getData(page);
        }, 1000);
    }

    /**
     * Any PAI_ORDERLIST post reloads from page one; the payload string is ignored.
     */
    @Subscribe(tags = {@Tag("PAI_ORDERLIST")})
    public void paiOrderlist(String orderList) {
        getPageData();//获取派单列表
    }

    @Override
    public void onDestroyView() {
        // Cancels an open dialog so it does not outlive the fragment's view.
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
        super.onDestroyView();
    }
}
