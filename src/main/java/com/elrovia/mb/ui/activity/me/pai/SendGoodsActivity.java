/*
 * Collects shipping details for a dispatched order and submits them. The user picks a logistics
 * company in LogisticsCompanyActivity, which comes back through onActivityResult, and types a
 * tracking number. Submit checks both, asks for confirmation, then schedules a patch command built
 * from the record id taken from the launching intent. On success the command posts a refresh event
 * for the order list and closes the screen; on failure it shows the server message and leaves the
 * form as it is.
 */
package com.elrovia.mb.ui.activity.me.pai;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcBsProxySendOrderRecordPatchCmd;
import com.elrovia.mb.core.vo.BsProxySendOrderRecordVO;
import com.elrovia.mb.core.vo.BsShippingVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.order.LogisticsCompanyActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

public class SendGoodsActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {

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
     * Request code 0x11 (17); onActivityResult only accepts a company result carrying this code.
     */
    private final static int CHOOSE_COMPANY = 0x11;
    /**
     * Null until a company is chosen; submit refuses to continue while it is null or its id is
     * empty.
     */
    private BsShippingVO bsShippingVO;
    /**
     * Record id read from the intent extra under Constant.USERID and sent as the id of the patched
     * record.
     */
    private String id;

    @Override
    public void initTitle() {
        // The id is read here in initTitle, so it is already set by the time submit can be
        // pressed.
        id = getIntent().getStringExtra(Constant.USERID);
        actionbar.setData("我要发货", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        rlEditCompany.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_edit_company:
                Intent intent = new Intent(this, LogisticsCompanyActivity.class);
                startActivityForResult(intent, CHOOSE_COMPANY);
                break;
            case R.id.tv_submit:
                // Checked in order: a company must be chosen before the tracking number is
                // checked, so only the first missing item is reported.
                if(bsShippingVO==null||TextUtils.isEmpty(bsShippingVO.getId())){
                    ToastUtil.showToast(this,"请选择发货方式");
                    return;
                }
                // TextUtils.isEmpty only checks length, so for example a number made only of
                // spaces passes this check.
                if(TextUtils.isEmpty(editNum.getText().toString())){
                    ToastUtil.showToast(this,"请编辑快递单号");
                    return;
                }
                // The request goes out only from the dialog's positive button; the negative
                // handler does nothing.
                new SimpleDialog(this, "请仔细核对发货信息！", "我要发货",
                        null, "确认发货", new SimpleDialog.OnButtonClick() {
                    @Override
                    public void onPosBtnClick() {
                        submitSelfSend();
                    }

                    @Override
                    public void onNegBtnClick() {

                    }
                }).show();
             break;
        }
    }

    //自己发货操作
    private void submitSelfSend() {
        // Shows a progress text; both callbacks below call dismiss to remove it.
        showText(this, "提交中...");
        BsProxySendOrderRecordVO vo = new BsProxySendOrderRecordVO();
        vo.setId(id);
        vo.setShippingId(bsShippingVO.getId());
        vo.setShippingNo(editNum.getText().toString());
        // The callbacks are attached before the command is scheduled, so they are in place before
        // it runs.
        RcBsProxySendOrderRecordPatchCmd cmd = new RcBsProxySendOrderRecordPatchCmd("BS_PROXY_ORDER_SEND", vo);

        cmd.setRespAfterDo(sign -> {
            dismiss();
            // Posts an empty payload under the PAI_ORDERLIST tag on RxBus before finishing, so
            // subscribers to that tag can refresh.
            RxBus.get().post("PAI_ORDERLIST", "");
            ToastUtil.showToast(SendGoodsActivity.this,"发货成功");
            finish();
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            LogUtils.e("---派单发货错误原因---->" + sign.getMsg());
            // On failure the screen stays open with its input kept, so the user can correct it and
            // submit again.
            ToastUtil.showToast(SendGoodsActivity.this,sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data is ignored and keeps any company chosen
        // earlier.
        if (resultCode == RESULT_OK && null != data) {/**选择了一个快递公司*/
            if (CHOOSE_COMPANY == requestCode) {
                // Reads the chosen company from the companyBean extra and shows its name.
                bsShippingVO = (BsShippingVO) data.getSerializableExtra("companyBean");
                tvCompany.setText(bsShippingVO.getName());
            }
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_self_send_goods;
    }
}
