/*
 * Binds MyTweetFragment's view fields by id and sends clicks on the description and spec texts to
 * onViewClicked. The clickable views are also kept in this object's own fields, so unbind can
 * remove their listeners after the fragment's fields are cleared. The constructor does the
 * binding, and unbind may run only once.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyTweetFragment_ViewBinding implements Unbinder {
  private MyTweetFragment target;

  private View viewTvPushDescription;
  private View viewTvPushSpec;

  public MyTweetFragment_ViewBinding(final MyTweetFragment target, View source) {
    this.target = target;

    View view;
    // Looked up first as a plain view so the same reference can get the listener and be cast into
    // the field; a missing id or a wrong type fails with the field and method named.
    view = Utils.findRequiredView(source, R.id.tv_push_description, "field 'tvPushDescription' and method 'onViewClicked'");
    target.tvPushDescription = Utils.castView(view, R.id.tv_push_description, "field 'tvPushDescription'", TextView.class);
    viewTvPushDescription = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_spec, "field 'tvPushSpec' and method 'onViewClicked'");
    target.tvPushSpec = Utils.castView(view, R.id.tv_push_spec, "field 'tvPushSpec'", TextView.class);
    viewTvPushSpec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clHead = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'clHead'", ConstraintLayout.class);
    // The error container is bound without a cast because the fragment field is a plain View.
    target.flErrorHint = Utils.findRequiredView(source, R.id.fl_error_hint, "field 'flErrorHint'");
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayoutWrapper.class);
    target.rvTweetList = Utils.findRequiredViewAsType(source, R.id.rv_tweet_list, "field 'rvTweetList'", EZRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyTweetFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPushDescription = null;
    target.tvPushSpec = null;
    target.clHead = null;
    target.flErrorHint = null;
    target.srlRefresh = null;
    target.rvTweetList = null;

    // The anonymous listeners capture target, so removing them stops the old views from keeping
    // the fragment reachable.
    viewTvPushDescription.setOnClickListener(null);
    viewTvPushDescription = null;
    viewTvPushSpec.setOnClickListener(null);
    viewTvPushSpec = null;
  }
}
