/*
 * Finds each view of the agent "me" screen under a given root view and stores it in the matching
 * field of an AgentFragment, then sets all those fields back to null in unbind. The constructor
 * fills every field in one pass, and each lookup fails at once if its id is missing or the view
 * has the wrong class. unbind works only once per binding: it clears the stored target before the
 * fields, so a second call throws IllegalStateException.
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
import com.elrovia.mb.widget.MarqueeTextView;

public class AgentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private AgentFragment target;

  /**
   * The source must be the root of the fragment's inflated layout, since every id below is
   * searched only under it.
   */
  @UiThread
  public AgentFragment_ViewBinding(AgentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // This is a plain lookup with no class check, so meStatusBar is held as a plain View.
    target.meStatusBar = Utils.findRequiredView(source, R.id.me_statusbar, "field 'meStatusBar'");
    target.homeKeFu = Utils.findRequiredViewAsType(source, R.id.home_kefu, "field 'homeKeFu'", ImageView.class);
    target.ivMeSetting = Utils.findRequiredViewAsType(source, R.id.iv_me_setting, "field 'ivMeSetting'", ImageView.class);
    // The class check here is against the custom CircleImageView, so the layout must use that
    // widget for this id.
    target.ivMeHeader = Utils.findRequiredViewAsType(source, R.id.iv_me_header, "field 'ivMeHeader'", CircleImageView.class);
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
    target.tvMeLevel = Utils.findRequiredViewAsType(source, R.id.tv_me_level, "field 'tvMeLevel'", TextView.class);
    target.tvMeId = Utils.findRequiredViewAsType(source, R.id.tv_me_id, "field 'tvMeId'", TextView.class);
    target.llMeLike = Utils.findRequiredViewAsType(source, R.id.ll_me_like, "field 'llMeLike'", LinearLayout.class);
    target.tvMeLike = Utils.findRequiredViewAsType(source, R.id.tv_me_like, "field 'tvMeLike'", TextView.class);
    target.llMeSource = Utils.findRequiredViewAsType(source, R.id.ll_me_sc, "field 'llMeSource'", LinearLayout.class);
    target.tvMeSource = Utils.findRequiredViewAsType(source, R.id.tv_me_sc, "field 'tvMeSource'", TextView.class);
    target.tvSaleMonth = Utils.findRequiredViewAsType(source, R.id.tv_sale_month, "field 'tvSaleMonth'", TextView.class);
    target.tvOrderToday = Utils.findRequiredViewAsType(source, R.id.tv_order_today, "field 'tvOrderToday'", TextView.class);
    target.llVipNum = Utils.findRequiredViewAsType(source, R.id.ll_vip_num, "field 'llVipNum'", LinearLayout.class);
    target.tvVipNum = Utils.findRequiredViewAsType(source, R.id.tv_vip_num, "field 'tvVipNum'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.rlOrderPay = Utils.findRequiredViewAsType(source, R.id.rl_order_pay, "field 'rlOrderPay'", RelativeLayout.class);
    target.rlOrderSend = Utils.findRequiredViewAsType(source, R.id.rl_order_send, "field 'rlOrderSend'", RelativeLayout.class);
    target.rlOrderGet = Utils.findRequiredViewAsType(source, R.id.rl_order_get, "field 'rlOrderGet'", RelativeLayout.class);
    target.rlOrderService = Utils.findRequiredViewAsType(source, R.id.rl_order_service, "field 'rlOrderService'", RelativeLayout.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    target.imgIssue = Utils.findRequiredViewAsType(source, R.id.img_issue, "field 'imgIssue'", ImageView.class);
    target.llIssue = Utils.findRequiredViewAsType(source, R.id.ll_issue, "field 'llIssue'", LinearLayout.class);
    target.ivPayImage = Utils.findRequiredViewAsType(source, R.id.iv_pay_image, "field 'ivPayImage'", ImageView.class);
    target.recyFunction = Utils.findRequiredViewAsType(source, R.id.recy_function, "field 'recyFunction'", RecyclerView.class);
    target.tvMeTitle = Utils.findRequiredViewAsType(source, R.id.tv_me_title, "field 'tvMeTitle'", TextView.class);
    // The notice view must be a MarqueeTextView, or binding fails at this line.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueeTextView.class);
    target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'tvYesterdayIncome'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'tvMonthIncome'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this one because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the field clearing below
    // still has a reference while a second call already finds null and throws.
    AgentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the fragment holding no reference to these views once it no longer
    // needs them.
    target.scrollView = null;
    target.llTitle = null;
    target.meStatusBar = null;
    target.homeKeFu = null;
    target.ivMeSetting = null;
    target.ivMeHeader = null;
    target.tvMeName = null;
    target.tvMeLevel = null;
    target.tvMeId = null;
    target.llMeLike = null;
    target.tvMeLike = null;
    target.llMeSource = null;
    target.tvMeSource = null;
    target.tvSaleMonth = null;
    target.tvOrderToday = null;
    target.llVipNum = null;
    target.tvVipNum = null;
    target.llOrder = null;
    target.rlOrderPay = null;
    target.rlOrderSend = null;
    target.rlOrderGet = null;
    target.rlOrderService = null;
    target.llQuestion = null;
    target.imgIssue = null;
    target.llIssue = null;
    target.ivPayImage = null;
    target.recyFunction = null;
    target.tvMeTitle = null;
    target.tvNotice = null;
    target.tvYesterdayIncome = null;
    target.tvTodayIncome = null;
    target.tvMonthIncome = null;
  }
}
