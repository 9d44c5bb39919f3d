/*
 * Looks up seventeen views of the BeMemberActivity layout and stores each in the matching field of
 * the activity. The constructor does every lookup, and unbind clears the same fields again. Each
 * lookup goes through ButterKnife's Utils.findRequiredViewAsType, which throws if the id is absent
 * from the view tree or the view has another type. The quoted string, such as "field 'tvName'", is
 * the text put into that error message. Unbinding puts the binding into a cleared state, and
 * calling unbind a second time is an error.
 */
package com.elrovia.mb.ui.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elrovia.mb.R;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.verificationcode.VerifyCodeView;

public class BeMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind. A null value is how a later unbind call
   * detects that the bindings were already cleared.
   */
  private BeMemberActivity target;

  @UiThread
  public BeMemberActivity_ViewBinding(BeMemberActivity target) {
    // With no root view given, the lookup searches the window's decor view, so the activity's
    // content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeMemberActivity_ViewBinding(BeMemberActivity target, View source) {
    this.target = target;

    // Each call fails at once with an exception if R.id.actionbar is not in the inflated layout or
    // is not a TranslucentActionBar, rather than leaving the field null.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.cbHasInviteCode = Utils.findRequiredViewAsType(source, R.id.cb_has_inviteCode, "field 'cbHasInviteCode'", CheckBox.class);
    target.llHasInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_has_inviteCode, "field 'llHasInviteCode'", LinearLayout.class);
    target.cbNoInviteCode = Utils.findRequiredViewAsType(source, R.id.cb_no_inviteCode, "field 'cbNoInviteCode'", CheckBox.class);
    target.llNoInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_no_inviteCode, "field 'llNoInviteCode'", LinearLayout.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", AspectImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tvReminder'", TextView.class);
    target.vipRecy = Utils.findRequiredViewAsType(source, R.id.vip_recy, "field 'vipRecy'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.imgExchange = Utils.findRequiredViewAsType(source, R.id.img_exchange, "field 'imgExchange'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeMemberActivity target = this.target;
    // Unbinding twice reaches this line with target already null, so the second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind call hits the check above.
    this.target = null;

    // Dropping every view reference lets the view tree be collected while the activity object
    // itself may still be reachable.
    target.actionbar = null;
    target.tvRecharge = null;
    target.llInvite = null;
    target.llUserInfo = null;
    target.cbHasInviteCode = null;
    target.llHasInviteCode = null;
    target.cbNoInviteCode = null;
    target.llNoInviteCode = null;
    target.verifyCodeView = null;
    target.imgHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvReminder = null;
    target.vipRecy = null;
    target.tabLayout = null;
    target.llBottom = null;
    target.imgExchange = null;
  }
}
