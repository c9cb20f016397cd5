/*
 * Assigns the login screen's views to the fields of BaseLoginActivity and sends clicks on the
 * send-code, login and WeChat views to onViewClicked. The two-argument constructor looks up each
 * view by id in source, and Utils fails if a required view is missing or has the wrong type. The
 * one-argument constructor uses the activity's decor view as source. unbind clears every field and
 * click listener and works only once; a second call throws IllegalStateException.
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

public class BaseLoginActivity_ViewBinding implements Unbinder {
  private BaseLoginActivity target;

  /**
   * These three clickable views are kept so that unbind can remove their listeners.
   */
  private View viewSendCode;

  private View viewLogin;

  private View viewWxLogin;

  public BaseLoginActivity_ViewBinding(BaseLoginActivity target) {
    // Views are searched in the full decor view, so the layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BaseLoginActivity_ViewBinding(final BaseLoginActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before onViewClicked runs, and that
    // method then applies its own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clInput = Utils.findRequiredViewAsType(source, R.id.cl_input, "field 'clInput'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.b_login, "field 'bLogin' and method 'onViewClicked'");
    target.bLogin = Utils.castView(view, R.id.b_login, "field 'bLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pblLogin = Utils.findRequiredViewAsType(source, R.id.pbl_login, "field 'pblLogin'", ProgressButtonLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wx_login, "field 'tvWxLogin' and method 'onViewClicked'");
    target.tvWxLogin = Utils.castView(view, R.id.tv_wx_login, "field 'tvWxLogin'", TextView.class);
    viewWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.blLogin = Utils.findRequiredViewAsType(source, R.id.bl_login, "field 'blLogin'", BlurLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.bg_login, "field 'imgBg'", ImageView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the null check above instead of
    // running twice.
    this.target = null;

    target.ivLogo = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.clInput = null;
    target.bLogin = null;
    target.pblLogin = null;
    target.tvWxLogin = null;
    target.blLogin = null;
    target.imgBg = null;
    target.tvProtocol = null;

    // Removing the listeners stops these views from calling back into an activity whose fields are
    // now null.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewWxLogin.setOnClickListener(null);
    viewWxLogin = null;
  }
}
