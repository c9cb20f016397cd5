/*
 * Connects SearchHistoryFragment's view fields and tap handler to views found under a given root
 * view. The constructor looks up both views by id and fails if either one is absent. It then
 * attaches a debouncing listener that forwards trash icon taps to onViewClicked. unbind undoes all
 * of this and may run only once per binding.
 */
package com.velritia.rrdcustomize.goods.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  /**
   * Holds the trash icon so unbind can later detach its click listener.
   */
  private View view2131296731;

  public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_trash, "field 'ivTrash' and method 'onViewClicked'");
    target.ivTrash = Utils.castView(view, R.id.iv_trash, "field 'ivTrash'", ImageView.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTrash = null;
    target.rvHistory = null;

    // Removing the listener stops the icon from calling into the fragment once it is unbound.
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
  }
}
