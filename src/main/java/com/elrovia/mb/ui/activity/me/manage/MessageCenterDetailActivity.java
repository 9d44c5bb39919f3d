/*
 * Shows one category of message-center messages in a pull-to-refresh list that can also load more
 * pages. The category code arrives as an intent extra and sets the action-bar title, filters the
 * server query and is passed to the adapter. Refresh resets the page counter to 1 and load-more
 * raises it; both call getMessageData, whose response callback replaces or appends adapter rows
 * and whose error callback rolls the counter back. Taps on a row's child views parse that
 * message's target data, then open either an ARouter path through goDetails or an order or
 * after-sale detail screen by explicit intent.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbMessageCenterListCmd;
import com.elrovia.mb.core.vo.MbMessageCenterVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.MessageCenterListAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.MessageTargetVO;
import com.elrovia.mb.ui.activity.me.mini.AfterSaleRobbingOrderDetailsActivity;
import com.elrovia.mb.ui.activity.me.mini.RobbingOrderDetailsActivity;
import com.elrovia.mb.ui.activity.me.order.AfterSaleOrderDetailsActivity;
import com.elrovia.mb.ui.activity.me.order.OrderDetailsActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.GetJsonDataUtil;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.RouteUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageCenterDetailActivity extends BaseActivity implements ActionBarClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @Override
    protected int setLayout() {
        return R.layout.activity_message_center_detail;
    }

    private MessageCenterListAdapter messageCenterListAdapter;
    /**
     * One-based index of the last page requested; onRefresh sets it to 1, onLoadMore raises it
     * before the request, and the error callback may lower it again.
     */
    private int page = 1;
    /**
     * Holds only the most recent page returned by the server; the adapter keeps the accumulated
     * rows.
     */
    private List<MbMessageCenterVO> data = new ArrayList<>();
    private String code, title;

    @Override
    public void initTitle() {
        // The message category code is stored under the Constant.TITLE key; initRecyData and
        // getMessageData both read code, so they depend on this having run first.
        code = getIntent().getStringExtra(Constant.TITLE);
        // A code matching none of the four cases leaves title null, and that null is passed on to
        // the action bar.
        switch (code) {
            case "MESSAGE_SYS":
                title = "系统消息";
                break;
            case "MESSAGE_ORDER":
                title = "订单消息";
                break;
            case "MESSAGE_PERSONAL":
                title = "私信";
                break;
            case "MESSAGE_OFFICIAL":
                title = "官方消息";
                break;
        }
        actionbar.setData(title, R.drawable.ic_left_back2x, null, 0, null, this);
        // The status-bar height is applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is built before initRefresh starts the first refresh, so it already exists
        // when the refresh callback writes rows into it.
        initRecyData();
        initRefresh();
    }

    private void initRefresh() {
        srl.autoRefresh();
        srl.setEnableLoadMore(true);
        srl.setOnRefreshLoadMoreListener(this);
    }

    private void initRecyData() {
        messageCenterListAdapter = new MessageCenterListAdapter(R.layout.message_center_list_layout, code);
        // data is still empty here, so no rows are added; rows arrive later through
        // getMessageData.
        messageCenterListAdapter.addData(data);
        messageCenterListAdapter.bindToRecyclerView(recycler);
        messageCenterListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The clicked row's targetData is parsed on every child click; the result can be null,
            // and both branches below check for that.
            MessageTargetVO msgTargetData = GetJsonDataUtil.parseMessageData(messageCenterListAdapter.getData().get(position).getTargetData());
            switch (view.getId()) {
                // A tap on a private-letter row and a tap on the system-message detail button are
                // handled the same way, through goDetails.
                case R.id.ll_letter_message://私信跳转订单聊天室
                case R.id.tv_sys_goDetails:
                    goDetails(msgTargetData);
                    return true;
                // typeCode picks between order and after-sale targets. For an order, reqCode picks
                // normal or grab-order details; for after-sale, orderType 1 or 2 picks the screen.
                // For example, MB_BILL_MSG_TYPE_ORDER with orderType 2 opens
                // AfterSaleRobbingOrderDetailsActivity with the item id as orderId.
                case R.id.tv_order_goDetails:   //订单消息跳转订单详情
                    if (msgTargetData != null) {
                        String type = msgTargetData.getTypeCode();
                        String reqCode = msgTargetData.getItem().getReqCode();
                        Integer orderType = msgTargetData.getItem().getOrderType();
                        // An empty typeCode opens nothing.
                        if (EmptyUtils.isEmpty(type)) {
                            return true;
                        }
                        if (type.equals("MB_ORDER_MSG_TYPE_ORDER")) {
                            // Only the normal order detail screen also receives mbcId.
                            if (reqCode.equals("BS_ORDER_NORMAL_GET")) {
                                //跳普通订单详情
                                startActivity(new Intent(MessageCenterDetailActivity.this, OrderDetailsActivity.class)
                                        .putExtra("orderId", msgTargetData.getItem().getId())
                                        .putExtra("mbcId", msgTargetData.getItem().getMbcId()));
                            } else if (reqCode.equals("BS_ORDER_GRAB_GET")) {
                                //跳抢单订单详情
                                startActivity(new Intent(MessageCenterDetailActivity.this, RobbingOrderDetailsActivity.class)
                                        .putExtra("orderId", msgTargetData.getItem().getId()));
                            }
                        } else if (type.equals("MB_BILL_MSG_TYPE_ORDER")) {
                            // An orderType other than 1 or 2 opens nothing.
                            if (orderType == 1) {
                                //跳普通订单售后详情
                                startActivity(new Intent(MessageCenterDetailActivity.this, AfterSaleOrderDetailsActivity.class)
                                        .putExtra("orderId", msgTargetData.getItem().getId()));
                            } else if (orderType == 2) {
                                //跳抢单订单售后详情
                                startActivity(new Intent(MessageCenterDetailActivity.this, AfterSaleRobbingOrderDetailsActivity.class)
                                        .putExtra("orderId", msgTargetData.getItem().getId()));
                            }
                        }
                    }

                    return true;
            }
            // The click is reported as handled for every view id, including ids not listed above.
            return true;
        });
    }

    /**
     * 跳转
     *
     * @param msgTargetData 目标
     */
    private void goDetails(MessageTargetVO msgTargetData) {
        // RouteUtils.getRoute turns the route name into a map holding routerPath plus its
        // parameters. Null target data, an empty route name or an empty routerPath each end the
        // method without navigating.
        if (msgTargetData != null) {
            String target = msgTargetData.getItem().getRoutName();
            if (EmptyUtils.isEmpty(target)) {
                return;
            }
            Map<String, String> uriParamsMap = RouteUtils.getRoute(target);
            String routerPath = uriParamsMap.get("routerPath");
            if (EmptyUtils.isEmpty(routerPath)) {
                return;
            }
            // The h5 goods-detail path is sent to the native goods_details page with the goods id.
            if (routerPath.equals("/app/h5/goods/detail")) {
                ARouter.getInstance()
                        .build("/app/page/goods_details")
                        .withString(Constant.GOODSID, uriParamsMap.get(Constant.GOODSID)).navigation();
                return;
            } else if (routerPath.equals("/app/page/cat")) {
                ARouter.getInstance()
                        .build("/app/page/cat")
                        .withString(Constant.CATID, uriParamsMap.get(Constant.CATID))
                        .withString(Constant.TITLE, uriParamsMap.get(Constant.TITLE)).navigation();
                return;
            } else if (routerPath.equals("html")) {
                ARouter.getInstance()
                        .build("/app/page/html")
                        .withString(Constant.URL, uriParamsMap.get(Constant.URL))
                        .withString(Constant.TITLE, uriParamsMap.get(Constant.TITLE)).navigation();
                return;
            } else if (routerPath.equals("/app/page/goods_search")) {
                ARouter.getInstance()
                        .build("/app/page/goods_search")
                        .withString(Constant.TITLE, uriParamsMap.get(Constant.TITLE)).navigation();
                return;
            } else if (routerPath.equals("/app/page/micropage")) {
                ARouter.getInstance()
                        .build("/app/page/micropage")
                        .withString(Constant.MICROPAGE_ID, uriParamsMap.get(Constant.MICROPAGE_ID)).navigation();
                return;
            }
            // Any other path is built as given, with the route's "id" parameter passed as
            // FUNCTION_PARENT_ID; for example, a route whose map holds routerPath "/app/page/x"
            // and id "5" opens /app/page/x with FUNCTION_PARENT_ID "5".
            ARouter.getInstance().build(routerPath)
                    .withString(Constant.FUNCTION_PARENT_ID, uriParamsMap.get("id")).navigation();
        }

    }

    /**
     * 获取消息列表
     */
    private void getMessageData(int pageTip) {
        // The query object carries only the category code; the page number is passed to the
        // command separately.
        MbMessageCenterVO schVO = new MbMessageCenterVO();
        schVO.setTypeCode(code);
        RcMbMessageCenterListCmd rc = new RcMbMessageCenterListCmd(pageTip, "MB_LOAD_MESSAGE_BY_TYPE", schVO);
        rc.setRespAfterDo(signWrap -> {
            // Both finish calls run on every response, so whichever of refresh or load-more
            // started this request is ended.
            if (srl != null) {
                srl.finishRefresh();
                srl.finishLoadMore();
            }
            data = signWrap.getData();
            // The first page posts a NOTIFY_MESSAGE event with an empty payload and clears the
            // adapter, so a refresh replaces the list instead of appending to it.
            if (pageTip == 1) {
                RxBus.get().post("NOTIFY_MESSAGE", "");
                messageCenterListAdapter.getData().clear();
            }
            messageCenterListAdapter.addData(data);
            // Fewer than 10 rows counts as the last page; for example, 7 rows returned for page 3
            // switches off load-more. Zero rows also shows the empty layout. A null list skips
            // both.
            if (data != null && data.size() < 10) {
                if (srl != null) {
                    srl.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
                if (data.size() == 0) {
                    messageCenterListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        rc.setErrorAfterDo(signWrap -> {
            if (srl != null) {
                srl.finishRefresh();
                srl.finishLoadMore();
            }
            // The counter is lowered only when the failed page is above 1 and is still the current
            // one. A failed load of page 3 returns page to 2, so the next load-more asks for 3
            // again; if a refresh has meanwhile reset page to 1, it is left alone.
            if (pageTip > 1 && pageTip == page) {
                page--;
            }
            LogUtils.e("---分类消息列表错误--" + signWrap.getMsg());
            ToastUtil.showToast(MessageCenterDetailActivity.this, signWrap.getMsg());
        });
        Scheduler.schedule(rc);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is raised before the request, so pageTip equals page until another refresh
        // or load changes it.
        page++;
        getMessageData(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getMessageData(page);
    }
}
