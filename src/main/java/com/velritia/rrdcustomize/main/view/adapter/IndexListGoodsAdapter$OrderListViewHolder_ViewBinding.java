/*
 * Binds the list goods holder's image, name and price views from the given root view, and clears
 * them on unbind; the ids match those of the grid goods holder.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class IndexListGoodsAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  private IndexListGoodsAdapter.OrderListViewHolder target;

  public IndexListGoodsAdapter$OrderListViewHolder_ViewBinding(
      IndexListGoodsAdapter.OrderListViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the field name in the
    // message.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'mGoodsImg'", SimpleDraweeView.class);
    target.mTxtGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'mTxtGoodsName'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'mGoodsPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    IndexListGoodsAdapter.OrderListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeat unbind throws because target is already null.
    this.target = null;

    target.mGoodsImg = null;
    target.mTxtGoodsName = null;
    target.mGoodsPrice = null;
  }
}
