/*
 * Links ShareRecordActivity's action bar and share_recy to their views by id and clears both on
 * unbind. Lookups run against the decor view unless another root is given. Each lookup fails
 * immediately if the id is missing or the view has the wrong type. unbind nulls target first, so a
 * second call throws IllegalStateException.
 */
package com.elrovia.mb.ui.activity.me.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class ShareRecordActivity_ViewBinding implements Unbinder {
  private ShareRecordActivity target;

  @UiThread
  public ShareRecordActivity_ViewBinding(ShareRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareRecordActivity_ViewBinding(ShareRecordActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.share_recy = Utils.findRequiredViewAsType(source, R.id.share_recy, "field 'share_recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.share_recy = null;
  }
}
