package com.elrovia.mb.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.DisplayUtils;

/**
 * 版本更新提示: 显示更新说明; 强制更新时没有"以后再说", 返回键和外部点击也不能关闭。
 */
public class UpdateDialog {
    private Dialog mDialog;

    public UpdateDialog(Activity activity, String content, boolean isForce, final onButtonClickListener listener) {
        mDialog = new Dialog(activity, R.style.simpleDialog);
        int pad = DisplayUtils.dip2px(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(DisplayUtils.dip2px(activity, 280));
        TextView titleTv = new TextView(activity);
        titleTv.setText("发现新版本");
        titleTv.setTextSize(17);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(pad, pad, pad, 0);
        root.addView(titleTv);
        TextView contentTv = new TextView(activity);
        contentTv.setText(content);
        contentTv.setTextSize(15);
        contentTv.setPadding(pad, pad, pad, pad);
        root.addView(contentTv);
        LinearLayout buttons = new LinearLayout(activity);
        root.addView(buttons);
        TextView negative = new TextView(activity);
        negative.setText("以后再说");
        TextView positive = new TextView(activity);
        positive.setText("立即更新");
        positive.setTextColor(0xFFE53935);
        for (TextView tv : new TextView[]{negative, positive}) {
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
            buttons.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        if (isForce) {
            negative.setVisibility(View.GONE);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        negative.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) listener.negativeClick();
        });
        positive.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) listener.positiveClick();
        });
        mDialog.setContentView(root);
    }

    public void show() {
        mDialog.show();
    }

    public interface onButtonClickListener {
        void positiveClick();

        void negativeClick();
    }
}
