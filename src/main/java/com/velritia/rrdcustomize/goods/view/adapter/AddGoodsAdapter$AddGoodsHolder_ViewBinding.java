/*
 * Binds the six views of an AddGoodsAdapter.AddGoodsHolder from an inflated item and clears them
 * again. The constructor looks up each id in source and assigns the view to the matching holder
 * field. unbind nulls the same fields, and it can run only once per binding.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;

public class AddGoodsAdapter$AddGoodsHolder_ViewBinding implements Unbinder {
  private AddGoodsAdapter.AddGoodsHolder target;

  public AddGoodsAdapter$AddGoodsHolder_ViewBinding(AddGoodsAdapter.AddGoodsHolder target, View source) {
    this.target = target;

    // Each lookup is required. ButterKnife's Utils throws if the id is missing from source or the
    // view is not of the given class, and the quoted field text names the field in that message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RrdDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvSoldCount = Utils.findRequiredViewAsType(source, R.id.tv_sold_count, "field 'tvSoldCount'", TextView.class);
    target.ivShoppingCart = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart, "field 'ivShoppingCart'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddGoodsAdapter.AddGoodsHolder target = this.target;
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
