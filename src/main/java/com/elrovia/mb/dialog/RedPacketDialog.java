/*
 * Thin Dialog that shows a view built by the caller under a theme chosen by the caller, and adds
 * no behavior of its own.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 红包弹窗: 内容 View 由调用方创建并处理其中的点击。
 */
public class RedPacketDialog extends Dialog {

    public RedPacketDialog(Context context, View view, int themeResId) {
        super(context, themeResId);
        setContentView(view);
    }
}
