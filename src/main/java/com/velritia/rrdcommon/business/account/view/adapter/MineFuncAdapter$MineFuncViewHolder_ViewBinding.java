/*
 * Finds the function item's image and text views inside the given root view, stores them on the
 * holder, and clears them again on unbind.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcommon.R;

public class MineFuncAdapter$MineFuncViewHolder_ViewBinding implements Unbinder {
  private MineFuncAdapter.MineFuncViewHolder target;

  public MineFuncAdapter$MineFuncViewHolder_ViewBinding(MineFuncAdapter.MineFuncViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw if an id is missing from source or has another view type.
    target.imgFunc = Utils.findRequiredViewAsType(source, R.id.img_func, "field 'imgFunc'", RrdDraweeView.class);
    target.txtFunc = Utils.findRequiredViewAsType(source, R.id.txt_func, "field 'txtFunc'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFuncAdapter.MineFuncViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call throws instead of running again.
    this.target = null;

    target.imgFunc = null;
    target.txtFunc = null;
  }
}
