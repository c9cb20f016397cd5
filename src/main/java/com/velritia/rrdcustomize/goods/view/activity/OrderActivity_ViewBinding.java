/*
 * Binds OrderActivity's divider, tab strip and pager fields to views found by id under a root
 * view, and sends clicks on the order_search view to go2OrdersSearch through a debouncing
 * listener; unbind undoes this and may run only once.
 */
package com.velritia.rrdcustomize.goods.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;

public class OrderActivity_ViewBinding implements Unbinder {

	private OrderActivity target;

	private View view7f0902a4;

	public OrderActivity_ViewBinding(OrderActivity target) {
		// With only the activity given, its window's decor view is the root searched for every id.
		this(target, target.getWindow().getDecorView());
	}

	public OrderActivity_ViewBinding(final OrderActivity target, View source) {
		this.target = target;

		View view;
		target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
		target.tabsPagerOrder = Utils.findRequiredViewAsType(source, R.id.tabs_pager_order, "field 'tabsPagerOrder'", PagerSlidingTabStrip.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.order_search, "method 'go2OrdersSearch'");
		// The clicked view is kept so unbind can later remove its listener.
		view7f0902a4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.go2OrdersSearch();
			}
		});
	}

	@Override
	public void unbind() {
		OrderActivity target = this.target;
		// A second unbind finds target already null and throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.divider = null;
		target.tabsPagerOrder = null;
		target.viewPager = null;

		view7f0902a4.setOnClickListener(null);
		view7f0902a4 = null;
	}
}
