package com.velritia.rrdcustomize.message.view.activity;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcustomize.R;

/**
 * 消息中心. The repo holds no messages for it, so it shows its title and the no-data hint.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("消息中心");
        showErrorHintView(ErrorHintView.CODE_EMPTY);
    }
}
