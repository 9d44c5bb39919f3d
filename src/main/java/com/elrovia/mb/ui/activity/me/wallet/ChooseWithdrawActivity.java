/*
 * Lets the user pick one of two withdrawal screens and forwards the matching balance extra.
 * rl_auth opens WithdrawActivity with "ybBalance", and rl_bank opens CWithdrawActivity with
 * "cAmount". The screen registers itself with CacheActivity, and leaving by back or by the back
 * arrow calls CacheActivity.finishActivity.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aliyun.svideo.editor.util.CacheActivity;
import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.widget.TranslucentActionBar;

public class ChooseWithdrawActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.rl_auth)
    RelativeLayout rlAuth;

    @Override
    protected int setLayout() {
        return R.layout.activity_choose_withdraw;
    }

    @Override
    public void initTitle() {
        actionbar.setData("选择提现方式", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //状态栏高度
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // The check stops the same instance from being added twice if initTitle runs again.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
    }

    @Override
    protected void initData() {
        rlAuth.setOnClickListener(this);
        rlBank.setOnClickListener(this);
    }

    @Override
    public void onLeftClick() {
        // The back arrow goes through onBackPressed, so both ways out take the same CacheActivity
        // path.
        onBackPressed();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_auth:
                LogUtils.e("--可提现余额---" + getIntent().getStringExtra("ybBalance"));
                // Extras are copied through as strings; if the caller gave none, the next screen
                // receives null.
                startActivity(new Intent(this, WithdrawActivity.class).
                        putExtra("ybBalance", getIntent().getStringExtra("ybBalance")));
                break;
            case R.id.rl_bank:
                startActivity(new Intent(this, CWithdrawActivity.class).
                        putExtra("cAmount", getIntent().getStringExtra("cAmount")));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // finishActivity is called before the default back handling closes this screen.
        CacheActivity.finishActivity();
        super.onBackPressed();
    }
}
