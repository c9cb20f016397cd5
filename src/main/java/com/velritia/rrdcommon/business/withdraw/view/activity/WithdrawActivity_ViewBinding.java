/*
 * Wires WithdrawActivity to its layout: the constructor looks up each view by id, stores it in the
 * activity's annotated fields, and attaches debounced click listeners that call withdraw,
 * setTvSendCode, onClickCard and onClickAgreement. The four clickable views are also kept here so
 * that unbind can detach their listeners. unbind nulls every field it filled and can succeed only
 * once per binding.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as released.
   */
  private WithdrawActivity target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View viewBtnWithdraw;

  private View viewTvSendCode;

  private View viewLlCurrentCard;

  private View viewTvAgreement;

  /**
   * Binds against the window's decor view, so the layout must already be set on the activity.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, fails here, and the quoted text names the field.
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", SimpleDraweeView.class);
    target.txtCardName = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'txtCardName'", TextView.class);
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", ClearEditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // btn_withdraw is both a field and a click target, so it is found once, cast for the field,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'withdraw'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    viewBtnWithdraw = view;
    // DebouncingOnClickListener drops a click that follows another too closely, on top of the
    // activity's own fast-click checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'setTvSendCode'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewTvSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvSendCode();
      }
    });
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.viewVerifyCode = Utils.findRequiredView(source, R.id.ll_verify_code, "field 'viewVerifyCode'");
    target.tvFeeTaxInfo = Utils.findRequiredViewAsType(source, R.id.txt_fee_tax_info, "field 'tvFeeTaxInfo'", TextView.class);
    target.tvWithdrawMinMoney = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_min_amount, "field 'tvWithdrawMinMoney'", TextView.class);
    target.viewAgreement = Utils.findRequiredView(source, R.id.ll_hemo_agreement, "field 'viewAgreement'");
    target.checkAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'checkAgreement'", CheckBox.class);
    // ll_current_card has no field, only a click handler, so only the listener and the reference
    // unbind needs are kept.
    view = Utils.findRequiredView(source, R.id.ll_current_card, "method 'onClickCard'");
    viewLlCurrentCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClickAgreement'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgreement();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws rather than silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields let the activity's guards, such as the countdown's tvSendCode check, see that
    // the binding is gone.
    target.imgCard = null;
    target.txtCardName = null;
    target.edtAmount = null;
    target.llContent = null;
    target.btnWithdraw = null;
    target.tvSendCode = null;
    target.tvBindPhone = null;
    target.etCode = null;
    target.viewVerifyCode = null;
    target.tvFeeTaxInfo = null;
    target.tvWithdrawMinMoney = null;
    target.viewAgreement = null;
    target.checkAgreement = null;

    // Removing the listeners stops late clicks from reaching a released activity.
    viewBtnWithdraw.setOnClickListener(null);
    viewBtnWithdraw = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewLlCurrentCard.setOnClickListener(null);
    viewLlCurrentCard = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
  }
}
