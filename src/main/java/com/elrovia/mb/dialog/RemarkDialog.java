/*
 * Edits a free-text remark in a dialog, pre-filled with the given text, and returns it through
 * OnButtonClick. Cancel reports and closes. Confirm only reports the text, so the dialog stays
 * open until clickDismiss is called.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.KeyboardUtils;

public class RemarkDialog extends Dialog implements View.OnClickListener {

    /**
     * True by default. When false, neither cancel nor clickDismiss closes the dialog.
     */
    boolean mIsClickDismiss = true;
    private EditText etRemark;
    private TextView leftTv, rightTv;

    private OnButtonClick mButtonClick;


    public RemarkDialog(Context context, String remark, OnButtonClick buttonClick) {
        super(context, R.style.simpleDialog);
        init(context, remark, buttonClick);
    }

    public void init(Context context, String remark, OnButtonClick buttonClick) {
        mButtonClick = buttonClick;

        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_remark, null);

        etRemark = (EditText) viewDialog.findViewById(R.id.et_remark);
        rightTv = (TextView) viewDialog.findViewById(R.id.confirm);
        leftTv = (TextView) viewDialog.findViewById(R.id.cancel);
        etRemark.setText(remark);
        rightTv.setOnClickListener(this);
        leftTv.setOnClickListener(this);
        setContentView(viewDialog);
    }

    @Override
    public void onClick(View v) {
        // Drops focus from the field before the keyboard is hidden, on either button.
        etRemark.clearFocus();
        if (v == leftTv) {
            if (null != mButtonClick) {
                mButtonClick.onNegBtnClick();
            }
            if (mIsClickDismiss) {
                this.dismiss();
            }
        } else if (v == rightTv) {
            // Passes the text as typed, which may be empty, since no check is made here.
            if (null != mButtonClick) {
                mButtonClick.onPosBtnClick(etRemark.getText().toString());
            }
        }

        KeyboardUtils.hideSoftInput(etRemark);

    }

    /**
     * Lets callers close the dialog after handling confirm, still honoring mIsClickDismiss.
     */
    public void clickDismiss() {
        if (mIsClickDismiss) {
            this.dismiss();
        }
    }

    public interface OnButtonClick {

        //确认的监听回调
        void onPosBtnClick(String remark);

        //取消的监听回调
        void onNegBtnClick();
    }


}
