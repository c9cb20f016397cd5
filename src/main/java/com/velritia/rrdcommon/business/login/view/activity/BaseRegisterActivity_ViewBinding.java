/*
 * Connects BaseRegisterActivity's view fields and click handlers to a view hierarchy and later
 * disconnects them. The constructor looks up each id under the source view, which defaults to the
 * activity's decor view. It writes the views into the activity's fields and points both clickable
 * views at onViewClicked. unbind reverses this and may run only once.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.ProgressButtonLayout;

import io.alterac.blurkit.BlurLayout;

public class BaseRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private BaseRegisterActivity target;

  /**
   * Kept only so unbind can detach the click listener; bindingButtonView serves the same purpose.
   */
  private View sendCodeView;

  private View bindingButtonView;

  public BaseRegisterActivity_ViewBinding(BaseRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseRegisterActivity_ViewBinding(final BaseRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Lookups are required: a missing id fails here with an exception naming the field, instead of
    // a later null dereference.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, on top of the activity's own AppTools.isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clInput = Utils.findRequiredViewAsType(source, R.id.cl_input, "field 'clInput'", ConstraintLayout.class);
    target.blInput = Utils.findRequiredViewAsType(source, R.id.bl_input, "field 'blInput'", BlurLayout.class);
    target.pblLogin = Utils.findRequiredViewAsType(source, R.id.pbl_login, "field 'pblLogin'", ProgressButtonLayout.class);
    view = Utils.findRequiredView(source, R.id.b_binding, "field 'bBinding' and method 'onViewClicked'");
    target.bBinding = Utils.castView(view, R.id.b_binding, "field 'bBinding'", Button.class);
    bindingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.blLogin = Utils.findRequiredViewAsType(source, R.id.bl_login, "field 'blLogin'", BlurLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.bg_login, "field 'imgBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseRegisterActivity target = this.target;
    // A second unbind throws IllegalStateException rather than touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.clInput = null;
    target.blInput = null;
    target.pblLogin = null;
    target.bBinding = null;
    target.blLogin = null;
    target.imgBg = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    bindingButtonView.setOnClickListener(null);
    bindingButtonView = null;
  }
}
