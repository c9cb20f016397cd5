/*
 * Connects the icon, recommend badge and label of a share option to a
 * TuwenShareAdapter.DiscoverShareHolder. Each view is found by id when the binding is built and
 * cleared again by unbind.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class TuwenShareAdapter$DiscoverShareHolder_ViewBinding implements Unbinder {
  private TuwenShareAdapter.DiscoverShareHolder target;

  public TuwenShareAdapter$DiscoverShareHolder_ViewBinding(TuwenShareAdapter.DiscoverShareHolder target,
      View source) {
    this.target = target;

    target.imgRes = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgRes'", ImageView.class);
    target.imgRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'imgRecommend'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    TuwenShareAdapter.DiscoverShareHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRes = null;
    target.imgRecommend = null;
    target.txt = null;
  }
}
