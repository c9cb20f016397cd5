/*
 * Runs WeChat OAuth login through one eagerly created instance. registerApp creates the IWXAPI,
 * and login stores the caller's callback and sends a SendAuth request with a fresh random state.
 * WXShareBackActivity later reads that callback, checks the returned state with isExpectedState
 * and calls release. registerApp must run before login or unregisterApp, because both use api
 * directly.
 */
package com.velritia.rrdcommon.management.wechat;

import android.content.Context;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.utils.AppTools;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;

/**
 * 微信授权登陆
 */
public class WXLogin {

    public static WXLogin getInstance() {
        return instance;
    }

    private static final WXLogin instance = new WXLogin();

    private WXLoginCallback wxLoginCallback;
    private IWXAPI api;
    private String authState;

    private WXLogin() {

    }

    //注册到微信
    public void registerApp(Context context) {
        api = WXAPIFactory.createWXAPI(context, AccountManager.getInstance().getAppId(), true);
        api.registerApp(AccountManager.getInstance().getAppId());
    }

    public void unregisterApp() {
        api.unregisterApp();
    }

    /**
     * 开始登陆
     *
     * @param wxLoginCallback
     */
    public void login(WXLoginCallback wxLoginCallback) {
        // Without WeChat installed the failure is reported at once and no callback or state is
        // stored.
        if (!api.isWXAppInstalled()) {
            wxLoginCallback.onFailure(AppTools.getString(R.string.no_wx));
            return;
        }
        // 将callback保存至instance
        this.wxLoginCallback = wxLoginCallback;

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A new state per request makes responses to older or foreign requests fail
        // isExpectedState.
        authState = newAuthState();
        req.state = authState;
        api.sendReq(req);
    }

    boolean isExpectedState(String state) {
        return authState != null && authState.equals(state);
    }

    private static String newAuthState() {
        // 16 random bytes become 32 hex characters; masking with 0xff first makes a byte of -1
        // print as ff.
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public WXLoginCallback getWxLoginCallback() {
        return wxLoginCallback;
    }

    public void release() {
        // After clearing, later responses find no callback and fail the state check until login
        // runs again.
        wxLoginCallback = null;
        authState = null;
    }

    public interface WXLoginCallback {
        void onCancel();

        void onFailure(String msg);

        void onSuccess(String code);
    }
}
