/*
 * Fills the icon, title and description fields of a GoodsServiceListAdapter.ServiceListViewHolder
 * from its row view by id, typing the icon as SimpleDraweeView and the other two as TextView, and
 * unbind nulls all three. A view that is missing or has the wrong type makes the constructor
 * throw.
 */
package com.velritia.rrdcommon.business.goods.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GoodsServiceListAdapter$ServiceListViewHolder_ViewBinding implements Unbinder {
  private GoodsServiceListAdapter.ServiceListViewHolder target;

  public GoodsServiceListAdapter$ServiceListViewHolder_ViewBinding(
      GoodsServiceListAdapter.ServiceListViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.img_label, "field 'icon'", SimpleDraweeView.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsServiceListAdapter.ServiceListViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw here, so each binding can be
    // undone once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.txtLabel = null;
    target.txtDesc = null;
  }
}
