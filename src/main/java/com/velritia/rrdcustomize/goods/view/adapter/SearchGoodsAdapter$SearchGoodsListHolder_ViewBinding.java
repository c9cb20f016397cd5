/*
 * Extends the SearchGoodsHolder binding for list rows by also binding v_divider as an untyped
 * View.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class SearchGoodsAdapter$SearchGoodsListHolder_ViewBinding extends SearchGoodsAdapter$SearchGoodsHolder_ViewBinding {
  private SearchGoodsAdapter.SearchGoodsListHolder target;

  public SearchGoodsAdapter$SearchGoodsListHolder_ViewBinding(SearchGoodsAdapter.SearchGoodsListHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Bound after super(...) returns, so the shared views are already set when the divider lookup
    // runs.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    SearchGoodsAdapter.SearchGoodsListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared before super.unbind, which then nulls the shared views.
    target.vDivider = null;

    super.unbind();
  }
}
