/*
 * Looks up the actionbar view for LiveWebActivity, starting from the window's decor view, and
 * stores it in the activity's field; unbind clears it again.
 */
package com.elrovia.mb.ui.activity.community.livepush;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

public class LiveWebActivity_ViewBinding implements Unbinder {
  private LiveWebActivity target;

  @UiThread
  public LiveWebActivity_ViewBinding(LiveWebActivity target) {
    // The decor view covers the whole window, so the lookup finds any view set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveWebActivity_ViewBinding(LiveWebActivity target, View source) {
    this.target = target;

    // Fails with an error naming 'actionbar' if the id is missing or the view has another type.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveWebActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
  }
}
