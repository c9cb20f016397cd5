/*
 * Connects the three child views of a picture tile to a PicAdapter.PicViewHolder. The constructor
 * looks up each view by id in the tile's root view and stores it in the holder, and unbind later
 * sets those fields back to null.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class PicAdapter$PicViewHolder_ViewBinding implements Unbinder {
  private PicAdapter.PicViewHolder target;

  public PicAdapter$PicViewHolder_ViewBinding(PicAdapter.PicViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.vClose = Utils.findRequiredView(source, R.id.v_close, "field 'vClose'");
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_pic_name, "field 'tvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    PicAdapter.PicViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.vClose = null;
    target.tvIndex = null;
  }
}
