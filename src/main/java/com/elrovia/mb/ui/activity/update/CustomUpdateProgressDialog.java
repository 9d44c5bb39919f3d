/*
 * Builds a download progress dialog entirely in code, with no layout file: a white vertical panel
 * holds a title, a horizontal progress bar, a percentage label and a tappable hint. Callers set
 * the maximum, then push progress values through setProgress. They may also register a listener,
 * which a tap on the hint calls; with no listener the tap does nothing.
 */
package com.elrovia.mb.ui.activity.update;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.DisplayUtils;

/**
 * 升级下载进度框: 进度条和百分比; 点击下方提示文字回调 UpdateFailureListener。
 */
public class CustomUpdateProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView tvProgress;
    private UpdateFailureListener mUpdateFailureListener;

    public CustomUpdateProgressDialog(Activity activity) {
        super(activity, R.style.simpleDialog);
        // 16 dp in pixels for this screen. For example, at density 2.0 it is 16 * 2 + 0.5 = 32.5,
        // truncated to 32.
        int pad = DisplayUtils.dip2px(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(DisplayUtils.dip2px(activity, 280));
        root.setPadding(pad, pad, pad, pad);
        TextView tvTitle = new TextView(activity);
        tvTitle.setText("正在下载新版本");
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.BLACK);
        root.addView(tvTitle);
        // A plain ProgressBar is an indeterminate spinner. The horizontal style attribute makes it
        // a bar whose fill follows setMax and setProgress.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(progressBar);
        tvProgress = new TextView(activity);
        tvProgress.setText("0%");
        tvProgress.setGravity(Gravity.END);
        root.addView(tvProgress);
        TextView tvTips = new TextView(activity);
        tvTips.setText("下载失败时点击此处进入浏览器下载");
        tvTips.setTextSize(12);
        tvTips.setTextColor(Color.GRAY);
        // The listener field is read at tap time, so setUpdateFailureListener can be called after
        // the dialog is built.
        tvTips.setOnClickListener(v -> {
            if (mUpdateFailureListener != null) mUpdateFailureListener.onFailure();
        });
        root.addView(tvTips);
        setContentView(root);
    }

    public void setMaxProgress(int max) {
        progressBar.setMax(max);
    }

    /**
     * The label shows the raw value followed by "%", so it matches the bar only while max stays
     * 100, the ProgressBar default. With setMaxProgress(200) and progress 100, the bar is half
     * full but the label reads "100%".
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
    }

    public void setUpdateFailureListener(UpdateFailureListener listener) {
        this.mUpdateFailureListener = listener;
    }

    public interface UpdateFailureListener {
        void onFailure();
    }
}
