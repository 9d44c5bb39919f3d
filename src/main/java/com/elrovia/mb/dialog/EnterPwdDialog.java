package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.utils.KeyboardUtils;

/**
 * 输入 6 位交易密码: 输满 6 位即关闭并回调密码; "忘记密码" 和 "取消" 回调 OnButtonClick。
 */
public class EnterPwdDialog extends Dialog {

    private static final int PWD_LENGTH = 6;
    private EditText etPwd;

    public EnterPwdDialog(Context context, OnInputFinish onInputFinish, OnButtonClick buttonClick) {
        super(context, R.style.simpleDialog);
        int pad = DisplayUtils.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(DisplayUtils.dip2px(context, 280));
        root.setPadding(pad, pad, pad, pad);
        TextView titleTv = new TextView(context);
        titleTv.setText("请输入交易密码");
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setGravity(Gravity.CENTER);
        root.addView(titleTv);
        etPwd = new EditText(context);
        etPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        etPwd.setGravity(Gravity.CENTER);
        etPwd.setLetterSpacing(0.5f);
        root.addView(etPwd);
        LinearLayout bottom = new LinearLayout(context);
        root.addView(bottom);
        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        TextView tvForget = new TextView(context);
        tvForget.setText("忘记密码?");
        tvForget.setTextColor(0xFFE53935);
        tvForget.setGravity(Gravity.END);
        for (TextView tv : new TextView[]{tvCancel, tvForget}) {
            tv.setTextSize(14);
            tv.setPadding(0, pad / 2, 0, 0);
            bottom.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        tvCancel.setOnClickListener(v -> {
            close();
            if (buttonClick != null) buttonClick.onCancelBtnClick();
        });
        tvForget.setOnClickListener(v -> {
            close();
            if (buttonClick != null) buttonClick.onGoChangePwdClick();
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PWD_LENGTH) {
                    close();
                    if (onInputFinish != null) onInputFinish.onInputFinish(s.toString());
                }
            }
        });
        setContentView(root);
    }

    private void close() {
        KeyboardUtils.hideSoftInput(etPwd);
        dismiss();
    }

    public interface OnInputFinish {
        //输满 6 位密码
        void onInputFinish(String pwd);
    }

    public interface OnButtonClick {
        //忘记密码, 去设置交易密码
        void onGoChangePwdClick();

        //取消输入
        void onCancelBtnClick();
    }
}
