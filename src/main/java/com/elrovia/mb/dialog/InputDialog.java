package com.elrovia.mb.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.utils.KeyboardUtils;

/**
 * 底部评论/弹幕输入框: 点"发送"把输入的文字交给 OnTextSendListener 后关闭。
 * hint 为空时显示默认提示。
 */
public class InputDialog extends Dialog {

    private EditText etInput;
    private OnTextSendListener mOnTextSendListener;

    public InputDialog(Activity activity, String id, String hint) {
        super(activity, R.style.BottomSheetDialogStyle);
        int pad = DisplayUtils.dip2px(activity, 10);
        LinearLayout root = new LinearLayout(activity);
        root.setBackgroundColor(Color.WHITE);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        etInput = new EditText(activity);
        etInput.setHint(TextUtils.isEmpty(hint) ? "说点什么..." : hint);
        etInput.setMaxLines(3);
        root.addView(etInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvSend = new TextView(activity);
        tvSend.setText("发送");
        tvSend.setTextSize(16);
        tvSend.setTextColor(0xFFE53935);
        tvSend.setPadding(pad, pad, pad, pad);
        tvSend.setOnClickListener(v -> {
            String msg = etInput.getText().toString().trim();
            KeyboardUtils.hideSoftInput(etInput);
            dismiss();
            if (mOnTextSendListener != null) mOnTextSendListener.onTextSend(msg);
        });
        root.addView(tvSend);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }
}
