package com.elrovia.mb.utils;

import android.app.Activity;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

/**
 * 图片裁剪：结果经 onActivityResult 的 UCrop.REQUEST_CROP 返回
 */
public class UCropUtils {

    public static void cropImg(Activity activity, Uri source, Uri destination) {
        UCrop.of(source, destination).start(activity);
    }
}
