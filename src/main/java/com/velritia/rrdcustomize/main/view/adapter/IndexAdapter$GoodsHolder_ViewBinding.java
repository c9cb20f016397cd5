/*
 * Binds the goods section holder's title, icon and nested goods list to views found in the given
 * root, and releases them on unbind.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;

public class IndexAdapter$GoodsHolder_ViewBinding implements Unbinder {
  private IndexAdapter.GoodsHolder target;

  public IndexAdapter$GoodsHolder_ViewBinding(IndexAdapter.GoodsHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent from source or the view has the wrong
    // type, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'imgIcon'", RrdDraweeView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndexAdapter.GoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind fail fast.
    this.target = null;

    target.tvTitle = null;
    target.imgIcon = null;
    target.rvGoodsList = null;
  }
}
