package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.utils.KeyboardUtils;
import com.elrovia.mb.utils.ToastUtil;

/**
 * 修改数量: 以当前数量开始编辑, 确定时数量不能大于 max。
 */
public class AmountDialog extends Dialog implements View.OnClickListener {

    private int max;
    private EditText etAmount;
    private TextView leftTv, rightTv;
    private OnButtonClick mButtonClick;

    public AmountDialog(Context context, int amount, int max, OnButtonClick buttonClick) {
        super(context, R.style.simpleDialog);
        this.max = max;
        mButtonClick = buttonClick;
        int pad = DisplayUtils.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(DisplayUtils.dip2px(context, 280));
        root.setPadding(pad, pad, pad, 0);
        TextView titleTv = new TextView(context);
        titleTv.setText("修改数量");
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setGravity(Gravity.CENTER);
        root.addView(titleTv);
        etAmount = new EditText(context);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setText(String.valueOf(amount));
        etAmount.setSelection(etAmount.getText().length());
        root.addView(etAmount);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        leftTv = new TextView(context);
        leftTv.setText("取消");
        rightTv = new TextView(context);
        rightTv.setText("确定");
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
        if (v == rightTv) {
            String text = etAmount.getText().toString().trim();
            int num = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
            if (num > max) {
                ToastUtil.showToast(getContext(), "数量不能大于" + max);
                return;
            }
            KeyboardUtils.hideSoftInput(etAmount);
            dismiss();
            if (mButtonClick != null) mButtonClick.onPosBtnClick(num);
        } else if (v == leftTv) {
            KeyboardUtils.hideSoftInput(etAmount);
            dismiss();
            if (mButtonClick != null) mButtonClick.onNegBtnClick();
        }
    }

    public interface OnButtonClick {

        //确认的监听回调, 参数为输入的数量
        void onPosBtnClick(int amount);

        //取消的监听回调
        void onNegBtnClick();
    }
}
