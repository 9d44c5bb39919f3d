/*
 * Copies six meta-data entries from the app's manifest into the static fields of Constants,
 * replacing their built-in defaults, so initConfig must run before any code reads those fields.
 */
package com.elrovia.mb.core.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/***
 * 初始化配置文件
 * */
public class ConfigUtil {

    /**
     * 从应用 meta-data 读取配置并写入 {@link Constants}
     */
    public static void initConfig(Application app) {
        try {
            ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle getters return false, null or 0 for a missing key, so an absent entry
            // overwrites the default instead of keeping it.
            Constants.APP_DEBUG = appInfo.metaData.getBoolean("APP_DEBUG");
            Constants.APP_ENV = appInfo.metaData.getString("APP_ENV");
            Constants.DEFAULT_HTTP_SERVER_URL = appInfo.metaData.getString("DEFAULT_HTTP_SERVER_URL");
            Constants.APP_HOST = appInfo.metaData.getString("APP_HOST");
            Constants.APP_PORT = appInfo.metaData.getInt("APP_PORT");
            Constants.APP_COMMUNITY_URL = appInfo.metaData.getString("APP_COMMUNITY_URL");
        } catch (Exception e) {
            // A failure stops the copy partway: fields assigned before it keep their new values,
            // and later fields keep their defaults.
            e.printStackTrace();
        }
    }

}
