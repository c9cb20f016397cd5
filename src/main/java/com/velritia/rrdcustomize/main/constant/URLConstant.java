/*
 * Builds H5 page addresses by appending paths to the web base that BaseURLConstant.getWebUrl()
 * returns.
 */
package com.velritia.rrdcustomize.main.constant;

import com.velritia.rrdcommon.constant.BaseURLConstant;

/**
 * The app's H5 page URLs, under BaseURLConstant's web base.
 */
public class URLConstant extends BaseURLConstant {

    /**
     * This is a method, so the web base is read on every call, unlike the constants below.
     */
    public static String getIndexUrl() {
        return getWebUrl() + "/index";
    }

    /**
     * Static finals are evaluated once, when the class is first initialized. Each constant keeps
     * the web base as it was at that moment, even if getWebUrl() later returns something else.
     */
    public static final String SIGN_URL = getWebUrl() + "/sign";
    public static final String CONFIRM_ORDER_URL = getWebUrl() + "/order/confirm";
    public static final String CONFIRM_threshold_URL = getWebUrl() + "/threshold/confirm";
    public static final String ALL_GOODS_URL = getWebUrl() + "/list";
    public static final String LATEST_GOODS_URL = getWebUrl() + "/list/new";
    public static final String MY_ADDRESS = getWebUrl() + "/address";
    public static final String TWEETER_APPLY_URL = getWebUrl() + "/guider/apply";
    /**
     * The trailing slash means any appended text becomes the next path segment.
     */
    public static final String TWEET_DETAILS_URL = getWebUrl() + "/tweet/";
    public static final String GUIDER_SIGN_URL = getWebUrl() + "/guider/agreement";
    public static final String BALANCE_WITHDRAW_URL = getWebUrl() + "/balance/withdraw";
    public static final String CREDIT_REGULAR_URL = getWebUrl() + "/credit/rule";
    public static final String CREDIT_MALL_URL = getWebUrl() + "/credit/mall";
    public static final String CREDIT_EXCHANGE_URL = getWebUrl() + "/credit/exchange";
    public static final String CREDIT_TRANSFER_URL = getWebUrl() + "/credit/transfer";
    /**
     * Already carries a query string, so further parameters must be joined with '&'.
     */
    public static final String QIMO_KEFU = getWebUrl() + "/kefu?channel=app";
}
