/*
 * Low-stock notice that shows the given text and a service-charge field. Either button dismisses
 * the dialog first. Then, if a listener exists, cancel calls onNegBtnClick and confirm passes the
 * trimmed field text, which may be empty.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;

/**
 * 低库存提示: 显示服务端给的提示语, 用户填写服务费后继续下单。
 * 确认回调的字符串是用户填写的服务费, 作为下单页的服务费(空则为普通订单)。
 */
public class NoStockDialog extends Dialog implements View.OnClickListener {

    private EditText etServiceCharge;
    private TextView leftTv, rightTv;
    private OnButtonClick mButtonClick;

    public NoStockDialog(Context context, String notice, OnButtonClick buttonClick) {
        super(context, R.style.simpleDialog);
        mButtonClick = buttonClick;
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_no_stock, null);
        ((TextView) viewDialog.findViewById(R.id.tv_notice)).setText(notice);
        etServiceCharge = viewDialog.findViewById(R.id.et_service_charge);
        leftTv = viewDialog.findViewById(R.id.cancel);
        rightTv = viewDialog.findViewById(R.id.confirm);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        setContentView(viewDialog);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // With no listener, both buttons only close the dialog.
        if (null == mButtonClick) return;
        if (v == leftTv) {
            mButtonClick.onNegBtnClick();
        } else if (v == rightTv) {
            // The charge is passed on as raw text; no number parsing or range check happens here.
            mButtonClick.onPosBtnClick(etServiceCharge.getText().toString().trim());
        }
    }

    public interface OnButtonClick {

        //确认的监听回调, 参数为服务费
        void onPosBtnClick(String serviceCharge);

        //取消的监听回调
        void onNegBtnClick();
    }
}
