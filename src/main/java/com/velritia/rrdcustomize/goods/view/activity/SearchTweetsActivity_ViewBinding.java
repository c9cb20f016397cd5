/*
 * Binds SearchTweetsActivity's views by id and attaches a debouncing click listener to the cancel
 * button only, since onViewClicked is bound to that id alone. Only the cancel view is stored,
 * because its listener is the one unbind must clear; unbind also nulls every bound field and
 * throws if it is called again.
 */
package com.velritia.rrdcustomize.goods.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class SearchTweetsActivity_ViewBinding implements Unbinder {
  private SearchTweetsActivity target;

  private View tvSearchCancelView;

  public SearchTweetsActivity_ViewBinding(SearchTweetsActivity target) {
    // The decor view of the activity's window serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SearchTweetsActivity_ViewBinding(final SearchTweetsActivity target, View source) {
    this.target = target;

    View view;
    target.rlSearch = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
    // The search field has no click binding here, so it is looked up directly as an EditText.
    target.tvSearchContent = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'tvSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'onViewClicked'");
    target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    tvSearchCancelView = view;
    // Cancel clicks go through ButterKnife's debouncing listener to onViewClicked, which runs its
    // own double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FrameLayout.class);
    target.focusItem = Utils.findRequiredViewAsType(source, R.id.focus_item, "field 'focusItem'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchTweetsActivity target = this.target;
    // target becomes null after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearch = null;
    target.tvSearchContent = null;
    target.tvSearchCancel = null;
    target.flHistory = null;
    target.focusItem = null;

    tvSearchCancelView.setOnClickListener(null);
    tvSearchCancelView = null;
  }
}
