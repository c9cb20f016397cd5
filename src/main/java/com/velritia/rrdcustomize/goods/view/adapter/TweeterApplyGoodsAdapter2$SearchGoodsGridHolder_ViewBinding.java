/*
 * Binds the grid variant of a search-goods item for TweeterApplyGoodsAdapter2. The parent fills
 * ivPhoto, tvGoodsName and tvPrice, and this class adds gridContainer. On unbind, this class
 * clears its own field before calling the parent.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class TweeterApplyGoodsAdapter2$SearchGoodsGridHolder_ViewBinding extends TweeterApplyGoodsAdapter2$SearchGoodsHolder_ViewBinding {
  private TweeterApplyGoodsAdapter2.SearchGoodsGridHolder target;

  public TweeterApplyGoodsAdapter2$SearchGoodsGridHolder_ViewBinding(
      TweeterApplyGoodsAdapter2.SearchGoodsGridHolder target, View source) {
    // This runs first and throws if any shared view is missing from the item layout.
    super(target, source);

    this.target = target;

    target.gridContainer = Utils.findRequiredView(source, R.id.grid_container, "field 'gridContainer'");
  }

  @Override
  public void unbind() {
    TweeterApplyGoodsAdapter2.SearchGoodsGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridContainer = null;

    // The parent clears the shared fields on this same holder.
    super.unbind();
  }
}
