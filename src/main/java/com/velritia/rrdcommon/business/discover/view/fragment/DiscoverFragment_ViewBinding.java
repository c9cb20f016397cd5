/*
 * Finds the fragment's views by id in the inflated layout, stores them in its fields, and wires
 * the create button and the search bar to its click handlers through debouncing listeners. The
 * constructor does all the binding, and unbind reverses it once by nulling the fields and
 * detaching both listeners.
 */
package com.velritia.rrdcommon.business.discover.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

public class DiscoverFragment_ViewBinding implements Unbinder {
    private DiscoverFragment target;

    /**
     * Keeps the create button so unbind can detach its listener.
     */
    private View view2f1;

    /**
     * Keeps the search view so unbind can detach its listener; this view has no fragment field.
     */
    private View view84;

    public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout, so a layout change
        // fails at bind time rather than later.
        target.listRecycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'listRecycler'", RecyclerView.class);
        // One lookup serves both the imgCreate field and the createMaterial click handler.
        view = Utils.findRequiredView(source, R.id.img_create, "field 'imgCreate' and method 'createMaterial'");
        target.imgCreate = Utils.castView(view, R.id.img_create, "field 'imgCreate'", ImageView.class);
        view2f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createMaterial();
            }
        });
        target.actionBar = Utils.findRequiredView(source, R.id.actionbar, "field 'actionBar'");
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.discover_rl, "field 'searchLayout'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
        // The search view is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.discover_search, "method 'toDiscoverSearch'");
        view84 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDiscoverSearch();
            }
        });
    }

    @Override
    public void unbind() {
        DiscoverFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listRecycler = null;
        target.imgCreate = null;
        target.actionBar = null;
        target.statusBar = null;
        target.searchLayout = null;
        target.refreshLayout = null;

        // Clearing the listeners drops their references to the fragment after unbind.
        view2f1.setOnClickListener(null);
        view2f1 = null;
        view84.setOnClickListener(null);
        view84 = null;
    }
}
