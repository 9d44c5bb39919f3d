/*
 * Opens the Matisse picker for JPEG and PNG only, with numbered selection up to maxLimitCnt,
 * portrait orientation and a camera option; picks return to the activity under RequsetCode.
 */
package com.elrovia.mb.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.elrovia.mb.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.MyGlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class MatisseUtils {

    public static void selectImg(Context context, int RequsetCode, int maxLimitCnt) {
        // The context is cast to Activity, so any other Context throws ClassCastException.
        Matisse.from((Activity) context)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .maxSelectable(maxLimitCnt)
                .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(new MyGlideEngine())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.elrovia.bc.mb.fileprovider"))
                .forResult(RequsetCode);
    }

}
