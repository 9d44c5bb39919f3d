/*
 * Dialog for editing a quantity. The field starts with the current amount and the cursor placed at
 * its end. Confirm parses the trimmed text and refuses values above max with a toast while the
 * dialog stays open; otherwise it hides the keyboard, dismisses and hands the number to the
 * callback. Cancel hides the keyboard, dismisses and calls the negative callback.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.KeyboardUtils;
import com.elrovia.mb.utils.ToastUtil;

/**
 * 修改数量: 以当前数量开始编辑, 确定时数量不能大于 max。
 */
public class AmountDialog extends Dialog implements View.OnClickListener {

    private int max;
    private EditText etAmount;
    private TextView leftTv, rightTv;
    private OnButtonClick mButtonClick;

    public AmountDialog(Context context, int amount, int max, OnButtonClick buttonClick) {
        super(context, R.style.simpleDialog);
        this.max = max;
        mButtonClick = buttonClick;
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_amount, null);
        etAmount = (EditText) viewDialog.findViewById(R.id.et_amount);
        leftTv = (TextView) viewDialog.findViewById(R.id.cancel);
        rightTv = (TextView) viewDialog.findViewById(R.id.confirm);
        etAmount.setText(String.valueOf(amount));
        // Places the cursor after the prefilled number, so typing adds digits to it instead of
        // inserting them before it.
        etAmount.setSelection(etAmount.getText().length());
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        setContentView(viewDialog);
    }

    @Override
    public void onClick(View v) {
        if (v == rightTv) {
            String text = etAmount.getText().toString().trim();
            // Empty input counts as 0; any other text goes to Integer.parseInt, which throws
            // NumberFormatException for non-digits or values outside int range.
            int num = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
            // Only an upper bound is checked: with max 5, input 7 shows the toast and returns, and
            // 0 passes.
            if (num > max) {
                ToastUtil.showToast(getContext(), "数量不能大于" + max);
                return;
            }
            KeyboardUtils.hideSoftInput(etAmount);
            dismiss();
            // The callback runs after dismiss, so the caller sees the dialog already closed and
            // the keyboard hidden.
            if (mButtonClick != null) mButtonClick.onPosBtnClick(num);
        } else if (v == leftTv) {
            KeyboardUtils.hideSoftInput(etAmount);
            dismiss();
            if (mButtonClick != null) mButtonClick.onNegBtnClick();
        }
    }

    public interface OnButtonClick {

        //确认的监听回调, 参数为输入的数量
        void onPosBtnClick(int amount);

        //取消的监听回调
        void onNegBtnClick();
    }
}
