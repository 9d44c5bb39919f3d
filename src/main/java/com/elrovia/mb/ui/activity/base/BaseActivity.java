/*
 * Base class for the app's activities that fixes the order of setup. onCreate sets a translucent
 * status bar, inflates setLayout(), binds ButterKnife views, and registers with RxBus and the
 * app's activity list, then calls initTitle and initData. onDestroy undoes the registrations and
 * hides the loading dialog. It also keeps one LoadDialog and one custom toast per activity for
 * reuse, forwards permission results to EasyPermissions, and adds small helpers for login state,
 * status bar height, the keyboard and space-free text input.
 */
package com.elrovia.mb.ui.activity.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.dialog.LoadDialog;
import com.elrovia.mb.utils.Prefer;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 所有页面的基类: 布局、ButterKnife 绑定、RxBus 注册、加载弹窗和几个常用方法。
 * onCreate 依次调用 setLayout、initTitle、initData。
 */
public abstract class BaseActivity extends AppCompatActivity {

    // 拍照/选图要的权限
    protected String[] params = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    // 下载保存要的权限
    protected String[] downLoadParams = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private LoadDialog loadDialog;
    private Toast customToast;

    /**
     * Returns the id of the content layout resource.
     */
    protected abstract int setLayout();

    public abstract void initTitle();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏, 标题栏用 getStatusBarHeight() 自己留出状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The views must exist before ButterKnife binds them, and both steps must finish before
        // initTitle and initData use the bound fields.
        setContentView(setLayout());
        ButterKnife.bind(this);
        // Every activity registers here, which is why onDestroy unregisters it.
        RxBus.get().register(this);
        MbApp.getInstance().addActivity(this);
        initTitle();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no bus event reaches a destroyed page.
        RxBus.get().unregister(this);
        MbApp.getInstance().removeActivity(this);
        // Hides the dialog so it does not outlive the window.
        dismiss();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions deliver the results to this activity's callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void launch(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public boolean userIsLogin() {
        // A user counts as logged in only when the stored token is neither null nor empty.
        return !android.text.TextUtils.isEmpty(Prefer.getInstance().getToken());
    }

    public int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform's status_bar_height dimension is not found.
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    public void show() {
        show(this);
    }

    public void show(Context context) {
        showText(context, null);
    }

    public void showText(String text) {
        showText(this, text);
    }

    public void showText(Context context, String text) {
        // Nothing is shown once the activity is finishing.
        if (isFinishing()) return;
        // The dialog is created once, with the first context passed in; later calls only update
        // its text, so a different context argument is then ignored.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(context, text);
        } else {
            loadDialog.setLoadingText(text);
        }
        if (!loadDialog.isShowing()) loadDialog.show();
    }

    public void dismiss() {
        if (loadDialog != null && loadDialog.isShowing()) loadDialog.dismiss();
    }

    public void cancleDialog() {
        dismiss();
        // Clearing the reference makes the next show build a new dialog.
        loadDialog = null;
    }

    public void showCustomToast(Context context, String text) {
        // Cancels the previous toast so that only one is shown at a time.
        cancleCustomToast();
        TextView tv = new TextView(context.getApplicationContext());
        // 12 dp in pixels: at density 3 the vertical padding is 36 px and the horizontal padding
        // 72 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setTextColor(0xFFFFFFFF);
        // White text on a translucent black background.
        tv.setBackgroundColor(0xCC000000);
        tv.setText(text);
        customToast = new Toast(context.getApplicationContext());
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.setDuration(Toast.LENGTH_SHORT);
        customToast.setView(tv);
        customToast.show();
    }

    public void cancleCustomToast() {
        if (customToast != null) {
            customToast.cancel();
            customToast = null;
        }
    }

    public void closeKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the focused view's window token; nothing happens when no view has focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 禁止输入空格
     */
    public void setEditTextInhibitInputSpace(EditText editText) {
        // Returning null keeps the input as typed; otherwise the spaces are removed, so pasting "a
        // b" inserts "ab".
        InputFilter filter = (source, start, end, dest, dstart, dend) -> source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
        // Replaces every filter the field already had, such as a length limit.
        editText.setFilters(new InputFilter[]{filter});
    }
}
