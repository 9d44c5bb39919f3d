package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.DisplayUtils;

/**
 * 通用提示框: 标题(可无)、内容和一到两个按钮。取消按钮文字为 null 时只显示确定按钮。
 */
public class SimpleDialog extends Dialog implements View.OnClickListener {

    boolean mIsClickDismiss = true;
    private TextView contentTv, leftTv, rightTv;
    private OnButtonClick mButtonClick;

    public SimpleDialog(Context context, String content, OnButtonClick buttonClick) {
        this(context, content, null, "取消", "确定", buttonClick);
    }

    public SimpleDialog(Context context, String content, String negText, String posText, OnButtonClick buttonClick) {
        this(context, content, null, negText, posText, buttonClick);
    }

    public SimpleDialog(Context context, String content, String title, String negText, String posText, OnButtonClick buttonClick) {
        super(context, R.style.simpleDialog);
        mButtonClick = buttonClick;
        int pad = DisplayUtils.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(DisplayUtils.dip2px(context, 280));
        if (!TextUtils.isEmpty(title)) {
            TextView titleTv = new TextView(context);
            titleTv.setText(title);
            titleTv.setTextSize(17);
            titleTv.setTypeface(Typeface.DEFAULT_BOLD);
            titleTv.setTextColor(Color.BLACK);
            titleTv.setGravity(Gravity.CENTER);
            titleTv.setPadding(pad, pad, pad, 0);
            root.addView(titleTv);
        }
        contentTv = new TextView(context);
        contentTv.setText(content);
        contentTv.setTextSize(15);
        contentTv.setTextColor(Color.DKGRAY);
        contentTv.setGravity(Gravity.CENTER);
        contentTv.setPadding(pad, pad, pad, pad);
        root.addView(contentTv);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        leftTv = button(context, buttons, negText, Color.GRAY);
        rightTv = button(context, buttons, posText, 0xFFE53935);
        leftTv.setVisibility(negText == null ? View.GONE : View.VISIBLE);
        setContentView(root);
    }

    private TextView button(Context context, LinearLayout parent, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, DisplayUtils.dip2px(context, 12), 0, DisplayUtils.dip2px(context, 12));
        tv.setOnClickListener(this);
        parent.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return tv;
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
