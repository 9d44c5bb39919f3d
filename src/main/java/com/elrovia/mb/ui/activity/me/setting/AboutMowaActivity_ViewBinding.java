/*
 * Looks up the about screen's action bar, version text and copy text by id and stores them in the
 * activity's fields. It searches the window's decor view unless another root view is given, and
 * unbind clears the fields again.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class AboutMowaActivity_ViewBinding implements Unbinder {
  private AboutMowaActivity target;

  @UiThread
  public AboutMowaActivity_ViewBinding(AboutMowaActivity target) {
    // This form searches the whole window's decor view, so each required id can sit anywhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMowaActivity_ViewBinding(AboutMowaActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMowaActivity target = this.target;
    // Unbinding works only once: target is set to null before the fields are cleared, so a second
    // call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tvVersion = null;
    target.tvCopy = null;
  }
}
