/*
 * Lets the user edit one profile text, which is the nickname, WeChat ID or personal signature,
 * picked by the "title" intent extra and prefilled from "relName". Pressing the action bar's right
 * button sends the text through CommonUtils.removeSpace and then to Scheduler as an
 * RcMbpUserPutCmd. On success the activity returns RESULT_OK with the new text under "name" and
 * finishes; on error it shows the message and stays open. A delete icon beside the field follows
 * whether the field has text, and the left button asks before discarding the edit.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserPutCmd;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.CommonUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;

/**
 * 用户编辑Activity(昵称，微信，签名)
 */
public class EditNameActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    private String relName;
    private String editName;
    private String title;
    private String reqCode;
    private SimpleDialog simpleDialog;

    @Override
    public void initTitle() {
        // initData reads relName to prefill the field, so it relies on this having been set here
        // first.
        relName = getIntent().getStringExtra("relName");
        // title both labels the bar and later decides which profile field onRightClick updates.
        title = getIntent().getStringExtra("title");
        actionbar.setData(title, R.drawable.ic_left_back2x, null, 0, "完成", EditNameActivity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {

        if (!TextUtils.isEmpty(relName)) {
            editText.setText(relName);
            // Moves the cursor after the last prefilled character so typing appends.
            editText.setSelection(editText.getText().toString().length());
            img_delete.setVisibility(View.VISIBLE);
        } else {
            img_delete.setVisibility(View.GONE);
        }

        img_delete.setOnClickListener(view -> {
            editText.setText("");
            img_delete.setVisibility(View.GONE);
        });
        // The watcher is attached after the prefill, so the setText above never reaches it; that
        // is why the icon's first state is set by hand.
        editText.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_edit_name;
    }

    @Override
    public void onLeftClick() {
        // Kept in a field so onDestroy can cancel it. The positive button closes the screen
        // without saving, and the negative one does nothing here.
        simpleDialog = new SimpleDialog(this, "是否放弃此次编辑?", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                finish();
            }

            @Override
            public void onNegBtnClick() {

            }
        });
        simpleDialog.show();
    }

    @Override
    public void onRightClick() {
        editName = CommonUtils.removeSpace(editText.getText().toString());
        // Input that removeSpace reduces to an empty string is rejected with a toast, and no
        // command is sent.
        if (TextUtils.isEmpty(editName)) {
            ToastUtil.showToast(EditNameActivity.this, "编辑内容不可为空");
        } else {
            // The title text picks the command code, and setUserName uses that same code to pick
            // which MbpUserVO setter gets the text. The title strings and the code strings must
            // therefore stay matched.
            UiUtils.runOnUiThread(() -> {
                // The request code is chosen by the screen title
                if (title.equals("编辑昵称")) {
                    reqCode = "UPDATE_MBP_USER_NAME";
                } else if (title.equals("编辑微信号")) {
                    reqCode = "UPDATE_MBP_WECHAT";
                } else if (title.equals("编辑个性签名")) {
                    reqCode = "MBP_USER_PATCH_PERSONAL_SIGNATURE";
                }
                setUserName(editName, reqCode);
            });
        }
    }

    private void setUserName(String name, String code) {

        // Every show(this) is closed by dismiss() in either the success callback or the error
        // callback.
        show(this);
        // Only the stored user id and the one edited field are filled in.
        MbpUserVO userVO = new MbpUserVO();
        userVO.setId(Prefer.getInstance().getUserId());
        if (code.equals("UPDATE_MBP_USER_NAME")) {
            userVO.setName(name);
        } else if (code.equals("UPDATE_MBP_WECHAT")) {
            userVO.setWechat(name);
        } else if (code.equals("MBP_USER_PATCH_PERSONAL_SIGNATURE")) {
            userVO.setPersonalSignature(name);
        }
        RcMbpUserPutCmd cmd = new RcMbpUserPutCmd(code, userVO);
        // On success the sent text goes back to the caller under "name" with RESULT_OK, and the
        // screen closes.
        cmd.setRespAfterDo(cmdSign -> {
            dismiss();
            Intent intent = new Intent();
            intent.putExtra("name",name);
            setResult(RESULT_OK, intent);
            finish();
        });
        // On error the input is kept, so the user can press the button again.
        cmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(EditNameActivity.this,cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the EditText itself, which holds the same text as the editable passed in.
            String text = editText.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                img_delete.setVisibility(View.VISIBLE);
            } else {
                img_delete.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels a confirmation dialog that may still be open when the activity goes away.
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
        super.onDestroy();
    }
}
