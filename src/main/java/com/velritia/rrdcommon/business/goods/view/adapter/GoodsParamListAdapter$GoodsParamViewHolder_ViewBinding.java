/*
 * Fills the two TextView fields of a GoodsParamListAdapter.GoodsParamViewHolder from its row view
 * by id, and nulls them again on unbind. A view that is missing from the layout or has the wrong
 * type makes the constructor throw.
 */
package com.velritia.rrdcommon.business.goods.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class GoodsParamListAdapter$GoodsParamViewHolder_ViewBinding implements Unbinder {
  private GoodsParamListAdapter.GoodsParamViewHolder target;

  public GoodsParamListAdapter$GoodsParamViewHolder_ViewBinding(GoodsParamListAdapter.GoodsParamViewHolder target,
      View source) {
    this.target = target;

    target.txtParams = Utils.findRequiredViewAsType(source, R.id.txt_params, "field 'txtParams'", TextView.class);
    target.txtValue = Utils.findRequiredViewAsType(source, R.id.txt_param_value, "field 'txtValue'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsParamListAdapter.GoodsParamViewHolder target = this.target;
    // Clearing target first means a second unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtParams = null;
    target.txtValue = null;
  }
}
