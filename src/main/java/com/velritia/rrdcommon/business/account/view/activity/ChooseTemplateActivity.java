package com.velritia.rrdcommon.business.account.view.activity;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.ErrorHintView;

/**
 * 选择模板 for the shop poster. The repo holds no templates, so it shows its title and the
 * no-data hint.
 */
public class ChooseTemplateActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("选择模板");
        showErrorHintView(ErrorHintView.CODE_EMPTY);
    }
}
