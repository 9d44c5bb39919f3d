/*
 * Process-wide singleton that copies a directory tree from the app's assets to external storage on
 * a new background thread. It then posts success or failure to the main thread. The callback is
 * read when that post runs, so it must be set before the copy finishes. Only the application
 * context is kept.
 */
package com.elrovia.mb.ui.activity.community.videobase.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 里的目录复制到外部存储, 在后台线程执行, 结果在主线程回调
 */
public class Common {

    /**
     * Created on the first getInstance; the context passed to later calls is ignored.
     */
    private static Common instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;

    private Common(Context context) {
        // Keeping the application context stops the singleton from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized Common getInstance(Context context) {
        if (instance == null) {
            instance = new Common(context);
        }
        return instance;
    }

    /**
     * @param srcPath assets 里的目录
     * @param sdPath  外部存储根目录下的目标目录
     */
    public Common copyAssetsToSD(final String srcPath, final String sdPath) {
        // Each call starts its own thread; calls running at the same time report to the same
        // single callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // sdPath is resolved under the external storage root, so "a/b" becomes
                    // root/a/b.
                    copy(srcPath, new File(Environment.getExternalStorageDirectory(), sdPath));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onSuccess();
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onFailed(e.getMessage());
                        }
                    });
                }
            }
        }).start();
        // Returns the instance so setFileOperateCallback can be chained right after the call.
        return this;
    }

    private void copy(String assetPath, File target) throws IOException {
        // A non-empty listing means a directory: the target is created and each child is copied
        // recursively. For example, "fonts" holding a.ttf creates target/fonts, then
        // copy("fonts/a.ttf") finds an empty listing and copies it as a file.
        String[] names = context.getAssets().list(assetPath);
        if (names != null && names.length > 0) {
            // 目录
            if (!target.exists() && !target.mkdirs()) throw new IOException("mkdirs failed: " + target);
            for (String name : names) {
                copy(assetPath + "/" + name, new File(target, name));
            }
            return;
        }
        // A path with no listed children is treated as a file; if opening it throws
        // FileNotFoundException, nothing is copied and success is still reported.
        InputStream in;
        try {
            in = context.getAssets().open(assetPath);
        } catch (java.io.FileNotFoundException e) {
            // assets 里没有该目录, 没有可复制的内容
            return;
        }
        // try-with-resources closes both streams on success and on error; FileOutputStream
        // overwrites an existing target file.
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) != -1) out.write(buf, 0, n);
        }
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }
}
