/*
 * General prompt dialog inflated from a layout. The two shorter constructors fill in defaults and
 * chain to the full one, which shows the title only when it is non-empty and hides the left button
 * when its text is null. A click calls the matching listener method and then dismisses, unless
 * setIsDismissClick(false) keeps the dialog open so the caller can, for example, change the text
 * with setContent.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;

/**
 * 通用提示框: 标题(可无)、内容和一到两个按钮。取消按钮文字为 null 时只显示确定按钮。
 */
public class SimpleDialog extends Dialog implements View.OnClickListener {

    /**
     * Package-private and true by default, so a button press closes the dialog unless this is
     * changed.
     */
    boolean mIsClickDismiss = true;
    private TextView contentTv, leftTv, rightTv;
    private OnButtonClick mButtonClick;

    public SimpleDialog(Context context, String content, OnButtonClick buttonClick) {
        // Defaults to no title and the standard cancel and confirm labels.
        this(context, content, null, "取消", "确定", buttonClick);
    }

    public SimpleDialog(Context context, String content, String negText, String posText, OnButtonClick buttonClick) {
        this(context, content, null, negText, posText, buttonClick);
    }

    public SimpleDialog(Context context, String content, String title, String negText, String posText, OnButtonClick buttonClick) {
        super(context, R.style.simpleDialog);
        mButtonClick = buttonClick;
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null);
        TextView titleTv = (TextView) viewDialog.findViewById(R.id.dialog_title);
        contentTv = (TextView) viewDialog.findViewById(R.id.dialog_message);
        leftTv = (TextView) viewDialog.findViewById(R.id.cancel);
        rightTv = (TextView) viewDialog.findViewById(R.id.confirm);
        // A null or empty title leaves the title view as it was inflated.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        }
        contentTv.setText(content);
        leftTv.setText(negText);
        rightTv.setText(posText);
        // Only null hides the left button; an empty string still shows an empty button.
        leftTv.setVisibility(negText == null ? View.GONE : View.VISIBLE);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        setContentView(viewDialog);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    /**
     * 设置点击按钮后是否关闭
     */
    public void setIsDismissClick(boolean isClickDismiss) {
        mIsClickDismiss = isClickDismiss;
    }

    @Override
    public void onClick(View v) {
        if (null != mButtonClick) {
            if (v == leftTv) {
                mButtonClick.onNegBtnClick();
            } else if (v == rightTv) {
                mButtonClick.onPosBtnClick();
            }
        }
        // Dismissal happens after the callback, and it also happens when no listener is set.
        if (mIsClickDismiss) {
            this.dismiss();
        }
    }

    public interface OnButtonClick {

        //确认的监听回调
        void onPosBtnClick();

        //取消的监听回调
        void onNegBtnClick();
    }
}
