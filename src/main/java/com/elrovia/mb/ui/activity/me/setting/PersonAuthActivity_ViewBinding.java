/*
 * Binds PersonAuthActivity's fields to the views in its layout. The constructor finds each id
 * under the source view and assigns it to the matching field, and unbind sets the same fields back
 * to null. The one-argument constructor searches the activity window's decor view. The binding
 * holds the activity until unbind is called, and unbind can run only once: a second call throws
 * IllegalStateException.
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

public class PersonAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private PersonAuthActivity target;

  @UiThread
  public PersonAuthActivity_ViewBinding(PersonAuthActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonAuthActivity_ViewBinding(PersonAuthActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its description string, when the id is
    // missing or the view is of another class. The layout must therefore hold all fourteen ids
    // with these exact types.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    // Field names and ids differ here: ivAuthFace is bound to iv_auth_zheng and ivAuthHand to
    // iv_auth_shou. Renaming one side means updating the other to match.
    target.ivAuthFace = Utils.findRequiredViewAsType(source, R.id.iv_auth_zheng, "field 'ivAuthFace'", ImageView.class);
    target.ivAuthFan = Utils.findRequiredViewAsType(source, R.id.iv_auth_fan, "field 'ivAuthFan'", ImageView.class);
    target.ivAuthHand = Utils.findRequiredViewAsType(source, R.id.iv_auth_shou, "field 'ivAuthHand'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.llCardType = Utils.findRequiredViewAsType(source, R.id.ll_card_type, "field 'llCardType'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvRefuseCause = Utils.findRequiredViewAsType(source, R.id.tv_refuse_cause, "field 'tvRefuseCause'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonAuthActivity target = this.target;
    // The target is copied to a local and the field is cleared before any view is released. A
    // repeated call then finds null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the two lists must stay in step.
    // Otherwise a dropped view would keep the old view tree reachable.
    target.actionbar = null;
    target.ivAuthFace = null;
    target.ivAuthFan = null;
    target.ivAuthHand = null;
    target.etName = null;
    target.etCardNum = null;
    target.tvAddress = null;
    target.tvCardType = null;
    target.tvHint = null;
    target.llCardType = null;
    target.llAddress = null;
    target.tvRefuseCause = null;
    target.tvSubmit = null;
    target.llBottom = null;
  }
}
