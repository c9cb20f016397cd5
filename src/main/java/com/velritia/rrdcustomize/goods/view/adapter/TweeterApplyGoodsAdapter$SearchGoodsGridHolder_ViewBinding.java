/*
 * Binds the grid variant of a search-goods item. The parent binding first fills ivPhoto,
 * tvGoodsName and tvPrice, and then this class adds gridContainer. On unbind, gridContainer is
 * cleared before the parent clears its fields.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class TweeterApplyGoodsAdapter$SearchGoodsGridHolder_ViewBinding extends TweeterApplyGoodsAdapter$SearchGoodsHolder_ViewBinding {
  private TweeterApplyGoodsAdapter.SearchGoodsGridHolder target;

  public TweeterApplyGoodsAdapter$SearchGoodsGridHolder_ViewBinding(TweeterApplyGoodsAdapter.SearchGoodsGridHolder target,
      View source) {
    // This must run first, because it binds the shared fields and throws if any of them are
    // missing.
    super(target, source);

    this.target = target;

    target.gridContainer = Utils.findRequiredView(source, R.id.grid_container, "field 'gridContainer'");
  }

  @Override
  public void unbind() {
    TweeterApplyGoodsAdapter.SearchGoodsGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridContainer = null;

    // The parent clears the shared fields on the same holder through its own target reference.
    super.unbind();
  }
}
