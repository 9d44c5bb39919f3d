/*
 * Collects a bank card number in a text field, with cancel and confirm buttons. Confirm refuses
 * empty input with a toast and keeps the dialog open; otherwise it passes the typed text to the
 * callback. After either button is handled, the dialog hides the soft keyboard and then dismisses,
 * unless mIsClickDismiss is cleared. That field has no setter here and is visible only within the
 * package.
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
import com.elrovia.mb.widget.ClearWriteEditText;

public class BankNoDialog extends Dialog implements View.OnClickListener {

    boolean mIsClickDismiss = true;
    private OnButtonClick mButtonClick;
    private TextView leftTv, rightTv;
    private ClearWriteEditText etMoney;
    private Context context;

    public BankNoDialog(Context context, OnButtonClick onButtonClick) {
        super(context, R.style.simpleDialog);
        this.context = context;
        init(context, onButtonClick);
    }

    public void init(Context context, OnButtonClick onButtonClick) {
        this.mButtonClick = onButtonClick;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bank_no, null);
        etMoney = (ClearWriteEditText) view.findViewById(R.id.et_money);
        rightTv = (TextView) view.findViewById(R.id.confirm);
        leftTv = (TextView) view.findViewById(R.id.cancel);
        rightTv.setOnClickListener(this);
        leftTv.setOnClickListener(this);
        this.setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // Focus is dropped first, so the field stops editing whichever button was hit.
        etMoney.clearFocus();
        if (v == leftTv) {
            if (mButtonClick != null)
                mButtonClick.onNegBtnClick();
        } else if (v == rightTv) {
            if (TextUtils.isEmpty(etMoney.getText().toString())) {
                ToastUtil.showToast(context, "请输入银行卡号");
                // Returning here skips hiding the keyboard and dismissing, so the user can keep
                // typing.
                return;
            }
            // Only a zero-length entry is refused, so whitespace-only input passes the check and
            // is sent as typed.
            if (mButtonClick != null)
                mButtonClick.onPosBtnClick(etMoney.getText().toString());
        }
        KeyboardUtils.hideSoftInput(etMoney);
        if (mIsClickDismiss)
            dismiss();
    }

    public interface OnButtonClick {
        void onPosBtnClick(String s);

        void onNegBtnClick();
    }


}
