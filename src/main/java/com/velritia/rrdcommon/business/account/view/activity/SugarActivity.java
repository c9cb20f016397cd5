/*
 * Shows the crystal balance of the account cached in AccountManager. It reads the cache once in
 * initView and makes no request.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;

/**
 * 我的糖果: the sugar (crystal) balance of the cached account.
 */
public class SugarActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sugar;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的糖果");
        // With no cached account the balance shows "0", and it does not change while the screen
        // stays open.
        AccountInfo info = AccountManager.getInstance().getUserInfo();
        ((TextView) findViewById(R.id.txt_sugar)).setText(info == null ? "0" : info.getCrystal_balance());
    }
}
