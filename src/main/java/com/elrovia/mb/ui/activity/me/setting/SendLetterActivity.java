/*
 * Screen for writing one message to another user; the recipient's display text and user id both
 * come from the launching intent's extras. initData renders a coloured recipient line. Tapping
 * submit validates the text, shows a progress indicator, then schedules a MbMessageCenterPostCmd
 * through Scheduler. On success the indicator is hidden, a toast shows and the activity finishes
 * half a second later. On error the indicator is hidden and the server message is shown, and the
 * screen stays open for another try.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.video.common.utils.ToastUtils;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.MbMessageCenterPostCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbMessageCenterVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.LimitCountEditTextView;
import com.elrovia.mb.widget.TranslucentActionBar;

public class SendLetterActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_to_name)
    TextView tvToName;
    @BindView(R.id.et_letter)
    LimitCountEditTextView etLetter;

    @Override
    protected int setLayout() {
        return R.layout.activity_send_letter;
    }

    @Override
    public void initTitle() {
        actionbar.setData("发私信", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        // The TITLE extra is placed inside HTML font markup and rendered with Html.fromHtml, so
        // only the name takes the red colour; a missing extra is formatted by String.format as the
        // text null.
        String s = String.format("<font color='#333'> 发送给  </font><font color='#F43531'>%s</font><font color='#333'> : </font>", getIntent().getStringExtra(Constant.TITLE));
        tvToName.setText(Html.fromHtml(s));
    }

    @OnClick(R.id.tv_submit)
    public void sendLetter() {
        // TextUtils.isEmpty rejects only a zero-length entry, so whitespace-only text passes this
        // check and is sent.
        if (TextUtils.isEmpty(etLetter.getText().toString())) {
            ToastUtil.showToast(this, "私信内容不可为空");
            return;
        }
        show(this);
        MbMessageCenterVO mbMessageCenterVO = new MbMessageCenterVO();
        mbMessageCenterVO.setContent(etLetter.getText().toString());
        // The recipient id is read from the USERID intent extra, so the launching screen must
        // supply it.
        mbMessageCenterVO.setMbpId(getIntent().getStringExtra(Constant.USERID));

        MbMessageCenterPostCmd cmd = new MbMessageCenterPostCmd(mbMessageCenterVO, "MB_MESSAGE_SEND_SINGLE");
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                ToastUtils.show(SendLetterActivity.this, "发送成功");
                // Posting finish 500 ms later through tvSubmit's handler keeps the screen up
                // briefly after the success toast appears.
                tvSubmit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });

        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                ToastUtils.show(SendLetterActivity.this, sign.getMsg());
            }
        });

        Scheduler.schedule(cmd);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
