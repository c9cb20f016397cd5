/*
 * Builds and sends the login-related network requests. Every method except getDWConfig starts from
 * the getCommonParams() map, adds its own fields, and hands the map to getClient() as a POST or
 * GET to a BaseURLConstant endpoint. getDWConfig instead sends a bare GET to a URL the caller
 * supplies. Nothing is returned, so results reach the caller only through the Callback, and the
 * presenters decide what each response means.
 */
package com.velritia.rrdcommon.business.login.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;

import java.util.Map;

/**
 * The SMS_CODE_TYPE_ fields are public static and not final, so the code type sent is whatever the
 * field holds when the request is built.
 */
public class BaseLoginBiz extends BaseBiz {
    //忘记密码
    public static String SMS_CODE_TYPE_LOGIN = "";
    //修改手机号
    public static String SMS_CODE_TYPE_MODIFY_PHONE = "";
    //注册
    public static String SMS_CODE_TYPE_REGISTER = "";
    //提现
    public static String SMS_CODE_TYPE_WITHDRAW = "15";


    public BaseLoginBiz() {
    }

    /**
     * The optional saveKey is sent as "key" only when it is non-empty, so null and "" both leave
     * the field out.
     */
    public void phoneLogin(String mobile, String smsCode, String saveKey, Callback callback) {
        Map<String, String> paramMap = getCommonParams();
        paramMap.put("mobile", mobile);
        paramMap.put("sms_str", smsCode);
        if (!TextUtils.isEmpty(saveKey)) {
            paramMap.put("key", saveKey);
        }
        getClient().sendPostRequest(BaseURLConstant.PHONE_LOGIN, paramMap, callback);
    }

    public void wxLogin(String code, String saveKey, Callback callback) {
        Map<String, String> paramMap = getCommonParams();
        // The appid comes from a new AccountTokenInfo on each call rather than from the common
        // parameters.
        paramMap.put("appid", new AccountTokenInfo().getAppId());
        paramMap.put("code", code);
        if (!TextUtils.isEmpty(saveKey)) {
            paramMap.put("key", saveKey);
        }
        getClient().sendPostRequest(BaseURLConstant.WX_LOGIN, paramMap, callback);
    }

    /**
     * ticket and randstr are passed through unchecked, and their names match the fields held by
     * CaptchaBean.
     */
    public void reqSendCode(String mobile, String ticket, String randstr, String type, Callback callback) {
        Map<String, String> paramMap = getCommonParams();
        paramMap.put("mobile", mobile);
        paramMap.put("ticket", ticket);
        paramMap.put("randstr", randstr);
        paramMap.put("type", type);
        getClient().sendPostRequest(BaseURLConstant.LOGIN_SMS_CODE, paramMap, callback);
    }

    public void getAppVersion(Callback callback) {
        Map<String, String> paramMap = getCommonParams();
        paramMap.put("type", "1");
        getClient().sendGetRequest(BaseURLConstant.GET_APP_VERSION, paramMap, callback);
    }

    public void getMessageStatus(Callback callback) {
        Map<String, String> paramMap = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.IS_RED, paramMap, callback);
    }

    public void bindGTCliendId(String clientId, Callback callback) {
        Map<String, String> paramMap = getCommonParams();
        // Sends the local device id together with the given client id and a fixed device_type of
        // "2".
        paramMap.put("device_id", AppTools.getDeviceId());
        paramMap.put("client_id", clientId);
        paramMap.put("device_type", "2");
        getClient().sendPostRequest(BaseURLConstant.BIND_GT_CLIENT_ID, paramMap, callback);
    }

    public void getRefereeInfo(String guiderAcount, String registerToken, Callback callback) {
        Map<String, String> paramMap = getCommonParams();
        paramMap.put("member_account", guiderAcount);
        paramMap.put("token", registerToken);
        getClient().sendGetRequest(BaseURLConstant.GET_REFEREE_INFO, paramMap, callback);
    }

    public void bindReferee(String guiderId, String registerToken, Callback callback) {
        Map<String, String> paramMap = getCommonParams();
        paramMap.put("guider_id", guiderId);
        paramMap.put("token", registerToken);
        getClient().sendPostRequest(BaseURLConstant.BIND_REFEREE, paramMap, callback);
    }

    /**
     * 检测是否开启微信登录
     */
    public void getDWConfig(String configUrl, Callback callback) {
        // Uses the overload that takes no parameter map, so none of the common parameters are
        // attached.
        getClient().sendGetRequest(configUrl, callback);
    }
}
