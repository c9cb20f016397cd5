/*
 * Looks up the photo, name and price views shared by TweeterApplyGoodsAdapter2's search-goods
 * items and assigns them to the holder. The grid and list bindings extend this class and call this
 * constructor and this unbind. A second unbind throws IllegalStateException, because target has
 * already been set to null.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;

public class TweeterApplyGoodsAdapter2$SearchGoodsHolder_ViewBinding implements Unbinder {
  private TweeterApplyGoodsAdapter2.SearchGoodsHolder target;

  public TweeterApplyGoodsAdapter2$SearchGoodsHolder_ViewBinding(
      TweeterApplyGoodsAdapter2.SearchGoodsHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
    // type, so all three views must exist in the item layout.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RrdDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    TweeterApplyGoodsAdapter2.SearchGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference marks these bindings as cleared.
    this.target = null;

    target.ivPhoto = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
  }
}
