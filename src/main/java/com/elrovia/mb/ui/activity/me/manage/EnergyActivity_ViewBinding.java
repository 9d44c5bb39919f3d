/*
 * Looks up EnergyActivity's three bound views by id under a root view and assigns them to its
 * fields, then sets them back to null on unbind.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class EnergyActivity_ViewBinding implements Unbinder {
  private EnergyActivity target;

  @UiThread
  public EnergyActivity_ViewBinding(EnergyActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnergyActivity_ViewBinding(EnergyActivity target, View source) {
    this.target = target;

    // Fails with the quoted field description if the id is missing or the view has another type.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.recySign = Utils.findRequiredViewAsType(source, R.id.recy_sign, "field 'recySign'", RecyclerView.class);
    target.imgScrollTop = Utils.findRequiredViewAsType(source, R.id.img_scroll_top, "field 'imgScrollTop'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnergyActivity target = this.target;
    // Unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.recySign = null;
    target.imgScrollTop = null;
  }
}
