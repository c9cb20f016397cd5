/*
 * Extends the AddGoodsHolder binding for list rows by also binding v_divider, looked up by id as
 * an untyped View.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class AddGoodsAdapter$AddGoodsListHolder_ViewBinding extends AddGoodsAdapter$AddGoodsHolder_ViewBinding {
  private AddGoodsAdapter.AddGoodsListHolder target;

  public AddGoodsAdapter$AddGoodsListHolder_ViewBinding(AddGoodsAdapter.AddGoodsListHolder target, View source) {
    super(target, source);

    this.target = target;

    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    AddGoodsAdapter.AddGoodsListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivider = null;

    // Runs after the divider is cleared, so the superclass then nulls the six shared views and its
    // own target reference.
    super.unbind();
  }
}
