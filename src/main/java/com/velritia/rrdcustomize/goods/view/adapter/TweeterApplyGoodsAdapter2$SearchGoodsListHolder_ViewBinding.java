/*
 * Binds the list variant of a TweeterApplyGoodsAdapter2 search-goods item. The parent fills the
 * shared photo, name and price fields, and this class adds vDivider. On unbind, the divider is
 * cleared before the parent clears its fields.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class TweeterApplyGoodsAdapter2$SearchGoodsListHolder_ViewBinding extends TweeterApplyGoodsAdapter2$SearchGoodsHolder_ViewBinding {
  private TweeterApplyGoodsAdapter2.SearchGoodsListHolder target;

  public TweeterApplyGoodsAdapter2$SearchGoodsListHolder_ViewBinding(
      TweeterApplyGoodsAdapter2.SearchGoodsListHolder target, View source) {
    // Runs first so the shared fields are bound before vDivider.
    super(target, source);

    this.target = target;

    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    TweeterApplyGoodsAdapter2.SearchGoodsListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivider = null;

    // The parent then clears ivPhoto, tvGoodsName and tvPrice.
    super.unbind();
  }
}
