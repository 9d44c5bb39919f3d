/*
 * Shows the user's after-sale orders in a paged list that is filtered by a status drop-down and a
 * search keyword, and lets the user act on each order. initData wires the views, builds the
 * adapter and loads page 1. initSearchOrderList fetches one page and either replaces or appends
 * rows, while onLoadMoreRequested advances the page counter. A row button tap stores that order in
 * returnBillVO, then opens a dialog or another screen, or calls ChangeOrder, which submits a
 * status change and posts a RETURNLIST event that returnList answers by reloading page 1. The
 * address picker's result arrives in onActivityResult and acts on whatever returnBillVO holds at
 * that moment.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderReturnBillPutCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcEsOrderReturnBillListCmd;
import com.elrovia.mb.core.vo.BsOrderReturnBillVO;
import com.elrovia.mb.core.vo.EsOrderReturnBillVO;
import com.elrovia.mb.core.vo.EsOrderSerachVO;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.dialog.ReturnRejectDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.ui.activity.adapter.SearchAfterSaleListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.address.ChooseAddressActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.orderscreen.DropDownMenu;
import com.elrovia.mb.widget.orderscreen.OrderSearchBean;
import com.elrovia.mb.widget.orderscreen.SearchDropAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索售后订单
 */

public class SearchAfterSaleOrderActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Request code that links the ChooseAddressActivity launch to its result in onActivityResult.
     */
    private static final int CHOOSE_ADDRESS = 101;
    private DropDownMenu dropDownMenu;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(R.id.tv_search_or_cancel)
    TextView tvSearchOrCancel;
    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.item_order)
    LinearLayout itemOrder;
    @BindView(R.id.text_order)
    TextView textOrder;
    private SearchAfterSaleListAdapter searchAfterSaleListAdapter;
    /**
     * Page last requested: getNetData resets it to 1, onLoadMoreRequested raises it, and a failed
     * later page steps it back.
     */
    private int page = 1;
    /**
     * Status filter sent with every request; "-1" matches the id of the first drop-down entry
     * ("全部"), so the screen opens on that entry.
     */
    private String searchOrderId = "-1";
    /**
     * Keyword sent with every request; the IME action and the TextWatcher both write it.
     */
    private String searchString = "";
    /**
     * Holds only the rows of the latest response; the adapter keeps the accumulated list.
     */
    private List<EsOrderReturnBillVO> orderVOList = new ArrayList<>();
    /**
     * Order whose button was tapped last; dialog callbacks and onActivityResult read it later.
     */
    EsOrderReturnBillVO returnBillVO;
    /**
     * Status options that the drop-down shows; each entry's id becomes searchOrderId when chosen.
     */
    private List<OrderSearchBean> nationResult = new ArrayList<>();
    private View listItem, listView;
    private SimpleDialog simpleDialog;
    ReturnRejectDialog returnRejectDialog;
    private MbAddressVO mbAddressVO;

    @Override
    public void initTitle() {
        // Sizes the spacer view to the status bar height on KitKat and later; on older versions it
        // keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//状态栏占位高度
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            statusView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initData() {
        tvSearchOrCancel.setOnClickListener(this);
        itemOrder.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initPopData();
        initEditText();
        // setRecyclerData must run before getNetData, because the response handler writes into
        // searchAfterSaleListAdapter.
        setRecyclerData();
        getNetData();
    }

    /**
     * Restarts from page 1 with the current filter and keyword; status changes, keyword searches
     * and RETURNLIST events all come through here.
     */
    private void getNetData() {
        page = 1;
        initSearchOrderList(page, searchOrderId, searchString);
    }

    private void initPopData() {
        //初始化数据
        nationResult.add(new OrderSearchBean("-1", "全部", ""));
        nationResult.add(new OrderSearchBean("1", "审核中", ""));
        nationResult.add(new OrderSearchBean("2", "退款中", ""));
        nationResult.add(new OrderSearchBean("3", "已退款", ""));
        nationResult.add(new OrderSearchBean("4", "售后关闭", ""));
        //初始化视图
        listItem = getLayoutInflater().inflate(R.layout.item_listview, null, false);
        listView = getLayoutInflater().inflate(R.layout.pup_selectlist, null, false);
        //初始化控件
        dropDownMenu = DropDownMenu.getInstance(this, new DropDownMenu.OnListCkickListence() {
            @Override
            public void search(String typeStr, String nameStr, String valueStr) {
                LogUtils.e("-----id-----" + typeStr + "----name----" + nameStr + ",---type----" + valueStr);
                // Picking the status that is already active returns early, so no reload is made.
                if (typeStr.equals(searchOrderId))
                    return;
                searchOrderId = typeStr;
                LogUtils.e("------不相等---进来----");
                getNetData();
            }

            @Override
            public void searchKeyWords(String searchString) {
            }

            @Override
            public void loadMore() {
            }

            @Override
            public void changeSelectPanel(SearchDropAdapter adapter, View mView) {
            }

            @Override
            public void clearSearchKeyWords() {
            }
        });


        dropDownMenu.setIndexColor(R.color.colorAccent);
        dropDownMenu.setShowShadow(true);
        dropDownMenu.setShowName("name");
        dropDownMenu.setSelectName("code");
    }

    /**
     * 获取订单列表
     *
     * @param page          要加载的第几页
     * @param idS           订单状态
     * @param searchOrderId 搜索框输入内容
     */
    private void initSearchOrderList(final int page, String idS, String searchOrderId) {
        // Only the first page shows the blocking progress; later pages rely on the adapter's
        // load-more footer.
        if (page == 1) {
            show(this);
        }
        // The idS argument becomes the order status and the third argument becomes the keywords,
        // whatever its name.
        EsOrderSerachVO esOrderSerachVO = new EsOrderSerachVO();
        esOrderSerachVO.setPageIndex(page);
        esOrderSerachVO.setOrderStatus(idS);
        esOrderSerachVO.setKeywords(searchOrderId);
        RcEsOrderReturnBillListCmd esOrderBillListCmd = new RcEsOrderReturnBillListCmd(esOrderSerachVO);
        esOrderBillListCmd.setRespAfterDo(cmdSign -> {
            orderVOList = (List<EsOrderReturnBillVO>) cmdSign.getData();
            // Page 1 replaces the list: the view scrolls to the top and the adapter is cleared
            // before adding, so a new filter never appends to old rows.
            if (page == 1) {
                recycler.scrollToPosition(0);
                searchAfterSaleListAdapter.getData().clear();
            }
            searchAfterSaleListAdapter.addData(orderVOList);
            searchAfterSaleListAdapter.loadMoreComplete(); //加载完成
            // Ten rows is treated as a full page. Page 2 returning 7 rows appends them and ends
            // load-more; returning exactly 10 leaves load-more open, so one more request may come
            // back empty.
            if (orderVOList.size() < 10) { //不足10条
                // The empty-search view is set only for an empty first page; an empty later page
                // just ends paging.
                if (page == 1 && orderVOList.size() == 0) { //第一页
                    searchAfterSaleListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
                searchAfterSaleListAdapter.loadMoreEnd();//全部加载完成
            }
            dismiss();
        });
        esOrderBillListCmd.setErrorAfterDo(cmdSign -> {
            ToastUtil.showToast(this, cmdSign.getMsg());
            dismiss();
            // Steps the counter back after a later page fails, so the next load-more asks for the
            // same page again: a failed page 3 sets page to 2, and the next request is page 3
            // again.
            if (page > 1) {
                this.page = page - 1;
                searchAfterSaleListAdapter.loadMoreComplete();
            }
            LogUtils.e("------订单筛选 获取订单列表 失败-------" + cmdSign.getMsg());
        });
        Scheduler.schedule(esOrderBillListCmd);
    }

    /*
     * EditText 点击搜索
     * */
    private void initEditText() {
        // On the IME search action, empty text only shows a toast; both branches return true to
        // consume the action.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchString = etSearch.getText().toString();
                if (TextUtils.isEmpty(searchString)) {
                    ToastUtil.showToast(this, "请输入搜索内容");
                } else {
                    getNetData();
                    closeKeyboard();
                }
                return true;
            }
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // searchString follows every keystroke, so load-more and status changes use the
                // text in the box even if search was never pressed.
                searchString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setRecyclerData() {
        searchAfterSaleListAdapter = new SearchAfterSaleListAdapter(R.layout.item_after_sale_all_layout);
        searchAfterSaleListAdapter.setOnLoadMoreListener(this);
        searchAfterSaleListAdapter.addData(orderVOList);
        searchAfterSaleListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        searchAfterSaleListAdapter.bindToRecyclerView(recycler);
        // The loading layout stays as the empty view until a response adds rows or swaps in the
        // empty-search layout.
        searchAfterSaleListAdapter.setEmptyView(R.layout.loading_layout);
        searchAfterSaleListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps are ignored while a page is loading.
            if (searchAfterSaleListAdapter.isLoading()) return true;
            // The tapped order is stored before branching, because the dialog and address
            // callbacks read it later.
            returnBillVO = searchAfterSaleListAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_left_status: //左边按钮
                    // The button's tag text selects the action; tag texts not listed here do
                    // nothing.
                    switch (view.getTag().toString()) {
                        case "拒绝":
                        case "拒绝换货":
                        case "拒绝退货":
                            returnRejectDialog = new ReturnRejectDialog(this, new ReturnRejectDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick(String s) {
                                    // An empty reason keeps the dialog open and shows a toast.
                                    if (TextUtils.isEmpty(s)) {
                                        ToastUtil.showToast(SearchAfterSaleOrderActivity.this, "请填写拒绝原因");
                                        return;
                                    }
                                    returnRejectDialog.clickDismiss();
                                    UiUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Status 10 is written into the row's object, because
                                            // ChangeOrder copies the status from it into the
                                            // request.
                                            returnBillVO.setStatus(10);
                                            ChangeOrder("BS_ORDER_RETURN_REJECT", returnBillVO, "已拒绝买家申请", s);
                                        }
                                    });


                                }

                                @Override
                                public void onNegBtnClick() {
                                }
                            });
                            returnRejectDialog.show();
                            break;
                        case "查看物流":
                            lookLogistics(position);
                            break;
                    }
                    break;
                case R.id.tv_right_status: //右边按钮
                    switch (view.getTag().toString()) {
                        case "同意":
                            // Order status "3" or "5" sends the refund command directly; "1" or
                            // "4" first opens the address picker, which continues in
                            // onActivityResult; any other status does nothing.
                            if (returnBillVO.getOrderStatus().equals("3") || returnBillVO.getOrderStatus().equals("5")) {
                                ChangeOrder("BS_ORDER_RETURN_MONEY", returnBillVO, "已同意退款", "");
                            } else if (returnBillVO.getOrderStatus().equals("1") || returnBillVO.getOrderStatus().equals("4")) {
                                startActivityForResult(new Intent(this, ChooseAddressActivity.class), CHOOSE_ADDRESS);
                            }
                            break;
                        case "填单号":
                            startActivity(new Intent(this, MySelfSendGoodsActivity.class)
                                    .putExtra("returnOrderBeanId", returnBillVO.getId())
                                    .putExtra("title", "填单号"));
                            break;
                        case "确认收货":
                            simpleDialog = new SimpleDialog(this, "请确认您已收到包裹？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    // When the order's mbcId equals the logged-in user id, receipt
                                    // is confirmed as buyer; otherwise the refund command is sent.
                                    if (returnBillVO.getMbcId().equals(Prefer.getInstance().getUserId())) {
                                        ChangeOrder("BS_ORDER_RETURN_BUYER_RECEIVED", returnBillVO, "已确认收货", "");
                                    } else {
                                        ChangeOrder("BS_ORDER_RETURN_MONEY", returnBillVO, "已同意退款", "");
                                    }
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
                        case "联系客服":
                            startCustomer();
                            break;
                        case "确认换货":
                            startActivity(new Intent(this, MySelfSendGoodsActivity.class)
                                    .putExtra("returnOrderBeanId", returnBillVO.getId())
                                    .putExtra("title", "确认换货"));
                            break;
                        case "确认退货":
                            ChangeOrder("BS_ORDER_RETURN_MONEY", returnBillVO, "已同意退款", "");
                            break;
                        case "取消":
                            simpleDialog = new SimpleDialog(this, "确定取消该售后订单？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    ChangeOrder("BS_ORDER_RETURN_CANCEL", returnBillVO, "取消成功", "");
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
     * 联系客服
     */
    private void startCustomer() {
        CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
        CSCustomServiceInfo csInfo = csBuilder.nickName("小墨").province("浙江").city("杭州").build();
        // Opens the RongIM customer-service chat using the service id stored in Prefer.
        RongIM.getInstance().startCustomerServiceChat(this, Prefer.getInstance().getRongCustomerId(),
                "在线客服", csInfo);
    }

    /**
     * 查看物流
     *
     * @param position item 位置
     */
    private void lookLogistics(int position) {
        // The position indexes the adapter's current data, so it must come from the same tap.
        startActivity(new Intent(this, LogisticsActivity.class)
                .putExtra("orderId", searchAfterSaleListAdapter.getData().get(position).getId())
                .putExtra("reqCode", "BS_RETURN_BILL_LOGISTICS"));
    }

    /**
     * 改变服务单状态
     *
     * @param commId      请求网络的code
     * @param returnOrder 售后单
     * @param msg         成功后的提示信息
     */
    final void ChangeOrder(String commId, EsOrderReturnBillVO returnOrder, String msg, String rejectReason) {
        // The request carries only the id, status, seller address id and, when non-empty, the
        // reject reason, so callers set status and address on the order object first.
        showText(this, "提交中...");
        BsOrderReturnBillVO billVO = new BsOrderReturnBillVO();
        if (!TextUtils.isEmpty(rejectReason)) {
            billVO.setRejectReason(rejectReason);
        }
        billVO.setId(returnOrder.getId());
        billVO.setStatus(returnOrder.getStatus());
        billVO.setSellerAddressId(returnOrder.getSellerAddressId());
        RcBsOrderReturnBillPutCmd returnBillPutCmd = new RcBsOrderReturnBillPutCmd(commId, billVO);
        returnBillPutCmd.setRespAfterDo(cmdSign -> {
            dismiss();
            // The RETURNLIST post reaches returnList in this activity, which reloads page 1 so the
            // changed order shows its new state.
            RxBus.get().post("RETURNLIST", "");
            ToastUtil.showToast(this, msg);
        });
        returnBillPutCmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(this, cmdSign.getMsg());
        });
        Scheduler.schedule(returnBillPutCmd);
    }


    /**
     * （同意申请选择地址返回结果）
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing data or another request code leaves the order unchanged.
        if (resultCode == RESULT_OK && data != null && requestCode == CHOOSE_ADDRESS) {
            mbAddressVO = (MbAddressVO) data.getSerializableExtra("address");
            // Status 3 and the chosen address id go onto the tapped order, then ChangeOrder sends
            // the accept command.
            returnBillVO.setStatus(3);
            returnBillVO.setSellerAddressId(mbAddressVO.getId());
            ChangeOrder("BS_ORDER_RETURN_ACCEPT", returnBillVO, "已同意申请", "");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits one second, then raises page and requests it; the increment happens inside the
        // runnable, so the page counter and the request stay in step.
        recycler.postDelayed(() -> {
            page++;
            initSearchOrderList(page, searchOrderId, searchString);
        }, 1000);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_search_after_sale_order;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_order:
                closeKeyboard();
                // Marks the status tab selected, swaps its arrow icon for the up icon and opens
                // the drop-down anchored to itemOrder.
                textOrder.setSelected(true);
                Drawable drawable = getResources().getDrawable(R.drawable.mb_order_search_up2x);
                textOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                dropDownMenu.showSelectList(listView, nationResult, itemOrder, textOrder, "订单状态", false);
                break;
            case R.id.tv_search_or_cancel:
                // This button closes the screen.
                finish();
                break;
        }
    }

    @Subscribe(tags = {@Tag("RETURNLIST")})
    public void returnList(String info) {
        getNetData();
    }

    @Override
    protected void onDestroy() {
        // Cancels any dialog still open so it does not outlive the activity, then drops the
        // references.
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
        if (returnRejectDialog != null) {
            returnRejectDialog.cancel();
            returnRejectDialog = null;
        }

        if (dropDownMenu != null){
            dropDownMenu = null;
        }
        super.onDestroy();
    }
}
