/*
 * Shows a download progress screen for an update package whose URL arrives in the "downUrl" extra.
 * After a connectivity check it binds to UpdateService. Once connected, it registers a progress
 * listener and builds an UpdateService.Builder with that URL and this activity. The listener
 * callbacks post messages to mHandler, which updates the progress views, closes the screen on
 * success, or shows the failure text. The "isForce" extra decides whether back can close the
 * screen, and the binding is released in onDestroy if one was requested.
 */
package com.elrovia.mb.ui.activity.update;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.utils.AnalyticsUtils;
import com.elrovia.mb.utils.ToastUtil;

public class AppUpdateActivity extends Activity {
    /**
     * Values for Message.what, sent from the listener callbacks and switched on in mHandler.
     */
    private static final int DOWN_SUCCESS = 0;
    private static final int DOWN_FAILURE = 1;
    private static final int DOWN_ING = 2;

    private UpdateService updateService;
    private UpdateService.Builder builder;
    /**
     * Set once bindService has been called, so doUnbindService only unbinds a connection that was
     * requested; stays false when onCreate or checkNet finishes early.
     */
    private boolean mIsBound;

    private ProgressBar mProgress;
    private TextView mProgressText;
    private TextView downloadFaile;

    // 是否是强制升级
    private boolean isForce;

    private String apkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isForce = getIntent().getBooleanExtra("isForce", false);
        apkUrl = getIntent().getStringExtra("downUrl");
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, otherwise the window rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_app_update);
        mProgress = (ProgressBar) findViewById(R.id.download_progress);
        mProgressText = (TextView) findViewById(R.id.download_progress_text);
        downloadFaile = (TextView) findViewById(R.id.download_faile);
        mProgressText.setText("请稍等");
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        // Progress bar is the screen width less 200 px, e.g. 1080 px wide gives 880.
        mProgress.getLayoutParams().width = windowWidth - 200;
        // A null or empty URL closes the screen before binding or attaching the browser fallback,
        // so onDestroy has nothing to unbind.
        if (TextUtils.isEmpty(apkUrl)) {
            ToastUtil.showToast(this, "下载链接异常");
            finish();
            return;
        }
        checkNet();
        downloadFaile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 转到浏览器下载
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // Falls back to any app that handles VIEW for this URL, then closes the progress
                // screen.
                Uri content_url = Uri.parse(apkUrl);
                intent.setData(content_url);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 判断网络
     */
    private void checkNet() {
        // Without a network, the screen finishes without binding; otherwise binding starts the
        // download path.
        boolean isNet = isNetworkConnected(this);
        if (!isNet) {
            ToastUtil.showToastLong(AppUpdateActivity.this, "当前无网络连接");
            finish();
        } else {
            doBindService();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsUtils.onPause(this);
    }

    void doBindService() {
        // BIND_AUTO_CREATE creates the service if it is not running; results arrive later in
        // mConnection.
        bindService(new Intent(this, UpdateService.class), mConnection, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }

    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast holds only when the service hands back its LocalBinder, that is, when it
            // runs in this process.
            updateService = ((UpdateService.LocalBinder) service).getService();

            // The listener is registered before the builder is built, so callbacks from the
            // download reach mHandler.
            updateService.setUpdateProgressListener(new UpdateProgressListener() {
                @Override
                public void start() {

                }

                @Override
                public void update(int progress) {
                    // progress is autoboxed into msg.obj and unboxed again in handleMessage.
                    mHandler.obtainMessage(DOWN_ING, progress).sendToTarget();
                }

                @Override
                public void success(String filePath) {
                    mHandler.obtainMessage(DOWN_SUCCESS, filePath).sendToTarget();
                }

                @Override
                public void error() {
                    mHandler.obtainMessage(DOWN_FAILURE).sendToTarget();
                }
            });

            builder = UpdateService.Builder.create(apkUrl);
            builder.setStoreDir("update/apk")
                    .setDownloadSuccessNotificationFlag(-1).setDownloadErrorNotificationFlag(-1).build(AppUpdateActivity.this);
        }

        public void onServiceDisconnected(ComponentName className) {
        }
    };

    @Override
    public void onBackPressed() {
        // When forced, super.onBackPressed is never called, so back only shows a toast and the
        // screen stays.
        if (!isForce) {
            ToastUtil.showToastLong(AppUpdateActivity.this, "已取消下载");
            finish();
        } else {
            ToastUtil.showToastLong(AppUpdateActivity.this, "必须更新最新版本才能使用");
        }
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise returns the
     * active network's isAvailable result.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = mConnectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                return activeNetwork.isAvailable();
            }
        }
        return false;
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // The file path carried in msg.obj is not read here; the screen just closes.
            case DOWN_SUCCESS:
                ToastUtil.showToast(AppUpdateActivity.this, "正在安装中");
                finish();
                break;
            case DOWN_FAILURE:
                // The screen stays open on failure; the browser fallback is the click listener set
                // on downloadFaile in onCreate.
                ToastUtil.showToast(AppUpdateActivity.this, "下载失败, 转为浏览器下载");
                mProgressText.setText("下载失败, 点击(浏览器下载)");
                break;
            case DOWN_ING:
                // Unboxes the Integer posted by update().
                int progress = (int) msg.obj;
                mProgressText.setText(progress + "%");
                mProgress.setProgress(progress);
                break;
            default:
                break;
            }
        }
    };

    void doUnbindService() {
        // The guard skips unbindService for a connection that was never bound, which would
        // otherwise throw IllegalArgumentException.
        if (mIsBound) {
            // Detach our existing connection.
            unbindService(mConnection);
            mIsBound = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        doUnbindService();
    }
}
