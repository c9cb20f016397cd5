/*
 * Binds the vip card screen's views to fields of VipCardActivity and wires the buy button to its
 * buyCard method; unbind later reverses every assignment. The constructor must run after the
 * activity's layout is set, because each lookup searches the given root view and fails with an
 * exception when a required id is missing or has the wrong type. The button view is kept in a
 * field so unbind can remove its click listener.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VipCardActivity_ViewBinding implements Unbinder {
  private VipCardActivity target;

  /**
   * Holds the buy button view so unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View view7f09006f;

  public VipCardActivity_ViewBinding(VipCardActivity target) {
    // Searches the whole window through its decor view, so it finds any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public VipCardActivity_ViewBinding(final VipCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtCardTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtCardTime'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'mImgHead'", SimpleDraweeView.class);
    target.mTxtCardName = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'mTxtCardName'", TextView.class);
    target.mTxtCardType = Utils.findRequiredViewAsType(source, R.id.txt_card_type, "field 'mTxtCardType'", TextView.class);
    target.mTxtCardDiscount = Utils.findRequiredViewAsType(source, R.id.txt_card_discount, "field 'mTxtCardDiscount'", TextView.class);
    target.txtDescLabel = Utils.findRequiredViewAsType(source, R.id.txt_desc_label, "field 'txtDescLabel'", TextView.class);
    target.txtCardDesc = Utils.findRequiredViewAsType(source, R.id.txt_card_desc, "field 'txtCardDesc'", TextView.class);
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    target.cardBg = Utils.findRequiredView(source, R.id.view_card_bg, "field 'cardBg'");
    view = Utils.findRequiredView(source, R.id.btn_buy_card, "field 'btnVip' and method 'buyCard'");
    target.btnVip = Utils.castView(view, R.id.btn_buy_card, "field 'btnVip'", Button.class);
    view7f09006f = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one finishes, so
    // a double tap does not call buyCard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyCard();
      }
    });
  }

  @Override
  public void unbind() {
    VipCardActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCardTime = null;
    target.mImgHead = null;
    target.mTxtCardName = null;
    target.mTxtCardType = null;
    target.mTxtCardDiscount = null;
    target.txtDescLabel = null;
    target.txtCardDesc = null;
    target.txtTips = null;
    target.cardBg = null;
    target.btnVip = null;

    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
  }
}
