/*
 * Binds the popup's layout: it finds two text views that setData fills and forwards taps on the
 * close and open images to one listener.
 */
package com.elrovia.mb.widget.redpacket;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.impl.OnRedPacketDialogClickListener;

/**
 * 红包弹窗内容: 红包文字、提示, 关闭(iv_close)和打开(iv_open)按钮
 */
public class RedPacketViewHolder {

    private final TextView tvContent;
    private final TextView tvTips;
    /**
     * Read at tap time, so it may be set after construction. Taps made while it is null do
     * nothing.
     */
    private OnRedPacketDialogClickListener listener;

    public RedPacketViewHolder(Context context, View view) {
        tvContent = view.findViewById(R.id.tv_content);
        tvTips = view.findViewById(R.id.tv_tips);
        // Both ids must exist in the given view, or this lookup gives null and the call throws.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCloseClick();
            }
        });
        view.findViewById(R.id.iv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onOpenClick();
            }
        });
    }

    /**
     * Replaces both texts on each call.
     */
    public void setData(String text, String tip) {
        tvContent.setText(text);
        tvTips.setText(tip);
    }

    public void setOnRedPacketDialogClickListener(OnRedPacketDialogClickListener listener) {
        this.listener = listener;
    }
}
