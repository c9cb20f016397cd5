/*
 * Finds the share row's icon and label by id and stores them on DiscoverShareHolder. unbind clears
 * both and may run only once, and a repeat throws IllegalStateException.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class DiscoverShareAdapter$DiscoverShareHolder_ViewBinding implements Unbinder {
  private DiscoverShareAdapter.DiscoverShareHolder target;

  @UiThread
  public DiscoverShareAdapter$DiscoverShareHolder_ViewBinding(
      DiscoverShareAdapter.DiscoverShareHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception with the quoted field name when the row lacks the id or the
    // view is not of the expected type.
    target.imgRes = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgRes'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverShareAdapter.DiscoverShareHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRes = null;
    target.txt = null;
  }
}
