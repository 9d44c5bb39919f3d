/*
 * Wraps a plain Dialog that shows an upgraded member level with two image buttons. Either button
 * dismisses the dialog and then calls the matching listener method, if a listener was given; show
 * and dismiss pass straight through to the wrapped dialog.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;

public class UpgradeSucDialog {

    private Dialog mDialog;
    private TextView tvLevel;
    private onButtonClickListener mOnButtonClickListener;
    private ImageView positive;
    private ImageView negative;

    public UpgradeSucDialog(Context context, String level,
                              boolean cancelable, onButtonClickListener mListener) {
        mOnButtonClickListener = mListener;

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade_suc, null, false);
        mDialog = new Dialog(context, R.style.simpleDialog);
        mDialog.setContentView(contentView);

        tvLevel = contentView.findViewById(R.id.tv_level);
        tvLevel.setText(level);
        positive = contentView.findViewById(R.id.yes);
        negative = contentView.findViewById(R.id.no);

        // Passes the negation of the constructor flag, so a true argument makes the dialog
        // non-cancelable and also blocks taps outside it.
        setCancelable(!cancelable);

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the callback can open another
                // dialog without this one still on screen.
                mDialog.dismiss();
                if (null != mOnButtonClickListener) {
                    mOnButtonClickListener.negativeClick();
                }
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (null != mOnButtonClickListener) {
                    mOnButtonClickListener.positiveClick();
                }
            }
        });
    }

    public void setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
        // Only the false case changes outside-touch behaviour; passing true leaves that setting as
        // the dialog already had it.
        if (!flag) {
            mDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface onButtonClickListener {
        void negativeClick();

        void positiveClick();
    }
}
