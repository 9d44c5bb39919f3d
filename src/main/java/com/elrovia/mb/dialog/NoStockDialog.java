package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.DisplayUtils;

/**
 * 低库存提示: 显示服务端给的提示语, 用户确认后继续下单。
 * 确认回调的字符串作为下单页的服务费, 这里没有额外服务费, 传空串。
 */
public class NoStockDialog extends Dialog implements View.OnClickListener {

    private TextView leftTv, rightTv;
    private OnButtonClick mButtonClick;

    public NoStockDialog(Context context, String notice, OnButtonClick buttonClick) {
        super(context, R.style.simpleDialog);
        mButtonClick = buttonClick;
        int pad = DisplayUtils.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(DisplayUtils.dip2px(context, 280));
        TextView titleTv = new TextView(context);
        titleTv.setText("库存提示");
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(pad, pad, pad, 0);
        root.addView(titleTv);
        TextView noticeTv = new TextView(context);
        noticeTv.setText(notice);
        noticeTv.setTextSize(15);
        noticeTv.setPadding(pad, pad, pad, pad);
        root.addView(noticeTv);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        leftTv = new TextView(context);
        leftTv.setText("取消");
        rightTv = new TextView(context);
        rightTv.setText("继续下单");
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
        dismiss();
        if (null == mButtonClick) return;
        if (v == leftTv) {
            mButtonClick.onNegBtnClick();
        } else if (v == rightTv) {
            mButtonClick.onPosBtnClick("");
        }
    }

    public interface OnButtonClick {

        //确认的监听回调, 参数为服务费
        void onPosBtnClick(String serviceCharge);

        //取消的监听回调
        void onNegBtnClick();
    }
}
