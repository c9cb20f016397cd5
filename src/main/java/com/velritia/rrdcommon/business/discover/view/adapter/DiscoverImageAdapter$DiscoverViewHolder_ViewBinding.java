/*
 * Wires the discover image row's single ImageView into its view holder and clears it again; the
 * constructor runs on the UI thread with the inflated row, and unbind may run only once.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class DiscoverImageAdapter$DiscoverViewHolder_ViewBinding implements Unbinder {
  private DiscoverImageAdapter.DiscoverViewHolder target;

  @UiThread
  public DiscoverImageAdapter$DiscoverViewHolder_ViewBinding(
      DiscoverImageAdapter.DiscoverViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming field 'imgRes' when the row has no view with this id or that view
    // is not an ImageView.
    target.imgRes = Utils.findRequiredViewAsType(source, R.id.img_source, "field 'imgRes'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverImageAdapter.DiscoverViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRes = null;
  }
}
