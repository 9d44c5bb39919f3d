/*
 * Shows one after-sale bill and drives its workflow. initData reads orderId and fetches the bill.
 * setData fills the views and picks the status text and up to two bottom buttons. That choice
 * depends on the bill status, the return type, the parent order status, and whether the parent
 * order's mbcId equals the logged-in user id. Button clicks are dispatched by their visible text,
 * so the labels set in setData and the cases in onClick must match exactly. After each successful
 * action a RETURNLIST event is posted, and returnList, tagged for that event, refetches and
 * redraws this page.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderReturnBillGetCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderReturnBillPutCmd;
import com.elrovia.mb.core.vo.BsOrderReturnBillVO;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.dialog.ReturnRejectDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.ReturnImageAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.address.ChooseAddressActivity;
import com.elrovia.mb.ui.activity.me.source.ImagePreviewActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.elrovia.mb.widget.nineimg.NoScrollGridView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 售后订单详情（普通订单），按钮与售后列表一致
 */
public class AfterSaleOrderDetailsActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {
    /**
     * Request code for picking the seller's return address in ChooseAddressActivity;
     * onActivityResult matches on it.
     */
    private static final int CHOOSE_ADDRESS = 101;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.img_goods_logo)
    ImageView imgGoodsLogo;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_return_reason)
    TextView tvReturnReason;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    @BindView(R.id.tv_return_remark)
    TextView tvReturnRemark;
    @BindView(R.id.ll_refuse_reason)
    LinearLayout llRefuseReason;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.tv_left_status)
    TextView tvLeftStatus;
    @BindView(R.id.tv_right_status)
    TextView tvRightStatus;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_seller_address)
    TextView tvSellerAddress;
    @BindView(R.id.ll_seller_address)
    LinearLayout llSellerAddress;
    /**
     * Comes from the starting Intent and is the id sent in every fetch.
     */
    private String orderId;
    /**
     * The last fetched bill, null until the first fetch succeeds. It is also edited locally
     * (status, reject reason, address id) before being sent in update commands.
     */
    private BsOrderReturnBillVO data;
    /**
     * Kept in a field so the dialog's own callback can dismiss it.
     */
    private ReturnRejectDialog returnRejectDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_after_sale_robbing_order_details;
    }

    @Override
    public void initTitle() {
        // The right action-bar icon opens the customer-service chat through onRightClick.
        actionbar.setData("售后详情", R.drawable.ic_left_back2x, null, R.drawable.mb_order_kefu2x, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // Both bottom buttons share one listener, and onClick tells them apart by their current
        // text.
        tvLeftStatus.setOnClickListener(this);
        tvRightStatus.setOnClickListener(this);
        getOrderData();
    }

    private void getOrderData() {
        BsOrderReturnBillVO vo = new BsOrderReturnBillVO();
        vo.setId(orderId);
        RcBsOrderReturnBillGetCmd cmd = new RcBsOrderReturnBillGetCmd(vo);
        // On success the response replaces data and the whole page is redrawn. On error only a
        // toast is shown and the previous content stays.
        cmd.setRespAfterDo(sign -> {
            data = (BsOrderReturnBillVO) sign.getData();
            setData();
        });
        cmd.setErrorAfterDo(sign -> ToastUtil.showToast(this, sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    private void setData() {
        tvOrderNo.setText(String.format("订单号：%s", data.getBsOrderVO().getOrderNo()));
        GlideHelper.loadSquareImage(this, data.getBsOrderItemVO().getGoodsImage(), imgGoodsLogo);
        tvGoodName.setText(data.getBsOrderItemVO().getBsGoodsVO().getTitle());
        tvSku.setText(data.getBsOrderItemVO().getSkuValue());
        tvPrice.setText(Html.fromHtml(TextHtmlUtils.formatText(String.format("%s", data.getBsOrderItemVO().getLevelPrice()), null)));
        tvGoodsNum.setText(String.format("x%s", data.getReturnCount()));
        tvReturnReason.setText(data.getSbiDictionaryCause().getDesc());
        tvReturnMoney.setText(String.format("¥%s", data.getReturnAmount()));
        tvReturnTime.setText(data.getCreatedDate());
        // An empty or null remark shows the placeholder 无.
        tvReturnRemark.setText(TextUtils.isEmpty(data.getRemark()) ? "无" : data.getRemark());
        tvRefuseReason.setText(data.getRejectReason());
        // Status 10 is the rejected state (setStatus shows 已拒绝 or 被拒绝 for it), so the
        // reject-reason row appears only then.
        llRefuseReason.setVisibility(data.getStatus() == 10 ? View.VISIBLE : View.GONE);
        MbAddressVO address = data.getSellerAddressVO();
        // The seller-address row needs both an address object and a seller address id other than
        // "0". For example, id "0" hides the row even when an address is attached.
        if (address != null && !"0".equals(data.getSellerAddressId())) {
            tvSellerAddress.setText(String.format("%s%s%s", address.getName(), address.getMobile(), address.getAddress()));
            llSellerAddress.setVisibility(View.VISIBLE);
        } else {
            llSellerAddress.setVisibility(View.GONE);
        }
        // 是否自己店铺的订单（自己发起的售后）
        boolean my = data.getBsOrderVO().getMbcId().equals(Prefer.getInstance().getUserId());
        // The tag reads 自 on orange when the order's mbcId matches the logged-in user, otherwise 提
        // on blue.
        tvOrderType.setText(my ? "自" : "提");
        tvOrderType.setBackgroundResource(my ? R.drawable.shape_orange_2dp : R.drawable.shape_blue_2dp);
        int returnType = data.getReturnType();
        String orderStatus = data.getBsOrderVO().getOrderStatus();
        // Status codes map to text and buttons: 1 finished, 2 under review, 3 and 6 returning, 4
        // and 5 split by returnType and order status, 10 rejected, 11 cancelled. Any other status
        // changes nothing, so the previous text and buttons stay.
        switch (data.getStatus()) {
            case 1:
                // Finished: returnType 2 shows 已换货, any other value 已退款, with no buttons.
                setStatus(returnType == 2 ? "已换货" : "已退款", null, null);
                break;
            case 2:
                // Under review: the other party gets 拒绝 and 同意, while the order's own user gets
                // only 取消.
                setStatus("审核中", my ? null : "拒绝", my ? "取消" : "同意");
                break;
            case 3:
                // Only the order's own user gets 填单号 here.
                setStatus("退货中", null, my ? "填单号" : null);
                break;
            case 4:
                // The own user sees only 查看物流. Otherwise returnType 1 gives 查看物流 and 确认收货, 2 gives
                // 拒绝换货 and 确认换货, and any other value shows 退款中 with no buttons.
                if (my) {
                    setStatus("退货中", null, "查看物流");
                } else if (returnType == 1) {
                    setStatus("退货中", "查看物流", "确认收货");
                } else if (returnType == 2) {
                    setStatus("换货中", "拒绝换货", "确认换货");
                } else {
                    setStatus("退款中", null, null);
                }
                break;
            case 5:
                // Order status 3 or 5 is checked before returnType. So with orderStatus "3", a
                // returnType 1 bill still shows 退款中, and the other party gets a 退款 button.
                if (orderStatus.equals("3") || orderStatus.equals("5")) {
                    setStatus("退款中", null, my ? null : "退款");
                } else if (returnType == 1) {
                    setStatus("退货中", my ? null : "拒绝退货", my ? null : "确认退货");
                } else if (returnType == 2) {
                    setStatus("换货中", null, my ? "填单号" : null);
                } else {
                    setStatus("退款中", null, null);
                }
                break;
            case 6:
                // The own user gets 查看物流 on the left and 确认收货 on the right; the other party gets
                // only 查看物流 on the right.
                setStatus("退货中", my ? "查看物流" : null, my ? "确认收货" : "查看物流");
                break;
            case 10:
                // Only the order's own user gets 联系客服 after a rejection.
                setStatus(my ? "被拒绝" : "已拒绝", null, my ? "联系客服" : null);
                break;
            case 11:
                setStatus("已取消", null, null);
                break;
        }
        // image is a comma-separated list. For example, two entries give two grid cells, and
        // tapping cell 1 opens the preview at position 1 with both images.
        if (EmptyUtils.isNotEmpty(data.getImage())) {
            String[] images = data.getImage().split(",");
            gridView.setAdapter(new ReturnImageAdapter(this, images));
            gridView.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, ImagePreviewActivity.class)
                    .putStringArrayListExtra("imageList", new ArrayList<>(Arrays.asList(images)))
                    .putExtra(Constant.START_IAMGE_POSITION, position)));
        }
    }

    /**
     * 设置状态文字和底部按钮，按钮文字为空时隐藏
     */
    private void setStatus(String status, String left, String right) {
        tvOrderStatus.setText(status);
        tvLeftStatus.setText(left);
        tvLeftStatus.setVisibility(left == null ? View.GONE : View.VISIBLE);
        tvRightStatus.setText(right);
        tvRightStatus.setVisibility(right == null ? View.GONE : View.VISIBLE);
        // The bottom bar is hidden only when both buttons are null, as for status 1 or 11.
        llBottom.setVisibility(left == null && right == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Read before the switch because 同意 branches on the parent order status.
        String orderStatus = data.getBsOrderVO().getOrderStatus();
        // Dispatch is by displayed text, so renaming a label in setData without renaming the
        // matching case leaves that button doing nothing.
        switch (((TextView) v).getText().toString()) {
            case "拒绝":
            case "拒绝换货":
            case "拒绝退货":
                // Only 拒绝退货 uses BS_ORDER_RETURN_REJECT_MONEY; 拒绝 and 拒绝换货 both send
                // BS_ORDER_RETURN_REJECT.
                String action = ((TextView) v).getText().toString().equals("拒绝退货") ? "BS_ORDER_RETURN_REJECT_MONEY" : "BS_ORDER_RETURN_REJECT";
                returnRejectDialog = new ReturnRejectDialog(this, new ReturnRejectDialog.OnButtonClick() {
                    @Override
                    public void onPosBtnClick(String editText) {
                        // An empty reason keeps the dialog open and only shows a toast.
                        if (TextUtils.isEmpty(editText)) {
                            ToastUtil.showToast(AfterSaleOrderDetailsActivity.this, "请填写拒绝原因");
                            return;
                        }
                        returnRejectDialog.clickDismiss();
                        // The local bill is set to status 10 with the reason before sending,
                        // because the update command is built from the whole bill.
                        data.setStatus(10);
                        data.setRejectReason(editText);
                        changeOrder(action, "已拒绝买家申请");
                    }

                    @Override
                    public void onNegBtnClick() {
                    }
                });
                returnRejectDialog.show();
                break;
            case "同意":
                // Order status 3 or 5 agrees to a refund directly. Status 1 or 4 first asks for a
                // return address and continues in onActivityResult. Any other status does nothing.
                if (orderStatus.equals("3") || orderStatus.equals("5")) {
                    changeOrder("BS_ORDER_RETURN_MONEY", "已同意退款");
                } else if (orderStatus.equals("1") || orderStatus.equals("4")) {
                    startActivityForResult(new Intent(this, ChooseAddressActivity.class), CHOOSE_ADDRESS);
                }
                break;
            case "取消":
                confirm("确定取消该售后订单？", "BS_ORDER_RETURN_CANCEL", "取消成功");
                break;
            case "确认收货":
                // The same 确认收货 label sends BS_ORDER_RETURN_BUYER_RECEIVED for the own user and a
                // refund for the other party.
                boolean my = data.getBsOrderVO().getMbcId().equals(Prefer.getInstance().getUserId());
                confirm("请确认您已收到包裹？", my ? "BS_ORDER_RETURN_BUYER_RECEIVED" : "BS_ORDER_RETURN_MONEY", my ? "已确认收货" : "已同意退款");
                break;
            case "确认退货":
            case "退款":
                changeOrder("BS_ORDER_RETURN_MONEY", "已同意退款");
                break;
            case "填单号":
                // 填单号 passes the order type along, while 确认换货 opens the same screen without it.
                startActivity(new Intent(this, MySelfSendGoodsActivity.class)
                        .putExtra("returnOrderBeanId", data.getId())
                        .putExtra("title", "填单号")
                        .putExtra("orderType", data.getBsOrderVO().getOrderType()));
                break;
            case "确认换货":
                startActivity(new Intent(this, MySelfSendGoodsActivity.class)
                        .putExtra("returnOrderBeanId", data.getId())
                        .putExtra("title", "确认换货"));
                break;
            case "查看物流":
                // Logistics are looked up by the after-sale bill id with the return-bill reqCode,
                // not by the parent order id.
                startActivity(new Intent(this, LogisticsActivity.class)
                        .putExtra("orderId", data.getId())
                        .putExtra("reqCode", "BS_RETURN_BILL_LOGISTICS"));
                break;
            case "联系客服":
                startCustomer();
                break;
        }
    }

    /**
     * Runs changeOrder only from the dialog's positive button; the negative one does nothing.
     */
    private void confirm(String message, String action, String msg) {
        new SimpleDialog(this, message, "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                changeOrder(action, msg);
            }

            @Override
            public void onNegBtnClick() {
            }
        }).show();
    }

    /**
     * Sends the current data with the given action code and shows a progress text until the reply.
     * msg is the success toast; errors show the server message.
     */
    private void changeOrder(String action, String msg) {
        showText(this, "提交中...");
        RcBsOrderReturnBillPutCmd cmd = new RcBsOrderReturnBillPutCmd(action, data);
        cmd.setRespAfterDo(sign -> {
            // Both callbacks close the progress text first.
            dismiss();
            // 售后列表和本页都监听 RETURNLIST 刷新
            RxBus.get().post("RETURNLIST", "");
            ToastUtil.showToast(this, msg);
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    private void startCustomer() {
        // Needs a fetched bill because the order number is passed into the chat.
        if (data == null || data.getBsOrderVO() == null) {
            ToastUtil.showToast(this, "未获取到该订单信息，请稍后重试");
            return;
        }
        // The customer-service profile values are fixed strings, and the service id comes from
        // Prefer.
        CSCustomServiceInfo info = new CSCustomServiceInfo.Builder().nickName("小墨").province("浙江").city("杭州").build();
        RongIM.getInstance().startCustomerServiceChat(this, Prefer.getInstance().getRongCustomerId(), "订单号：" + data.getBsOrderVO().getOrderNo(), info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker or a missing Intent leaves the bill untouched.
        if (requestCode == CHOOSE_ADDRESS && resultCode == RESULT_OK && intent != null) {
            MbAddressVO address = (MbAddressVO) intent.getSerializableExtra("address");
            // Accepting moves the local bill to status 3 with the chosen address id before sending
            // BS_ORDER_RETURN_ACCEPT.
            data.setStatus(3);
            data.setSellerAddressId(address.getId());
            changeOrder("BS_ORDER_RETURN_ACCEPT", "已同意申请");
        }
    }

    @Subscribe(tags = {@Tag("RETURNLIST")})
    public void returnList(String msg) {
        // Refetches on every RETURNLIST event, including the one this page posts after its own
        // change, so the new status comes from the server.
        getOrderData();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Opens the same customer-service chat as the 联系客服 button.
        startCustomer();
    }
}
