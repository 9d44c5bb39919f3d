/*
 * Binds the SubAccountActivity view fields to their layout views. The constructor finds each
 * required view by its ID and assigns it to the matching field. unbind clears those fields and the
 * target again, and may run only once.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class SubAccountActivity_ViewBinding implements Unbinder {
    private SubAccountActivity target;

    @UiThread
    public SubAccountActivity_ViewBinding(SubAccountActivity target) {
        // With no source view given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubAccountActivity_ViewBinding(SubAccountActivity target, View source) {
        this.target = target;

        // Each lookup is required: if the ID is missing or the view has a different type, the
        // named field appears in the error.
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
        target.ivAuthFace = Utils.findRequiredViewAsType(source, R.id.iv_auth_zheng, "field 'ivAuthFace'", ImageView.class);
        target.ivAuthFan = Utils.findRequiredViewAsType(source, R.id.iv_auth_fan, "field 'ivAuthFan'", ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
        target.etOffice = Utils.findRequiredViewAsType(source, R.id.et_office, "field 'etOffice'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubAccountActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call throws here rather than
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionbar = null;
        target.ivAuthFace = null;
        target.ivAuthFan = null;
        target.etName = null;
        target.etCardNum = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.etAddress = null;
        target.etOffice = null;
        target.llBottom = null;
    }
}
