/*
 * Connects LiveVideoPlayActivity's three view fields to views found by id under a root view, and
 * clears them again in unbind. The single-argument constructor uses the window's decor view as
 * that root. Each lookup requires the id to exist and have the stated type, otherwise ButterKnife
 * throws. After unbind the binding holds no target.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class LiveVideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which clears it.
   */
  private LiveVideoPlayActivity target;

  @UiThread
  public LiveVideoPlayActivity_ViewBinding(LiveVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveVideoPlayActivity_ViewBinding(LiveVideoPlayActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.niceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'niceVideoPlayer'", NiceVideoPlayer.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoPlayActivity target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view references so they no longer point at the old views.
    target.actionbar = null;
    target.niceVideoPlayer = null;
    target.imageBg = null;
  }
}
