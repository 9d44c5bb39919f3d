/*
 * Downloads an image over HTTP on a new thread, decodes it to a Bitmap and inserts it into the
 * system image store. It then reports success or failure to the listener from that same worker
 * thread. The multiple-image entry point only delegates, so a caller saving several images starts
 * one thread per URL.
 */
package com.elrovia.mb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.elrovia.mb.impl.FileDownLaodListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片并保存到相册。下载在后台线程进行，结果也在后台线程回调
 */
public class FileSaveUtils {

    /**
     * 提示开始下载 count 张图片
     */
    public static void startDownSourceImg(Context context, int count) {
        ToastUtil.showToast(context, "开始下载" + count + "张图片");
    }

    /**
     * Returns at once. A listener that touches views must switch to the main thread itself,
     * because the callback runs on the worker.
     */
    public static void saveSingleImageToPhotos(Context context, String url, FileDownLaodListener listener) {
        new Thread(() -> {
            boolean ok = save(context, url);
            // With a null listener the save still happens and its result is dropped.
            if (listener == null) return;
            if (ok) {
                listener.onSuccess();
            } else {
                listener.onFail();
            }
        }).start();
    }

    /**
     * 多图时每张单独保存、单独回调
     */
    public static void saveMultipleImageToPhotos(Context context, String url, FileDownLaodListener listener) {
        saveSingleImageToPhotos(context, url, listener);
    }

    private static boolean save(Context context, String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            Bitmap bitmap;
            try (InputStream in = conn.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // decodeStream gives null when the bytes are not a decodable image, and that counts as
            // a failure.
            if (bitmap == null) return false;
            // A millisecond timestamp is used as both the title and the description of the
            // inserted image.
            String name = "mb_" + System.currentTimeMillis();
            // insertImage returns the new item's URI string, or null when the insert fails.
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, name) != null;
        } catch (Exception e) {
            LogUtils.e("--保存图片失败--" + e);
            return false;
        } finally {
            // Runs on both success and failure, after the stream has been closed.
            if (conn != null) conn.disconnect();
        }
    }
}
