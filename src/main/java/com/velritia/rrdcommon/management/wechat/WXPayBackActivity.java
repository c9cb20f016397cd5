/*
 * Receives WeChat pay results. onCreate and onNewIntent hand the incoming intent to the IWXAPI,
 * which calls back onResp. For pay responses, onResp shows a toast, posts a WeChatPayResultEvent
 * with the raw errCode on the default EventBus and finishes. The layout also holds a web view that
 * loads every link in place, with JavaScript, DOM storage and a tagged user agent. The class is
 * abstract, so a subclass supplies the concrete activity.
 */
package com.velritia.rrdcommon.management.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付返回Activity
 */
public abstract class WXPayBackActivity extends BaseActivity implements IWXAPIEventHandler {
    private BaseWebView mWebView;

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, new AccountTokenInfo().getAppId());
        // Dispatches the launching intent to this activity's onResp or onReq.
        api.handleIntent(getIntent(), this);

        getBaseActionBar().customNavigationBarWithBackBtn("显示支付结果页");
        mWebView = findViewById(R.id.wxpay_webview);
        initWebViewSettings();
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every navigation inside this web
                // view instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
    }


    private void initWebViewSettings() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        String userAgent = webSettings.getUserAgentString();
        //在UA后加上自定义参数，方便后台识别处理
        webSettings.setUserAgentString(userAgent + "; rrdDZ");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//无缓存
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);//使用缓存
        webSettings.setDomStorageEnabled(true);// 启用DOM Storage API
        webSettings.setDatabaseEnabled(true);//启用Web SQL Database API
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the one that
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type are ignored and the activity stays open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String message = "";
            // Codes other than these three leave the message empty; the toast still shows, the
            // event is still posted with that code, and the activity still finishes.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_COMM://-1 ：普通错误类型
                    message = "支付失败";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://-2 ：用户点击取消并返回
                    message = "取消支付";
                    break;
                case BaseResp.ErrCode.ERR_OK://0 ：成功
                    message = "支付成功!";
                    break;
            }
            BaseToast.showShort(message);
            // Listeners get the unmapped code, e.g. 0 for success or -2 for cancel, and decide on
            // their own reaction.
            EventBus.getDefault().post(new WeChatPayResultEvent(baseResp.errCode));
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }


}
