/*
 * Wraps a Dialog that shows a tip message with a countdown, and closes it when the countdown ends
 * or the close icon is tapped. The constructor builds the view and starts the timer at once, so
 * counting begins before show is called. It then sets the text, the close icon's visibility and
 * cancelability, and hooks the close icon and the dismiss listener. Every close passes through the
 * dismiss listener, which stops the timer and calls cancel to drop the Dialog reference; after
 * that, show and dismiss do nothing.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.impl.CountDownTimerFinishedListener;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.widget.MyCountDownTimer;

public class PaySyncTipsDialog {
    private Dialog mDialog;
    private TextView tvTips;
    private ImageView negative;
    private TextView tvTimes;
    private MyCountDownTimer countDownTimer;
    private onButtonClickListener mButtonClick;

    public PaySyncTipsDialog(Context context, int time, boolean cannotCancel, boolean showClose, String tips, final onButtonClickListener mButtonClickListener) {
        mButtonClick = mButtonClickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_sync, null);
        mDialog = new Dialog(context, R.style.simpleDialog);
        mDialog.setContentView(view);
        tvTimes = (TextView) view.findViewById(R.id.tv_times);
        // The timer gets the duration, a 1000L step, the tv_times view and an "s" unit. When it
        // finishes, timeOut is reported first, and then the dialog is closed, which runs the
        // cleanup below.
        countDownTimer = new MyCountDownTimer(context, time, 1000L, tvTimes, "s", new CountDownTimerFinishedListener() {
            @Override
            public void timeFinish() {
                if (mButtonClick != null) {
                    mButtonClick.timeOut();
                }
                PaySyncTipsDialog.this.dismiss();
            }
        });
        if (countDownTimer != null) {
            countDownTimer.start();
        }
        negative = (ImageView) view.findViewById(R.id.no);
        tvTips = (TextView) view.findViewById(R.id.tv_tips);
        tvTips.setText(tips);
        // showClose only decides whether the close button is visible.
        negative.setVisibility(showClose ? View.VISIBLE : View.GONE);
        // True blocks both back press and outside taps. False only turns back press on and leaves
        // outside-touch closing at the theme's default.
        if (cannotCancel) {
            setCancelable(false);
        } else {
            setCancelable(true);
        }
        // The listener is told negativeClick before the dialog closes.
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButtonClick != null)
                    mButtonClick.negativeClick();
                dismiss();
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // The timer is stopped and nulled before cancel releases mDialog, so if this
                // listener runs again, the timer step is skipped.
                cancel();
                LogUtils.e("--弹窗关闭、倒计时取消--");
            }
        });
    }

    public interface onButtonClickListener {
        void negativeClick();

        void timeOut();
    }


    /**
     * 设置是否点击外部区域和点击返回键是否关闭窗口
     */
    public void setCancelable(boolean cancelable) {
        // Turning cancelling off also stops outside taps from closing the dialog; turning it on
        // leaves outside-touch behavior unchanged.
        mDialog.setCancelable(cancelable);
        if (!cancelable)
            mDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing())
            mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    public void cancel() {
        // Cancels the dialog and clears the reference, so this work happens once; show and dismiss
        // then find null and return.
        if (mDialog != null) {
            mDialog.cancel();
            mDialog = null;
        }
    }
}
