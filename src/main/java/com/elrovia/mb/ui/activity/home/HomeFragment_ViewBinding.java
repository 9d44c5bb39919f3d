/*
 * Binds eight view fields of a HomeFragment to views looked up by id under a given root view, and
 * clears them again on unbind. The constructor fills each field before the fragment uses it.
 * unbind() sets every field to null and drops the target, so each binding can be unbound only
 * once.
 */
package com.elrovia.mb.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source with a matching view type, or it throws an
    // exception whose message uses the quoted field description.
    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", LinearLayout.class);
    // This field is looked up with findRequiredView, so it is not cast to a narrower type than
    // View.
    target.homeStatusBar = Utils.findRequiredView(source, R.id.home_statusbar, "field 'homeStatusBar'");
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.homeRecy = Utils.findRequiredViewAsType(source, R.id.home_recy, "field 'homeRecy'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.secondFloor = Utils.findRequiredViewAsType(source, R.id.second_floor, "field 'secondFloor'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TwoLevelHeader.class);
    target.ivMeMessage = Utils.findRequiredViewAsType(source, R.id.iv_me_message, "field 'ivMeMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind() finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTitle = null;
    target.homeStatusBar = null;
    target.llSearch = null;
    target.homeRecy = null;
    target.srl = null;
    target.secondFloor = null;
    target.header = null;
    target.ivMeMessage = null;
  }
}
