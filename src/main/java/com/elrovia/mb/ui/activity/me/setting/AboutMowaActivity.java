package com.elrovia.mb.ui.activity.me.setting;

import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.Calendar;

/**
 * 关于我们：版本号与版权信息
 */
@Route(path = "/app/page/about")
public class AboutMowaActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_copy)
    TextView tvCopy;

    @Override
    protected int setLayout() {
        return R.layout.activity_about_mowa;
    }

    @Override
    public void initTitle() {
        actionbar.setData("关于我们", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        try {
            // Reads versionName of this app's own package, so a versionName of 2.3 shows as V2.3.
            tvVersion.setText(String.format("V%s", getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the version text is left empty and the screen still opens.
            tvVersion.setText("");
        }
        // The year comes from the device clock each time the screen opens.
        tvCopy.setText(String.format("Copyright © %s All Rights Reserved", Calendar.getInstance().get(Calendar.YEAR)));
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
