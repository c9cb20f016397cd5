/*
 * Connects the image and check icon of a share tile to a SharePicAdapter.DiscoverShareHolder. The
 * constructor finds both by id in the tile's view, and unbind releases them.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class SharePicAdapter$DiscoverShareHolder_ViewBinding implements Unbinder {
  private SharePicAdapter.DiscoverShareHolder target;

  public SharePicAdapter$DiscoverShareHolder_ViewBinding(SharePicAdapter.DiscoverShareHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    SharePicAdapter.DiscoverShareHolder target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.ivCheck = null;
  }
}
