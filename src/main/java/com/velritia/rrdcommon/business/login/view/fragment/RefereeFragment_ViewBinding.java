/*
 * Connects RefereeFragment's layout to its fields and click methods. The constructor finds both
 * views and both buttons in the inflated source and wires the buttons to cancel and confirm. It
 * keeps the buttons in view8ca and view8cf so unbind can detach their listeners and release every
 * reference.
 */
package com.velritia.rrdcommon.business.login.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;

public class RefereeFragment_ViewBinding implements Unbinder {
  private RefereeFragment target;

  private View view8ca;

  private View view8cf;

  public RefereeFragment_ViewBinding(final RefereeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
    target.imgAccountHead = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'imgAccountHead'", RrdAvatarDraweeView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view8ca = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // cancel or confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view8cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    RefereeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNickName = null;
    target.imgAccountHead = null;

    view8ca.setOnClickListener(null);
    view8ca = null;
    view8cf.setOnClickListener(null);
    view8cf = null;
  }
}
