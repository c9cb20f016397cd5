/*
 * Connects a StairBuyAdapter.StairBuyHolder to its row. The constructor looks up the photo, name,
 * price, status and order button by id and stores them in the holder, and unbind sets them to
 * null. All five lookups are required, so a layout that lacks any of these ids, or holds another
 * view type, makes construction throw.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class StairBuyAdapter$StairBuyHolder_ViewBinding implements Unbinder {
  private StairBuyAdapter.StairBuyHolder target;

  public StairBuyAdapter$StairBuyHolder_ViewBinding(StairBuyAdapter.StairBuyHolder target,
      View source) {
    this.target = target;

    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.bSeeOrder = Utils.findRequiredViewAsType(source, R.id.b_see_order, "field 'bSeeOrder'", Button.class);
  }

  @Override
  public void unbind() {
    StairBuyAdapter.StairBuyHolder target = this.target;
    // Copying target to a local and nulling the field first means a second unbind meets null here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvPhoto = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvStatus = null;
    target.bSeeOrder = null;
  }
}
