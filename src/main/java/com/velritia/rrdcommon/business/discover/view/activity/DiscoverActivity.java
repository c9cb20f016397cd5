package com.velritia.rrdcommon.business.discover.view.activity;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;

/**
 * 发现: the discover feed on a screen of its own, with a back button.
 */
public class DiscoverActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover;
    }

    @Override
    protected void initView() {
        super.initView();
        // The feed's back button pops the fragment, and with it the screen closes.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, DiscoverFragment.newInstance(DiscoverBiz.DISCOVER_MODE_DISCOVER, true))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
