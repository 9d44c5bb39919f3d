/*
 * Screen for entering a shipping company and tracking number, then submitting them for an order or
 * an after-sales return bill. initTitle reads the title, order, return bill id and order type from
 * the Intent. Tapping the company row opens LogisticsCompanyActivity for a result, and
 * onActivityResult stores the chosen company in bsShippingVO. Submit checks both inputs, then
 * picks one of three backend commands by orderType and the exact title text. Each success posts an
 * RxBus refresh event, shows a toast and finishes.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGrabSheetReturnBillPatchCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsLogisticsPutCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderReturnBillPutCmd;
import com.elrovia.mb.core.vo.BsLogisticsVO;
import com.elrovia.mb.core.vo.BsOrderReturnBillVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.BsShippingVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

public class MySelfSendGoodsActivity extends BaseActivity implements ActionBarClickListener,View.OnClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.rl_edit_company)
    LinearLayout rlEditCompany;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.edit_num)
    EditText editNum;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Request code matched in onActivityResult to recognise the company picker's result.
     */
    private static final int CHOOSE_COMPANY = 0x11;
    /**
     * Used both as the action bar text and to choose the submit path by exact string match. A null
     * title throws at submit time.
     */
    private String title;
    //返回给后台的bean
    private BsShippingVO bsShippingVO;
    private Integer orderType;
    private BsOrderVO bsOrderVO;
    private String orderReturnBillVOId;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_self_send_goods;
    }

    @Override
    public void initTitle() {
        title = getIntent().getStringExtra("title");
        actionbar.setData(title, R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // bsOrderVO is needed only by the "自己发货" path, and the return bill id only by the other
        // paths; either may be null otherwise.
        bsOrderVO = (BsOrderVO) getIntent().getSerializableExtra("orderBean");
        orderReturnBillVOId = getIntent().getStringExtra("returnOrderBeanId");
        // Defaults to 0 when the extra is absent, so it never unboxes a null.
        orderType = getIntent().getIntExtra("orderType",0);
    }

    @Override
    protected void initData() {

        rlEditCompany.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_edit_company:
                startActivityForResult(new Intent(this, LogisticsCompanyActivity.class), CHOOSE_COMPANY);
                break;
            case R.id.tv_submit:
                //提交到后台   自己发货判断物流公司
                if (bsShippingVO==null||TextUtils.isEmpty(bsShippingVO.getId())){
                    ToastUtil.showToast(this,"请选择发货方式");
                    return;
                }
                if (TextUtils.isEmpty(editNum.getText().toString())) {
                    ToastUtil.showToast(this, "请编辑快递单号");
                    return;
                }
                //抢单
                if (orderType==2&&title.equals("填单号")){
                    robbingOrder();
                }else {
                    //自己提交
                    submitSelfSend();
                }
                break;
        }
    }
    //提交自己填写发货物单号
    private void submitSelfSend() {
        // Ships the order itself: it builds a BsLogisticsVO from the order id, company id and
        // typed number, and needs bsOrderVO from the Intent.
        if (title.equals("自己发货")) {
            bsOrderVO.setMbmId(Prefer.getInstance().getUserId());
            BsLogisticsVO bsLogisticsVO = new BsLogisticsVO();
            bsLogisticsVO.setOrderId(bsOrderVO.getId());
            bsLogisticsVO.setShippingId(bsShippingVO.getId());
            //手动填写的物流单号
            bsLogisticsVO.setShippingNo(editNum.getText().toString());

            RcBsLogisticsPutCmd putCmd = new RcBsLogisticsPutCmd(bsLogisticsVO);
            putCmd.setRespAfterDo(sign -> {
                // Posts "ORDERLIST" so subscribers to that tag can refresh.
                RxBus.get().post("ORDERLIST", "");
                ToastUtil.showToast(this, "发货成功");
                finish();
            });
            putCmd.setErrorAfterDo(sign -> {
                LogUtils.e("---订单自己发货错误原因---->" + sign.getMsg());
                ToastUtil.showToast(this,sign.getMsg());
            });
            Scheduler.schedule(putCmd);
        } else {
            // Any other title updates a return bill: "确认换货" sends the seller-received status, and
            // every other title sends the buyer-shipping status.
            String type = "";
            if (title.equals("确认换货")) {
                type = "BS_ORDER_RETURN_SELLER_RECEIVED";//售后单的状态类型
            } else {
                type = "BS_ORDER_RETURN_BUYER_SHIPPING";
            }
            BsOrderReturnBillVO orderReturnBillVO = new BsOrderReturnBillVO();
            orderReturnBillVO.setId(orderReturnBillVOId);
            orderReturnBillVO.setShippingId(bsShippingVO.getId());
            //自己输入的发货单号
            orderReturnBillVO.setShippingNo(editNum.getText().toString());

            RcBsOrderReturnBillPutCmd bsOrderReturnBillPutCmd = new RcBsOrderReturnBillPutCmd(type, orderReturnBillVO);
            bsOrderReturnBillPutCmd.setRespAfterDo(sign -> {
                RxBus.get().post("RETURNLIST", "");
                ToastUtil.showToast(this, "提交成功");
                finish();
            });
            bsOrderReturnBillPutCmd.setErrorAfterDo(sign -> {
                ToastUtil.showToast(this, sign.getMsg());
                LogUtils.e("----售后订单填单号操作错误原因----》" + sign.getMsg());
            });
            Scheduler.schedule(bsOrderReturnBillPutCmd);
        }

    }
    //抢单
    private void robbingOrder() {
        // Shows a progress text that both callbacks dismiss. Unlike the other paths, this request
        // carries the company name rather than its id, in the buyer fields.
        showText(this, "提交中...");
        BsOrderReturnBillVO orderReturnBillVO = new BsOrderReturnBillVO();
        orderReturnBillVO.setId(orderReturnBillVOId);
        orderReturnBillVO.setBuyerShippingName(bsShippingVO.getName());
        orderReturnBillVO.setBuyerShippingNo(editNum.getText().toString());
        RcBsGrabSheetReturnBillPatchCmd cmd = new RcBsGrabSheetReturnBillPatchCmd("BS_ORDER_RETURN_BUYER_SHIPPING", orderReturnBillVO);
        cmd.setRespAfterDo(sign -> {
            dismiss();
            // Posts both refresh events, RETURNLIST and ORDERLIST.
            RxBus.get().post("RETURNLIST", "");
            RxBus.get().post("ORDERLIST", "");
            ToastUtil.showToast(this, "提交成功");
            finish();
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 获取快递公司
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with data for CHOOSE_COMPANY replaces the company. Cancelling
        // the picker keeps the earlier choice and its label.
        if (resultCode==RESULT_OK){
            if (data!=null){
                if (requestCode==CHOOSE_COMPANY){
                    bsShippingVO = (BsShippingVO) data.getSerializableExtra("companyBean");
                    tvCompany.setText(bsShippingVO.getName());
                }
            }
        }
    }
}
