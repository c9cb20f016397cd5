/*
 * Shows the user's orders as tabs: one OrderListFragment for each entry of
 * OrderListPresenter.ORDER_STATES, placed in a ViewPager, with tab titles from a fixed list. The
 * "position" extra picks the starting tab, and the search button opens order search for the order
 * state of the selected tab. The tabs, the fragments and the array lookup used for search are all
 * tied together by index.
 */
package com.velritia.rrdcustomize.goods.view.activity;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonFragmentPagerAdapter;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.presenter.OrderListPresenter;
import com.velritia.rrdcustomize.goods.view.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单，extra "position" 选中的订单状态
 */
public class OrderActivity extends BaseActivity {

    @BindView(R.id.divider)
    ImageView divider;
    @BindView(R.id.tabs_pager_order)
    PagerSlidingTabStrip tabsPagerOrder;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的订单");
        // Titles are matched to fragments by position, so they must stay in the same order as
        // ORDER_STATES.
        List<String> menus = Arrays.asList("全部", "待付款", "待发货", "待收货", "已完成");
        List<Fragment> fragments = new ArrayList<>();
        for (String state : OrderListPresenter.ORDER_STATES) {
            // false means "not from search", so each fragment refreshes itself as soon as its view
            // is created.
            fragments.add(OrderListFragment.newInstance(state, false));
        }
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments, menus));
        tabsPagerOrder.setViewPager(viewPager);
        // ViewPager 将超出范围的位置限制为最后一页
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @OnClick(R.id.order_search)
    void go2OrdersSearch() {
        // Ignores rapid repeat taps so that only one search screen opens.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, SearchOrdersActivity.class);
        // The current page index is used as an index into ORDER_STATES, so page order must match
        // the array order.
        intent.putExtra("order_state", OrderListPresenter.ORDER_STATES[viewPager.getCurrentItem()]);
        startActivity(intent);
    }
}
