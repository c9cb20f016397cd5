/*
 * Connects the four text views of a team order row (order number, state, amount, time) to
 * OrderListViewHolder fields by id, and unbind releases them.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class TeamOrderListAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  private TeamOrderListAdapter.OrderListViewHolder target;

  public TeamOrderListAdapter$OrderListViewHolder_ViewBinding(TeamOrderListAdapter.OrderListViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw if an id is missing from the row layout or the view is not a TextView, so a
    // broken layout fails when the holder is created rather than at bind.
    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'txtOrderState'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.txt_order_amount, "field 'mOrderAmount'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'mOrderTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamOrderListAdapter.OrderListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the null check and throws.
    this.target = null;

    target.txtOrderNum = null;
    target.txtOrderState = null;
    target.mOrderAmount = null;
    target.mOrderTime = null;
  }
}
