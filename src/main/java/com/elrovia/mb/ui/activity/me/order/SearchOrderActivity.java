/*
 * Search screen for orders that combines a typed keyword with three drop-down filters (agent,
 * status and mark) and pages results from the server ten at a time into a RecyclerView. The filter
 * ids, the keyword and the page counter are shared fields. A filter pick, an IME search or an
 * ORDERLIST event posts or receives an RxBus tag whose subscriber calls getNetData, which restarts
 * at page 1. The agent drop-down has its own page counter and keyword and is filled by
 * initAgentList. Row buttons are dispatched by their tag text to dialogs, detail screens or server
 * commands; a successful change posts ORDERLIST so the list reloads.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderDelCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderPutCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcEsOrderListCmd;
import com.elrovia.mb.core.cmd.rc.mb.AppBsOrderReturnBillJudgeCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserListCmd;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.EsOrderSerachVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.CancelDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.OnReturnGoodsClickListener;
import com.elrovia.mb.ui.activity.adapter.OrderSearchListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.pay.PayActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.orderscreen.DropDownMenu;
import com.elrovia.mb.widget.orderscreen.OrderSearchBean;
import com.elrovia.mb.widget.orderscreen.SearchDropAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/page/order_search_list")
public class SearchOrderActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnReturnGoodsClickListener {
    @BindView(R.id.statusView)
    android.view.View statusView;
    @BindView(R.id.tv_search_or_cancel)
    TextView tvSearchOrCancel;
    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(R.id.item_agent)
    LinearLayout itemAgent;
    @BindView(R.id.text_agent)
    TextView textAgent;
    @BindView(R.id.item_order)
    LinearLayout itemOrder;
    @BindView(R.id.text_order)
    TextView textOrder;
    @BindView(R.id.item_mark)
    LinearLayout itemMark;
    @BindView(R.id.text_mark)
    TextView textMark;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    OrderSearchListAdapter orderListAdapter;
    /**
     * Page of the order list last requested; load-more increments it before the request, and a
     * failed later page rolls it back.
     */
    private int page = 1;
    /**
     * Page of the agent drop-down list, kept apart from page so paging one list never shifts the
     * other.
     */
    private int searchPage = 1;
    private List<BsOrderVO> orderVOList = new ArrayList<>();
    private List<MbpUserVO> mbpUserVOList = new ArrayList<>();
    /**
     * Holds only the agents from the latest response; it is handed to the drop-down's setItems and
     * cleared on every response.
     */
    private List<OrderSearchBean> sexResult = new ArrayList<>();
    private List<OrderSearchBean> nationResult = new ArrayList<>();
    private List<OrderSearchBean> countryResult = new ArrayList<>();
    /**
     * Accumulates agents over all loaded pages and is cleared when page 1 arrives; this is the
     * list shown when the agent header is tapped.
     */
    private List<OrderSearchBean> agentResult = new ArrayList<>();
    private View listItem;
    private View listView;
    private DropDownMenu dropDownMenu = null;
    /**
     * Filter ids start at "-1", the same id as the first entry of each built-in list, and are sent
     * to the server as they are.
     */
    private String agentId = "-1";
    private String searchOrderId = "-1";
    private String makerId = "-1";
    /**
     * Kept current by the TextWatcher, so every request uses the text now in the box, not just the
     * text present when search was pressed.
     */
    private String searchString = "";
    /**
     * Keyword typed inside the agent drop-down, separate from searchString, which filters orders.
     */
    private String dropSearchKey = "";
    private SimpleDialog simpleDialog;
    private boolean maskAmounts;
    private boolean isFromMain;

    @Override
    public void initTitle() {
        // Sizes the placeholder view to the status bar height on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            statusView.setLayoutParams(layoutParams);
        }
        isFromMain = getIntent().getBooleanExtra("isFromMain", false);
        // setRecyclerData passes this flag to the adapter, so initTitle must run before initData
        // for the extra to take effect.
        maskAmounts = getIntent().getBooleanExtra("canSeeNum", false);
        // Opening from the main screen preselects mark id "1", the same id as the countryResult
        // entry with the label set here, so the first request is already filtered.
        if (isFromMain) {
            makerId = "1";
            textMark.setText("停");
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void initData() {
        // The filter headers and the cancel button all go through onClick, which switches on the
        // view id.
        tvSearchOrCancel.setOnClickListener(this);
        itemAgent.setOnClickListener(this);
        itemOrder.setOnClickListener(this);
        itemMark.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before getNetData, because the response handler writes into
        // orderListAdapter.
        setRecyclerData();
        // Builds dropDownMenu before its first initAgentList call, so the agent results have a
        // menu to fill.
        initPopData();
        initEditText();
        getNetData();
    }

    private void getNetData() {
        // Any refresh restarts at page 1, which clears the adapter and scrolls to the top in the
        // response handler.
        page = 1;
        initSearchOrderList(page, agentId, searchOrderId, makerId, searchString);
    }

    private void initAgentList() {
        MbpUserVO mbpUserVO = new MbpUserVO();
        mbpUserVO.setId(Prefer.getInstance().getUserId());
        mbpUserVO.setKeyWords(dropSearchKey);
        // The current user's id and the drop-down keyword select which agents are returned, one
        // searchPage at a time.
        RcMbpUserListCmd cmd = new RcMbpUserListCmd(searchPage, "LOAD_C_USER", mbpUserVO);
        cmd.setRespAfterDo(sign -> {
            mbpUserVOList = (List<MbpUserVO>) sign.getData();
            sexResult.clear();
            // Page 1 replaces what is shown; later pages append to agentResult and to the menu.
            if (searchPage == 1) {
                agentResult.clear();
                if (dropDownMenu != null) {
                    dropDownMenu.clearList();
                }
            }
            for (MbpUserVO vo : mbpUserVOList) {
                sexResult.add(new OrderSearchBean(vo.getId(), vo.getName(), vo.getMobile()));
                agentResult.add(new OrderSearchBean(vo.getId(), vo.getName(), vo.getMobile()));
            }
            if (dropDownMenu != null) {
                dropDownMenu.setItems(sexResult);
                dropDownMenu.setLoadMoreComplete();
                // fewer than a full page of 10 means there is nothing more to load
                if (mbpUserVOList.size() < 10) {
                    if (searchPage == 1) {
                        if (mbpUserVOList.size() == 0) {
                            dropDownMenu.setEmpty();
                        }
                    }
                    dropDownMenu.setEnableLoadMore(false);
                    dropDownMenu.setLoadMoreEnd();
                } else {
                    dropDownMenu.setEnableLoadMore(true);
                }
            }
        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("-获取会员已邀请列表数据错误原因--- 》 " + sign.getMsg());
            // Undoes the increment from loadMore so the next load-more asks for the same page
            // again; page 1 is never decremented.
            if (searchPage > 1) {
                searchPage--;
            }
            // Guards against a response arriving after onDestroy has cleared the menu reference.
            if (dropDownMenu != null) {
                dropDownMenu.setLoadMoreComplete();
            }
        });
        Scheduler.schedule(cmd);
    }

    private void initPopData() {
        // Status choices; the first id "-1" matches the field's start value, meaning no status
        // filter.
        nationResult.add(new OrderSearchBean("-1", "全部", ""));
        nationResult.add(new OrderSearchBean("2", "待付款", ""));
        nationResult.add(new OrderSearchBean("99", "待抢单", ""));
        nationResult.add(new OrderSearchBean("3", "待发货", ""));
        nationResult.add(new OrderSearchBean("4", "待收货", ""));
        nationResult.add(new OrderSearchBean("1", "交易完成", ""));

        // Mark choices; the id "1" entry matches the value initTitle presets when opened from the
        // main screen.
        countryResult.add(new OrderSearchBean("-1", "全部", ""));
        countryResult.add(new OrderSearchBean("2", "自", ""));
        countryResult.add(new OrderSearchBean("3", "提", ""));
        countryResult.add(new OrderSearchBean("99", "抢", ""));
        countryResult.add(new OrderSearchBean("1", "停", ""));
        countryResult.add(new OrderSearchBean("4", "代", ""));

        listItem = getLayoutInflater().inflate(R.layout.item_listview, null, false);
        listView = getLayoutInflater().inflate(R.layout.pup_selectlist, null, false);
        // The menu reports picks through this callback; type is the label given to showSelectList
        // in onClick, so these strings must stay equal to those.
        dropDownMenu = DropDownMenu.getInstance(SearchOrderActivity.this, new DropDownMenu.OnListCkickListence() {
            @Override
            public void search(String id, String name, String type) {
                LogUtils.e("-----id-----" + id + "----name----" + name + ",---type----" + type);
                // Picking the current id returns early, so no reload happens; a new id updates one
                // filter field and falls through to the post.
                if (type.equals("下单代理")) {
                    if (id.equals(agentId)) {
                        return;
                    } else {
                        agentId = id;
                    }
                } else if (type.equals("订单状态")) {
                    if (id.equals(searchOrderId)) {
                        return;
                    } else {
                        searchOrderId = id;
                    }
                } else if (type.equals("订单标记")) {
                    if (id.equals(makerId)) {
                        return;
                    } else {
                        makerId = id;
                    }
                }
                // Posting rather than calling getNetData directly routes the reload through the
                // SEARCHORDERLIST subscriber, which resets page to 1.
                RxBus.get().post("SEARCHORDERLIST", "");
            }

            @Override
            public void searchKeyWords(String keyWords) {
                closeKeyboard();
                dropSearchKey = keyWords;
                // A new keyword restarts agent paging at page 1, which clears agentResult and the
                // menu list on response.
                searchPage = 1;
                initAgentList();
            }

            @Override
            public void clearSearchKeyWords() {
                dropSearchKey = "";
                searchPage = 1;
                initAgentList();
            }

            @Override
            public void loadMore() {
                // Incremented before the request; initAgentList's error path takes it back if the
                // page fails.
                searchPage++;
                initAgentList();
            }

            @Override
            public void changeSelectPanel(SearchDropAdapter data, View tempview) {
            }
        });
        dropDownMenu.setIndexColor(R.color.colorAccent);
        dropDownMenu.setShowShadow(true);
        dropDownMenu.setShowName("name");
        dropDownMenu.setSelectName("code");
        // Loads the first agent page at setup so the list is ready when the agent header is first
        // tapped.
        initAgentList();
    }

    private void initSearchOrderList(int pageIndex, String mbpUserId, String orderStatus, String orderMark, String keywords) {
        // The loading indicator appears only for a first page; load-more pages rely on the
        // adapter's own footer.
        if (pageIndex == 1) {
            show(SearchOrderActivity.this);
        }
        EsOrderSerachVO esOrderSerach = new EsOrderSerachVO();
        esOrderSerach.setPageIndex(pageIndex);
        esOrderSerach.setMbpUserId(mbpUserId);
        esOrderSerach.setOrderStatus(orderStatus);
        esOrderSerach.setOrderMark(orderMark);
        esOrderSerach.setKeywords(keywords);
        LogUtils.e("==订单搜索参数==" + esOrderSerach.toString());
        RcEsOrderListCmd cmd = new RcEsOrderListCmd(esOrderSerach);
        cmd.setRespAfterDo(sign -> {
            orderVOList = (List<BsOrderVO>) sign.getData();
            // Page 1 replaces the old rows; later pages append after them.
            if (pageIndex == 1) {
                recycler.scrollToPosition(0);
                orderListAdapter.getData().clear();
            }
            orderListAdapter.addData(orderVOList);
            orderListAdapter.loadMoreComplete();
            // Same ten-row page rule as the agent list: a short page ends load-more, and an empty
            // first page also shows the empty layout.
            if (orderVOList.size() < 10) {
                if (pageIndex == 1) {
                    if (orderVOList.size() == 0) {
                        orderListAdapter.setEmptyView(R.layout.empty_search_layout);
                    }
                }
                orderListAdapter.loadMoreEnd();
            }
            dismiss();
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(SearchOrderActivity.this, sign.getMsg());
            LogUtils.e("------订单筛选 获取订单列表 失败-------" + sign.getMsg());
            // Rolls the counter back only if it still equals the failed page. Example: page 3
            // fails while page is 3, so page becomes 2 and the next load-more retries 3; if
            // getNetData had already reset page to 1, nothing changes.
            if (pageIndex > 1 && page == pageIndex) {
                page--;
            }
            orderListAdapter.loadMoreComplete();
        });
        Scheduler.schedule(cmd);
    }

    private void initEditText() {
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is handled; returning false for other actions leaves them
            // to the default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchString = etSearch.getText().toString();
                // Empty input is rejected with a toast but the event is still consumed, so no
                // reload happens.
                if (TextUtils.isEmpty(searchString)) {
                    ToastUtil.showToast(SearchOrderActivity.this, "请输入搜索内容");
                    return true;
                }
                RxBus.get().post("SEARCHORDERLIST", "");
                closeKeyboard();
                return true;
            }
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable edt) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Clearing the box sets searchString to "" at once, so the next reload from a
                // filter or load-more runs without a keyword.
                searchString = s.toString();
            }
        });

    }

    private void setRecyclerData() {
        // The activity is passed both as context and as the return-goods listener, so
        // onReturnGoodsClick receives the adapter's after-sale clicks.
        orderListAdapter = new OrderSearchListAdapter(R.layout.item_all_order_layout, this, maskAmounts, this);
        orderListAdapter.setOnLoadMoreListener(this);
        orderListAdapter.addData(orderVOList);
        orderListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        orderListAdapter.bindToRecyclerView(recycler);
        // Set before any data arrives, so the list shows this layout until a first page has rows.
        orderListAdapter.setEmptyView(R.layout.empty_search_layout);
        orderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks are ignored while a load-more is running, when rows may still be appended.
            if (orderListAdapter.isLoading()) return true;
            // vo is captured at click time, so a dialog confirmed later still acts on the order
            // that was tapped.
            BsOrderVO vo = orderListAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_order_item:
                    // An order with child orders opens their details; otherwise the order's own.
                    if (orderListAdapter.getData().get(position).getOrderCount().intValue() == 0) {
                        startActivity(new Intent(SearchOrderActivity.this, OrderDetailsActivity.class).putExtra("orderId", orderListAdapter.getData().get(position).getId()));
                    } else {
                        startActivity(new Intent(SearchOrderActivity.this, OrderChildDetailsActivity.class).putExtra("orderId", orderListAdapter.getData().get(position).getId()));
                    }
                    break;
                case R.id.tv_left_status:
                    // Actions are chosen by the tag text on the button, so each case string must
                    // match what the adapter puts in the tag.
                    switch (view.getTag().toString()) {
                        case "查看物流":
                            lookLogistics(position);
                            break;
                        case "取消订单":
                            new CancelDialog(SearchOrderActivity.this, new CancelDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick(String reason, String remarkStr) {
                                    // The reason and remark from the dialog are not passed on; the
                                    // request carries only the code and the order.
                                    ChangeOrder("BS_ORDER_UPDATE_SINGLE", vo, "取消成功");
                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            }).show();
                            break;
                        case "删除订单":
                            deleteOrder(position);
                            break;
                    }
                    break;
                case R.id.tv_right_status:
                    switch (view.getTag().toString()) {
                        case "查看订单":
                            // Same rule as the row tap: an order count of 0 opens the single-order
                            // details, any other count opens the child-order screen.
                            if (orderListAdapter.getData().get(position).getOrderCount().intValue() == 0) {
                                startActivity(new Intent(SearchOrderActivity.this, OrderDetailsActivity.class).putExtra("orderId", orderListAdapter.getData().get(position).getId()));
                            } else {
                                startActivity(new Intent(SearchOrderActivity.this, OrderChildDetailsActivity.class).putExtra("orderId", orderListAdapter.getData().get(position).getId()));
                            }
                            break;
                        case "付款":
                            Intent intent = new Intent(SearchOrderActivity.this, PayActivity.class);
                            // The payment screen gets the business type "1" plus the order's id,
                            // number and amount.
                            intent.putExtra("bizType", "1").putExtra("orderId", vo.getId()).putExtra("orderNO", vo.getOrderNo()).putExtra("payAmount", vo.getPayAmount());
                            startActivity(intent);
                            break;
                        case "删除订单":
                            deleteOrder(position);
                            break;
                        case "确认收货":
                            // Confirm receipt goes through a warning dialog first; only the
                            // positive button runs the request.
                            simpleDialog = new SimpleDialog(SearchOrderActivity.this, "确认收货后将无法在系统中发起售后，请谨慎操作！", "提示", "取消", "仍确认收货", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    ChangeOrder("BS_ORDER_CONFIRM", vo, "已完成收货");
                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            });
                            simpleDialog.show();
                            break;
                        case "自己发货":
                            simpleDialog = new SimpleDialog(SearchOrderActivity.this, "是否从库存扣货？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    // The whole order object is passed to the send screen as a
                                    // Serializable extra, so BsOrderVO has to stay serializable.
                                    startActivity(new Intent(SearchOrderActivity.this, MySelfSendGoodsActivity.class).putExtra("orderBean", (Serializable) orderListAdapter.getData().get(position)).putExtra("title", "自己发货"));
                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            });
                            simpleDialog.show();
                            break;
                        case "查看物流":
                            lookLogistics(position);
                            break;
                        case "取消订单":
                            new CancelDialog(SearchOrderActivity.this, new CancelDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick(String reason, String remarkStr) {
                                    ChangeOrder("BS_ORDER_UPDATE_SINGLE", vo, "取消成功");
                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            }).show();
                            break;
                    }
                    break;
            }
            return true;
        });
    }

    private void lookLogistics(int position) {
        // The logistics screen gets the order id and the request code it should use for the
        // lookup.
        startActivity(new Intent(SearchOrderActivity.this, LogisticsActivity.class).putExtra("orderId", orderListAdapter.getData().get(position).getId()).putExtra("reqCode", "BS_ORDER_LOGISTICS"));

    }

    private void deleteOrder(int position) {
        // Keeps the order object, not the position, because the list can be reloaded while the
        // dialog is open.
        final BsOrderVO order = orderListAdapter.getData().get(position);
        simpleDialog = new SimpleDialog(SearchOrderActivity.this, "是否要删除该订单？", "提示", "取消", "删除", new SimpleDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                // Looks the order up again on confirm; if a reload dropped it, indexOf gives -1
                // and nothing is sent.
                int index = orderListAdapter.getData().indexOf(order);
                if (index >= 0) {
                    deleteSingleOrder(index);
                }
            }

            @Override
            public void onNegBtnClick() {

            }
        });
        simpleDialog.show();

    }


    /**
     * Uses the index looked up when the delete is confirmed. The row is removed by its order only
     * after the server confirms the delete.
     */
    private void deleteSingleOrder(final int position) {
        // A null slot ends the call without a request.
        if (orderListAdapter.getData().get(position) == null) {
            return;
        }
        final BsOrderVO order = orderListAdapter.getData().get(position);
        RcBsOrderDelCmd cmd = new RcBsOrderDelCmd(order);
        cmd.setRespAfterDo(sign -> {
            // Removes by object, not by index, so rows added or removed while the request ran do
            // not cause the wrong row to go.
            orderListAdapter.getData().remove(order);
            orderListAdapter.notifyDataSetChanged();
            ToastUtil.showToast(SearchOrderActivity.this, "删除成功");
        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("---删除订单错误信息---》" + sign.getMsg());
            ToastUtil.showToast(SearchOrderActivity.this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    final void ChangeOrder(String reqCode, BsOrderVO vo, String msg) {
        // The progress text is shown until either callback dismisses it.
        showText(SearchOrderActivity.this, "提交中...");
        RcBsOrderPutCmd cmd = new RcBsOrderPutCmd(reqCode, vo);
        cmd.setRespAfterDo(sign -> {
            dismiss();
            // Posting ORDERLIST makes this activity's own subscriber reload page 1, so the changed
            // order shows its new state.
            RxBus.get().post("ORDERLIST", "");
            // A confirmed receipt opens the red-packet screen with the order's amount and number
            // instead of showing the success toast.
            if (reqCode.equals("BS_ORDER_CONFIRM")) {
                startActivity(new Intent(SearchOrderActivity.this, RedPacketActivity.class).putExtra("orderMoney", vo.getPayAmount()).putExtra("orderNo", vo.getOrderNo()));
            } else {
                ToastUtil.showToast(SearchOrderActivity.this, msg);
            }

        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(SearchOrderActivity.this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    @Override
    public void onLoadMoreRequested() {
        // Waits one second, then increments page and requests it with the current filters and
        // keyword.
        recycler.postDelayed(() -> {
            page++;
            initSearchOrderList(page, agentId, searchOrderId, makerId, searchString);
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cancel button closes the screen.
            case R.id.tv_search_or_cancel:
                finish();
                break;
            case R.id.item_agent:
                closeKeyboard();
                // Marks the header selected and swaps in the up-arrow drawable while its list is
                // open.
                textAgent.setSelected(true);
                textAgent.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.mb_order_search_up2x), null);
                if (dropDownMenu != null) {
                    // Only the agent list passes true for the last argument; it is also the only
                    // list filled page by page from the server.
                    dropDownMenu.showSelectList(listView, agentResult, itemAgent, textAgent, "下单代理", true);
                }
                break;
            case R.id.item_order:
                closeKeyboard();
                textOrder.setSelected(true);
                textOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.mb_order_search_up2x), null);
                if (dropDownMenu != null) {
                    dropDownMenu.showSelectList(listView, nationResult, itemOrder, textOrder, "订单状态", false);
                }
                break;
            case R.id.item_mark:
                closeKeyboard();
                textMark.setSelected(true);
                textMark.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.mb_order_search_up2x), null);
                if (dropDownMenu != null) {
                    dropDownMenu.showSelectList(listView, countryResult, itemMark, textMark, "订单标记", false);
                }
                break;

        }
    }

    @Override
    public void onReturnGoodsClick(String BsOrderItemVOId, String billStatus, String billType, Integer saAmount, String isPackage) {
        LogUtils.e("---售后点击进来了---");
        // Forwards the adapter's after-sale click to the server-side eligibility check.
        canReturnGoods(BsOrderItemVOId, billStatus, billType, saAmount, isPackage);
    }

    public void canReturnGoods(String id, String billStatus, String billType, Integer saAmount, String isPackage) {
        show(this);
        BsOrderItemVO vo = new BsOrderItemVO();
        vo.setId(id);
        AppBsOrderReturnBillJudgeCmd cmd = new AppBsOrderReturnBillJudgeCmd(vo);
        cmd.setRespAfterDo(sign -> {
            dismiss();
            // The server's answer is read from getSource(): one value shows a toast, another opens
            // the refund screen, and any other value only closes the loading view.
            if (sign.getSource().equals("FINISH_AFTER_SALE")) {
                ToastUtil.showToast(SearchOrderActivity.this, "不可申请售后");
            } else if (sign.getSource().equals("CAN_AFTER_SALE")) {
                // Each argument is passed on under its own extra key for the refund screen.
                startActivity(new Intent(SearchOrderActivity.this, RefundGoodsActivity.class).putExtra("BsOrderItemVOId", id).putExtra("status", billStatus).putExtra("level", billType).putExtra("orderType", saAmount).putExtra("isSuperVip", isPackage));
            }
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(SearchOrderActivity.this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Subscribe(tags = {@Tag("ORDERLIST")})
    public void orderlist(String str) {
        // Both tags lead to the same page 1 reload, with the current filters and keyword.
        getNetData();
    }

    @Subscribe(tags = {@Tag("SEARCHORDERLIST")})
    public void searchOrderlist(String str) {
        getNetData();
    }

    @Override
    protected void onDestroy() {
        if (simpleDialog != null) {
            // Cancels a dialog that may still be showing so it does not outlive the activity.
            simpleDialog.cancel();
            simpleDialog = null;
        }
        if (dropDownMenu != null) {
            // Clearing the reference makes the null checks in the agent callbacks skip menu
            // updates for responses that arrive after the activity is gone.
            dropDownMenu = null;
        }
        super.onDestroy();
    }
}
