/*
 * Binds the method name text and icon image of a withdraw method row into WithdrawMethodHolder by
 * id and clears both on unbind. A missing id or wrong view class throws during binding, and a
 * second unbind throws IllegalStateException because target is already null.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class WithdrawMethodAdapter$WithdrawMethodHolder_ViewBinding implements Unbinder {
  private WithdrawMethodAdapter.WithdrawMethodHolder target;

  public WithdrawMethodAdapter$WithdrawMethodHolder_ViewBinding(WithdrawMethodAdapter.WithdrawMethodHolder target,
      View source) {
    this.target = target;

    target.tvMethodName = Utils.findRequiredViewAsType(source, R.id.tv_method_name, "field 'tvMethodName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    WithdrawMethodAdapter.WithdrawMethodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMethodName = null;
    target.ivIcon = null;
  }
}
