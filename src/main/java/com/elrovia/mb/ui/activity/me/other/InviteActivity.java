/*
 * Shows the invite-to-membership screen with a back button; tapping the share image only shows a
 * "分享" toast.
 */
package com.elrovia.mb.ui.activity.me.other;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

/**
 * 邀请成为会员界面
 */

public class InviteActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_Qcore)
    ImageView iv_Qcore;

    @Override
    protected int setLayout() {
        return R.layout.activity_invite;
    }

    @Override
    public void initTitle() {
        // No right-hand text is given, so the right action does nothing.
        actionbar.setData("邀请成为会员", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        // The share tap only shows a toast; nothing is actually shared.
        iv_share.setOnClickListener(view -> ToastUtil.showToast(this, "分享"));
    }

    @Override
    public void onLeftClick() {
        // The back button closes the screen.
        this.finish();
    }

    @Override
    public void onRightClick() {

    }
}
