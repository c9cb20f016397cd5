/*
 * Binds the prompt dialog fragment's header, title, content, divider and confirm text by id, and
 * sends clicks on the confirm text to its no-argument onViewClicked. unbind clears the fragment's
 * fields and removes the click listener, and a second call throws.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class MyTweetPromptFragment_ViewBinding implements Unbinder {
  private MyTweetPromptFragment target;

  private View viewTvGetIt;

  public MyTweetPromptFragment_ViewBinding(final MyTweetPromptFragment target, View source) {
    this.target = target;

    View view;
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
    // The confirm view is kept in viewTvGetIt so its listener can still be removed on unbind after
    // the fragment's field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_get_it, "field 'tvGetIt' and method 'onViewClicked'");
    target.tvGetIt = Utils.castView(view, R.id.tv_get_it, "field 'tvGetIt'", TextView.class);
    viewTvGetIt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, unlike the tweet list binding, which passes the
        // clicked view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyTweetPromptFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clHeader = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivDivider = null;
    target.tvGetIt = null;

    // The anonymous listener holds target, so leaving it attached would keep the fragment
    // reachable from the view.
    viewTvGetIt.setOnClickListener(null);
    viewTvGetIt = null;
  }
}
