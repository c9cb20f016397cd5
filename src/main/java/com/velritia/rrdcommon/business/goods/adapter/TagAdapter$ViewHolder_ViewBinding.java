/*
 * Fills the label text and the SimpleDraweeView icon of a TagAdapter.ViewHolder from its item
 * view, and clears both on unbind.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagAdapter.ViewHolder target;

  public TagAdapter$ViewHolder_ViewBinding(TagAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or the view found there has another type.
    target.txtTAG = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'txtTAG'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    TagAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTAG = null;
    target.icon = null;
  }
}
