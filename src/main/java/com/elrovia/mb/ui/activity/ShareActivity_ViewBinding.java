/*
 * Finds the five view fields of ShareActivity by id and type from a root view and nulls them again
 * on unbind. The one-argument constructor uses the window's decor view, so the content view must
 * already be set. Once unbind has run, target is null and any later unbind throws
 * IllegalStateException.
 */
package com.elrovia.mb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, and the message names the quoted field.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvShareWx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tvShareWx'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.ivPic = null;
    target.tvShareWx = null;
    target.tvSave = null;
    target.tvCopy = null;
  }
}
