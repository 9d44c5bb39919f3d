/*
 * Passes only a title and a hint to the protected constructor; every view and click behavior comes
 * from ReservationDialog.
 */
package com.elrovia.mb.dialog;

import android.content.Context;

/**
 * 售后拒绝原因输入框: 预约备注框换了标题和提示。
 * 确定只回调输入的文字, 由调用方校验后调用 clickDismiss 关闭。
 */
public class ReturnRejectDialog extends ReservationDialog {

    public ReturnRejectDialog(Context context, OnButtonClick buttonClick) {
        super(context, buttonClick, "拒绝原因", "请填写拒绝原因");
    }
}
