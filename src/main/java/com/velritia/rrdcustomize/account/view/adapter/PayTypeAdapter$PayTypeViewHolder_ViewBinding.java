/*
 * Connects a PayTypeAdapter.PayTypeViewHolder to its row. The constructor looks up the image,
 * label and check box by id and stores them in the holder, and unbind clears them. A missing id,
 * or a view of another type, makes construction throw.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PayTypeAdapter$PayTypeViewHolder_ViewBinding implements Unbinder {
  private PayTypeAdapter.PayTypeViewHolder target;

  public PayTypeAdapter$PayTypeViewHolder_ViewBinding(PayTypeAdapter.PayTypeViewHolder target,
      View source) {
    this.target = target;

    target.imgPayType = Utils.findRequiredViewAsType(source, R.id.img_pay_type, "field 'imgPayType'", SimpleDraweeView.class);
    target.txtPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
    target.checkPayType = Utils.findRequiredViewAsType(source, R.id.check_pay_type, "field 'checkPayType'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PayTypeAdapter.PayTypeViewHolder target = this.target;
    // The first unbind nulls target, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPayType = null;
    target.txtPayType = null;
    target.checkPayType = null;
  }
}
