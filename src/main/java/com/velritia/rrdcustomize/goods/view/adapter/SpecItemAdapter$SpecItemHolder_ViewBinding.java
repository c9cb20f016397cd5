/*
 * Finds the CheckBox with id tv_name in a spec-tag item view and stores it in the holder's tvName,
 * then clears it on unbind. Because target is nulled on the first unbind, a second unbind throws
 * IllegalStateException.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class SpecItemAdapter$SpecItemHolder_ViewBinding implements Unbinder {
  private SpecItemAdapter.SpecItemHolder target;

  public SpecItemAdapter$SpecItemHolder_ViewBinding(SpecItemAdapter.SpecItemHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks tv_name or that view is not a CheckBox.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SpecItemAdapter.SpecItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
