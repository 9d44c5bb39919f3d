/*
 * Binds RecallAgentActivity's three annotated view fields by id, from either the activity's decor
 * view or a given root view, and clears them again on unbind. Utils.findRequiredViewAsType fails
 * when a view is missing or has the wrong type, and names the field in its message.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

public class RecallAgentActivity_ViewBinding implements Unbinder {
  private RecallAgentActivity target;

  @UiThread
  public RecallAgentActivity_ViewBinding(RecallAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecallAgentActivity_ViewBinding(RecallAgentActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearWriteEditText.class);
    target.recyVip = Utils.findRequiredViewAsType(source, R.id.recy_vip, "field 'recyVip'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecallAgentActivity target = this.target;
    // unbind works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.etSearch = null;
    target.recyVip = null;
  }
}
