/*
 * Binds MainActivity's tab group, four tab buttons, pager, video player and its overlay views, and
 * clears them on unbind, following the same pattern as the login screen's binding.
 */
package com.elrovia.mb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.NoScrollViewPager;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the ID is missing or the view has the
    // wrong class.
    target.rgpTab = Utils.findRequiredViewAsType(source, R.id.rgp_tab, "field 'rgpTab'", RadioGroup.class);
    target.rbMain = Utils.findRequiredViewAsType(source, R.id.rbtn_main, "field 'rbMain'", RadioButton.class);
    target.rbCar = Utils.findRequiredViewAsType(source, R.id.rbtn_car, "field 'rbCar'", RadioButton.class);
    target.rbCircle = Utils.findRequiredViewAsType(source, R.id.rbtn_circle, "field 'rbCircle'", RadioButton.class);
    target.rbMe = Utils.findRequiredViewAsType(source, R.id.rbtn_me, "field 'rbMe'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", NoScrollViewPager.class);
    target.niceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'niceVideoPlayer'", NiceVideoPlayer.class);
    target.videoBgLayout = Utils.findRequiredViewAsType(source, R.id.video_bg_layout, "field 'videoBgLayout'", RelativeLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvHost = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tvHost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the activity keeps no view references.
    target.rgpTab = null;
    target.rbMain = null;
    target.rbCar = null;
    target.rbCircle = null;
    target.rbMe = null;
    target.viewPager = null;
    target.niceVideoPlayer = null;
    target.videoBgLayout = null;
    target.ivClose = null;
    target.tvHost = null;
  }
}
