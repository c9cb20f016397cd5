/*
 * Fills the spec name TextView and the spec value RecyclerView of a SpecAdapter.SpecHolder from
 * its item view, and clears both on unbind.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class SpecAdapter$SpecHolder_ViewBinding implements Unbinder {
  private SpecAdapter.SpecHolder target;

  public SpecAdapter$SpecHolder_ViewBinding(SpecAdapter.SpecHolder target, View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or the view found there has another type.
    target.tvSpecType = Utils.findRequiredViewAsType(source, R.id.tv_spec_type, "field 'tvSpecType'", TextView.class);
    target.rvSpecList = Utils.findRequiredViewAsType(source, R.id.rv_spec_list, "field 'rvSpecList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecAdapter.SpecHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecType = null;
    target.rvSpecList = null;
  }
}
