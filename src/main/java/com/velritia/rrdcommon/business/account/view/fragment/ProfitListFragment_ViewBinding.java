/*
 * Finds the recycler and the refresh layout by id under source and stores them in the
 * ProfitListFragment fields marked with BindView. unbind nulls both fields and refuses a second
 * call. No listeners are attached, so this class keeps no views of its own.
 */
package com.velritia.rrdcommon.business.account.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

public class ProfitListFragment_ViewBinding implements Unbinder {
    private ProfitListFragment target;

    public ProfitListFragment_ViewBinding(ProfitListFragment target, View source) {
        this.target = target;

        target.mOrderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'mOrderList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    }

    @Override
    public void unbind() {
        ProfitListFragment target = this.target;
        // The first unbind nulls target, so a second one throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderList = null;
        target.refreshLayout = null;
    }
}
