package com.elrovia.mb.receiver;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.DisplayUtils;

/**
 * 无网络提示框, 同一个页面共用一个; 点击打开系统网络设置。
 */
public class NoNetWorkNotice extends Dialog {

    private static NoNetWorkNotice instance;
    private final Context mContext;

    private NoNetWorkNotice(Context context) {
        super(context, R.style.simpleDialog);
        mContext = context;
        int pad = DisplayUtils.dip2px(context, 16);
        TextView tv = new TextView(context);
        tv.setText("网络连接不可用, 点击设置网络");
        tv.setTextSize(15);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(0xCC000000);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(v -> mContext.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
        setContentView(tv);
    }

    public static NoNetWorkNotice getInstance(Context context) {
        if (instance == null || instance.mContext != context) {
            instance = new NoNetWorkNotice(context);
        }
        return instance;
    }
}
