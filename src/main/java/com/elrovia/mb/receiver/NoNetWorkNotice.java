/*
 * Caches one notice per context in a static field. getInstance reuses the cached dialog for the
 * same context and builds a new one when none exists or the context differs. The cache is cleared
 * when the dialog detaches from its window, or when release is called for its context, so a page
 * that has gone away does not keep its dialog.
 */
package com.elrovia.mb.receiver;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.elrovia.mb.R;

/**
 * 无网络提示框, 同一个页面共用一个; 点击打开系统网络设置。
 */
public class NoNetWorkNotice extends Dialog {

    private static NoNetWorkNotice instance;
    private final Context mContext;

    private NoNetWorkNotice(Context context) {
        super(context, R.style.simpleDialog);
        mContext = context;
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_no_network, null);
        // A tap anywhere on the content opens the wireless settings screen, started from the
        // context the dialog was built with.
        viewDialog.setOnClickListener(v -> mContext.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
        setContentView(viewDialog);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the cache only if it still points at this dialog, so a newer notice for another
        // page is not dropped.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Drops the shared notice of a page that is going away, shown or not.
     */
    public static void release(Context context) {
        // Contexts are compared by reference; releasing with a different context leaves the cached
        // notice untouched.
        if (instance != null && instance.mContext == context) {
            instance = null;
        }
    }

    public static NoNetWorkNotice getInstance(Context context) {
        // Reference comparison: a new activity gets its own notice, which replaces the one cached
        // for the previous page.
        if (instance == null || instance.mContext != context) {
            instance = new NoNetWorkNotice(context);
        }
        return instance;
    }
}
