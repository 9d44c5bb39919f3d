/*
 * Puts plain text on the system clipboard under a label. copyUrl does the same thing.
 */
package com.elrovia.mb.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制到剪贴板
 */
public class CopyUtils {

    public static void copyText(Context context, String label, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever primary clip the clipboard held before.
        cm.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public static void copyUrl(Context context, String label, String url) {
        copyText(context, label, url);
    }
}
