/*
 * Handles callbacks from WeChat for both sharing and login. Intents from onCreate and onNewIntent
 * go to the IWXAPI. A message opened from WeChat relaunches the app or shows its extra info.
 * onResp finishes a pending WXLogin by checking its state, taking the authorization code from the
 * response URL and calling the stored callback. Each branch of onResp that reaches the callback
 * ends with WXLogin.release, so a login request gets one answer.
 */
package com.velritia.rrdcommon.management.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.widget.BaseToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享返回通知页面
 */
public class WXShareBackActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private final String tag = WXShareBackActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        api = WXAPIFactory.createWXAPI(this, new AccountTokenInfo().getAppId(), true);
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (null != wxMediaMessage) {
            // 微信分享拉起App的逻辑
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {

        // Only app-extend payloads carry extInfo, which is shown as a toast; other media types are
        // ignored.
        if (null != wxMediaMessage && null != wxMediaMessage.mediaObject &&
                wxMediaMessage.mediaObject instanceof WXAppExtendObject) {
            WXAppExtendObject extendObj = (WXAppExtendObject) wxMediaMessage.mediaObject;
            BaseToast.showShort(extendObj.extInfo);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(tag, "onReq" + baseReq.openId);

    }

    @Override
    public void onResp(BaseResp baseResp) {
        WXLogin.WXLoginCallback callback = WXLogin.getInstance().getWxLoginCallback();
        // No stored callback means no login is pending, e.g. for a share response, so nothing is
        // reported.
        if (callback == null) {
            return;
        }
        if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
            WXLogin.getInstance().release();
            return;
        }
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Only SendAuth responses carry a state; any other response type gets null, which
            // never matches.
            String state = (baseResp instanceof SendAuth.Resp) ? ((SendAuth.Resp) baseResp).state : null;
            if (!WXLogin.getInstance().isExpectedState(state)) {
                callback.onFailure("获取code异常");
                WXLogin.getInstance().release();
                return;
            }
            Bundle bundle = new Bundle();
            baseResp.toBundle(bundle);
            // This bundle entry holds the redirect URL whose query contains the code.
            String url = bundle.getString("_wxapi_sendauth_resp_url");
            if (TextUtils.isEmpty(url)) {
                callback.onFailure("获取code异常");
                WXLogin.getInstance().release();
                return;
            }

            int start = url.indexOf("code=") + 5;
            int end = url.indexOf("&");
            String code = url.substring(start, end);
            if (TextUtils.isEmpty(code)) {
                callback.onFailure("获取code异常");
                WXLogin.getInstance().release();
                return;
            }
            Log.i(tag, url + "||" + code);
            WXLogin.getInstance().getWxLoginCallback().onSuccess(code);
            WXLogin.getInstance().release();
            return;
        }
        // Any other error code passes WeChat's error string to the callback before release.
        callback.onFailure(baseResp.errStr);
        WXLogin.getInstance().release();

    }

}
