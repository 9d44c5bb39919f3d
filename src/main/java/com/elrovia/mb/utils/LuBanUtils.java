/*
 * Compresses an image given by a content or file Uri. A first pass reads only its size, then a
 * power-of-two sample size is picked so the decoded long side is at most 1280. The image is
 * decoded at that size and written as JPEG quality 80 to a new file in the cache directory. The
 * work runs on a new thread, and the result or any error is posted to the main looper.
 */
package com.elrovia.mb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片压缩：长边缩到 MAX_SIDE 以内，按 JPEG 质量 QUALITY 写入缓存目录。
 * 压缩在后台线程进行，结果在主线程回调
 */
public class LuBanUtils {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public interface OnMyCompressListener {
        void onSuccess(File file);

        void onError(Throwable e);
    }

    public static void compressImg(Context context, Uri uri, OnMyCompressListener listener) {
        compress(context, uri, listener);
    }

    /**
     * The path is wrapped as a file Uri, so both entry points share the same content-resolver
     * reads.
     */
    public static void compressPathImg(Context context, String path, OnMyCompressListener listener) {
        compress(context, Uri.fromFile(new File(path)), listener);
    }

    private static void compress(Context context, Uri uri, OnMyCompressListener listener) {
        // Uses the application context, so the worker thread keeps no reference to the caller's
        // activity.
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                BitmapFactory.Options o = new BitmapFactory.Options();
                // The bounds-only decode fills outWidth and outHeight without allocating pixels.
                o.inJustDecodeBounds = true;
                try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, o);
                }
                int sample = 1;
                // Example: a 4000x3000 image gives 4000 > 1280, so sample becomes 2; 2000 > 1280,
                // so it becomes 4; 1000 fits, and the decode is about 1000x750. When the bounds
                // decode fails, the sizes are -1, the loop does not run and the second decode
                // fails instead.
                while (Math.max(o.outWidth, o.outHeight) / sample > MAX_SIDE) {
                    sample *= 2;
                }
                // Fresh options, so inJustDecodeBounds is false again and real pixels are decoded.
                o = new BitmapFactory.Options();
                o.inSampleSize = sample;
                Bitmap bitmap;
                // The stream is opened again because the first one was consumed by the bounds
                // pass.
                try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, o);
                }
                if (bitmap == null) throw new IllegalArgumentException("cannot decode " + uri);
                // nanoTime keeps the names apart. The files stay in the cache directory; nothing
                // here deletes them.
                File out = new File(app.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
                }
                // The listener must be non-null, and it is called on the main thread.
                main.post(() -> listener.onSuccess(out));
            } catch (Throwable e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }
}
