/*
 * Binds SearchOrdersActivity's views by id through ButterKnife's Utils and wires clicks on the
 * search field and the cancel button to onViewClicked, each through a DebouncingOnClickListener.
 * Both clickable views are kept in fields so that unbind can remove their listeners; unbind also
 * nulls every bound field and may be called only once.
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

public class SearchOrdersActivity_ViewBinding implements Unbinder {
  private SearchOrdersActivity target;

  private View tvSearchContentView;
  private View tvSearchCancelView;

  public SearchOrdersActivity_ViewBinding(SearchOrdersActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public SearchOrdersActivity_ViewBinding(final SearchOrdersActivity target, View source) {
    this.target = target;

    View view;
    target.rlSearch = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
    // The view is fetched untyped first, so the same reference can be cast into the field and also
    // kept for listener setup.
    view = Utils.findRequiredView(source, R.id.tv_search_content, "field 'tvSearchContent' and method 'onViewClicked'");
    target.tvSearchContent = Utils.castView(view, R.id.tv_search_content, "field 'tvSearchContent'", EditText.class);
    tvSearchContentView = view;
    // Clicks on the text field reach onViewClicked too, where they pass the double-click check and
    // then do nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'onViewClicked'");
    target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    tvSearchCancelView = view;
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
    SearchOrdersActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearch = null;
    target.tvSearchContent = null;
    target.tvSearchCancel = null;
    target.flHistory = null;
    target.focusItem = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity.
    tvSearchContentView.setOnClickListener(null);
    tvSearchContentView = null;
    tvSearchCancelView.setOnClickListener(null);
    tvSearchCancelView = null;
  }
}
