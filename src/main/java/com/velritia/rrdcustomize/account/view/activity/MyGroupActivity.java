/*
 * Uses the shared fragment container layout but adds no fragment to it. initView only sets up the
 * title bar with a back button and shows the empty-data hint.
 */
package com.velritia.rrdcustomize.account.view.activity;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcustomize.R;

/**
 * 我的组团: its title and the no-data hint.
 */
public class MyGroupActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的组团");
        showErrorHintView(ErrorHintView.CODE_EMPTY);
    }
}
