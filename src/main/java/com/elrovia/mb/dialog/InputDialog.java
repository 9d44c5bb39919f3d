/*
 * Bottom-anchored, full-width input dialog. The send button trims the text, hides the keyboard,
 * dismisses the dialog and then passes the message to the listener set through
 * setmOnTextSendListener. The constructor fixes the window's size, gravity and keyboard mode after
 * setting the content view.
 */
package com.elrovia.mb.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.elrovia.mb.R;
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
        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null);
        etInput = (EditText) viewDialog.findViewById(R.id.et_input);
        if (!TextUtils.isEmpty(hint)) {
            etInput.setHint(hint);
        }
        viewDialog.findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Trimming can leave an empty string, which is still delivered, so the listener must
            // decide whether to ignore it.
            String msg = etInput.getText().toString().trim();
            KeyboardUtils.hideSoftInput(etInput);
            dismiss();
            // The listener may be set after construction; if none is set when send is tapped, the
            // text is dropped.
            if (mOnTextSendListener != null) mOnTextSendListener.onTextSend(msg);
        });
        setContentView(viewDialog);
        // getWindow can be null, so the layout changes are applied only when a window exists.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
            // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to open as the dialog appears, so the
            // user can type at once.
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
