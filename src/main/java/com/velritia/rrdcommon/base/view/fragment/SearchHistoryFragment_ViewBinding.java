/*
 * Binds SearchHistoryFragment to its layout. The constructor looks up the trash icon and the
 * history list into the fragment's fields and routes trash clicks to onViewClicked. unbind clears
 * those fields and detaches the listener.
 */
package com.velritia.rrdcommon.base.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  private View trashView;

  public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_trash, "field 'ivTrash' and method 'onViewClicked'");
    target.ivTrash = Utils.castView(view, R.id.iv_trash, "field 'ivTrash'", ImageView.class);
    trashView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has handled, in
    // addition to the fast double-click check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTrash = null;
    target.rvHistory = null;

    // trashView is kept so that unbind can remove this listener, which refers to the fragment.
    trashView.setOnClickListener(null);
    trashView = null;
  }
}
