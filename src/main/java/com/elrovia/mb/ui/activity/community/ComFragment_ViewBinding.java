/*
 * Connects the fragment's annotated fields to views in its inflated layout. The constructor finds
 * each view by id, casts it to the field's type and stores it, failing on the first one that is
 * missing. unbind nulls all those fields and clears its own target, so binding is one-shot and a
 * second unbind throws.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrovia.mb.R;
import com.elrovia.mb.widget.TranslucentActionBar;

/**
 * Instance returned to the fragment as its Unbinder.
 */
public class ComFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ComFragment target;

  @UiThread
  public ComFragment_ViewBinding(ComFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // field name goes into that error message.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBar.class);
    target.ivMeHeader = Utils.findRequiredViewAsType(source, R.id.iv_me_header, "field 'ivMeHeader'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_memberName, "field 'tvMemberName'", TextView.class);
    target.tvIdCode = Utils.findRequiredViewAsType(source, R.id.tv_idCode, "field 'tvIdCode'", TextView.class);
    target.tvMotu = Utils.findRequiredViewAsType(source, R.id.tv_motu, "field 'tvMotu'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.tv_mokai = Utils.findRequiredViewAsType(source, R.id.tv_mokai, "field 'tv_mokai'", TextView.class);
    target.tv_mopai = Utils.findRequiredViewAsType(source, R.id.tv_mopai, "field 'tv_mopai'", TextView.class);
    target.tv_mobao = Utils.findRequiredViewAsType(source, R.id.tv_mobao, "field 'tv_mobao'", TextView.class);
    target.tv_motou = Utils.findRequiredViewAsType(source, R.id.tv_motou, "field 'tv_motou'", TextView.class);
    target.tv_mogong = Utils.findRequiredViewAsType(source, R.id.tv_mogong, "field 'tv_mogong'", TextView.class);
    target.tv_momi = Utils.findRequiredViewAsType(source, R.id.tv_momi, "field 'tv_momi'", TextView.class);
    target.tv_moshare = Utils.findRequiredViewAsType(source, R.id.tv_moshare, "field 'tv_moshare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComFragment target = this.target;
    // A second unbind ends here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so even a partial run leaves the binding marked as
    // cleared.
    this.target = null;

    // Nulling the fields drops the fragment's references to its views, which is what the
    // fragment's null check on ivMeHeader detects.
    target.actionbar = null;
    target.ivMeHeader = null;
    target.tvName = null;
    target.tvMemberName = null;
    target.tvIdCode = null;
    target.tvMotu = null;
    target.tvAuth = null;
    target.tv_mokai = null;
    target.tv_mopai = null;
    target.tv_mobao = null;
    target.tv_motou = null;
    target.tv_mogong = null;
    target.tv_momi = null;
    target.tv_moshare = null;
  }
}
