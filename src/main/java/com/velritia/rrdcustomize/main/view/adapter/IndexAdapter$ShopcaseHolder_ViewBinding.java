/*
 * Binds the shop case holder's three image views and their parent container from the given root
 * view, and clears them on unbind.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class IndexAdapter$ShopcaseHolder_ViewBinding implements Unbinder {
  private IndexAdapter.ShopcaseHolder target;

  public IndexAdapter$ShopcaseHolder_ViewBinding(IndexAdapter.ShopcaseHolder target, View source) {
    this.target = target;

    // Field names differ from ids: img_first goes to imgTop, img_second to imgLeft, img_third to
    // imgRight.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'imgTop'", SimpleDraweeView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_second, "field 'imgLeft'", SimpleDraweeView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_third, "field 'imgRight'", SimpleDraweeView.class);
    // A plain required lookup with no type check, since the field is assigned a plain View.
    target.llParent = Utils.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
  }

  @Override
  public void unbind() {
    IndexAdapter.ShopcaseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.llParent = null;
  }
}
