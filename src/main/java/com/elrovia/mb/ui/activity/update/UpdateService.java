/*
 * Downloads an APK with OkHttp into an app-specific folder, then opens the system installer on it.
 * Builder.build starts the service with the URL and folder as extras, and onStartCommand begins a
 * download unless one is already running. finishDownload clears that state, reports the result and
 * stops the service. A client that binds gets the service through LocalBinder and can set an
 * UpdateProgressListener. The listener receives start, then whole-percent updates, then either
 * success with the file path or error. Everything after start runs on OkHttp's callback thread,
 * not the main thread.
 */
package com.elrovia.mb.ui.activity.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本 APK 的服务: 绑定后设置 UpdateProgressListener, 再用 Builder.build 开始下载;
 * 下载完成后打开安装界面。
 */
public class UpdateService extends Service {
    /**
     * Keys shared by Builder.build and onStartCommand; both sides must use the same strings.
     */
    private static final String EXTRA_URL = "downUrl";
    private static final String EXTRA_STORE_DIR = "storeDir";

    private final LocalBinder binder = new LocalBinder();
    private UpdateProgressListener updateProgressListener;
    /**
     * True from the start of a download until finishDownload runs. Start requests that arrive in
     * between are ignored.
     */
    private boolean downloading;

    public class LocalBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setUpdateProgressListener(UpdateProgressListener listener) {
        this.updateProgressListener = listener;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a running download makes the call a no-op. START_NOT_STICKY means a
        // service killed by the system is not restarted to retry.
        if (intent != null && !downloading) {
            downloading = true;
            download(intent.getStringExtra(EXTRA_URL), intent.getStringExtra(EXTRA_STORE_DIR));
        }
        return START_NOT_STICKY;
    }

    private void download(String url, String storeDir) {
        // Uses the app's external files folder, or the internal files folder when
        // getExternalFilesDir returns null.
        File base = getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir();
        // With no store folder given, the file goes in an "update" subfolder, created if it does
        // not exist.
        File dir = new File(base, storeDir == null ? "update" : storeDir);
        dir.mkdirs();
        // The file name is the text after the last slash, so ".../app.apk" gives "app.apk". A URL
        // ending in "/" gives an empty name, and "update.apk" is used instead.
        String name = url.substring(url.lastIndexOf('/') + 1);
        final File file = new File(dir, name.isEmpty() ? "update.apk" : name);
        // start is called on the thread that ran onStartCommand, before the request is queued. A
        // listener set later misses it.
        if (updateProgressListener != null) updateProgressListener.start();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finishDownload(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // Any non-2xx status or a missing body counts as failure. The response is closed
                // first so its connection is released.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    finishDownload(null);
                    return;
                }
                // contentLength is -1 when the server sends no length. Then every percent below is
                // 0, and the listener gets update(0) once.
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        // Multiplying before dividing keeps the whole percent exact. For example,
                        // 1,250,000 of 5,000,000 bytes gives 125,000,000 / 5,000,000 = 25. The
                        // long type keeps done * 100 from overflowing.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // Reports only when the whole percent changes, so a file of known length
                        // gives at most 101 updates instead of one per 8 KB read.
                        if (percent != lastPercent && updateProgressListener != null) {
                            lastPercent = percent;
                            updateProgressListener.update(percent);
                        }
                    }
                } catch (IOException e) {
                    // The partial file is deleted, so a failed download leaves nothing behind to
                    // install.
                    file.delete();
                    finishDownload(null);
                    return;
                }
                // Reached only after try-with-resources has closed both streams, so the whole file
                // is written before success is reported and the installer opens.
                finishDownload(file);
            }
        });
    }

    private void finishDownload(File file) {
        // Cleared before the callbacks run, so a new start request is accepted from here on.
        downloading = false;
        if (file == null) {
            if (updateProgressListener != null) updateProgressListener.error();
        } else {
            if (updateProgressListener != null) updateProgressListener.success(file.getAbsolutePath());
            install(file);
        }
        // Stops the service after either outcome. A client still bound keeps it alive until it
        // unbinds.
        stopSelf();
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because startActivity is called from a Service context, not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.elrovia.bc.mb.fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * 下载参数; build 启动服务开始下载
     */
    public static class Builder {
        /**
         * Only url and storeDir are put into the Intent by build; the two notification flags stay
         * in the builder.
         */
        private final String url;
        private String storeDir;
        private int successNotificationFlag;
        private int errorNotificationFlag;

        private Builder(String url) {
            this.url = url;
        }

        public static Builder create(String url) {
            return new Builder(url);
        }

        // 保存目录, 相对应用的外部文件目录
        public Builder setStoreDir(String storeDir) {
            this.storeDir = storeDir;
            return this;
        }

        // 下载成功/失败通知的标志; 这里不发通知, 只保存
        public Builder setDownloadSuccessNotificationFlag(int flag) {
            this.successNotificationFlag = flag;
            return this;
        }

        public Builder setDownloadErrorNotificationFlag(int flag) {
            this.errorNotificationFlag = flag;
            return this;
        }

        /**
         * Only starts the service; the download itself begins in onStartCommand, and only if no
         * other download is running.
         */
        public void build(Context context) {
            context.startService(new Intent(context, UpdateService.class)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_STORE_DIR, storeDir));
        }
    }
}
