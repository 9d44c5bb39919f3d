/*
 * Screen for setting a login password without a verification code. The two entered passwords are
 * checked locally, then sent with the stored user id as an RcMbpUserPutCmd patch. On success the
 * screen shows a toast, opens MainActivity and finishes; on error it logs and shows the server
 * message. The back arrow, the system back key and success all launch MainActivity before leaving.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserPutCmd;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;

public class SetFirstLoginPwdActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_next)
    EditText etPwdNext;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Refreshed from the two edit fields on every click, before the switch runs.
     */
    String loginPwd, loginPwdNext;

    @Override
    protected int setLayout() {
        return R.layout.activity_set_first_login_pwd;
    }

    @Override
    public void initTitle() {
        actionbar.setData("设置登录密码", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        tvSubmit.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        loginPwd = etPwd.getText().toString();
        loginPwdNext = etPwdNext.getText().toString();
        switch (v.getId()) {
            case R.id.tv_submit:
                // Accepts 6 to 12 characters that UiUtils.isLetterDigit approves; for example, a
                // 5-character or a 13-character entry is rejected here, before any network call.
                if (TextUtils.isEmpty(loginPwd) || loginPwd.length() < 6 || loginPwd.length() > 12 || !UiUtils.isLetterDigit(loginPwd)) {
                    ToastUtil.showToast(this, "登录密码输入格式有误");
                    return;
                }
                if (!loginPwd.equals(loginPwdNext)) {
                    ToastUtil.showToast(this, "两次登录密码输入不一致");
                    return;
                }
                // Passing loginPwdNext sends the same value as loginPwd, because the equality
                // check just above has passed.
                submitPwd(loginPwdNext);
                break;
        }
    }

    private void submitPwd(String loginPwd) {
        MbpUserVO mbpUserVO = new MbpUserVO();
        mbpUserVO.setId(Prefer.getInstance().getUserId());
        mbpUserVO.setPassword(loginPwd);
        RcMbpUserPutCmd cmd = new RcMbpUserPutCmd("MBP_USER_PATCH_LOGIN_PWD", mbpUserVO);
        cmd.setRespAfterDo(sign -> {
            ToastUtil.showToast(SetFirstLoginPwdActivity.this, "设置登录密码成功");
            launch(MainActivity.class);
            finish();
        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("--设置登录密码错误原因--》" + sign.getMsg());
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onLeftClick() {
        launch(MainActivity.class);
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onBackPressed() {
        launch(MainActivity.class);
        // MainActivity is started before super.onBackPressed closes this screen, matching what the
        // back arrow does in onLeftClick.
        super.onBackPressed();
    }
}
