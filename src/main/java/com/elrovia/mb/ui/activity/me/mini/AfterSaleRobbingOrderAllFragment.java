/*
 * Shows one tab of grab-order after-sale return bills as a paged list and lets the seller act on
 * each bill. initView reads the tab type from the arguments, and loadData builds the adapter and
 * fetches page 1. Scrolling to the end calls onLoadMoreRequested, which fetches the next page. A
 * row button click picks an action from the clicked view's tag text. The action either opens
 * another screen or sends a status patch through ChangeOrder. A successful patch posts the
 * RETURNLIST RxBus event, and returnList, subscribed to that tag, reloads from page 1.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGrabSheetReturnBillPatchCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderReturnBillListCmd;
import com.elrovia.mb.core.vo.BsOrderReturnBillVO;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.dialog.ReturnRejectDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.ui.activity.adapter.AfterSaleRobbingListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.me.address.ChooseAddressActivity;
import com.elrovia.mb.ui.activity.me.order.LogisticsActivity;
import com.elrovia.mb.ui.activity.me.order.MySelfSendGoodsActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleRobbingOrderAllFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_View)
    RecyclerView recycler_View;
    /**
     * Host activity, cast in initView and used for dialogs, toasts and the showText/dismiss
     * progress text.
     */
    AfterSaleRobbingOrderActivity activity;
    /**
     * Holds only the most recent page returned by the server, while the adapter keeps the
     * accumulated rows.
     */
    private List<BsOrderReturnBillVO> bsOrderReturnBillVOList = new ArrayList<>();
    private AfterSaleRobbingListAdapter afterSaleListAdapter;
    /**
     * Tab selector from the "type" argument. Values 1 to 4 map to the request codes in getData,
     * and any other value leaves the type null.
     */
    private int orderType = 0;
    private static final int CHOOSE_ADDRESS = 101;
    /**
     * Last requested page number. getNetOrderList resets it to 1, onLoadMoreRequested increments
     * it, and the error handler rolls it back.
     */
    private int page = 0;
    /**
     * Bill of the row clicked last. Dialog callbacks and onActivityResult read it after the click,
     * so a later click replaces the bill they act on.
     */
    BsOrderReturnBillVO returnBillVO;
    private SimpleDialog simpleDialog;
    private MbAddressVO mbAddressVO;
    ReturnRejectDialog returnRejectDialog;

    /**
     * Stores the tab type in the arguments bundle, which initView reads back with getArguments.
     */
    public static AfterSaleRobbingOrderAllFragment getInstance(int type) {
        AfterSaleRobbingOrderAllFragment fragment = new AfterSaleRobbingOrderAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_after_sale_order_all;
    }

    @Override
    protected void initView() {
        activity = (AfterSaleRobbingOrderActivity) getActivity();
        // Requires the fragment to be created through getInstance; with no arguments set,
        // getArguments() returns null and this line throws.
        orderType = getArguments().getInt("type");
        recycler_View.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void loadData() {

        // The adapter has to exist before getData runs because the response handler calls it.
        initData();

        getNetOrderList();

    }

    private void getNetOrderList() {

        // Page 1 makes the response handler clear the old rows before adding the new ones.
        page = 1;

        getData(page);
    }


    private void getData(int pageNum) {
        // The request filter carries only the merchant id from Prefer; the list type is passed as
        // a separate argument.
        BsOrderReturnBillVO bsOrderReturnBillVO = new BsOrderReturnBillVO();
        bsOrderReturnBillVO.setMbmId(Prefer.getInstance().getMbmId());

        String type = null;
        switch (orderType) {
            case 1:
                type = "BS_GRAB_RETURN_BILL_BY_STATUS";
                break;
            case 2:
                type = "BS_GRAB_RETURN_BILL_BY_CHECKING";
                break;
            case 3:
                type = "BS_GRAB_RETURN_BILL_BY_RETURNED";
                break;
            case 4:
                type = "BS_GRAB_RETURN_BILL_BY_CLOSED";
                break;
        }


        RcBsOrderReturnBillListCmd rcBsOrderReturnBillListCmd = new RcBsOrderReturnBillListCmd(pageNum, type, bsOrderReturnBillVO);
        rcBsOrderReturnBillListCmd.setRespAfterDo((v) -> {
            // The response data is cast without a check to a list of bills.
            bsOrderReturnBillVOList = (List<BsOrderReturnBillVO>) v.getData();
            // Page 1 replaces all rows, and later pages are appended.
            if (pageNum == 1) {
                afterSaleListAdapter.setNewData(new ArrayList<>());
            }
            afterSaleListAdapter.addData(bsOrderReturnBillVOList);
            // A page shorter than 10 rows counts as the last one. For example, 7 rows on page 3
            // ends load-more. Exactly 10 rows keeps load-more on, so the next request may return
            // an empty page, which then ends it.
            if (bsOrderReturnBillVOList.size() < 10) {
                afterSaleListAdapter.loadMoreEnd();
                // Only an empty first page swaps the loading view for the empty-search layout.
                if (pageNum == 1 && bsOrderReturnBillVOList.size() == 0) {
                    afterSaleListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            } else {
                afterSaleListAdapter.loadMoreComplete();
            }
        });
        rcBsOrderReturnBillListCmd.setErrorAfterDo((v) -> {
            ToastUtil.showToast(activity, v.getMsg());
            LogUtils.e("---获取抢单售后列表错误原因----》" + v.getMsg());
            // Undoes the increment from onLoadMoreRequested so a retry asks for the same page. For
            // example, a failure on page 3 sets page back to 2, and the next load-more requests 3
            // again.
            if (pageNum > 1) {
                page = pageNum - 1;
            }
            afterSaleListAdapter.loadMoreFail();
        });
        // Both callbacks are attached before the command is scheduled.
        Scheduler.schedule(rcBsOrderReturnBillListCmd);
    }

    private void initData() {
        afterSaleListAdapter = new AfterSaleRobbingListAdapter(R.layout.item_after_sale_all_layout);
        afterSaleListAdapter.setOnLoadMoreListener(this);
        afterSaleListAdapter.addData(bsOrderReturnBillVOList);
        afterSaleListAdapter.bindToRecyclerView(recycler_View);
        // The loading layout serves as the empty view until the first response fills rows or sets
        // the empty-search layout.
        afterSaleListAdapter.setEmptyView(R.layout.loading_layout);
        afterSaleListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Row button clicks are consumed and ignored while the adapter is loading a page.
            if (afterSaleListAdapter.isLoading()) {
                return true;
            }
            // Stored in the field, not a local, so the dialog and address-picker callbacks act on
            // this bill.
            returnBillVO = afterSaleListAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_left_status:
                    // The action depends on the button's tag text, so the tags on these views must
                    // match these case labels exactly. A tag with no matching case does nothing.
                    switch (view.getTag().toString()) {
                        case "查看物流":
                            lookLogistics(position);
                            break;
                        case "拒绝":
                        case "拒绝换货":
                            returnRejectDialog = new ReturnRejectDialog(activity, new ReturnRejectDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick(String data) {
                                    // An empty reason shows a toast and returns before the dialog
                                    // is dismissed.
                                    if (TextUtils.isEmpty(data)) {
                                        ToastUtil.showToast(activity, "请填写拒绝原因");
                                        return;
                                    }
                                    returnRejectDialog.clickDismiss();
                                    UiUtils.runOnUiThread(() -> {
                                        // Status 10 is written to the stored bill before the patch
                                        // is sent.
                                        returnBillVO.setStatus(10);
                                        // The typed reason is passed as the fourth argument, which
                                        // ChangeOrder writes to the bill as the reject reason.
                                        ChangeOrder("BS_ORDER_RETURN_REJECT", returnBillVO, "已拒绝售后", data);
                                    });

                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            });
                            returnRejectDialog.show();
                            break;
                        case "拒绝退货":
                            returnRejectDialog = new ReturnRejectDialog(activity, new ReturnRejectDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick(String data) {
                                    if (TextUtils.isEmpty(data)) {
                                        ToastUtil.showToast(activity, "请填写拒绝原因");
                                        return;
                                    }
                                    returnRejectDialog.clickDismiss();
                                    UiUtils.runOnUiThread(() -> {
                                        // Same flow as the reject above, but with the money-reject
                                        // request code.
                                        returnBillVO.setStatus(10);
                                        ChangeOrder("BS_ORDER_RETURN_REJECT_MONEY", returnBillVO, "已拒绝退货", data);
                                    });
                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            });
                            returnRejectDialog.show();
                            break;
                    }
                    break;
                case R.id.tv_right_status:
                    switch (view.getTag().toString()) {
                        case "取消":
                            simpleDialog = new SimpleDialog(activity, "确定取消该售后抢单？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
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
                        case "同意":
                            // Order status "3" or "5" accepts at once. Status "1" or "4" first
                            // asks for a return address and accepts in onActivityResult. Any other
                            // status does nothing.
                            if (returnBillVO.getBsOrderVO().getOrderStatus().equals("3") || returnBillVO.getBsOrderVO().getOrderStatus().equals("5")) {
                                ChangeOrder("BS_ORDER_RETURN_ACCEPT", returnBillVO, "已同意售后", "");
                            } else if (returnBillVO.getBsOrderVO().getOrderStatus().equals("1") || returnBillVO.getBsOrderVO().getOrderStatus().equals("4")) {
                                // Started from the fragment so the result is delivered to this
                                // fragment's onActivityResult.
                                startActivityForResult(new Intent(getContext(), ChooseAddressActivity.class), CHOOSE_ADDRESS);
                            }
                            break;
                        case "填单号":
                            // Passes the bill id and the order type to the send-goods screen. The
                            // exchange case below passes only the id and a title.
                            startActivity(new Intent(activity, MySelfSendGoodsActivity.class)
                                    .putExtra("returnOrderBeanId", returnBillVO.getId())
                                    .putExtra("title", "填单号")
                                    .putExtra("orderType", returnBillVO.getBsOrderVO().getOrderType()));
                            break;
                        case "确认换货":
                            startActivity(new Intent(activity, MySelfSendGoodsActivity.class)
                                    .putExtra("returnOrderBeanId", returnBillVO.getId())
                                    .putExtra("title", "确认换货"));
                            break;
                        case "联系客服":
                            startCustomer();
                            break;
                        case "查看物流":
                            lookLogistics(position);
                            break;
                        case "确认退货":
                            simpleDialog = new SimpleDialog(activity, "同意退款退货？", "提示", "取消", "同意", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    ChangeOrder("BS_ORDER_RETURN_MONEY", returnBillVO, "已确认退货", "");
                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            });
                            simpleDialog.show();

                            break;
                        case "确认收货":
                            simpleDialog = new SimpleDialog(activity, "确认已收到包裹？", "提示", "取消", "收到", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    // If the order's buyer id matches the logged-in user, the
                                    // confirmation is sent as buyer-received. Otherwise the same
                                    // dialog sends the return-money request code.
                                    if (returnBillVO.getBsOrderVO().getMbcId().equals(Prefer.getInstance().getUserId())) {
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
                    }
                    break;
            }
            return true;
        });
    }


    private void startCustomer() {
        // Opens a RongIM customer service chat using the service id stored in Prefer.
        CSCustomServiceInfo customerServiceInfo = new CSCustomServiceInfo.Builder().nickName("小墨").province("浙江").city("杭州").build();
        RongIM.getInstance().startCustomerServiceChat(getActivity(), Prefer.getInstance().getRongCustomerId(), "在线客服", customerServiceInfo);
    }

    //    查看物流
    private void lookLogistics(int i) {
        // Passes the row's bill id as orderId together with the return-bill logistics request
        // code.
        startActivity(new Intent(getContext(), LogisticsActivity.class)
                .putExtra("orderId", afterSaleListAdapter.getData().get(i).getId())
                .putExtra("reqCode", "BS_RETURN_BILL_LOGISTICS"));
    }


    //    触发Cmd
    final void ChangeOrder(String type, BsOrderReturnBillVO returnBsOrderReturnBillVO, String data, String msg) {
        // Sends a patch with the given request code for the bill. The third argument becomes the
        // success toast. The fourth, when not empty, is written to the bill as the reject reason.
        // Progress text shows first, and both callbacks dismiss it.
        activity.showText(activity, "提交中...");

        if (!TextUtils.isEmpty(msg)) {
            returnBsOrderReturnBillVO.setRejectReason(msg);
        }

        RcBsGrabSheetReturnBillPatchCmd rcBsGrabSheetreturnBillPatchCmd = new RcBsGrabSheetReturnBillPatchCmd(type, returnBsOrderReturnBillVO);
        rcBsGrabSheetreturnBillPatchCmd.setRespAfterDo((v) -> {
            activity.dismiss();
            // Posts RETURNLIST so returnList reloads the list from page 1 and shows the changed
            // status.
            RxBus.get().post("RETURNLIST", "");
            ToastUtil.showToast(activity, data);
        });
        rcBsGrabSheetreturnBillPatchCmd.setErrorAfterDo((v) -> {
            activity.dismiss();
            ToastUtil.showToast(activity, v.getMsg());
        });
        Scheduler.schedule(rcBsGrabSheetreturnBillPatchCmd);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // A cancelled pick or a result without data leaves the bill unchanged and sends nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == CHOOSE_ADDRESS) {
                //选择地址成功
                mbAddressVO = (MbAddressVO) data.getSerializableExtra("address");
                // Status 3 and the chosen address id are set on the stored bill before the accept
                // patch is sent.
                returnBillVO.setStatus(3);
                returnBillVO.setSellerAddressId(mbAddressVO.getId());
                ChangeOrder("BS_ORDER_RETURN_ACCEPT", returnBillVO, "已同意申请", "");
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits one second before fetching. The page is incremented inside the delayed task, so it
        // changes only when the fetch starts.
        recycler_View.postDelayed(() -> {
            page++;
            getData(page);
        }, 1000);
    }

    @Subscribe(tags = {@Tag("RETURNLIST")})
    public void returnList(String before) {
        // Reloads from page 1, which clears the current rows once the response arrives.
        getNetOrderList();
    }


    @Override
    public void onDestroyView() {
        // The dialog fields are closed and cleared before the view is destroyed, so they are not
        // left showing on the activity.
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
        if (returnRejectDialog != null) {
            returnRejectDialog.clickDismiss();
            returnRejectDialog = null;
        }
        super.onDestroyView();
    }
}
