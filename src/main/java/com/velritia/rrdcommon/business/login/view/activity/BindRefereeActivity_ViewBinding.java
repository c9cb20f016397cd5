/*
 * Attaches BindRefereeActivity's two fields and routes btn_jump and btn_bind clicks to jump() and
 * bind(), using the decor view when no source view is given; unbind clears them once.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.ClearEditText;

public class BindRefereeActivity_ViewBinding implements Unbinder {
  private BindRefereeActivity target;

  private View jumpView;

  private View bindView;

  public BindRefereeActivity_ViewBinding(BindRefereeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindRefereeActivity_ViewBinding(final BindRefereeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time if the layout lacks the id.
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", ClearEditText.class);
    target.llJump = Utils.findRequiredViewAsType(source, R.id.ll_jump, "field 'llJump'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_jump, "method 'jump'");
    // The buttons have no fields, so these references are unbind's only way to remove their
    // listeners.
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'bind'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bind();
      }
    });
  }

  @Override
  public void unbind() {
    BindRefereeActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAccount = null;
    target.llJump = null;

    jumpView.setOnClickListener(null);
    jumpView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
