/*
 * Binds the slider holder's pager, its page indicator and its wrapper view from the given root
 * view, and clears the three fields on unbind.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.infiniteviewpager.CirclePageIndicator;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfiniteViewPager;
import com.velritia.rrdcustomize.R;

public class IndexAdapter$SliderHolder_ViewBinding implements Unbinder {
  private IndexAdapter.SliderHolder target;

  public IndexAdapter$SliderHolder_ViewBinding(IndexAdapter.SliderHolder target, View source) {
    this.target = target;

    // Throws if slider or indicator is missing or is not of the InfiniteViewPager or
    // CirclePageIndicator type.
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", InfiniteViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    // The wrapper is fetched as a plain View with no type check.
    target.wrapper = Utils.findRequiredView(source, R.id.rl_wrapper, "field 'wrapper'");
  }

  @Override
  public void unbind() {
    IndexAdapter.SliderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slider = null;
    target.indicator = null;
    target.wrapper = null;
  }
}
