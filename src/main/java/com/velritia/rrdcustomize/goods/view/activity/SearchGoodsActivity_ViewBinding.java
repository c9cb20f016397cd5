/*
 * Binds SearchGoodsActivity's fields to views found by id under a root view. Each of the six
 * clickable views (cancel, four sort filters and the list-type toggle) gets its own debouncing
 * listener, and all of them call onViewClicked with the clicked view. Every clickable view is also
 * kept in its own field so unbind can detach its listener. unbind drops the target reference,
 * nulls every bound field and removes the listeners, and a second call throws.
 */
package com.velritia.rrdcustomize.goods.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {

	private SearchGoodsActivity target;

	private View view7f09040d;

	private View view7f0903d9;

	private View view7f0903dc;

	private View view7f0903da;

	private View view7f0903db;

	private View view7f0901cb;

	public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
		// With only the activity given, its window's decor view is the root for every lookup.
		this(target, target.getWindow().getDecorView());
	}

	public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
		this.target = target;

		View view;
		target.vActionBar = Utils.findRequiredView(source, R.id.action_bar, "field 'vActionBar'");
		target.rlSearch = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
		target.tvSearchContent = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'tvSearchContent'", EditText.class);
		// The view is found once, then both stored as a field and given a listener. castView
		// checks that it is a TextView.
		view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'onViewClicked'");
		target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
		view7f09040d = view;
		// The clicked view is passed on, so onViewClicked can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Each filter column is bound the same way as the cancel view, so a tap on any filter
		// reaches the same onViewClicked method.
		view = Utils.findRequiredView(source, R.id.tv_filter_default, "field 'tvFilterDefault' and method 'onViewClicked'");
		target.tvFilterDefault = Utils.castView(view, R.id.tv_filter_default, "field 'tvFilterDefault'", TextView.class);
		view7f0903d9 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_filter_sales, "field 'tvFilterSales' and method 'onViewClicked'");
		target.tvFilterSales = Utils.castView(view, R.id.tv_filter_sales, "field 'tvFilterSales'", TextView.class);
		view7f0903dc = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_filter_new, "field 'tvFilterNew' and method 'onViewClicked'");
		target.tvFilterNew = Utils.castView(view, R.id.tv_filter_new, "field 'tvFilterNew'", TextView.class);
		view7f0903da = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_filter_price, "field 'tvFilterPrice' and method 'onViewClicked'");
		target.tvFilterPrice = Utils.castView(view, R.id.tv_filter_price, "field 'tvFilterPrice'", TextView.class);
		view7f0903db = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The list-type toggle is cast to ImageView, because the activity changes its icon on each
		// tap.
		view = Utils.findRequiredView(source, R.id.iv_list_type, "field 'ivListType' and method 'onViewClicked'");
		target.ivListType = Utils.castView(view, R.id.iv_list_type, "field 'ivListType'", ImageView.class);
		view7f0901cb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views without click handling are only found and assigned. A required lookup fails if the
		// id is not under the root.
		target.flErrorHint = Utils.findRequiredView(source, R.id.fl_error_hint, "field 'flErrorHint'");
		target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", SmartRefreshLayoutWrapper.class);
		target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", EZRecyclerView.class);
		target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FrameLayout.class);
		target.focusItem = Utils.findRequiredViewAsType(source, R.id.focus_item, "field 'focusItem'", EditText.class);
	}

	@Override
	public void unbind() {
		SearchGoodsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before anything else, so a repeated call stops at the check above.
		this.target = null;

		target.vActionBar = null;
		target.rlSearch = null;
		target.tvSearchContent = null;
		target.tvSearchCancel = null;
		target.tvFilterDefault = null;
		target.tvFilterSales = null;
		target.tvFilterNew = null;
		target.tvFilterPrice = null;
		target.ivListType = null;
		target.flErrorHint = null;
		target.flRefresh = null;
		target.rvGoodsList = null;
		target.flHistory = null;
		target.focusItem = null;

		// Removing each listener drops the anonymous object that refers to the activity.
		view7f09040d.setOnClickListener(null);
		view7f09040d = null;
		view7f0903d9.setOnClickListener(null);
		view7f0903d9 = null;
		view7f0903dc.setOnClickListener(null);
		view7f0903dc = null;
		view7f0903da.setOnClickListener(null);
		view7f0903da = null;
		view7f0903db.setOnClickListener(null);
		view7f0903db = null;
		view7f0901cb.setOnClickListener(null);
		view7f0901cb = null;
	}
}
