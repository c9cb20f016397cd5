/*
 * Finds the six child views of a tweeter center grid cell (three divider images, the photo and two
 * text views) by id in the cell's root view and assigns them to TweeterCenterHolder; unbind sets
 * them back to null.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TweeterCenterAdapter$TweeterCenterHolder_ViewBinding implements Unbinder {
  private TweeterCenterAdapter.TweeterCenterHolder target;

  public TweeterCenterAdapter$TweeterCenterHolder_ViewBinding(TweeterCenterAdapter.TweeterCenterHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws while the holder is
    // being created.
    target.ivTopDivider = Utils.findRequiredViewAsType(source, R.id.iv_top_divider, "field 'ivTopDivider'", ImageView.class);
    target.ivLeftDivider = Utils.findRequiredViewAsType(source, R.id.iv_left_divider, "field 'ivLeftDivider'", ImageView.class);
    target.ivRightDivider = Utils.findRequiredViewAsType(source, R.id.iv_right_divider, "field 'ivRightDivider'", ImageView.class);
    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local, then nulling the field before clearing the views, makes a second
    // unbind fail the null check with IllegalStateException.
    TweeterCenterAdapter.TweeterCenterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopDivider = null;
    target.ivLeftDivider = null;
    target.ivRightDivider = null;
    target.sdvPhoto = null;
    target.tvContent = null;
    target.tvDescription = null;
  }
}
