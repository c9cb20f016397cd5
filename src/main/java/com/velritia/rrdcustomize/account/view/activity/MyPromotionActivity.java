/*
 * Hosts MyCouponFragment in the container under a titled bar. updateCouponTitle replaces the title
 * text that initView set.
 */
package com.velritia.rrdcustomize.account.view.activity;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.MyCouponFragment;

/**
 * 我的卡券: the user's coupons. The title shows their count once the first page arrives.
 */
public class MyPromotionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的卡券");
        // replace swaps out any fragment that fl_container already holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new MyCouponFragment()).commit();
    }

    /**
     * This changes only the text of the existing title view, not the rest of the bar.
     */
    public void updateCouponTitle(String title) {
        getBaseActionBar().getTvTitle().setText(title);
    }
}
