/*
 * Extends the SearchGoodsHolder binding for grid cells by also binding grid_container as an
 * untyped View. The superclass binds the six shared views first, and unbind clears gridContainer
 * before handing the rest to the superclass.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class SearchGoodsAdapter$SearchGoodsGridHolder_ViewBinding extends SearchGoodsAdapter$SearchGoodsHolder_ViewBinding {
  private SearchGoodsAdapter.SearchGoodsGridHolder target;

  public SearchGoodsAdapter$SearchGoodsGridHolder_ViewBinding(SearchGoodsAdapter.SearchGoodsGridHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.gridContainer = Utils.findRequiredView(source, R.id.grid_container, "field 'gridContainer'");
  }

  @Override
  public void unbind() {
    SearchGoodsAdapter.SearchGoodsGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridContainer = null;

    super.unbind();
  }
}
