/*
 * Returns the user-visible Android release string taken from Build.VERSION.RELEASE.
 */
package com.elrovia.mb.utils;

import android.os.Build;

/**
 * 系统信息
 */
public class SystemUtil {

    /**
     * @return 系统版本号，如 "9"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
