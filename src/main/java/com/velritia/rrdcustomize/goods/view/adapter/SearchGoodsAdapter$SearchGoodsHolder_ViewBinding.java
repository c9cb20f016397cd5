/*
 * Binds the six shared views of a SearchGoodsAdapter.SearchGoodsHolder and clears them in unbind.
 * The grid and list subclasses run this constructor before binding their own view, and they run
 * this unbind after clearing it.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;

public class SearchGoodsAdapter$SearchGoodsHolder_ViewBinding implements Unbinder {
  private SearchGoodsAdapter.SearchGoodsHolder target;

  public SearchGoodsAdapter$SearchGoodsHolder_ViewBinding(SearchGoodsAdapter.SearchGoodsHolder target, View source) {
    this.target = target;

    // ivPhoto must be a RrdDraweeView and ivShoppingCart an ImageView. A missing id or a wrong
    // class makes Utils throw during construction, naming the quoted field.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RrdDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvSoldCount = Utils.findRequiredViewAsType(source, R.id.tv_sold_count, "field 'tvSoldCount'", TextView.class);
    target.ivShoppingCart = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart, "field 'ivShoppingCart'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchGoodsAdapter.SearchGoodsHolder target = this.target;
    // Nulling target before the fields makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvSoldCount = null;
    target.ivShoppingCart = null;
  }
}
