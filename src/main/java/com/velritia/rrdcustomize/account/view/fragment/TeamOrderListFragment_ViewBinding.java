/*
 * Binds TeamOrderListFragment's order list and refresh layout by id when constructed and nulls
 * them on unbind, which may run only once.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class TeamOrderListFragment_ViewBinding implements Unbinder {
  private TeamOrderListFragment target;

  public TeamOrderListFragment_ViewBinding(TeamOrderListFragment target, View source) {
    this.target = target;

    // Both lookups fail with the field name if the layout lacks the id or holds a view of another
    // type.
    target.mOrderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'mOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
  }

  @Override
  public void unbind() {
    TeamOrderListFragment target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderList = null;
    target.refreshLayout = null;
  }
}
