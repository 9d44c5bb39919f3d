/*
 * Shares several images to WeChat by starting a background save of each image into the photo
 * store, without waiting for them. It then registers the app id and opens WeChat so the user can
 * post by hand.
 */
package com.elrovia.mb.utils;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * 微信分享
 */
public class WxShareUtil {

    public static String wxAppId = "YOUR_WX_APP_ID";      // 微信的appid

    /**
     * 多图分享：图片逐张存入相册（文字由调用方复制），再打开微信由用户发布。
     * scene 为 1 时发朋友圈
     */
    public static void sharePhotoToWX(Context context, int scene, String text, ArrayList<String> images) {
        if (images != null) {
            for (String url : images) {
                // Each save runs on its own thread with no listener, so WeChat may open before the
                // images are stored and save failures are not reported.
                FileSaveUtils.saveMultipleImageToPhotos(context, url, null);
            }
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
        api.registerApp(wxAppId);
        // When WeChat is missing, the saves that were already started still continue.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(context, "您还没有安装微信");
            return;
        }
        api.openWXApp();
    }
}
