/*
 * Binds the image and four text views of an OrderGoodsAdapter.OrderListViewHolder from its item
 * layout, and releases them in unbind. Only the target reference records whether the bindings are
 * live. The constructor stores it, and unbind reads, checks and nulls it before clearing the
 * fields.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderGoodsAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  private OrderGoodsAdapter.OrderListViewHolder target;

  public OrderGoodsAdapter$OrderListViewHolder_ViewBinding(OrderGoodsAdapter.OrderListViewHolder target, View source) {
    this.target = target;

    // The image is looked up as Fresco's SimpleDraweeView, so the layout must declare that class
    // or a subclass under img_goods.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'mGoodsImg'", SimpleDraweeView.class);
    target.mGoodsRemarks = Utils.findRequiredViewAsType(source, R.id.txt_goods_remarks, "field 'mGoodsRemarks'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mTxtGoodNum = Utils.findRequiredViewAsType(source, R.id.txt_goods_num, "field 'mTxtGoodNum'", TextView.class);
    target.mTxtGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'mTxtGoodsName'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderGoodsAdapter.OrderListViewHolder target = this.target;
    // A second unbind finds target null and throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImg = null;
    target.mGoodsRemarks = null;
    target.mGoodsPrice = null;
    target.mTxtGoodNum = null;
    target.mTxtGoodsName = null;
  }
}
