/*
 * Wraps a Dialog that shows a message, an optional title and two buttons, and forwards the tapped
 * button to a listener. The constructor inflates the layout, fills in the texts, sets
 * cancelability and hooks up both buttons. show, dismiss and cancel then act on the wrapped
 * Dialog. Each button closes the dialog first and then calls the listener, so the callback runs
 * with the dialog already dismissed.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;

public class PayUpgradeTipsDialog {
    private onButtonClickListener mOnButtonClickListener;
    private Dialog mDialog;
    private TextView dialogMessage;
    private TextView dialogTitle;
    private TextView positive;
    private ImageView negative;

    public PayUpgradeTipsDialog(Context context, String message, String title, boolean cannotCancel, final onButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_upgrade, null);
        mDialog = new Dialog(context, R.style.simpleDialog);
        mDialog.setContentView(view);
        dialogMessage = (TextView) view.findViewById(R.id.dialog_message);
        dialogMessage.setText(message);
        dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        // A null or empty title removes the title view from the layout instead of leaving a blank
        // line. For example, a title of "" shows only the message.
        if (TextUtils.isEmpty(title)) {
            dialogTitle.setVisibility(View.GONE);
        } else {
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(title);
        }

        positive = (TextView) view.findViewById(R.id.yes);
        negative = (ImageView) view.findViewById(R.id.no);

        // This evaluates to !cannotCancel, so passing true makes the dialog ignore back press and
        // outside taps.
        setCancelable(!cannotCancel ? true : false);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mOnButtonClickListener != null)
                    mOnButtonClickListener.negativeClick();
            }
        });

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mOnButtonClickListener != null)
                    mOnButtonClickListener.positiveClick();
            }
        });
    }


    public interface onButtonClickListener {
        void positiveClick();

        void negativeClick();
    }


    /**
     * 设置是否点击外部区域和点击返回键是否关闭窗口
     */
    public void setCancelable(boolean cancelable) {
        // Turning cancelling off also stops outside taps from closing the dialog; turning it on
        // leaves outside-touch behavior as the theme sets it.
        mDialog.setCancelable(cancelable);
        if (!cancelable)
            mDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void cancel() {
        // Cancels the dialog and clears the reference. show and dismiss do not check for null, so
        // they expect this not to have run yet.
        if (mDialog != null) {
            mDialog.cancel();
            mDialog = null;
        }
    }
}
