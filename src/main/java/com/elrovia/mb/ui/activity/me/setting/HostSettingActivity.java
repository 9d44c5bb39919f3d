/*
 * Shows the server base address stored in Prefer and lets the user change it. initData fills the
 * edit box with the stored value. The action bar's right button trims and checks the input, stores
 * it and closes the screen, and the left button closes without saving. onRightClick reads etHost,
 * which is assigned only in initData, so it needs initData to have run first.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;

import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

/**
 * 环境设置：修改服务器地址
 */
public class HostSettingActivity extends BaseActivity implements ActionBarClickListener {
    private EditText etHost;

    @Override
    protected int setLayout() {
        return R.layout.activity_host_setting;
    }

    @Override
    public void initTitle() {
        TranslucentActionBar actionbar = findViewById(R.id.actionbar);
        actionbar.setData("环境设置", R.drawable.ic_left_back2x, null, 0, "保存", this);
        // The status bar height is handed to the action bar only from KitKat on; on older versions
        // the bar keeps its default top spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        etHost = findViewById(R.id.et_host);
        etHost.setText(Prefer.getInstance().getBaseUrl());
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // The text is trimmed first, so input made only of spaces counts as empty and is rejected
        // with a toast. Any other value is stored as is, with no format check.
        String host = etHost.getText().toString().trim();
        if (TextUtils.isEmpty(host)) {
            ToastUtil.showToast(this, "请输入服务器地址");
            return;
        }
        Prefer.getInstance().setBaseUrl(host);
        ToastUtil.showToast(this, "保存成功");
        finish();
    }
}
