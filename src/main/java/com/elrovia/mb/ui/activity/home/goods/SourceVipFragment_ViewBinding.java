/*
 * Binds and releases the fragment's vip_recy RecyclerView. The constructor finds the view and
 * assigns it to the target. unbind clears both the field and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

public class SourceVipFragment_ViewBinding implements Unbinder {
  private SourceVipFragment target;

  @UiThread
  public SourceVipFragment_ViewBinding(SourceVipFragment target, View source) {
    this.target = target;

    target.vipRecy = Utils.findRequiredViewAsType(source, R.id.vip_recy, "field 'vipRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceVipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipRecy = null;
  }
}
