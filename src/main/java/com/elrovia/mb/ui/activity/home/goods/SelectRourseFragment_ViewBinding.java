/*
 * Finds each view the fragment needs in the inflated layout and assigns it to the matching field,
 * failing at once if an id is missing or has the wrong type. unbind sets those fields back to null
 * and may run only once per binding.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrovia.mb.R;

public class SelectRourseFragment_ViewBinding implements Unbinder {
  private SelectRourseFragment target;

  /**
   * findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view has
   * another type.
   */
  @UiThread
  public SelectRourseFragment_ViewBinding(SelectRourseFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.imgTime = Utils.findRequiredViewAsType(source, R.id.img_time, "field 'imgTime'", ImageView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", LinearLayout.class);
    target.imgSave = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'imgSave'", ImageView.class);
    target.itemSave = Utils.findRequiredViewAsType(source, R.id.item_save, "field 'itemSave'", LinearLayout.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
    target.itemDownload = Utils.findRequiredViewAsType(source, R.id.item_download, "field 'itemDownload'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRourseFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.imgTime = null;
    target.itemTime = null;
    target.imgSave = null;
    target.itemSave = null;
    target.imgDownload = null;
    target.itemDownload = null;
  }
}
