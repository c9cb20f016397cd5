package com.velritia.rrdcommon.base.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the biz classes: the shared HTTP client and the parameters every request carries.
 */
public class BaseBiz {

    private static final HttpClient CLIENT = new HttpClient();

    private AccountTokenInfo mAccountInfo = new AccountTokenInfo();

    public void setAccountInfo(AccountTokenInfo accountInfo) {
        mAccountInfo = accountInfo;
    }

    /**
     * A new map each call, holding the sign-in token when there is one; callers add their own
     * parameters to it.
     */
    public Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        String token = mAccountInfo.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        return params;
    }

    public HttpClient getClient() {
        return CLIENT;
    }
}
