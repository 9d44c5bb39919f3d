/*
 * Asks the server whether a newer Android build exists, shows an update dialog, downloads the APK
 * behind a progress dialog, checks the file and hands it to the system installer. checkUpgrade
 * stores the Activity that every later step relies on and schedules a version request carrying the
 * current versionCode. A reply with a non-empty url sets isUpgrade and opens the dialog on the UI
 * thread. Confirming the dialog runs startDownload, whose completion callback calls installApk,
 * and installApk installs only when isSignedAsThisApp matches the package name and signatures.
 */
package com.elrovia.mb.ui.activity.update;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.aliyun.qupaiokhttp.FileDownloadCallback;
import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.svideo.editor.util.FixedToastUtils;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbAppVersionGetCmd;
import com.elrovia.mb.core.vo.MbAppVersionVO;
import com.elrovia.mb.dialog.UpdateDialog;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.UiUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class AutoUpgradeClient {
    private Activity mActivity;

    /**
     * Passed to requestPermissions, so the Activity's permission result callback receives this
     * value.
     */
    private final int PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 10001;//SD权限请求码
    private boolean isForce;
    private boolean isUpgrade;//是否需要更新
    /**
     * Reset to false at the start of each download and set to true in onFailure. The progress
     * dialog's failure listener opens the URL in a browser only while it is true.
     */
    private boolean isDownSuc;//下载失败后置为true，允许进入浏览器下载
    private static AutoUpgradeClient sInstance;
    /**
     * Last percentage pushed to the progress dialog. It is never reset, so it carries over into
     * later downloads.
     */
    private int mOldRate = 0;

    /**
     * Creates the instance on the first call. The second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static AutoUpgradeClient getInstance() {
        if (sInstance == null) {
            synchronized (AutoUpgradeClient.class) {
                if (sInstance == null) {
                    sInstance = new AutoUpgradeClient();
                }
            }
        }
        return sInstance;
    }

    public AutoUpgradeClient() {
    }

    /**
     * The server decides: only a non-null reply with a non-empty url counts as an upgrade. Errors
     * are only logged and leave isUpgrade unchanged.
     */
    public void checkUpgrade(Activity activity) {
        this.mActivity = activity;
        MbAppVersionVO vo = new MbAppVersionVO();
        vo.setPlatform("ANDROID");
        // getVersionCode reads mActivity, so the assignment above must come first.
        vo.setVersion(getVersionCode());
        RcMbAppVersionGetCmd rcMbAppVersionGetCmd = new RcMbAppVersionGetCmd(vo);
        // The dialog is a UI object, so the reply is handled on the main thread.
        rcMbAppVersionGetCmd.setRespAfterDo(cmd -> UiUtils.runOnUiThread(() -> {
            MbAppVersionVO data = (MbAppVersionVO) cmd.getData();
            if (data != null && EmptyUtils.isNotEmpty(data.getUrl())) {
                isUpgrade = true;
                showUpdate(data);
            }
        })).setErrorAfterDo(errorCmd -> LogUtils.e("--获取升级更新失败--" + errorCmd.getMsg()));

        Scheduler.schedule(rcMbAppVersionGetCmd);
    }

    private void showUpdate(MbAppVersionVO mbAppVersionVO) {
        // Only the exact string "1" makes the update forced; any other value lets the user
        // decline.
        isForce = mbAppVersionVO.getIsForceUpdate().equals("1");
        String apkUrl = mbAppVersionVO.getUrl();
        String content = mbAppVersionVO.getRemark();

        UpdateDialog updateDialog = new UpdateDialog(mActivity, content, isForce, new UpdateDialog.onButtonClickListener() {
            @Override
            public void positiveClick() {
                startDownload(apkUrl, content);
            }

            @Override
            public void negativeClick() {
            }
        });
        updateDialog.show();
    }

    /**
     * 开始下载
     */
    private void startDownload(final String apkUrl, String content) {
        if (mActivity == null) return;

        //检查SDK版本是否小于23(android 6.0)，小于23直接下载就好
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // From API 23 the storage permission must be granted at runtime. Without it, both storage
        // permissions are requested and the method returns, so the download starts only on a later
        // call once the permission is held.
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            //大于23（6.0），先判断有没有权限。
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                return;
            }
        }
        isDownSuc = false;
        final File file = new File(getDownloadDir(), getSaveFileName(apkUrl));

        CustomUpdateProgressDialog progress = new CustomUpdateProgressDialog(mActivity);
        progress.setMaxProgress(100);
        // The user cannot close the dialog while downloading; taps on its failure text go to the
        // listener below instead.
        progress.setCancelable(false);
        progress.show();
        progress.setUpdateFailureListener(() -> {
            if (isDownSuc) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(apkUrl));
                if (mActivity != null)
                    mActivity.startActivity(intent);
                else if (mActivity != null) {
                    FixedToastUtils.show(mActivity, "当前不支持浏览器下载");
                }
            } else {
                if (mActivity != null) {
                    FixedToastUtils.show(mActivity, "下载中，不可操作");
                }
            }
        });
        // The callbacks below capture progress and file, so the completion callback dismisses this
        // dialog and installs this exact file.
        HttpRequest.download(apkUrl, file, new FileDownloadCallback() {
            @Override
            public void onProgress(int progress1, long networkSpeed) {
                super.onProgress(progress1, networkSpeed);

                //0-100百分比
                int rate = Math.round(progress1);
                // Pushes a new value only when the percentage changes. For example, repeated
                // callbacks at 42 redraw once.
                if (mOldRate != rate) {
                    progress.setProgress(progress1);
                    mOldRate = rate;
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                LogUtils.e("自动升级 : download apk onFailure");
                isDownSuc = true;
                if (mActivity != null) {
                    FixedToastUtils.show(mActivity, "下载失败，点击提示文字信息进入浏览器下载");
                }
            }

            @Override
            public void onDone() {
                super.onDone();
                LogUtils.e("--下载完成，开始安装-- onDone: ");
                // Dismissing a dialog whose Activity is finishing can throw, hence the checks
                // before dismiss.
                if (mActivity != null && !mActivity.isFinishing() && progress.isShowing()) {
                    progress.dismiss();
                }
                installApk(file.getAbsolutePath());
            }
        });
    }

    /**
     * 安装apk
     */
    private void installApk(String saveFileName) {
        LogUtils.e("----安装apk地址---" + saveFileName);
        if (mActivity == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(saveFileName);
        // A mismatching file is deleted, so the next download writes a fresh copy and never reuses
        // it.
        if (!isSignedAsThisApp(file)) {
            LogUtils.e("----安装包签名与当前应用不一致---" + saveFileName);
            file.delete();
            FixedToastUtils.show(mActivity, "安装包校验失败，请重新下载");
            return;
        }
        //Android 7.0以上需要进行授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mActivity, "com.elrovia.bc.mb.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mActivity.startActivity(intent);
    }

    /**
     * 判断安装包的包名和签名是否与当前应用一致
     */
    private boolean isSignedAsThisApp(File apk) {
        try {
            PackageManager pm = mActivity.getPackageManager();
            String packageName = mActivity.getPackageName();
            // Returns null when the file cannot be parsed as a package, which fails the check
            // below.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compares as sets, ignoring order and duplicates, but every signer must match. For
            // example, {A} against {A, B} returns false.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取版本号
     */
    public synchronized Integer getVersionCode() {
        // Falls back to 1 when the lookup throws, for example when mActivity is still null.
        Integer versionCode = 1;
        try {
            versionCode = mActivity.getPackageManager().getPackageInfo(mActivity.getApplicationContext().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private String getSaveFileName(String downloadPath) {
        // Uses "mowa.apk" when there is no URL. Otherwise it keeps the text from the last "/"
        // onward: "files/v2.apk" gives "/v2.apk", which new File(dir, ...) resolves to dir/v2.apk.
        if (downloadPath == null || TextUtils.isEmpty(downloadPath)) {
            return "mowa.apk";
        }
        return downloadPath.substring(downloadPath.lastIndexOf("/"));
    }

    private File getDownloadDir() {
        File dir;
        // Uses the public "update" folder when external storage is mounted, and the app's cache
        // directory otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = new File(Environment.getExternalStorageDirectory(), "update");
        } else {
            dir = new File(mActivity.getCacheDir(), "update");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Becomes true once any check finds an update, and nothing here sets it back to false.
     */
    public boolean isIsUpgrade() {
        return isUpgrade;
    }
}
