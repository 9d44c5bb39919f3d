/*
 * Six-digit trade password entry with no confirm button. A TextWatcher closes the dialog and
 * reports the password as soon as the text reaches PWD_LENGTH characters. The cancel and
 * forget-password links also close first and then call the matching OnButtonClick method. Either
 * listener may be null.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.KeyboardUtils;

/**
 * 输入 6 位交易密码: 输满 6 位即关闭并回调密码; "忘记密码" 和 "取消" 回调 OnButtonClick。
 */
public class EnterPwdDialog extends Dialog {

    private static final int PWD_LENGTH = 6;
    private EditText etPwd;

    public EnterPwdDialog(Context context, OnInputFinish onInputFinish, OnButtonClick buttonClick) {
        super(context, R.style.simpleDialog);
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_enter_pwd, null);
        etPwd = (EditText) viewDialog.findViewById(R.id.et_pwd);
        // The lambdas capture the constructor's listener parameters directly, so no fields are
        // needed to hold them.
        viewDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            close();
            if (buttonClick != null) buttonClick.onCancelBtnClick();
        });
        viewDialog.findViewById(R.id.tv_forget).setOnClickListener(v -> {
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
                // Completion needs the length to equal 6 exactly; text that jumps from 5 to 7
                // characters in one edit does not trigger it.
                if (s.length() == PWD_LENGTH) {
                    close();
                    // s is converted to a String before the callback, so the value passed on is a
                    // snapshot of the field's text at that moment.
                    if (onInputFinish != null) onInputFinish.onInputFinish(s.toString());
                }
            }
        });
        setContentView(viewDialog);
    }

    /**
     * Every exit path goes through this method, so the keyboard is always hidden before the dialog
     * is dismissed and the callbacks run after it is gone.
     */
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
