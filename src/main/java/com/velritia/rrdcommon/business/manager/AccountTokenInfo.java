package com.velritia.rrdcommon.business.manager;

/**
 * The account values that requests carry: the sign-in token and the WeChat app id, both read
 * from AccountManager when asked, so a later sign-in is seen at once.
 */
public class AccountTokenInfo {

    public String getToken() {
        return AccountManager.getInstance().getToken();
    }

    public String getAppId() {
        return AccountManager.getInstance().getAppId();
    }
}
