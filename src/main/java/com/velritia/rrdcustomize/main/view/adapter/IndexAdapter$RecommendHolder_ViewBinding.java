/*
 * Binds the recommend section holder's title, icon and nested recommend list to views found in the
 * given root, and releases them on unbind.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class IndexAdapter$RecommendHolder_ViewBinding implements Unbinder {
  private IndexAdapter.RecommendHolder target;

  public IndexAdapter$RecommendHolder_ViewBinding(IndexAdapter.RecommendHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The icon is looked up as a SimpleDraweeView here, so the view behind iv_icon must be that
    // type or a subclass.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'imgIcon'", SimpleDraweeView.class);
    target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv_recommend_list, "field 'rvRecommendList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndexAdapter.RecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a repeat unbind throws.
    this.target = null;

    target.tvTitle = null;
    target.imgIcon = null;
    target.rvRecommendList = null;
  }
}
