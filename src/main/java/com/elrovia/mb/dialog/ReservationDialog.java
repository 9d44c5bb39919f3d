/*
 * Builds its whole layout in code: a centered title, a multi-line EditText and a row of two
 * equal-width buttons inside a white vertical LinearLayout. Cancel hides the keyboard, notifies
 * the listener, then dismisses. Confirm only reports the trimmed text and leaves the dialog open,
 * so the caller must call clickDismiss once it accepts the input. The protected constructor lets
 * subclasses supply their own title and hint.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.utils.KeyboardUtils;

/**
 * 预约面谈的备注输入框。
 * 确定只回调输入的文字, 由调用方校验后调用 clickDismiss 关闭。
 */
public class ReservationDialog extends Dialog implements View.OnClickListener {

    private EditText etContent;
    private TextView leftTv, rightTv;
    private OnButtonClick mButtonClick;

    public ReservationDialog(Context context, OnButtonClick buttonClick) {
        this(context, buttonClick, "预约备注", "请填写备注信息");
    }

    protected ReservationDialog(Context context, OnButtonClick buttonClick, String title, String hint) {
        super(context, R.style.simpleDialog);
        mButtonClick = buttonClick;
        // 16dp converted to pixels; it pads the root on three sides and, scaled by 3/4, pads the
        // buttons above and below.
        int pad = DisplayUtils.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A minimum width of 280dp keeps the dialog from shrinking to the width of its text.
        root.setMinimumWidth(DisplayUtils.dip2px(context, 280));
        // The bottom padding is zero, so the button row reaches the dialog's lower edge.
        root.setPadding(pad, pad, pad, 0);
        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setGravity(Gravity.CENTER);
        root.addView(titleTv);
        etContent = new EditText(context);
        etContent.setHint(hint);
        etContent.setTextSize(15);
        // Three minimum lines with text aligned to the top give room for a multi-line note.
        etContent.setMinLines(3);
        etContent.setGravity(Gravity.TOP);
        root.addView(etContent);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        leftTv = new TextView(context);
        leftTv.setText("取消");
        rightTv = new TextView(context);
        rightTv.setText("确定");
        // Fully opaque red text marks confirm as the primary action.
        rightTv.setTextColor(0xFFE53935);
        for (TextView tv : new TextView[]{leftTv, rightTv}) {
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            // Integer math: a 48px pad gives 36px above and below each button label.
            tv.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
            tv.setOnClickListener(this);
            // Width 0 with weight 1 on both buttons splits the row evenly between them.
            buttons.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        if (v == leftTv) {
            KeyboardUtils.hideSoftInput(etContent);
            if (null != mButtonClick) {
                mButtonClick.onNegBtnClick();
            }
            // The dialog is dismissed after the callback, so the callback runs while it is still
            // showing.
            this.dismiss();
        } else if (v == rightTv) {
            if (null != mButtonClick) {
                // The dialog is not dismissed here; it stays open until clickDismiss is called.
                mButtonClick.onPosBtnClick(etContent.getText().toString().trim());
            }
        }
    }

    /**
     * 关闭弹窗并收起键盘
     */
    public void clickDismiss() {
        KeyboardUtils.hideSoftInput(etContent);
        this.dismiss();
    }

    public interface OnButtonClick {

        //确认的监听回调, 参数为输入的内容
        void onPosBtnClick(String content);

        //取消的监听回调
        void onNegBtnClick();
    }
}
