/*
 * Binds the share screen's views for ButterKnife. It stores the share RecyclerView on the activity
 * and sends clicks on both the cancel button and the background view to the activity's cancel().
 * The one-argument constructor searches from the window's decor view. unbind() clears the activity
 * field, removes both click listeners, and may run only once per binding.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class DiscoverShareActivity_ViewBinding implements Unbinder {
  private DiscoverShareActivity target;

  /**
   * Held only so that unbind() can remove its listener; the activity has no field for this view.
   */
  private View btnCancel;

  /**
   * Like btnCancel, kept only for listener removal. A tap on the background also cancels, so a tap
   * outside the list closes the screen.
   */
  private View viewBg;

  @UiThread
  public DiscoverShareActivity_ViewBinding(DiscoverShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverShareActivity_ViewBinding(final DiscoverShareActivity target, View source) {
    this.target = target;

    View view;
    target.listShare = Utils.findRequiredViewAsType(source, R.id.list_share, "field 'listShare'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bg, "method 'cancel'");
    viewBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverShareActivity target = this.target;
    // A second unbind() finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listShare = null;

    btnCancel.setOnClickListener(null);
    btnCancel = null;
    viewBg.setOnClickListener(null);
    viewBg = null;
  }
}
