/*
 * Shows the unsettled-order list by placing a ProfitListFragment, created with the state argument
 * "0", into the shared fragment-container layout. replace swaps out whatever already sits in
 * fl_container instead of stacking another fragment on top.
 */
package com.velritia.rrdcommon.business.integral.view.activity;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.view.fragment.ProfitListFragment;

/**
 * 未结算订单: the orders whose credits are still to be settled (state "0").
 */
public class GuideConsumerOrderActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("未结算订单");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, ProfitListFragment.newInstance("0")).commit();
    }
}
