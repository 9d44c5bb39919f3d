/*
 * Overlay with two full-size panels built in code: a network-change panel with continue and stop
 * buttons, and an error panel with a message and a retry button. Both start hidden, and the show
 * and hide methods only switch visibility. Button clicks go to the listener if one is set at click
 * time. The error panel is added second, so it sits above the other when both are visible.
 */
package com.elrovia.mb.ui.activity.community.livepush.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 播放器上的提示层: 网络切换提示(继续/停止播放)和出错提示(重试)
 */
public class TipsView extends FrameLayout {

    /**
     * Both panels are children of this layout, created once in the constructor and never replaced.
     */
    private final View netChangeView;
    private final View errorView;
    /**
     * The error panel's message view, located by position inside the panel.
     */
    private TextView tvErrorMessage;
    private OnTipClickListener onTipClickListener;

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is read when the button is clicked, so it can be set after construction.
        netChangeView = buildTip("当前为非WiFi网络, 继续播放将消耗流量", "继续播放", "停止播放", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTipClickListener != null) onTipClickListener.onContinuePlay();
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTipClickListener != null) onTipClickListener.onStopPlay();
            }
        });
        // The message starts empty and is filled by showErrorTipView; passing null for second
        // leaves a single button.
        errorView = buildTip("", "重试", null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTipClickListener != null) onTipClickListener.onRetryPlay();
            }
        }, null);
        // buildTip adds the message as the panel's first child, so index 0 is the text.
        tvErrorMessage = (TextView) ((LinearLayout) errorView).getChildAt(0);
        // Both panels start hidden.
        hideAll();
    }

    /**
     * Builds a centered vertical panel with a translucent black background, message text on top
     * and a row of buttons below, then adds it to this layout and returns it. Being clickable, the
     * panel takes touches instead of passing them to views beneath it.
     */
    private View buildTip(String message, String first, String second, OnClickListener firstClick, OnClickListener secondClick) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xcc000000);
        layout.setClickable(true);
        layout.addView(text(message, null));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.CENTER);
        buttons.addView(text(first, firstClick));
        // A null second label leaves the row with one button.
        if (second != null) buttons.addView(text(second, secondClick));
        layout.addView(buttons);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private TextView text(String s, OnClickListener click) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 10dp of padding in pixels; at density 3 that is 30 px on each side.
        int p = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        tv.setOnClickListener(click);
        return tv;
    }

    public void showNetChangeTipView() {
        netChangeView.setVisibility(VISIBLE);
    }

    /**
     * Hides only the network-change panel.
     */
    public void hideNetErrorTipView() {
        netChangeView.setVisibility(GONE);
    }

    /**
     * 显示出错提示
     *
     * @param message 提示文字
     */
    public void showErrorTipView(String message) {
        // The network panel is hidden first, so only the error panel is shown.
        netChangeView.setVisibility(GONE);
        tvErrorMessage.setText(message);
        errorView.setVisibility(VISIBLE);
    }

    public void hideErrorTipView() {
        errorView.setVisibility(GONE);
    }

    /**
     * True only while the error panel is VISIBLE; GONE and INVISIBLE both count as not shown.
     */
    public boolean isErrorShow() {
        return errorView.getVisibility() == VISIBLE;
    }

    public void hideAll() {
        netChangeView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    public void setOnTipClickListener(OnTipClickListener onTipClickListener) {
        this.onTipClickListener = onTipClickListener;
    }

    public interface OnTipClickListener {
        void onContinuePlay();

        void onStopPlay();

        void onRetryPlay();

        void onReplay();
    }
}
