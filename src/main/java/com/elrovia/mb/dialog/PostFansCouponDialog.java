/*
 * Collects a mobile number and a remark for a fans coupon, and shows the details of a user once
 * one is supplied. init inflates the layout, pre-fills the remark and hooks up two lookup
 * triggers: the keyboard's done action, and any edit that leaves at least 11 characters. Each
 * trigger passes the number to onMobileBtnClick. setUserInfo stores userId and fills or hides the
 * user panel. Confirm hands back the remark with whatever userId was last set, null if none, and
 * does not close the dialog, so closing goes through clickDismiss.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.KeyboardUtils;
import com.elrovia.mb.widget.glide.GlideHelper;

public class PostFansCouponDialog extends Dialog implements View.OnClickListener {

    boolean mIsClickDismiss = true;
    private EditText etMobile, etRemark;
    private TextView leftTv, rightTv;

    private OnButtonClick mButtonClick;
    private TextView llInfo;
    private LinearLayout llUserInfo;
    private ImageView imgHeader;
    private TextView tvName, tvLevel;
    /**
     * Set only by setUserInfo. It is null until then and again after a null user.
     */
    private String userId;
    private Context mContext;

    public PostFansCouponDialog(Context context, String remark, OnButtonClick buttonClick) {
        super(context, R.style.simpleDialog);
        init(context, remark, buttonClick);
    }

    public void init(Context context, String remark, OnButtonClick buttonClick) {
        mContext = context;
        mButtonClick = buttonClick;

        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_fans_coupon, null);

        etMobile = (EditText) viewDialog.findViewById(R.id.et_mobile);
        etRemark = (EditText) viewDialog.findViewById(R.id.et_remark);
        imgHeader = (ImageView) viewDialog.findViewById(R.id.img_header);
        tvName = (TextView) viewDialog.findViewById(R.id.tv_name);
        tvLevel = (TextView) viewDialog.findViewById(R.id.tv_level);
        rightTv = (TextView) viewDialog.findViewById(R.id.confirm);
        leftTv = (TextView) viewDialog.findViewById(R.id.cancel);
        llInfo = (TextView) viewDialog.findViewById(R.id.ll_info);
        llUserInfo = (LinearLayout) viewDialog.findViewById(R.id.ll_user_info);
        etRemark.setText(remark);
        rightTv.setOnClickListener(this);
        leftTv.setOnClickListener(this);

        // The done action fires a lookup for any length, even an empty field, unlike the watcher
        // below.
        etMobile.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String mobile = etMobile.getText().toString();
                if (null != mButtonClick) {
                    mButtonClick.onMobileBtnClick(mobile);
                }
                return true;
            }
            return false;
        });

        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String mobile = etMobile.getText().toString();
                // Lookups start at 11 characters. Every later edit that keeps the length at 11 or
                // more, for example typing a 12th digit, fires again.
                if (EmptyUtils.isEmpty(mobile) || mobile.length() < 11) {
                    return;
                }
                if (mButtonClick != null) {
                    mButtonClick.onMobileBtnClick(mobile);
                }
            }
        });

        setContentView(viewDialog);
    }

    @Override
    public void onClick(View v) {
        etRemark.clearFocus();
        etMobile.clearFocus();
        if (v == leftTv) {
            if (null != mButtonClick) {
                mButtonClick.onNegBtnClick();
            }
            clickDismiss();
        } else if (v == rightTv) {
            // Unlike cancel, confirm leaves the dialog open. Call clickDismiss once the result is
            // handled.
            if (null != mButtonClick) {
                mButtonClick.onPosBtnClick(etRemark.getText().toString(), userId);
            }
        }

        // Hides the keyboard through the clicked view rather than a field, after both fields have
        // lost focus.
        KeyboardUtils.hideSoftInput(v);

    }

    public void clickDismiss() {
        if (mIsClickDismiss) {
            this.dismiss();
        }
    }

    /**
     * A null user hides any earlier user details and clears userId.
     */
    public void setUserInfo(MbpUserVO user) {
        if (user != null) {
            llUserInfo.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.VISIBLE);
            // An empty avatar skips loading, so imgHeader keeps any image from an earlier user.
            if (!EmptyUtils.isEmpty(user.getAvatar())) {
                GlideHelper.loadImageNoCache(mContext, user.getAvatar(), imgHeader);
            }
            userId = user.getId();
            // Prefers the real name and falls back to getName when it is empty.
            tvName.setText(EmptyUtils.isEmpty(user.getRealName()) ? user.getName() : user.getRealName());
            tvLevel.setText(user.getMemberName());
        } else {
            userId = null;
            llUserInfo.setVisibility(View.GONE);
            llInfo.setVisibility(View.GONE);
        }
    }

    public interface OnButtonClick {

        //确认的监听回调
        void onPosBtnClick(String remark, String userId);

        //取消的监听回调
        void onNegBtnClick();

        /**
         * Receives the typed mobile number to look up. It may fire several times for one entry.
         */
        void onMobileBtnClick(String mobile);
    }


}
