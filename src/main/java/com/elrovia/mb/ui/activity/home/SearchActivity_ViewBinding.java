/*
 * Binds the eight view fields of a SearchActivity to views looked up by id, and clears them on
 * unbind. The one-argument constructor uses the activity's window decor view as the root, so
 * setContentView must already have run. unbind() nulls each field and the target, and a second
 * call throws.
 */
package com.elrovia.mb.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.FluidLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searching from the decor view covers the whole content hierarchy set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // statusView is typed as plain View, so no cast check is made on it.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    // If any id is missing or has the wrong view type, construction throws before the later fields
    // are set.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearWriteEditText.class);
    target.tvSearchOrCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_or_cancel, "field 'tvSearchOrCancel'", TextView.class);
    target.imgClean = Utils.findRequiredViewAsType(source, R.id.img_clean, "field 'imgClean'", ImageView.class);
    target.fluidLayout = Utils.findRequiredViewAsType(source, R.id.fluid_layout, "field 'fluidLayout'", FluidLayout.class);
    target.llSearchHis = Utils.findRequiredViewAsType(source, R.id.ll_search_his, "field 'llSearchHis'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The null target after the first call makes repeat unbinds fail fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.etSearch = null;
    target.tvSearchOrCancel = null;
    target.imgClean = null;
    target.fluidLayout = null;
    target.llSearchHis = null;
    target.recycler = null;
    target.tvEmpty = null;
  }
}
