/*
 * Connects MemberFragment's annotated view fields to the inflated layout and releases them again.
 * The constructor looks up each view by id in the source view and assigns it to the fragment's
 * matching field. unbind clears the stored fragment and sets every one of those fields back to
 * null. Each binding can be unbound only once, because the cleared target makes a second call
 * throw.
 */
package com.elrovia.mb.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.CircleImageView;

public class MemberFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled; it is non-null from construction until unbind, which is how
   * a repeated unbind is detected.
   */
  private MemberFragment target;

  @UiThread
  public MemberFragment_ViewBinding(MemberFragment target, View source) {
    this.target = target;

    // The field and id pairs must match the @BindView annotations in MemberFragment; adding a
    // bound view means adding a line here and a matching null assignment in unbind.
    target.ivMeHeader = Utils.findRequiredViewAsType(source, R.id.iv_me_header, "field 'ivMeHeader'", CircleImageView.class);
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
    target.tvMeLevel = Utils.findRequiredViewAsType(source, R.id.tv_me_level, "field 'tvMeLevel'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.tvMeId = Utils.findRequiredViewAsType(source, R.id.tv_me_id, "field 'tvMeId'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvYueCount = Utils.findRequiredViewAsType(source, R.id.tv_yue_count, "field 'tvYueCount'", TextView.class);
    target.tvTxCount = Utils.findRequiredViewAsType(source, R.id.tv_tx_count, "field 'tvTxCount'", TextView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
    target.llMeFollow = Utils.findRequiredViewAsType(source, R.id.ll_me_follow, "field 'llMeFollow'", LinearLayout.class);
    target.tvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'tvInviteCount'", TextView.class);
    target.llMeInvite = Utils.findRequiredViewAsType(source, R.id.ll_me_invite, "field 'llMeInvite'", LinearLayout.class);
    target.ivPayImage = Utils.findRequiredViewAsType(source, R.id.iv_pay_image, "field 'ivPayImage'", ImageView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.tvOrderPayCount = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_count, "field 'tvOrderPayCount'", TextView.class);
    target.rlOrderPay = Utils.findRequiredViewAsType(source, R.id.rl_order_pay, "field 'rlOrderPay'", RelativeLayout.class);
    target.tvOrderSendCount = Utils.findRequiredViewAsType(source, R.id.tv_order_send_count, "field 'tvOrderSendCount'", TextView.class);
    target.rlOrderSend = Utils.findRequiredViewAsType(source, R.id.rl_order_send, "field 'rlOrderSend'", RelativeLayout.class);
    target.tvOrderGetCount = Utils.findRequiredViewAsType(source, R.id.tv_order_get_count, "field 'tvOrderGetCount'", TextView.class);
    target.rlOrderGet = Utils.findRequiredViewAsType(source, R.id.rl_order_get, "field 'rlOrderGet'", RelativeLayout.class);
    target.tvOrderServiceCount = Utils.findRequiredViewAsType(source, R.id.tv_order_service_count, "field 'tvOrderServiceCount'", TextView.class);
    target.rlOrderService = Utils.findRequiredViewAsType(source, R.id.rl_order_service, "field 'rlOrderService'", RelativeLayout.class);
    target.recyFunction = Utils.findRequiredViewAsType(source, R.id.recy_function, "field 'recyFunction'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // meStatusBar is declared as a plain View, so findRequiredView is used without a type check.
    target.meStatusBar = Utils.findRequiredView(source, R.id.me_statusbar, "field 'meStatusBar'");
    target.homeKeFu = Utils.findRequiredViewAsType(source, R.id.home_kefu, "field 'homeKeFu'", ImageView.class);
    target.tvMeTitle = Utils.findRequiredViewAsType(source, R.id.tv_me_title, "field 'tvMeTitle'", TextView.class);
    target.ivMeSetting = Utils.findRequiredViewAsType(source, R.id.iv_me_setting, "field 'ivMeSetting'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llYue = Utils.findRequiredViewAsType(source, R.id.ll_yue, "field 'llYue'", LinearLayout.class);
    target.llWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_withdraw, "field 'llWithdraw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be cleared before the view fields are released.
    MemberFragment target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree so it can be
    // collected; fragment code that touches these fields afterwards gets a NullPointerException.
    target.ivMeHeader = null;
    target.tvMeName = null;
    target.tvMeLevel = null;
    target.imgLevel = null;
    target.tvMeId = null;
    target.tvCopy = null;
    target.tvYueCount = null;
    target.tvTxCount = null;
    target.tvFollowCount = null;
    target.llMeFollow = null;
    target.tvInviteCount = null;
    target.llMeInvite = null;
    target.ivPayImage = null;
    target.llOrder = null;
    target.tvOrderPayCount = null;
    target.rlOrderPay = null;
    target.tvOrderSendCount = null;
    target.rlOrderSend = null;
    target.tvOrderGetCount = null;
    target.rlOrderGet = null;
    target.tvOrderServiceCount = null;
    target.rlOrderService = null;
    target.recyFunction = null;
    target.scrollView = null;
    target.meStatusBar = null;
    target.homeKeFu = null;
    target.tvMeTitle = null;
    target.ivMeSetting = null;
    target.llTitle = null;
    target.llYue = null;
    target.llWithdraw = null;
  }
}
