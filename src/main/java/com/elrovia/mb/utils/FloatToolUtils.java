/*
 * Tracks whether the app may draw overlay windows in the shared static CanShowFloat flag.
 * RequestOverlayPermission checks on API 23 and up; if the permission is missing, a dialog offers
 * to open this package's overlay settings with request code 5004. The host activity must forward
 * its onActivityResult here so the flag is set once the user returns.
 */
package com.elrovia.mb.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;

import com.elrovia.mb.dialog.SimpleDialog;

/**
 * 兼容6.0以上的权限请求问题
 */

public class FloatToolUtils {

    public static boolean CanShowFloat = false;

    private static final int REQUEST_OVERLAY = 5004;


    public static boolean RequestOverlayPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity)) {
                showSetting(activity);
            } else {
                CanShowFloat = true;
            }
        }
        // Below API 23 nothing here changes the flag, so it returns whatever value it already
        // holds.
        return CanShowFloat;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if (requestCode == REQUEST_OVERLAY) {
            // A non-OK result is not taken as denial; the permission itself is rechecked, and the
            // dialog is shown again if still missing.
            if (resultCode != Activity.RESULT_OK) {
                if (!Settings.canDrawOverlays(activity)) {
                    showSetting(activity);
                } else {
                    CanShowFloat = true;
                }
            } else {
                CanShowFloat = true;
            }
        }
    }

    private static void showSetting(Activity Instatnce) {
        // Cleared first, so callers see false until a later result sets it.
        CanShowFloat = false;
        SimpleDialog simpleDialog = new SimpleDialog(Instatnce,
                "需要获取悬浮窗权限,才能使用微信支付,跳转设置界面开启权限",
                "提示", "取消", "去设置", new SimpleDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + Instatnce.getPackageName()));
                Instatnce.startActivityForResult(intent, REQUEST_OVERLAY);
            }

            @Override
            public void onNegBtnClick() {

            }
        });
        simpleDialog.show();
    }


}
