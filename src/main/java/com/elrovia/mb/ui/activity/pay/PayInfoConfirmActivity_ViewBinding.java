/*
 * Binds PayInfoConfirmActivity's action bar, four ClearWriteEditText inputs, bank label and next
 * button to its fields, and nulls all seven on unbind. Each lookup fails with the quoted field
 * name if the id is absent from the source view or the view has another type.
 */
package com.elrovia.mb.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

public class PayInfoConfirmActivity_ViewBinding implements Unbinder {
    private PayInfoConfirmActivity target;

    @UiThread
    public PayInfoConfirmActivity_ViewBinding(PayInfoConfirmActivity target) {
        // Looks views up under the window decor view, which needs the activity's layout already
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayInfoConfirmActivity_ViewBinding(PayInfoConfirmActivity target, View source) {
        this.target = target;

        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearWriteEditText.class);
        target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.et_idCard_no, "field 'etIdCardNo'", ClearWriteEditText.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", ClearWriteEditText.class);
        // The bank phone field is bound from the id et_bank_mobile.
        target.etBankPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_mobile, "field 'etBankPhone'", ClearWriteEditText.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayInfoConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the check above and
        // throws.
        this.target = null;

        target.actionbar = null;
        target.etName = null;
        target.etIdCardNo = null;
        target.tvBank = null;
        target.etBankNo = null;
        target.etBankPhone = null;
        target.tvNext = null;
    }
}
