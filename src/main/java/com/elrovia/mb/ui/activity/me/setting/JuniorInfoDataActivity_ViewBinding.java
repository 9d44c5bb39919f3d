/*
 * Binds JuniorInfoDataActivity's annotated view fields to views found by id, and clears them again
 * on unbind. The constructors assign every field in one pass, and unbind sets the same fields back
 * to null. One binding object serves one activity instance and can be unbound once.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.TranslucentActionBar;

public class JuniorInfoDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound. It is set to null by unbind, which marks the binding as used
   * up.
   */
  private JuniorInfoDataActivity target;

  @UiThread
  public JuniorInfoDataActivity_ViewBinding(JuniorInfoDataActivity target) {
    // Uses the window's decor view as the root to search for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JuniorInfoDataActivity_ViewBinding(JuniorInfoDataActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. Butter Knife throws if
    // the id is missing from the layout, and the quoted field name appears in that error.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_inviteCode, "field 'tvInviteCode'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tvWxName'", TextView.class);
    target.llLicense = Utils.findRequiredViewAsType(source, R.id.ll_license, "field 'llLicense'", LinearLayout.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tvLicense'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JuniorInfoDataActivity target = this.target;
    // A second unbind call throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call fails the check
    // above.
    this.target = null;

    target.actionbar = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvMemberLevel = null;
    target.tvRealName = null;
    target.tvInviteCode = null;
    target.tvAddress = null;
    target.tvWxName = null;
    target.llLicense = null;
    target.tvLicense = null;
    target.tvJoin = null;
    target.tvRegisterTime = null;
    target.llBottom = null;
    target.tvSubmit = null;
  }
}
