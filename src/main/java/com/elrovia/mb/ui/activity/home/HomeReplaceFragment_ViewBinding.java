/*
 * Looks up each of the fragment's six annotated views by id in the inflated layout and assigns it
 * to the matching field, then clears those fields again on unbind.
 */
package com.elrovia.mb.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

public class HomeReplaceFragment_ViewBinding implements Unbinder {
  private HomeReplaceFragment target;

  /**
   * Each lookup throws if the id is missing from source, or, for typed fields, if the view is not
   * of the given class; the quoted string names the field in that error.
   */
  @UiThread
  public HomeReplaceFragment_ViewBinding(HomeReplaceFragment target, View source) {
    this.target = target;

    target.homeStatusbar = Utils.findRequiredView(source, R.id.home_statusbar, "field 'homeStatusbar'");
    target.tvMowaMenu = Utils.findRequiredViewAsType(source, R.id.tv_mowa_menu, "field 'tvMowaMenu'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", LinearLayout.class);
    target.homeSearch = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'homeSearch'", ImageView.class);
    target.homeCar = Utils.findRequiredViewAsType(source, R.id.home_car, "field 'homeCar'", ImageView.class);
  }

  /**
   * Nulls target before clearing the fields, so a second call throws IllegalStateException instead
   * of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeReplaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeStatusbar = null;
    target.tvMowaMenu = null;
    target.img = null;
    target.homeTitle = null;
    target.homeSearch = null;
    target.homeCar = null;
  }
}
