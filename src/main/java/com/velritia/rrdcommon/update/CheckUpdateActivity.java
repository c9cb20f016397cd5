/*
 * Hosts the update dialog: after the base view setup, it creates one UpdateFragment and shows it
 * under the tag update.
 */
package com.velritia.rrdcommon.update;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;

/**
 * 版本更新页，由 CheckUpdateWorker 打开，extra 交给 UpdateFragment 显示
 */
public class CheckUpdateActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_update;
    }

    @Override
    protected void initView() {
        super.initView();
        UpdateFragment fragment = new UpdateFragment();
        // Passes the launch extras through unchanged; the fragment reads version_desc,
        // isForceUpdate and download_url from them.
        fragment.setArguments(getIntent().getExtras());
        fragment.show(getSupportFragmentManager(), "update");
    }
}
