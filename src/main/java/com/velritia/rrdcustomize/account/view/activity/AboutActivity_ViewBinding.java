/*
 * Wires AboutActivity to its layout: it fills the version text field and attaches click handlers
 * for the service, privacy and logoff views, keeping each clicked view so unbind can detach it.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvServiceView;

  private View tvPrivacyView;

  private View logoffBtnView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // With only the activity given, its window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    // Service and privacy both call processClick with the clicked view, which lets that method
    // tell them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'processClick'");
    tvServiceView = view;
    // Each handler goes through ButterKnife's DebouncingOnClickListener, which ignores repeat
    // clicks until the current one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'processClick'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoff_btn, "method 'logOff'");
    logoffBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOff();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersion = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    logoffBtnView.setOnClickListener(null);
    logoffBtnView = null;
  }
}
