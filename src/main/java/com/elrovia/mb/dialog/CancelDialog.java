/*
 * Order-cancel dialog. Any button press first hides the keyboard and dismisses the dialog. Confirm
 * then sends the checked radio button's label as the reason together with the trimmed explanation,
 * and cancel calls the negative callback.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.KeyboardUtils;

/**
 * 取消订单: 选择取消原因并可填写说明, 确定后回调原因和说明。
 */
public class CancelDialog extends Dialog implements View.OnClickListener {

    private RadioGroup rgReason;
    private EditText etExplain;
    private TextView leftTv, rightTv;
    private OnButtonClick mButtonClick;

    public CancelDialog(Context context, OnButtonClick buttonClick) {
        super(context, R.style.simpleDialog);
        mButtonClick = buttonClick;
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_cancel, null);
        rgReason = (RadioGroup) viewDialog.findViewById(R.id.rg_reason);
        etExplain = (EditText) viewDialog.findViewById(R.id.et_explain);
        leftTv = (TextView) viewDialog.findViewById(R.id.cancel);
        rightTv = (TextView) viewDialog.findViewById(R.id.confirm);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        setContentView(viewDialog);
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(etExplain);
        dismiss();
        // Without a listener, both buttons only close the dialog.
        if (mButtonClick == null) return;
        if (v == rightTv) {
            // Resolves the checked radio button's id to its view, so that button's visible label
            // becomes the reason string.
            RadioButton reason = (RadioButton) rgReason.findViewById(rgReason.getCheckedRadioButtonId());
            mButtonClick.onPosBtnClick(reason.getText().toString(), etExplain.getText().toString().trim());
        } else if (v == leftTv) {
            mButtonClick.onNegBtnClick();
        }
    }

    public interface OnButtonClick {

        //确认的监听回调: 取消原因, 补充说明
        void onPosBtnClick(String reason, String explain);

        //取消的监听回调
        void onNegBtnClick();
    }
}
