/*
 * Connects VipFragment's tabs, vipRecy and srl fields to views in the fragment's layout, and
 * clears them again on unbind.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.elrovia.mb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  @UiThread
  public VipFragment_ViewBinding(VipFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SegmentTabLayout.class);
    target.vipRecy = Utils.findRequiredViewAsType(source, R.id.vip_recy, "field 'vipRecy'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, VipFragment's callbacks see srl as null, which their null checks handle.
    target.tabs = null;
    target.vipRecy = null;
    target.srl = null;
  }
}
