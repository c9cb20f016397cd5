/*
 * Central place for the server's addresses. Each address is built by joining the configured server
 * base with fixed suffixes: getWebUrl and getPicUrl extend the base, parseImageUrl completes
 * stored image paths, and the path constants are grouped by feature. Paths containing {id} or
 * {type} are templates whose segments must be replaced with real values before sending.
 */
package com.velritia.rrdcommon.constant;

import android.text.TextUtils;

/**
 * Server addresses. The server base comes from the system property "rrd.server" (for example
 * http://localhost:8080), read when asked. The API constants are paths that the HTTP client puts
 * behind that base when it sends; page URLs are whole URLs, built when this class loads.
 */
public class BaseURLConstant {

    /**
     * Set this system property before the class loads if GOODS_DETAILS_URL must use it; the
     * getters read it on each call.
     */
    public static final String SERVER_PROPERTY = "rrd.server";

    public static String getServerUrl() {
        // Falls back to a local default when the property is unset.
        String server = System.getProperty(SERVER_PROPERTY, "http://localhost:8080");
        // Drops one trailing slash so the suffixes, which start with a slash, don't double it: a
        // base ending "host/" becomes "host", but only one is removed, so "host//" leaves "host/".
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    /**
     * Base of the H5 pages.
     */
    public static String getWebUrl() {
        // Each call re-reads the property, while GOODS_DETAILS_URL keeps whatever this returned at
        // class load.
        return getServerUrl() + "/h5";
    }

    /**
     * Prefix of stored images, which are kept as relative paths or keys.
     */
    public static String getPicUrl() {
        // Ends in a slash, which is why parseImageUrl strips a leading slash from relative paths.
        return getServerUrl() + "/img/";
    }

    /**
     * A relative image path becomes a full URL; a full URL or an empty value is returned as is.
     */
    public static String parseImageUrl(String url) {
        // Null or empty values and absolute http or https URLs come back unchanged; a value that
        // names a host without a scheme is treated as a relative path.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // Example: "/goods/a.png" and "goods/a.png" both become the picture prefix plus
        // "goods/a.png", so a path with one leading slash gets exactly one slash at the join.
        return getPicUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }

    // 页面
    public static final String GOODS_DETAILS_URL = getWebUrl() + "/goods/";

    // 登录
    public static final String PHONE_LOGIN = "/api/login/phone";
    public static final String WX_LOGIN = "/api/login/wechat";
    public static final String LOGIN_SMS_CODE = "/api/login/sms";
    public static final String GET_REFEREE_INFO = "/api/referee/info";
    public static final String BIND_REFEREE = "/api/referee/bind";
    public static final String BIND_GT_CLIENT_ID = "/api/push/bind";
    public static final String GET_APP_VERSION = "/api/app/version";
    public static final String IS_RED = "/api/message/red";
    public static final String QI_NIU_TOKEN = "/api/qiniu/token";

    // 首页
    public static final String INDEX_DATA = "/api/index";
    public static final String GIFT_INFO = "/api/gift";

    // 商品
    public static final String GOODS_LIST = "/api/goods/list";
    public static final String GOODS_SKU = "/api/goods/sku";
    /**
     * {id} here and in SHARE_POSTER_LIST stands for the id to substitute.
     */
    public static final String GOODSCOMMENT = "/api/goods/{id}/comments";
    public static final String SHARE_POSTER_LIST = "/api/goods/{id}/posters";
    public static final String GOODS_ADD = "/api/cart/add";
    public static final String SHOPPING_CART_SETTLEMENT = "/api/cart/settlement";
    public static final String GOODS_INFO = "/api/goods/info";

    // 订单
    public static final String GOODSBUYNOW = "/api/order/buynow";
    public static final String ORDER_LIST = "/api/order/list";
    public static final String ORDER_DETAIL = "/api/order/detail";
    public static final String ORDER_CONFIRM = "/api/order/confirm";
    public static final String ORDER_REMIND = "/api/order/remind";
    public static final String ORDER_DELAY = "/api/order/delay";
    public static final String KEFU_NEW_ORDER = "/api/kefu/order/new";
    public static final String KEFU_UPDATE_ORDER = "/api/kefu/order/update";

    // 用户
    public static final String USER_INFO = "/api/user/info";
    public static final String MODIFY_PHONE = "/api/user/phone";
    public static final String MODIFY_NICKNAME = "/api/user/nickname";
    public static final String MODIFY_AVATAR = "/api/user/avatar";
    public static final String MODIFY_ADDRESS = "/api/user/region";
    public static final String REGION_LIST = "/api/region/list";
    public static final String CHANGE_NOTIFY = "/api/user/notify";
    /**
     * LOGOUT and LOGOFF are two distinct paths whose names differ by one word, so pick carefully.
     */
    public static final String LOGOUT = "/api/user/logout";
    public static final String LOGOFF = "/api/user/logoff";
    public static final String BALANCE_TYPE = "/api/balance/type";
    public static final String BALANCE_LIST = "/api/balance/list";
    public static final String WITHDRAW_METHODS = "/api/withdraw/methods";
    public static final String CREDIT_TYPE = "/api/credit/type";
    public static final String CREDIT_LIST = "/api/credit/list";
    public static final String MY_COUPON_LIST = "/api/coupon/list";
    public static final String VIP_CARD_LIST = "/api/vipcard/list";
    public static final String VIP_CARD_ORDER = "/api/vipcard/order";
    public static final String PROFIT_LIST = "/api/profit/list";
    public static final String TEAM_LIST = "/api/team/list";
    public static final String TEAM_ORDER_LIST = "/api/team/order/list";
    public static final String TEAM_INFO = "/api/team/info";
    public static final String TEAM_ORDER_DETAIL = "/api/team/order/detail";
    public static final String TWEETER_CENTER_LIST = "/api/tweeter/center/list";
    public static final String THRESHOLD_GOODS_LIST = "/api/goods/threshold/list";
    public static final String STAIR_BUY_LIST = "/api/stairbuy/list";
    public static final String MY_GUESS_LIST = "/api/guess/list";
    public static final String TWEET_LIST = "/api/tweet/list";
    public static final String TWEET_DETAIL = "/api/tweet/detail";
    public static final String TWEET_SHARED = "/api/tweet/shared";
    public static final String TWEET_EXCHANGE_GOLD = "/api/tweet/exchange";

    // 发现
    public static final String GET_DISCOVER_LIST = "/api/discover/list";
    public static final String MY_COLLECTION = "/api/discover/collection";
    public static final String ADD_MATERIAL = "/api/discover/material/save";
    /**
     * The material paths share one {id} template, and the action is the last segment.
     */
    public static final String DELETE_MATERIAL = "/api/discover/material/{id}/delete";
    public static final String DOWNLOAD_MATERIAL = "/api/discover/material/{id}/download";
    public static final String SHARE_MATERIAL = "/api/discover/material/{id}/share";
    public static final String COLLECT_MATERIAL = "/api/discover/material/{id}/collect";
    /**
     * Carries two placeholders, {id} and {type}, and both must be filled.
     */
    public static final String SHARE_QRCODE = "/api/discover/{id}/qrcode/{type}";

    // 提现
    public static final String GET_CARD_LIST = "/api/withdraw/card/list";
    public static final String ADD_CARD = "/api/withdraw/card/add";
    public static final String MODIFY_CARD = "/api/withdraw/card/modify";
    /**
     * {id} takes a single id; no other withdrawal path has a placeholder.
     */
    public static final String DELETE_CARD = "/api/withdraw/card/{id}/delete";
    public static final String GET_BANK_LIST = "/api/withdraw/bank/list";
    public static final String WITHDRAW = "/api/withdraw/apply";
    public static final String WITHDRAW_SEND_MESSAGE = "/api/withdraw/sms";
    public static final String GET_WITHDRAW_RECORD_LIST = "/api/withdraw/record/list";
    public static final String GET_HEMO_AGREEMENT = "/api/withdraw/hemo/agreement";
    public static final String SIGN_STATUS_OF_CHANNEL = "/api/withdraw/channel/sign";
}
