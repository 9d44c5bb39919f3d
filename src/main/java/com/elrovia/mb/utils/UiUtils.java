/*
 * Collects small UI helpers: running code on the main thread through one shared main-looper
 * Handler, random IDs, locale-aware formatting, and checks or masking of phone numbers and
 * letter-digit strings.
 */
package com.elrovia.mb.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;
import java.util.UUID;

/**
 * UI 相关工具
 */
public class UiUtils {

    /**
     * Created when the class loads; it is bound to the main looper whatever thread touches the
     * class first.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * 在主线程执行；已在主线程时直接执行
     */
    public static void runOnUiThread(Runnable r) {
        // A worker thread without a looper gets null from myLooper, so it takes the post branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Runs synchronously on the main thread; from other threads the runnable runs later,
            // after the caller has returned.
            r.run();
        } else {
            sHandler.post(r);
        }
    }

    /**
     * 32 位无横线的随机串，用作上传文件名
     */
    public static String getUUID() {
        // A random UUID has 36 characters including four dashes, which leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String formatLocale(String format, Object... args) {
        // Uses the default locale, so digits and decimal separators follow the device settings.
        return String.format(Locale.getDefault(), format, args);
    }

    /**
     * 手机号中间四位显示为 *，如 13812345678 得 138****5678
     */
    public static String hideMobileNumber(String mobile) {
        if (mobile == null || mobile.length() < 11) return mobile;
        // Only the length is checked. A 12-character "138123456789" gives "138****56789", and
        // shorter strings or null come back unchanged.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 是否全为数字
     */
    public static boolean isNumeric(String str) {
        // The + needs at least one character, so an empty string is false.
        return str != null && str.matches("[0-9]+");
    }

    /**
     * 是否只由字母和数字组成且两者都有
     */
    public static boolean isLetterDigit(String str) {
        // The two lookaheads require a digit and a letter. "abc123" is true, while "abc" and
        // "abc_1" are false.
        return str != null && str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[a-zA-Z0-9]+$");
    }
}
