/*
 * Connects a MyGuessAdapter.MyGuessHolder to the views of one inflated list row. The constructor
 * looks up eight views by resource id in the given root and stores each one in the matching holder
 * field, and unbind clears them again. Every lookup is required. If the row layout lacks one of
 * these ids, or holds it on a view of another type, construction fails with an exception that
 * carries the quoted field description.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyGuessAdapter$MyGuessHolder_ViewBinding implements Unbinder {
  private MyGuessAdapter.MyGuessHolder target;

  public MyGuessAdapter$MyGuessHolder_ViewBinding(MyGuessAdapter.MyGuessHolder target, View source) {
    this.target = target;

    // The quoted text only labels the field in a failure message and does not affect the lookup.
    target.tvGuessCount = Utils.findRequiredViewAsType(source, R.id.tv_guess_count, "field 'tvGuessCount'", TextView.class);
    target.tvGuessStatus = Utils.findRequiredViewAsType(source, R.id.tv_guess_status, "field 'tvGuessStatus'", TextView.class);
    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.bSeeRet = Utils.findRequiredViewAsType(source, R.id.b_see_ret, "field 'bSeeRet'", Button.class);
  }

  @Override
  public void unbind() {
    MyGuessAdapter.MyGuessHolder target = this.target;
    // The holder reference is the only state here. Once it is nulled, a second unbind call lands
    // here and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGuessCount = null;
    target.tvGuessStatus = null;
    target.sdvPhoto = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOriginPrice = null;
    target.tvCountDown = null;
    target.bSeeRet = null;
  }
}
