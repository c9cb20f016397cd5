/*
 * Fills MyCouponFragment's three view fields with views found by id under the given root, and
 * clears them again on unbind.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyCouponFragment_ViewBinding implements Unbinder {
    private MyCouponFragment target;

    /**
     * Each lookup fails with a message naming the field if the id is missing or the view has
     * another type, so the layout must contain all three.
     */
    public MyCouponFragment_ViewBinding(MyCouponFragment target, View source) {
        this.target = target;

        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'srlRefresh'", SmartRefreshLayoutWrapper.class);
        target.flErrorHint = Utils.findRequiredViewAsType(source, R.id.fl_error_hint, "field 'flErrorHint'", FrameLayout.class);
        target.rvMyCoupon = Utils.findRequiredViewAsType(source, R.id.rv_my_coupon, "field 'rvMyCoupon'", EZRecyclerView.class);
    }

    @Override
    public void unbind() {
        MyCouponFragment target = this.target;
        // A second unbind throws because target is cleared on the first; nulling the fields lets
        // the fragment drop its old views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlRefresh = null;
        target.flErrorHint = null;
        target.rvMyCoupon = null;
    }
}
