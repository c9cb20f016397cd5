/*
 * Looks up a goods row's photo, name, price and count views and stores them in the
 * GoodsListViewHolder; unbind sets all four back to null and may be called only once.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;

public class GoodsListAdapter$GoodsListViewHolder_ViewBinding implements Unbinder {
  private GoodsListAdapter.GoodsListViewHolder target;

  public GoodsListAdapter$GoodsListViewHolder_ViewBinding(GoodsListAdapter.GoodsListViewHolder target,
      View source) {
    this.target = target;

    // The photo must be an RrdDraweeView and the other three must be TextViews; a missing id or a
    // different view type makes the lookup fail with an exception that names the field.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RrdDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsListAdapter.GoodsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvCount = null;
  }
}
