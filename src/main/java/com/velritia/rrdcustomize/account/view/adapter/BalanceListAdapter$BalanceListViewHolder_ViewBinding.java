/*
 * Looks up the four views of a balance row inside the row's view and stores them in the view
 * holder's fields; unbind sets those fields back to null and throws if it is called a second time.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class BalanceListAdapter$BalanceListViewHolder_ViewBinding implements Unbinder {
  private BalanceListAdapter.BalanceListViewHolder target;

  /**
   * Each lookup fails with an exception when the id is missing from the row layout or has a
   * different view type, so item_balance must define all four ids with matching types.
   */
  public BalanceListAdapter$BalanceListViewHolder_ViewBinding(BalanceListAdapter.BalanceListViewHolder target,
      View source) {
    this.target = target;

    target.imgBalance = Utils.findRequiredViewAsType(source, R.id.img_balance, "field 'imgBalance'", ImageView.class);
    target.txtBalanceName = Utils.findRequiredViewAsType(source, R.id.txt_balance_name, "field 'txtBalanceName'", TextView.class);
    target.txtBalanceAmount = Utils.findRequiredViewAsType(source, R.id.txt_balance_amount, "field 'txtBalanceAmount'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceListAdapter.BalanceListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBalance = null;
    target.txtBalanceName = null;
    target.txtBalanceAmount = null;
    target.txtTime = null;
  }
}
