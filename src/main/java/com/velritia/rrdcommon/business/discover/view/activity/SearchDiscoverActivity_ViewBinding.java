/*
 * Binds SearchDiscoverActivity's search bar, history container and focus-parking field onto the
 * activity. It routes clicks on the cancel text to searchCancel(). The cancel view is stored both
 * on the activity, as a TextView, and in a private field, so unbind() can detach its listener.
 * unbind() nulls all five activity fields, clears that listener, and throws if it is called again.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class SearchDiscoverActivity_ViewBinding implements Unbinder {
  private SearchDiscoverActivity target;

  /**
   * The only view with a listener in this binding, so it is the only one unbind() must detach.
   */
  private View tvSearchCancel;

  @UiThread
  public SearchDiscoverActivity_ViewBinding(SearchDiscoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDiscoverActivity_ViewBinding(final SearchDiscoverActivity target, View source) {
    this.target = target;

    View view;
    // rlSearch is bound as a plain View, so no type check is made for it.
    target.rlSearch = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
    target.tvSearchContent = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'tvSearchContent'", EditText.class);
    // The same view serves as a field and a click target, so one lookup feeds both, and the
    // description names each.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'searchCancel'");
    target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    tvSearchCancel = view;
    // The DebouncingOnClickListener wrapper adds ButterKnife's own click debounce on top of the
    // isFastDoubleClick() check inside searchCancel().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchCancel();
      }
    });
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FrameLayout.class);
    target.focusItem = Utils.findRequiredViewAsType(source, R.id.focus_item, "field 'focusItem'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDiscoverActivity target = this.target;
    // A repeated unbind() throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearch = null;
    target.tvSearchContent = null;
    target.tvSearchCancel = null;
    target.flHistory = null;
    target.focusItem = null;

    // Removing the listener drops the anonymous handler's reference to the activity.
    tvSearchCancel.setOnClickListener(null);
    tvSearchCancel = null;
  }
}
