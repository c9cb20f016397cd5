/*
 * Wires KefuActivity's back view to its back method and undoes that wiring on unbind. The
 * one-argument constructor binds against the window's decor view. The two-argument constructor
 * looks up R.id.view_back and attaches a debouncing click listener. unbind works once, and a
 * second call throws.
 */
package com.velritia.rrdcustomize.kefu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class KefuActivity_ViewBinding implements Unbinder {
  private KefuActivity target;

  private View viewBack;

  public KefuActivity_ViewBinding(KefuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KefuActivity_ViewBinding(final KefuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.view_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    KefuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as used, so a repeated unbind fails at the check
    // above.
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
