/*
 * Lets the user record shipping details for a grabbed order they send themselves. initTitle reads
 * the order passed as the "orderBean" extra and pre-fills the sender name and phone from stored
 * preferences. onClick checks company, tracking number, name and phone in that order before
 * submitSelfSend sends a RcMbpGrabSheetLogisticsPostCmd through Scheduler. On success the screen
 * posts a "RETURNLIST" event on RxBus and closes; on failure it stays open and shows the server
 * message.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpGrabSheetLogisticsPostCmd;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpGrabSheetLogisticsVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

//自己发货页面
public class SelfSendRobbingGoodsActivity extends BaseActivity implements ActionBarClickListener,View.OnClickListener{
    /**
     * Set from the intent in initTitle; submitSelfSend reads its id and mbpId, so the launching
     * screen must supply the "orderBean" extra.
     */
    private BsOrderVO bsOrderVO;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.edit_company)
    EditText editCompany;
    @BindView(R.id.edit_num)
    EditText editNum;
    @BindView(R.id.edit_consignee)
    EditText editConsignee;
    @BindView(R.id.edit_mobile)
    EditText editPhone;
    @BindView(R.id.edit_remark)
    EditText editRemark;


    @Override
    public void initTitle() {
        bsOrderVO= (BsOrderVO) getIntent().getSerializableExtra("orderBean");
        actionbar.setData("自己发货",R.drawable.ic_left_back2x,null,0,null,this);
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // These pre-filled values can be edited, and the edited text is what gets sent.
        editConsignee.setText(Prefer.getInstance().getUserName());
        editPhone.setText(Prefer.getInstance().getMobile());
    }

    @Override
    protected void initData() {
        tv_submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_submit:
                // Only the first empty field is reported. Remark is optional and never checked,
                // and a field containing only spaces counts as filled.
                if(TextUtils.isEmpty(editCompany.getText().toString())){
                    ToastUtil.showToast(this,"请编辑物流/快递公司");
                    return;
                }else if(TextUtils.isEmpty(editNum.getText().toString())){
                    ToastUtil.showToast(this,"请编辑单号");
                    return;
                }else if(TextUtils.isEmpty(editConsignee.getText().toString())){
                    ToastUtil.showToast(this,"请编辑发货人姓名");
                    return;
                }else if(TextUtils.isEmpty(editPhone.getText().toString())){
                    ToastUtil.showToast(this,"请编辑发货人手机号");
                    return;
                }
                submitSelfSend();
                break;
        }
    }

    private void submitSelfSend() {
        showText(this,"提交中...");
        MbpGrabSheetLogisticsVO mbpGrabSheetLogisticsVO = new MbpGrabSheetLogisticsVO();
        mbpGrabSheetLogisticsVO.setOrderId(bsOrderVO.getId());
        mbpGrabSheetLogisticsVO.setMbpId(bsOrderVO.getMbpId());
        // Each edit box maps to one VO field: the company box fills logisticsType and the
        // consignee box fills mbpName.
        mbpGrabSheetLogisticsVO.setLogisticsType(editCompany.getText().toString());
        mbpGrabSheetLogisticsVO.setMbpName(editConsignee.getText().toString());
        mbpGrabSheetLogisticsVO.setMbpMobile(editPhone.getText().toString());
        mbpGrabSheetLogisticsVO.setLogisticsNo(editNum.getText().toString());
        mbpGrabSheetLogisticsVO.setRemark(editRemark.getText().toString());
        RcMbpGrabSheetLogisticsPostCmd rcMbpGrabSheetLogisticsPostCmd = new RcMbpGrabSheetLogisticsPostCmd(mbpGrabSheetLogisticsVO);
        rcMbpGrabSheetLogisticsPostCmd.setRespAfterDo(new CmdSign.RespAfterDo() {
            @Override
            public void executeRespAfterDo(CmdSign sign) {
                // Posts under the "RETURNLIST" tag with an empty payload, so any subscriber to
                // that tag is told before this screen closes.
                RxBus.get().post("RETURNLIST","");
                dismiss();
                ToastUtil.showToast(SelfSendRobbingGoodsActivity.this,"发货成功");
                finish();
            }
        });
        rcMbpGrabSheetLogisticsPostCmd.setErrorAfterDo(new CmdSign.ErrorAfterDo() {
            @Override
            public void executeErrorAfterDo(CmdSign sign) {
                // The form keeps its input, so the user can submit again after the error toast.
                dismiss();
                ToastUtil.showToast(SelfSendRobbingGoodsActivity.this,sign.getMsg());
            }
        });
        Scheduler.schedule(rcMbpGrabSheetLogisticsPostCmd);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_self_send_robbing_goods;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
