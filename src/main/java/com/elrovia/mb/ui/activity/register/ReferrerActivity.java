/*
 * Shows a screen where the user types a referrer's invite code into a VerifyCodeView. The typed
 * code is held only after the view reports it complete. Pressing next with a code sends a lookup
 * by invite code through Scheduler. On success the found user's id goes to RegisterActivity as the
 * "supId" extra and this screen closes. On failure the server message is shown and the user stays
 * on the screen.
 */
package com.elrovia.mb.ui.activity.register;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserGetCmd;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.verificationcode.VerifyCodeView;

public class ReferrerActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    /**
     * Holds the full code from the last inputComplete callback. It is null before any complete
     * entry and after the content is reported invalid, so onNextClick can reject it.
     */
    private String pwd;

    @Override
    protected int setLayout() {
        return R.layout.activity_referrer;
    }

    @Override
    public void initTitle() {
        actionbar.setData("填写推荐人ID", R.drawable.ic_left_back2x, null, 0, null, this);
        // The status bar height is applied only on API 19 and later; on older devices the bar
        // keeps its default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) actionbar.setStatusBarHeight(getStatusBarHeight());
    }

    @Override
    protected void initData() {
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete(String content) {
                pwd = content;
                // Writes the entered invite code to the error log level each time the entry
                // completes.
                LogUtils.e("----输入的邀请码-----"+pwd);
            }

            @Override
            public void invalidContent(String pwd) {
                // Resetting to null makes the next press of tv_next show the "fill in referrer ID"
                // toast instead of sending a stale code.
                ReferrerActivity.this.pwd = null;
            }
        });
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.tv_next)
    public void onNextClick() {
        // TextUtils.isEmpty treats both null and "" as empty, so this covers the never-completed
        // case as well as an empty string.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(this, "请填写推荐人ID");
            return;
        }
        checkUser();
    }

    private void checkUser() {
        // Shows the loading indicator; both callbacks below dismiss it, so it closes whichever way
        // the request ends.
        show(this);
        MbpUserVO vo = new MbpUserVO();
        vo.setInviteCode(pwd);
        // The string passed with the VO selects the get-by-invite-code lookup; only the invite
        // code is filled in on the VO.
        RcMbpUserGetCmd cmd = new RcMbpUserGetCmd("MBP_USER_GET_BY_INVITE_CODE", vo);
        cmd.setRespAfterDo(sign -> {
            dismiss();
            MbpUserVO data = (MbpUserVO) sign.getData();
            Intent intent = new Intent(ReferrerActivity.this, RegisterActivity.class);
            // The referrer's id travels to RegisterActivity under the key "supId"; a null data
            // object from the server would throw here.
            intent.putExtra("supId",data.getId());
            startActivity(intent);
            // Finishing removes this screen from the back stack, so going back from registration
            // does not return to the code entry.
            finish();
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(ReferrerActivity.this, sign.getMsg());
        });
        // Both callbacks are attached before the command is scheduled, so the response cannot
        // arrive without its handlers in place.
        Scheduler.schedule(cmd);
    }
}
