/*
 * Shows a dialog with an amount field and cancel and confirm buttons, and reports the choice
 * through OnButtonClick. The constructor calls init, which inflates the layout, keeps the field
 * and both buttons, and routes both clicks to onClick. Confirm is refused while the amount text is
 * empty.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.KeyboardUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.MoneyEditText;

public class PaymentCodeDialog extends Dialog implements View.OnClickListener {

    /**
     * Package-visible switch, true by default. Set it false to keep the dialog open after either
     * button, so the caller decides when to close it.
     */
    boolean mIsClickDismiss = true;
    private MoneyEditText etMoney;
    private TextView leftTv, rightTv;
    private Context context;

    private OnButtonClick mButtonClick;


    public PaymentCodeDialog(Context context, OnButtonClick buttonClick) {
        super(context, R.style.simpleDialog);
        this.context = context;
        init(context, buttonClick);
    }

    public void init(Context context, OnButtonClick buttonClick) {
        mButtonClick = buttonClick;

        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_payment_code, null);

        etMoney = (MoneyEditText) viewDialog.findViewById(R.id.et_money);
        rightTv = (TextView) viewDialog.findViewById(R.id.confirm);
        leftTv = (TextView) viewDialog.findViewById(R.id.cancel);
        rightTv.setOnClickListener(this);
        leftTv.setOnClickListener(this);
        setContentView(viewDialog);
    }

    @Override
    public void onClick(View v) {
        etMoney.clearFocus();
        if (v == leftTv) {
            if (null != mButtonClick) {
                mButtonClick.onNegBtnClick();
            }
            if (mIsClickDismiss) {
                this.dismiss();
            }
        } else if (v == rightTv) {
            // An empty amount shows a toast and returns early. No callback fires, the dialog stays
            // open and the keyboard is not hidden below.
            if (TextUtils.isEmpty(etMoney.getMoneyText())) {
                ToastUtil.showToast(context, "请输入收款金额");
                return;
            }
            if (null != mButtonClick) {
                mButtonClick.onPosBtnClick(etMoney.getText().toString());
            }
            if (mIsClickDismiss) {
                this.dismiss();
            }
        }

        KeyboardUtils.hideSoftInput(etMoney);

    }

    /**
     * Either callback may be left unset, since both calls in onClick check mButtonClick for null
     * first.
     */
    public interface OnButtonClick {

        //确认的监听回调
        void onPosBtnClick(String remark);

        //取消的监听回调
        void onNegBtnClick();
    }


}
