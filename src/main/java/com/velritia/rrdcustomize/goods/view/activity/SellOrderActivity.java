/*
 * Shows the refund and after-sales orders as a single OrderListFragment for the "refund" state,
 * placed in a container instead of in tabs.
 */
package com.velritia.rrdcustomize.goods.view.activity;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.fragment.OrderListFragment;

/**
 * 退款/售后订单(我的页面 ll_payback)
 */
public class SellOrderActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_order;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("退款/售后");
        // commitAllowingStateLoss lets the transaction go ahead even if the activity state has
        // already been saved, where commit() would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_order_list, OrderListFragment.newInstance("refund", false))
                .commitAllowingStateLoss();
    }
}
