package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.utils.KeyboardUtils;

/**
 * 取消订单: 选择取消原因并可填写说明, 确定后回调原因和说明。
 */
public class CancelDialog extends Dialog implements View.OnClickListener {

    private static final String[] REASONS = {"我不想买了", "信息填写错误,重新下单", "其他原因"};
    private RadioGroup rgReason;
    private EditText etExplain;
    private TextView leftTv, rightTv;
    private OnButtonClick mButtonClick;

    public CancelDialog(Context context, OnButtonClick buttonClick) {
        super(context, R.style.simpleDialog);
        mButtonClick = buttonClick;
        int pad = DisplayUtils.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(DisplayUtils.dip2px(context, 280));
        root.setPadding(pad, pad, pad, 0);
        TextView titleTv = new TextView(context);
        titleTv.setText("取消订单");
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setGravity(Gravity.CENTER);
        root.addView(titleTv);
        rgReason = new RadioGroup(context);
        for (int i = 0; i < REASONS.length; i++) {
            RadioButton rb = new RadioButton(context);
            rb.setId(i + 1);
            rb.setText(REASONS[i]);
            rgReason.addView(rb);
        }
        rgReason.check(1);
        root.addView(rgReason);
        etExplain = new EditText(context);
        etExplain.setHint("补充说明(选填)");
        root.addView(etExplain);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        leftTv = new TextView(context);
        leftTv.setText("再想想");
        rightTv = new TextView(context);
        rightTv.setText("确定取消");
        rightTv.setTextColor(0xFFE53935);
        for (TextView tv : new TextView[]{leftTv, rightTv}) {
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
            tv.setOnClickListener(this);
            buttons.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(etExplain);
        dismiss();
        if (mButtonClick == null) return;
        if (v == rightTv) {
            mButtonClick.onPosBtnClick(REASONS[rgReason.getCheckedRadioButtonId() - 1], etExplain.getText().toString().trim());
        } else if (v == leftTv) {
            mButtonClick.onNegBtnClick();
        }
    }

    public interface OnButtonClick {

        //确认的监听回调: 取消原因, 补充说明
        void onPosBtnClick(String reason, String explain);

        //取消的监听回调
        void onNegBtnClick();
    }
}
