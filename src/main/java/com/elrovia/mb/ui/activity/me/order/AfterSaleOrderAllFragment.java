/*
 * Lists the user's after-sale return bills for one status group and pages through them, treating
 * any page of fewer than ten rows as the last. Each row has two action buttons, and a tap on one
 * becomes a server request or opens another screen. getInstance stores the status group in the
 * arguments, initView reads it back, and loadData builds the adapter before it requests page 1.
 * The tag string on the clicked button picks the action, and the tapped bill is kept in
 * returnBillVO so that dialog callbacks and the address picker's result can act on it later. After
 * a change succeeds, a "RETURNLIST" event is posted on RxBus, and returnList reloads page 1 when
 * that tag arrives.
 */
package com.elrovia.mb.ui.activity.me.order;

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
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderReturnBillPutCmd;
import com.elrovia.mb.core.vo.BsOrderReturnBillVO;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.dialog.ReturnRejectDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.ui.activity.adapter.AfterSaleListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.me.address.ChooseAddressActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleOrderAllFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_View)
    RecyclerView recyclerView;

    private AfterSaleListAdapter afterSaleListAdapter;
    /**
     * Holds only the most recent page returned by the server; the adapter's own data holds every
     * row loaded so far.
     */
    private List<BsOrderReturnBillVO> bsOrderReturnBillVOList = new ArrayList<>();
    private int orderType = 0; //订单状态 0.全部订单 1、已退款 2、退货中 3、审核中 4、已关闭
    /**
     * Last page requested, counted from 1; it stays 0 only until the first load.
     */
    private int page = 0;
    private SimpleDialog simpleDialog;

    /**
     * Bill of the row tapped last; the dialog callbacks and onActivityResult read it, so a later
     * tap replaces the bill they act on.
     */
    BsOrderReturnBillVO returnBillVO;
    /**
     * Host activity used for the progress text, toasts and dialogs; initView casts getActivity to
     * it, so this fragment works only inside AfterSaleOrderActivity.
     */
    AfterSaleOrderActivity activity;

    /**
     * Request code for the seller address picker, matched in onActivityResult.
     */
    private static final int CHOOSE_ADDRESS = 101;
    private MbAddressVO mbAddressVO;



    /**
     * Puts the status group under the "type" key, which initView reads back; the values are 0 to 4
     * as listed on orderType.
     */
    public static AfterSaleOrderAllFragment getInstance(int type) {
        AfterSaleOrderAllFragment fragment = new AfterSaleOrderAllFragment();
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
        activity = (AfterSaleOrderActivity) getActivity();
        // getArguments must not be null here, which holds when the fragment comes from
        // getInstance.
        orderType = getArguments().getInt("type");
        LogUtils.e("---售后订单类型--- 》 " + orderType);
        // The adapter is bound later in initData, so only the layout manager is set here.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void loadData() {
        // The adapter must exist before the request starts, because both request callbacks write
        // into it.
        initData();
        getNetOrderList();
    }

    private void getNetOrderList() {
        // Resetting to 1 makes the success callback clear the adapter, so a refresh replaces the
        // rows instead of appending to them.
        page = 1;
        getData(page);
    }

    private void getData(int pageNum) {
        BsOrderReturnBillVO vo = new BsOrderReturnBillVO();
        vo.setMbmId(Prefer.getInstance().getMbmId());
        String statusType = null;
        // Maps orderType to the status query sent to the server; a value outside 0 to 4 leaves
        // statusType null, and the null is passed on as is.
        switch (orderType) {
            case 0:
                statusType = "RETURN_BILL_BY_STATUS";
                break;
            case 1:
                statusType = "RETURN_BILL_BY_RETURNED";
                break;
            case 2:
                statusType = "RETURN_BILL_BY_RETURNING";
                break;
            case 3:
                statusType = "RETURN_BILL_BY_CHECKING";
                break;
            case 4:
                statusType = "RETURN_BILL_BY_CLOSED";
                break;
        }

        RcBsOrderReturnBillListCmd cmd = new RcBsOrderReturnBillListCmd(pageNum, statusType, vo);
        cmd.setRespAfterDo(sign -> {
            // Unchecked cast; the command's data must be a list of return bills.
            bsOrderReturnBillVOList = (List<BsOrderReturnBillVO>) sign.getData();
            if (pageNum == 1) {
                // Only the first page clears old rows; later pages are appended after them.
                afterSaleListAdapter.getData().clear();
            }

            afterSaleListAdapter.addData(bsOrderReturnBillVOList);

            afterSaleListAdapter.loadMoreComplete();


            // Fewer than ten rows ends paging; for example, page 3 returning 4 rows calls
            // loadMoreEnd, while a full page of 10 keeps load-more open even if no more rows
            // exist.
            if (bsOrderReturnBillVOList.size() < 10) {

                afterSaleListAdapter.loadMoreEnd();

                // A first page with no rows replaces the loading placeholder from initData with
                // the empty layout.
                if (pageNum == 1 && bsOrderReturnBillVOList.size() == 0) {
                    afterSaleListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        cmd.setErrorAfterDo(sign -> {
            ToastUtil.showToast(activity, sign.getMsg());
            LogUtils.e("---获取用户售后订单列表错误原因----》" + sign.getMsg());
            // Undoes the increment from onLoadMoreRequested so a retry asks for the same page. For
            // example, if page 2 fails, page drops back to 1 and the next load-more asks for page
            // 2 again. If a refresh has already reset page, it no longer equals pageNum and
            // nothing is undone.
            if (pageNum > 1 && page == pageNum) {
                page--;
            }
            afterSaleListAdapter.loadMoreFail();
            // A failed first load with no rows on screen replaces the loading placeholder so it
            // does not stay up.
            if (pageNum == 1 && afterSaleListAdapter.getData().size() == 0) {
                afterSaleListAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        Scheduler.schedule(cmd);
    }

    private void initData() {
        afterSaleListAdapter = new AfterSaleListAdapter(R.layout.item_after_sale_all_layout);
        afterSaleListAdapter.setOnLoadMoreListener(this);
        afterSaleListAdapter.addData(bsOrderReturnBillVOList);
        afterSaleListAdapter.bindToRecyclerView(recyclerView);
        // The loading layout stays until the first response either adds rows or swaps in the empty
        // layout.
        afterSaleListAdapter.setEmptyView(R.layout.loading_layout);

        afterSaleListAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // Taps are ignored while a page is being loaded.
            if (afterSaleListAdapter.isLoading()) {
                return true;
            }
            returnBillVO = afterSaleListAdapter.getData().get(i);
            switch (view.getId()) {
                //操作按钮一
                case R.id.tv_left_status:
                    // The clicked button's tag string picks the action; a tag with no matching
                    // case does nothing.
                    switch (view.getTag().toString()) {
                        //拒绝
                        case "拒绝":
                        case "拒绝退货":
                        case "拒绝换货":
                            returnRejectDialog = new ReturnRejectDialog(activity, new ReturnRejectDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick(String content) {
                                    // An empty reason keeps the dialog open and shows a prompt.
                                    if (TextUtils.isEmpty(content)) {
                                        ToastUtil.showToast(activity, "请填写拒绝原因");
                                        return;
                                    }
                                    returnRejectDialog.clickDismiss();
                                    UiUtils.runOnUiThread(() -> {
                                        // Status 10 is written into the shared bill before
                                        // sending, so the request carries it together with the
                                        // reject reason.
                                        returnBillVO.setStatus(10);
                                        ChangeOrder("BS_ORDER_RETURN_REJECT", returnBillVO, "已拒绝买家申请", content);
                                    });

                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            });
                            returnRejectDialog.show();
                            break;
                        case "查看物流":
                            lookLogistics(i);
                            break;
                    }
                    break;
                //操作按钮二
                case R.id.tv_right_status:
                    switch (view.getTag().toString()) {
                        //同意
                        case "同意":
                            // Order status "3" or "5" sends the refund at once. Status "1" or "4"
                            // first opens the address picker, and the request follows in
                            // onActivityResult. Any other status does nothing.
                            if (returnBillVO.getBsOrderVO().getOrderStatus().equals("3") || returnBillVO.getBsOrderVO().getOrderStatus().equals("5")) {
                                ChangeOrder("BS_ORDER_RETURN_MONEY", returnBillVO, "已同意退款", "");
                            } else if (returnBillVO.getBsOrderVO().getOrderStatus().equals("1") || returnBillVO.getBsOrderVO().getOrderStatus().equals("4")) {
                                startActivityForResult(new Intent(getContext(), ChooseAddressActivity.class), CHOOSE_ADDRESS);
                            }
                            break;
                        //联系客服
                        case "联系客服":
                            startCustomer();
                            break;
                        //取消
                        case "取消":
                            simpleDialog = new SimpleDialog(activity, "确定取消该售后订单？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    // Order type 2 goes through the grab-sheet patch command with
                                    // only the bill id; every other type sends the whole bill
                                    // through ChangeOrder.
                                    if (returnBillVO.getBsOrderVO().getOrderType() == 2){
                                        cancelRobbingOrder("BS_ORDER_RETURN_CANCEL", returnBillVO, "取消成功");
                                    }else {
                                        ChangeOrder("BS_ORDER_RETURN_CANCEL", returnBillVO, "取消成功", "");

                                    }
                                }

                                @Override
                                public void onNegBtnClick() {

                                }
                            });
                            simpleDialog.show();
                            break;
                        //查看物流
                        case "查看物流":
                            lookLogistics(i);
                            break;
                        //填单号
                        case "填单号":
                            // Only this path passes orderType to MySelfSendGoodsActivity; the
                            // exchange path below sends just the id and the title.
                            startActivity(new Intent(activity, MySelfSendGoodsActivity.class)
                                    .putExtra("returnOrderBeanId", returnBillVO.getId())
                                    .putExtra("title", "填单号")
                                    .putExtra("orderType", returnBillVO.getBsOrderVO().getOrderType())

                            );
                            break;
                        //确认退货
                        case "确认退货":
                            ChangeOrder("BS_ORDER_RETURN_MONEY", returnBillVO, "已同意退款", "");
                            break;
                        //确认换货
                        case "确认换货":
                            startActivity(new Intent(activity, MySelfSendGoodsActivity.class)
                                    .putExtra("returnOrderBeanId", returnBillVO.getId())
                                    .putExtra("title", "确认换货")
                            );
                            break;
                        //确认收货
                        case "确认收货":
                            simpleDialog = new SimpleDialog(activity, "请确认您已收到包裹？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick() {
                                    // If the order's mbcId matches the signed-in user, receipt is
                                    // confirmed as the buyer; otherwise the same tap approves the
                                    // refund.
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
        // Opens a customer-service chat; the service id comes from Prefer, while the nickname,
        // province and city are fixed values.
        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("小墨").province("浙江").city("杭州").build();
        RongIM.getInstance().startCustomerServiceChat(getActivity(), Prefer.getInstance().getRongCustomerId(), "在线客服", csInfo);
    }

    private void lookLogistics(int i) {
        // Sends the bill id with a fixed request code so LogisticsActivity loads the logistics of
        // the return bill.
        startActivity(new Intent(getContext(), LogisticsActivity.class)
                .putExtra("orderId", afterSaleListAdapter.getData().get(i).getId())
                .putExtra("reqCode", "BS_RETURN_BILL_LOGISTICS"));
    }

    /**
     * Current reject dialog, kept so its confirm callback can dismiss it and onDestroyView can
     * cancel it.
     */
    ReturnRejectDialog returnRejectDialog;

    /**
     * 改变订单
     *
     * @param action         动作
     * @param returnBillVO   订单实体
     * @param msg            成功提示
     * @param rejectedReason 拒绝理由
     */
    final void ChangeOrder(String action, BsOrderReturnBillVO returnBillVO, String msg, String rejectedReason) {
        // Shows a progress text, which both callbacks dismiss.
        activity.showText(activity, "提交中...");
        // An empty reason leaves any earlier reject reason on the bill unchanged.
        if (!TextUtils.isEmpty(rejectedReason)) {
            // Changes the same object shown in the list, not a copy.
            returnBillVO.setRejectReason(rejectedReason);
        }
        RcBsOrderReturnBillPutCmd cmd = new RcBsOrderReturnBillPutCmd(action, returnBillVO);
        cmd.setRespAfterDo(sign -> {
            activity.dismiss();
            // Posting RETURNLIST reloads the list from page 1, so the changed bill shows its new
            // state.
            RxBus.get().post("RETURNLIST", "");
            ToastUtil.showToast(activity, msg);
        });
        cmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
            LogUtils.e("----售后订单失败----》" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 取消抢单售后订单
     *
     * @param action       动作
     * @param returnBillVO 订单实体
     * @param msg          成功提示
     */
    final void cancelRobbingOrder(String action, BsOrderReturnBillVO returnBillVO, String msg) {
        activity.showText(activity, "提交中...");
        // A new bill carrying only the id is sent, so none of the row's other fields go with this
        // request.
        BsOrderReturnBillVO returnBillOrder = new BsOrderReturnBillVO();
        returnBillOrder.setId(returnBillVO.getId());
        RcBsGrabSheetReturnBillPatchCmd cmd = new RcBsGrabSheetReturnBillPatchCmd(action, returnBillOrder);
        cmd.setRespAfterDo(sign -> {
            activity.dismiss();
            RxBus.get().post("RETURNLIST", "");
            ToastUtil.showToast(activity, msg);
        });
        cmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // The request continues only when the address picker returns OK with data; cancelling the
        // picker leaves the bill unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == CHOOSE_ADDRESS) {
                mbAddressVO = (MbAddressVO) data.getSerializableExtra("address");

                // Status 3 and the chosen address id are written into the bill tapped last, which
                // is then sent as an accept.
                returnBillVO.setStatus(3);
                returnBillVO.setSellerAddressId(mbAddressVO.getId());
                ChangeOrder("BS_ORDER_RETURN_ACCEPT", returnBillVO,"已同意申请","");
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested after 1000 ms. page is incremented inside the delayed task,
        // so getData's error path can undo it.
        recyclerView.postDelayed(() -> {
            page++;
            getData(page);
        }, 1000);
    }

    @Subscribe(tags = {@Tag("RETURNLIST")})
    public void returnList(String msg){
        // Every RETURNLIST event reloads from page 1, including the events this fragment posts
        // after its own changes.
        getNetOrderList();
    }

    @Override
    public void onDestroyView() {
        // Cancels any open dialogs and drops them, so they do not remain on screen after the
        // fragment's view is gone.
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
        if (returnRejectDialog != null) {
            returnRejectDialog.cancel();
            returnRejectDialog = null;
        }
        super.onDestroyView();
    }
}
