/*
 * Fills the eleven view fields of a ComNewFragment from a given view hierarchy, then clears them
 * on unbind. The constructor looks each id up in source and checks it against the field's declared
 * type, so the fragment's click wiring in initView can rely on non-null views afterward. unbind
 * drops the fragment reference first and then nulls every field, so a second call throws instead
 * of running twice.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.NoScrollViewPager;
import com.elrovia.mb.widget.SlidingTabLayout2;
import com.elrovia.mb.widget.pop.FloatingActionMenu;
import com.elrovia.mb.widget.pop.FloatingActionWidgetButton;

public class ComNewFragment_ViewBinding implements Unbinder {
  private ComNewFragment target;

  @UiThread
  public ComNewFragment_ViewBinding(ComNewFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the found view is not the requested
    // class; the quoted field name is only used in that message.
    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", LinearLayout.class);
    // The status bar spacer is declared as a plain View, so it is looked up without a type check.
    target.homeStatusBar = Utils.findRequiredView(source, R.id.home_statusbar, "field 'homeStatusBar'");
    target.homeKeFu = Utils.findRequiredViewAsType(source, R.id.home_kefu, "field 'homeKeFu'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", NoScrollViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout2.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    target.fabVideo = Utils.findRequiredViewAsType(source, R.id.fab_video, "field 'fabVideo'", FloatingActionWidgetButton.class);
    target.fabLive = Utils.findRequiredViewAsType(source, R.id.fab_live, "field 'fabLive'", FloatingActionWidgetButton.class);
    target.fabResource = Utils.findRequiredViewAsType(source, R.id.fab_resource, "field 'fabResource'", FloatingActionWidgetButton.class);
    target.fabVideo1 = Utils.findRequiredViewAsType(source, R.id.fab_video1, "field 'fabVideo1'", FloatingActionWidgetButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComNewFragment target = this.target;
    // Guards against unbinding twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding them; any listener
    // code touching them after this sees null.
    target.homeTitle = null;
    target.homeStatusBar = null;
    target.homeKeFu = null;
    target.tvSearch = null;
    target.viewPager = null;
    target.tabs = null;
    target.fabMenu = null;
    target.fabVideo = null;
    target.fabLive = null;
    target.fabResource = null;
    target.fabVideo1 = null;
  }
}
