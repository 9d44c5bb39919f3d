/*
 * Starts the uCrop screen from the activity with a fixed 85.6:54 aspect ratio and a result of at
 * most 1280 by 1280 pixels, written to the destination Uri.
 */
package com.elrovia.mb.utils;

import android.app.Activity;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

/**
 * 图片裁剪：按身份证、银行卡的比例 (85.6:54) 裁剪，长边不超过 1280，结果经 onActivityResult 的 UCrop.REQUEST_CROP 返回
 */
public class UCropUtils {

    public static void cropImg(Activity activity, Uri source, Uri destination) {
        UCrop.of(source, destination).withAspectRatio(85.6f, 54f).withMaxResultSize(1280, 1280).start(activity);
    }
}
