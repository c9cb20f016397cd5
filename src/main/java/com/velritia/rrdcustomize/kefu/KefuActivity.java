/*
 * Shows the customer-service web page using WebActivity's machinery. getParameters builds the page
 * URL from the logged-in account after the parent has read its parameters. initView hides the
 * action bar and asks JsManager to push the user's order statuses, so order data is sent each time
 * this screen opens. The back view closes the screen.
 */
package com.velritia.rrdcustomize.kefu;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

/**
 * 与客服页面
 */
public class KefuActivity extends WebActivity {

    @Override
    protected void getParameters() {
        // The parent runs first, so the url and isFrom assigned below replace anything it set.
        super.getParameters();
        AccountInfo accountInfo = AccountManager.getInstance().getUserInfo();
        // A logged-in user is required here. Empty fields become "", and values are appended
        // URL-encoded.
        String userId = !TextUtils.isEmpty(accountInfo.getMember_account())?accountInfo.getMember_account():"";
        String nickName = !TextUtils.isEmpty(accountInfo.getName())?accountInfo.getName():"";
        String mobile = !TextUtils.isEmpty(accountInfo.getMobile())?accountInfo.getMobile():"";
        isFrom = 3;
        // The account values are appended with "&" rather than "?", so the base constant is
        // expected to already carry a query string.
        url = URLConstant.QIMO_KEFU + "&userId=" + Uri.encode(userId) + "&nickName=" + Uri.encode(nickName) + "&mobile=" + Uri.encode(mobile);
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().getVActionBar().setVisibility(View.GONE);
        //更新客服信息
        JsManager.getInstance().update();
    }

    /**
     * Bound to R.id.view_back by KefuActivity_ViewBinding. It is package-private so that binding
     * class, in the same package, can call it.
     */
    @OnClick(R.id.view_back)
    void back() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kefu;
    }
}
