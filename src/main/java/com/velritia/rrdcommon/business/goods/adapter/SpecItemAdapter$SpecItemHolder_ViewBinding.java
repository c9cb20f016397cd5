/*
 * Fills the CheckBox named tvName in a SpecItemAdapter.SpecItemHolder and clears it on unbind.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class SpecItemAdapter$SpecItemHolder_ViewBinding implements Unbinder {
  private SpecItemAdapter.SpecItemHolder target;

  public SpecItemAdapter$SpecItemHolder_ViewBinding(SpecItemAdapter.SpecItemHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout has no tv_name view or that view is not a CheckBox.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SpecItemAdapter.SpecItemHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
