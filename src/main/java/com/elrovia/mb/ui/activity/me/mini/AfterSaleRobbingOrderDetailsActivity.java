/*
 * Shows one after-sale request on a grabbed order and carries out its state changes. initData
 * reads the request id from the intent, and getOrderData fetches the bill. Its response is stored
 * in the data field, and setData fills the views. setData also picks the labels of the two bottom
 * buttons from four inputs: the bill status, the return type, the order status, and whether the
 * order's mbcId equals the logged-in user id. onClick acts on those label strings. Actions go
 * through ChangeOrder, whose success posts on the RETURNLIST tag, and returnList reloads the bill
 * when that tag arrives.
 */
package com.elrovia.mb.ui.activity.me.mini;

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
import com.elrovia.mb.core.cmd.rc.bs.RcBsGrabSheetReturnBillPatchCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderReturnBillGetCmd;
import com.elrovia.mb.core.vo.BsOrderReturnBillVO;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.dialog.ReturnRejectDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.ReturnImageAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.address.ChooseAddressActivity;
import com.elrovia.mb.ui.activity.me.order.LogisticsActivity;
import com.elrovia.mb.ui.activity.me.order.MySelfSendGoodsActivity;
import com.elrovia.mb.ui.activity.me.source.ImagePreviewActivity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.elrovia.mb.widget.nineimg.NoScrollGridView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;

/**
 * 售后订单详情（抢单）
 */
public class AfterSaleRobbingOrderDetailsActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {

    /**
     * Request code for the address picker opened by the 同意 button. onActivityResult matches on it
     * to send the accept patch.
     */
    private static final int CHOOSE_ADDRESS = 101;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ll_seller_address)
    LinearLayout llSellerAddress;
    @BindView(R.id.img_goods_logo)
    ImageView imgGoodsLogo;
    @BindView(R.id.ll_refuse_reason)
    LinearLayout llRefuseReason;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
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
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.tv_seller_address)
    TextView tvSellerAddress;
    @BindView(R.id.tv_return_remark)
    TextView tvReturnRemark;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.tv_left_status)
    TextView tvLeftStatus;
    @BindView(R.id.tv_right_status)
    TextView tvRightStatus;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom; //底部整个布局
    /**
     * Kept so onDestroy can cancel a confirmation dialog that is still showing.
     */
    private SimpleDialog simpleDialog;
    /**
     * The loaded return bill, null until the first fetch succeeds. The dialog callbacks and
     * onActivityResult change its status, reject reason and seller address id in place before
     * sending it.
     */
    BsOrderReturnBillVO data;
    /**
     * The address last returned by the picker. setData declares a local variable of the same name
     * and does not touch this field.
     */
    private MbAddressVO mbAddressVO;
    /**
     * The return bill id from the "orderId" extra. It is the only field set on the query VO.
     */
    private String OrderId;
    ReturnRejectDialog returnRejectDialog;

    @Override
    public void initTitle() {
        actionbar.setData("售后详情", R.drawable.ic_left_back2x, null, R.drawable.mb_order_kefu2x, null, this);
        // The status bar height is applied only on API 19 and later, where the action bar is given
        // room under a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) actionbar.setStatusBarHeight(getStatusBarHeight());
    }

    @Override
    protected void initData() {
        OrderId = getIntent().getStringExtra("orderId");
        // The listeners are attached before any data arrives. Taps are resolved later from
        // whatever text each button shows at that moment.
        tvLeftStatus.setOnClickListener(this);
        tvRightStatus.setOnClickListener(this);
        LogUtils.e("----售后Id-----" + OrderId);
        getOrderData();
    }

    /**
     * Runs once from initData and again on every RETURNLIST event. A failure only shows a toast,
     * so the previous bill and views stay on screen.
     */
    private void getOrderData() {
        BsOrderReturnBillVO vo = new BsOrderReturnBillVO();
        vo.setId(OrderId);
        RcBsOrderReturnBillGetCmd cmd = new RcBsOrderReturnBillGetCmd(vo);
        cmd.setRespAfterDo(sign -> {
            // Replaces the whole bill object. Any local status edits made by earlier actions are
            // dropped in favour of the server copy.
            data = (BsOrderReturnBillVO) sign.getData();
            setData();
        });
        cmd.setErrorAfterDo(sign -> {
            ToastUtil.showToast(this, sign.getMsg());
            LogUtils.e("----获取售后详情错误原因---》" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Views that a status branch does not touch keep their text and visibility from the layout or
     * from the previous load. When a reload moves the bill to a status that sets fewer views, the
     * earlier labels can remain.
     */
    private void setData() {
        //订单消息
        tvOrderNo.setText(String.format("订单号：%s", data.getBsOrderVO().getOrderNo()));
        // A long press copies the order number to the clipboard. Returning true consumes the event
        // so no normal click follows.
        tvOrderNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(AfterSaleRobbingOrderDetailsActivity.this, "选择文字", data.getBsOrderVO().getOrderNo());
                ToastUtil.showToast(AfterSaleRobbingOrderDetailsActivity.this, "已复制订单号");
                return true;
            }
        });
        GlideHelper.loadSquareImage(this, data.getBsOrderItemVO().getGoodsImage(), imgGoodsLogo);
        tvGoodName.setText(data.getBsOrderItemVO().getBsGoodsVO().getTitle()); //商品信息
        tvSku.setText(data.getBsOrderItemVO().getSkuValue());
        // The price passes through TextHtmlUtils and is rendered as HTML, so the price text
        // carries markup rather than plain digits.
        String formatText = TextHtmlUtils.formatText(String.format("%s", data.getBsOrderItemVO().getLevelPrice()), null);
        tvPrice.setText(Html.fromHtml(formatText));
        tvGoodsNum.setText(String.format("x%s", data.getReturnCount()));
        tvReturnReason.setText(data.getSbiDictionaryCause().getDesc());
        tvReturnMoney.setText(String.format("¥%s", data.getReturnAmount()));
        tvReturnTime.setText(data.getCreatedDate());
        tvRefuseReason.setText(data.getRejectReason());

        //地址信息
        if (!data.getSellerAddressId().equals("0")) {
            llSellerAddress.setVisibility(View.VISIBLE);
            if (data.getSellerAddressVO() != null) {
                MbAddressVO mbAddressVO = data.getSellerAddressVO();
                // Each missing region VO or empty name becomes "" through checkString, so the
                // joined address never contains "null". For example, a missing district with
                // province A, city B and street C gives "ABC".
                String province = checkString(mbAddressVO.getMbProvinceVO() == null ? "" : mbAddressVO.getMbProvinceVO().getName());
                String city = checkString(mbAddressVO.getMbCityVO() == null ? "" : mbAddressVO.getMbCityVO().getName());
                String district = checkString(mbAddressVO.getMbDistrictVO() == null ? "" : mbAddressVO.getMbDistrictVO().getName());
                String address = province + city + district + checkString(mbAddressVO.getAddress());
                tvSellerAddress.setText(String.format("%s%s%s", mbAddressVO.getName(), mbAddressVO.getMobile(), address));
            }
        } else {
            llSellerAddress.setVisibility(View.GONE);
        }
        //退款原因与其他
        tvReturnRemark.setText(TextUtils.isEmpty(data.getRemark()) ? "无" : data.getRemark());
        // The refuse reason row is shown only for status 10, the status whose branch below reads
        // 被拒绝 or 已拒绝.
        llRefuseReason.setVisibility(data.getStatus() == 10 ? View.VISIBLE : View.GONE);
        // True when the order's buyer id matches the logged-in user, which the branches treat as
        // the user's own request. In that case the user gets cancel, tracking or chat actions
        // instead of approve and reject.
        boolean myReturn = data.getBsOrderVO().getMbcId().equals(Prefer.getInstance().getUserId());
        tvOrderType.setText("抢");
        tvOrderType.setBackgroundResource(R.drawable.shape_purple_2dp);
        // Status 0 and any status not listed leave the status text and buttons as they were.
        switch (data.getStatus()) {
            case 0:
                break;
            case 1:
                if (data.getReturnType() == 2) {
                    tvOrderStatus.setText("已换货");
                } else {
                    tvOrderStatus.setText("已退款");
                }
                llBottom.setVisibility(View.GONE);
                break;
            case 2:
                tvOrderStatus.setText("审核中");
                // Button labels here must match the case strings in onClick exactly. 拒绝 opens the
                // reject dialog and 同意 either refunds or asks for a return address, depending on
                // the order status.
                if (myReturn) {  //自己申请退款
                    tvLeftStatus.setVisibility(View.GONE);
                    tvRightStatus.setText("取消");
                    tvRightStatus.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                } else { //别人申请退款
                    tvLeftStatus.setText("拒绝");
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvRightStatus.setText("同意");
                    tvRightStatus.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                tvOrderStatus.setText("退货中");
                if (myReturn) {
                    tvLeftStatus.setVisibility(View.GONE);
                    tvRightStatus.setText("填单号");
                    tvRightStatus.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                } else { //别人退款
                    llBottom.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (myReturn) { //自己退款
                    tvOrderStatus.setText("退货中");
                    tvLeftStatus.setVisibility(View.GONE);
                    tvRightStatus.setText("查看物流");
                    tvRightStatus.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    // For a refund-only request, the bottom bar is shown but neither button's text
                    // or visibility is set here.
                    if (data.getReturnType() == 3) { //只退款
                        tvOrderStatus.setText("退款中");
                        llBottom.setVisibility(View.VISIBLE);
                    } else {
                        if (data.getReturnType() == 1) {
                            tvOrderStatus.setText("退货中");
                            tvLeftStatus.setText("拒绝退货");
                            tvRightStatus.setText("确认退货");
                        } else if (data.getReturnType() == 2) {//别人换货
                            tvOrderStatus.setText("换货中");
                            tvLeftStatus.setText("拒绝换货");
                            tvRightStatus.setText("确认换货");
                        }
                        tvRightStatus.setVisibility(View.VISIBLE);
                        tvLeftStatus.setVisibility(View.VISIBLE);
                        llBottom.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 5:
                // Order status "3" or "5" is treated as a direct refund. The else-if below covers
                // the return-goods and exchange paths for statuses "1" and "4".
                if (data.getBsOrderVO().getOrderStatus().equals("3") || data.getBsOrderVO().getOrderStatus().equals("5")) {
                    tvOrderStatus.setText("退款中");
                    if (myReturn) {
                        llBottom.setVisibility(View.GONE);
                    } else {
                        tvLeftStatus.setVisibility(View.GONE);
                        tvRightStatus.setText("退款");
                        tvRightStatus.setVisibility(View.VISIBLE);
                        llBottom.setVisibility(View.VISIBLE);
                    }
                } else if (data.getBsOrderVO().getOrderStatus().equals("1") || data.getBsOrderVO().getOrderStatus().equals("4") || data.getBsOrderVO().getOrderStatus().equals("5")) {
                    if (data.getReturnType() == 1) {
                        tvOrderStatus.setText("退货中");
                        if (myReturn) { //自己发起的退货
                            llBottom.setVisibility(View.GONE);
                        } else {
                            tvLeftStatus.setText("拒绝退货");
                            tvLeftStatus.setVisibility(View.VISIBLE);
                            tvRightStatus.setText("确认退货");
                            tvRightStatus.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                        }
                    } else if (data.getReturnType() == 2) {
                        tvOrderStatus.setText("换货中");
                        if (myReturn) {
                            tvLeftStatus.setVisibility(View.GONE);
                            tvRightStatus.setText("填单号");
                            tvRightStatus.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                        } else {
                            llBottom.setVisibility(View.GONE);
                        }
                    } else { //只退款
                        tvOrderStatus.setText("退款中");
                        llBottom.setVisibility(View.GONE);
                    }
                }
                break;
            case 6:
                tvOrderStatus.setText("退货中");
                // The requester sees tracking on the left and confirm receipt on the right. The
                // other side sees only tracking, on the right button.
                if (myReturn) {
                    tvLeftStatus.setText("查看物流");
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvRightStatus.setText("确认收货");
                    tvRightStatus.setVisibility(View.VISIBLE);
                } else { //他人发起的退货退款
                    tvLeftStatus.setVisibility(View.GONE);
                    tvRightStatus.setText("查看物流");
                    tvRightStatus.setVisibility(View.VISIBLE);
                }
                llBottom.setVisibility(View.VISIBLE);
                break;
            case 10:
                if (myReturn) {
                    tvOrderStatus.setText("被拒绝");
                    tvRightStatus.setText("联系客服");
                    tvLeftStatus.setVisibility(View.GONE);
                    tvRightStatus.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    tvOrderStatus.setText("已拒绝");
                    llBottom.setVisibility(View.GONE);
                }
                break;
            case 11:
                tvOrderStatus.setText("已取消");
                llBottom.setVisibility(View.GONE);
                break;
        }
        //退货时的商品图片
        if (EmptyUtils.isNotEmpty(data.getImage())) {
            String[] result = null;
            if (data.getImage().contains(",")) {
                result = data.getImage().split(",");
            } else {
                result = new String[]{data.getImage()};
            }
            gridView.setVerticalSpacing(10);
            gridView.setHorizontalSpacing(10);
            ReturnImageAdapter adapter = new ReturnImageAdapter(this, result);
            gridView.setAdapter(adapter);
            // The lambda needs an effectively final copy, because result is assigned twice above.
            String[] finalResult = result;
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                //点击查看图片
                ArrayList<String> imgList = new ArrayList<>();
                for (String a : finalResult) {
                    imgList.add(a);
                }
                Intent intent = new Intent(this, ImagePreviewActivity.class);
                intent.putStringArrayListExtra("imageList", imgList);
                intent.putExtra(Constant.START_IAMGE_POSITION, position);
                startActivity(intent);
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_status:
                // Actions are chosen by the label text that setData wrote. A label not listed
                // here, or an empty one, does nothing.
                String leftStatus = tvLeftStatus.getText().toString();
                switch (leftStatus) {
                    case "拒绝":
                    case "拒绝换货":
                        returnRejectDialog = new ReturnRejectDialog(this, new ReturnRejectDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick(String editText) {
                                // An empty reason shows a toast and returns before dismissing, so
                                // the dialog stays open for input.
                                if (TextUtils.isEmpty(editText)) {
                                    ToastUtil.showToast(AfterSaleRobbingOrderDetailsActivity.this, "请填写拒绝原因");
                                    return;
                                }
                                returnRejectDialog.clickDismiss();
                                UiUtils.runOnUiThread(() -> {
                                    // The status is set to 10 on the shared bill before sending,
                                    // so the patch carries the rejected state. ChangeOrder then
                                    // adds the reason.
                                    data.setStatus(10);
                                    ChangeOrder("BS_ORDER_RETURN_REJECT", data, "已拒绝买家申请", editText);
                                });
                            }

                            @Override
                            public void onNegBtnClick() {
                            }
                        });
                        returnRejectDialog.show();
                        break;
                    case "查看物流":
                        lookLogistics();
                        break;
                    case "拒绝退货":
                        returnRejectDialog = new ReturnRejectDialog(this, new ReturnRejectDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick(String editText) {
                                if (TextUtils.isEmpty(editText)) {
                                    ToastUtil.showToast(AfterSaleRobbingOrderDetailsActivity.this, "请填写拒绝原因");
                                    return;
                                }
                                returnRejectDialog.clickDismiss();
                                UiUtils.runOnUiThread(() -> {
                                    data.setStatus(10);
                                    // The same steps as the 拒绝 case, but with the return-goods
                                    // reject code and a different success toast.
                                    ChangeOrder("BS_ORDER_RETURN_REJECT_MONEY", data, "已拒绝退货", editText);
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
                String rightStatus = tvRightStatus.getText().toString();
                switch (rightStatus) {
                    case "取消":
                        simpleDialog = new SimpleDialog(this, "确定取消该售后订单？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                // An empty editText makes ChangeOrder leave the existing reject
                                // reason untouched.
                                ChangeOrder("BS_ORDER_RETURN_CANCEL", data, "取消售后成功", "");
                            }

                            @Override
                            public void onNegBtnClick() {
                            }
                        });
                        simpleDialog.show();
                        break;
                    case "同意":
                        // Order status "3" or "5" refunds at once. Statuses "1" and "4" first pick
                        // an address, and the patch is sent from onActivityResult. Any other order
                        // status does nothing.
                        if (data.getBsOrderVO().getOrderStatus().equals("3") || data.getBsOrderVO().getOrderStatus().equals("5")) {
                            ChangeOrder("BS_ORDER_RETURN_MONEY", data, "已同意退款", "");
                        } else if (data.getBsOrderVO().getOrderStatus().equals("1") || data.getBsOrderVO().getOrderStatus().equals("4")) {
                            //先选择退货地址
                            startActivityForResult(new Intent(this, ChooseAddressActivity.class), CHOOSE_ADDRESS);
                        }
                        break;
                    case "填单号":
                        // The return bill id and the order type are passed to the tracking-number
                        // form. The 确认换货 case below passes a different title and no order type.
                        startActivity(new Intent(this, MySelfSendGoodsActivity.class)
                                .putExtra("returnOrderBeanId", data.getId())
                                .putExtra("title", "填单号")
                                .putExtra("orderType", data.getBsOrderVO().getOrderType()));
                        break;
                    case "联系客服":
                        startCustomer();
                        break;
                    case "查看物流":
                        lookLogistics();
                        break;
                    case "确认收货":
                        simpleDialog = new SimpleDialog(this, "请确认您已收到包裹？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                // This repeats setData's buyer test. The buyer sends the received
                                // code, and the other party's confirmation is sent as a refund
                                // approval.
                                if (data.getBsOrderVO().getMbcId().equals(Prefer.getInstance().getUserId())) {
                                    ChangeOrder("BS_ORDER_RETURN_BUYER_RECEIVED", data, "已确认收货", "");
                                } else {
                                    ChangeOrder("BS_ORDER_RETURN_MONEY", data, "已同意退款", "");
                                }
                            }

                            @Override
                            public void onNegBtnClick() {
                            }
                        });
                        simpleDialog.show();
                        break;
                    case "确认换货":
                        startActivity(new Intent(this, MySelfSendGoodsActivity.class)
                                .putExtra("returnOrderBeanId", data.getId())
                                .putExtra("title", "确认换货"));
                        break;
                    case "确认退货":
                        simpleDialog = new SimpleDialog(this, "是否同意退款退货？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                ChangeOrder("BS_ORDER_RETURN_MONEY", data, "已确认退货", "");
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
    }

    /**
     * Needs data loaded, because the order number sent to the chat comes from it; the action bar's
     * right button also calls this. A tap before the detail loads only shows a toast.
     */
    private void startCustomer() {
        if (data == null || data.getBsOrderVO() == null) {
            ToastUtil.showToast(this, "未获取到该订单信息，请稍后重试");
            return;
        }
        CSCustomServiceInfo info = new CSCustomServiceInfo.Builder().nickName("小墨").province("浙江").city("杭州").build();
        RongIM.getInstance().startCustomerServiceChat(this, Prefer.getInstance().getRongCustomerId(), "订单号：" + data.getBsOrderVO().getOrderNo(), info);
    }

    //查看物流
    private void lookLogistics() {
        // Passes the return bill's own id, not the order id, along with the request code naming
        // the return logistics query.
        startActivity(new Intent(this, LogisticsActivity.class)
                .putExtra("orderId", data.getId())
                .putExtra("reqCode", "BS_RETURN_BILL_LOGISTICS")
        );
    }

    //订单状态更改
    final void ChangeOrder(String code, BsOrderReturnBillVO vo, String msg, String editText) {
        // The progress text is dismissed in both callbacks, so every submission ends with one
        // toast and no lingering indicator.
        showText(this, "提交中...");
        // Only a non-empty reason overwrites the bill's reject reason. Cancel and approve calls
        // pass "" and keep the stored value.
        if (!TextUtils.isEmpty(editText)) {
            vo.setRejectReason(editText);
        }
        RcBsGrabSheetReturnBillPatchCmd cmd = new RcBsGrabSheetReturnBillPatchCmd(code, vo);
        cmd.setRespAfterDo(sign -> {
            dismiss();
            // Posts on the tag this screen subscribes to, which triggers getOrderData and redraws
            // the screen from the server state.
            RxBus.get().post("RETURNLIST", "");
            ToastUtil.showToast(this, msg);
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result Intent sends nothing, and the bill keeps its old
        // status.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case CHOOSE_ADDRESS: //退货地址
                    mbAddressVO = (MbAddressVO) data.getSerializableExtra("address");
                    // The parameter named data shadows the field, so the bill is reached through
                    // this.data. Status 3 and the chosen address id are written before the accept
                    // patch is sent.
                    this.data.setStatus(3); //已同意，退货中
                    this.data.setSellerAddressId(mbAddressVO.getId());
                    ChangeOrder("BS_ORDER_RETURN_ACCEPT", this.data, "已同意申请", "");
                    break;
            }
        }
    }

    //为空时返回空串
    private String checkString(String input) {
        // Turns null or empty text into "", so string joins in setData never print "null".
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        return input;
    }

    /**
     * The handler for RETURNLIST events, including the one ChangeOrder posts after any successful
     * action. The payload is ignored and a full reload is run.
     */
    @Subscribe(tags = {@Tag("RETURNLIST")})
    public void returnList(String msg) {
        getOrderData();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // The action bar's right icon opens the same customer service chat as the 联系客服 button.
        startCustomer();
    }

    @Override
    protected void onDestroy() {
        // Only the confirmation dialog is cancelled here. Setting it to null drops the reference
        // once the screen is destroyed.
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setLayout() {
        // Supplies the layout that BaseActivity inflates before the BindView fields are used.
        return R.layout.activity_after_sale_robbing_order_details;
    }
}
