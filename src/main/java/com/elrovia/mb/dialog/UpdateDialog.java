/*
 * Wraps a plain Dialog instead of extending one: the constructor builds it and show() displays it.
 * Both buttons dismiss the dialog before they notify the listener, which may be null.
 */
package com.elrovia.mb.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;

/**
 * 版本更新提示: 显示更新说明; 强制更新时没有"以后再说", 返回键和外部点击也不能关闭。
 */
public class UpdateDialog {
    private Dialog mDialog;

    public UpdateDialog(Activity activity, String content, boolean isForce, final onButtonClickListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        mDialog = new Dialog(activity, R.style.simpleDialog);
        mDialog.setContentView(view);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(content);
        View negative = view.findViewById(R.id.cancel);
        View positive = view.findViewById(R.id.confirm);
        // Forced mode hides the later button and blocks the back key and outside touches, leaving
        // confirm as the only way to close the dialog.
        if (isForce) {
            negative.setVisibility(View.GONE);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        // This listener is attached even in forced mode, but the hidden button cannot be clicked
        // there.
        negative.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) listener.negativeClick();
        });
        positive.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) listener.positiveClick();
        });
    }

    public void show() {
        mDialog.show();
    }

    public interface onButtonClickListener {
        void positiveClick();

        void negativeClick();
    }
}
