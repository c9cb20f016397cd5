/*
 * Connects JavaScript in a WebView to native actions. The page calls callAppFunc with a protocol
 * string of the form name?key=value&..., and decodeUrl turns it into a map that holds functionName
 * plus the parameters. callAppFunc then picks a private handler by functionName. Handlers that
 * answer the page build a javascript: URL naming the callbackFunction parameter and run it through
 * loadCallBackUrl; others show toasts, start activities or post events on the default EventBus.
 * getTXCaptcha and getWXPayParams are separate bridge entry points that take JSON; the second
 * sends a payment request through the IWXAPI built in the constructor and keeps the return URL for
 * getPayReturnUrl.
 */
package com.velritia.rrdcommon.widget.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.base.model.WechatPayEntity;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.login.model.CaptchaBean;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.event.CaptchaEvent;
import com.velritia.rrdcommon.event.ShareInfoEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * webview js回调事件处理类
 */
public class JSCallHandler {

    public static final String CONTAINER_NAME = "WebviewContainer";

    /**
     * closePage casts this to Activity, so the page-closing call needs an Activity context.
     */
    private Context mContext;
    private WebView mWebView;
    private TextView tv_title;
    /**
     * Created and registered once in the constructor with the app id from AccountTokenInfo;
     * onWXPay uses it for both the install check and sending the request.
     */
    private IWXAPI api;

    /**
     * Stays null until setJumpStrategy is called; until then openPage and openDetailUrl do
     * nothing.
     */
    private JumpStrategy jumpStrategy; //外部跳转层

    /**
     * getWXPayParams sets this and getPayReturnUrl reads it; a later failed parse leaves the
     * previous value in place.
     */
    private String payReturnUrl; //微信支付返回URL

    public JSCallHandler(Context mContext, WebView mWebView, TextView tv_title) {
        this.mContext = mContext;
        this.mWebView = mWebView;
        this.tv_title = tv_title;

        AccountTokenInfo info = new AccountTokenInfo();
        // Uses the application context rather than the passed one, so the API object is not tied
        // to the screen's lifetime.
        api = WXAPIFactory.createWXAPI(mContext.getApplicationContext(), info.getAppId(), true);
        api.registerApp(info.getAppId());
    }

    /**
     * 设置外部跳转层
     */
    public void setJumpStrategy(JumpStrategy jumpStrategy) {
        this.jumpStrategy = jumpStrategy;
    }

    /**
     * 解码
     */
    public static Map<String, String> decodeUrl(String url) {
        // An empty or null protocol returns null rather than an empty map, and callAppFunc checks
        // for both.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Map<String, String> map = new HashMap<>();

        // A string with no "?" yields an empty map, so a bare function name is never dispatched.
        if (url.contains("?")) {
            String function = url.substring(0, url.indexOf("?"));
            String params = url.substring(url.indexOf("?") + 1, url.length());
            if (!TextUtils.isEmpty(function)) {
                // Only the part before the first "?" becomes functionName. Any parameter literally
                // named functionName is put into the map later and replaces it.
                String formatfunction = URLDecoder.decode(function);
                map.put("functionName", formatfunction);
            }
            if (!TextUtils.isEmpty(params)) {
                String[] split = params.split("&");
                ArrayList arrayList = new ArrayList();
                // Each fragment without "=" is glued back onto the previous parameter. For
                // example, "b=x&y&c=1" yields "b=x&y" and "c=1". A leading fragment without "="
                // has nothing to join and is dropped.
                if (split != null && split.length != 0) {
                    for (String s : split) {
                        if (s.contains("=")) {
                            arrayList.add(s);
                        } else if (arrayList.size() > 0) {
                            //不含"="的片段属于上一个参数值，合并回去
                            String joined = arrayList.get(arrayList.size() - 1) + "&" + s;
                            // Adds the joined text and then removes the old last entry, which is
                            // now second to last, so only the merged parameter remains.
                            arrayList.add(joined);
                            arrayList.remove(arrayList.size() - 2);
                        }
                    }
                }
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    String nextValue = (String) iterator.next();
                    String value =
                            URLDecoder.decode(nextValue.substring(nextValue.indexOf("=") + 1, nextValue.length()).replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"));
                    // The key is the text before the first "="; further "=" signs stay in the
                    // value. A repeated key keeps its last value.
                    String key = nextValue.substring(0, nextValue.indexOf("="));
                    map.put(key, value);
                }
            }
        }
        return map;
    }

    /**
     * 处理H5调用的app方法
     */
    @JavascriptInterface
    public void callAppFunc(String protocol) {
        // Methods marked @JavascriptInterface run on a WebView background thread, not the UI
        // thread. That is why every UI or WebView change below is posted.
        LogUtils.d("webview protocol[" + protocol + "]");
        // A call that AppTools.isFastDoubleClick flags is dropped before any decoding or reply.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        Map<String, String> map = decodeUrl(protocol);
        String functionName = "";
        String callbackFunction = "";
        if (!(map == null || map.size() == 0)) {
            functionName = map.get("functionName");
            // callbackFunction stays null when the page omits it, and callbacks built from it then
            // name the text null.
            callbackFunction = map.get("callbackFunction");
        }
        // Unknown or empty function names fall through every branch and are silently ignored.
        if (!TextUtils.isEmpty(functionName)) {
            if ("dodopay_openDetailUrl".equals(functionName)) {
                //打开详情页
                openDetailUrl(functionName, map);
            } else if ("dodopay_closePage".equals(functionName)) {
                //关闭当前页面
                closePage();
            } else if ("dodopay_openUrlByOsBrowser".equals(functionName)) {
                //使用系统浏览器打开URL
                openUrlByOsBrowser(map);
            } else if ("dodopay_getAppVersion".equals(functionName)) {
                //获取App版本信息
                getAppVersion(callbackFunction);
            } else if ("dodopay_getMobileDeviceInfo".equals(functionName)) {
                //获取手机设备信息
                getMobileDeviceInfo(callbackFunction, map);
            } else if ("dodopay_chgPageTitle".equals(functionName)) {
                //修改当前页面标题
                chgPageTitle(callbackFunction, map);
            } else if ("dodopay_share_openMenu".equals(functionName)) {
                //直接打开APP分享界面
                share_openMenu(callbackFunction, map);
            } else if ("dodopay_popAppHint".equals(functionName)) {
                //提示消息
                popAppHint(map);
            } else if ("dodopay_openPage".equals(functionName)) {
                //打开app页面
                openPage(functionName, map);
            } else if ("dodopay_getUserId".equals(functionName)) {
                //获取用户id
                getUserId(callbackFunction);
            } else if ("dodopay_getRole".equals(functionName)) {
                //获取用户角色
                getRole(callbackFunction);
            } else if ("dodopay_pay".equals(functionName)) {
                //支付
                sendPayRequest(functionName, map);
            } else if ("dodopay_shareData".equals(functionName)) {
                //获取分享数据
                onShareData(map);
            } else if ("dodopay_openApp".equals(functionName)) {
                //打开app
                openApp(map);
            }
        }
    }

    /**
     * 腾讯验证码验证成功后执行
     */
    @JavascriptInterface
    public void getTXCaptcha(String json) {
        LogUtils.d("getTXCaptcha:" + json);
        if (TextUtils.isEmpty(json)) {
            BaseToast.showLong("APP接收到的验证码参数为空.");
            return;
        }

        CaptchaBean bean = null;
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
            // A parse failure only shows a toast; bean stays null, so no CaptchaEvent is posted.
            bean = JSON.toJavaObject(jsonObject, CaptchaBean.class);
        } catch (Exception e) {
            BaseToast.showLong("APP接收到的验证码JSON转对象异常.");
        }

        if (bean != null) {
            //获取验证码
            CaptchaEvent event = new CaptchaEvent(bean.getTicket(), bean.getRandstr());
            // Listeners on the default EventBus receive the ticket and random string.
            EventBus.getDefault().post(event);
        }
    }

    //微信支付
    @JavascriptInterface
    public void getWXPayParams(String json) {
        LogUtils.d("getWXPayParams:" + json);

        if (TextUtils.isEmpty(json)) {
            BaseToast.showLong("APP接收到的支付参数为空.");
            return;
        }

        WechatPayEntity entity = null;
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
            entity = JSON.toJavaObject(jsonObject, WechatPayEntity.class);

            // The return URL is stored before onWXPay runs, so it can be read via getPayReturnUrl
            // even when WeChat turns out not to be installed.
            payReturnUrl = entity.getReturn_url();

        } catch (Exception e) {
            BaseToast.showLong("APP接收到的支付参数JSON转对象异常.");
        }

        if (entity != null) {
            onWXPay(entity);
        }
    }

    public String getPayReturnUrl(){
        return payReturnUrl;
    }

    private void onWXPay(WechatPayEntity entity) {
        // Without WeChat installed, only a toast appears and no request is built.
        if (!api.isWXAppInstalled()) {
            BaseToast.showShort("没有安装微信");
            return;
        }
        PayReq request = new PayReq();
        request.appId = entity.getAppid();
        request.partnerId = entity.getMch_id();
        request.prepayId = entity.getPrepay_id();
        request.nonceStr = entity.getNonce_str();
        // The entity's timestamp is passed on as its decimal string form.
        request.timeStamp = String.valueOf(entity.getTimestamp());
        request.packageValue = "Sign=WXPay";
        request.sign = entity.getSign();
        // extData carries the trade type so it comes back with the payment response.
        request.extData = entity.getTrade_type();
        api.sendReq(request);
    }

    /**
     * 触发获取分享数据
     */
    public void triggerGetShareDataFromH5() {
        // Runs the page's getShareInfo() through loadCallBackUrl so it executes on the WebView's
        // thread.
        String url = "javascript:" + "getShareInfo()";
        loadCallBackUrl(url);
    }

    /**
     * 获取分享数据
     */
    private void onShareData(Map<String, String> map) {
        // These values were already URL-decoded once by decodeUrl.
        String iconURL = map.get("iconURL");//图片地址
        String detailURL = map.get("detailURL");//链接
        String title = map.get("title");//标题
        String description = map.get("description");//描述

        try {
            // A missing picture or link reads as an empty one.
            iconURL = iconURL == null ? "" : URLDecoder.decode(iconURL, "UTF-8");
            detailURL = detailURL == null ? "" : URLDecoder.decode(detailURL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ShareInfoEvent event = new ShareInfoEvent();
        event.setTitle(title);
        event.setDescription(description);
        event.setIconURL(iconURL);
        event.setDetailURL(detailURL);
        EventBus.getDefault().post(event);
    }

    /**
     * 打开app
     */
    private void openApp(Map<String, String> map) {
        String packageName = map.get("packageName");//包名
        String params = map.get("params");//参数
        String downloadURL = map.get("downloadURL");//下载地址
        // A missing or empty package name stops here with a toast.
        if (StringUtil.isEmpty(packageName)) {
            BaseToast.showShort("包名不能为空");
            return;
        }
        boolean appExist = AppTools.isAppExist(mContext, packageName);
        if (appExist) {
            Bundle bundle = new Bundle();
            bundle.putString("params", params);
            // If the app is installed it is started with the page's params under the key "params".
            AppTools.startApp(mContext, packageName, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("param_url", downloadURL);
            // Otherwise a web page is opened through a JumpEvent with downloadURL under
            // "param_url"; a missing downloadURL is passed as null.
            EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
        }
    }

    private int getRoleIndex() {
        // Always -1, so getRole takes its 1001 branch.
        return -1;
    }

    /**
     * 获取用户角色
     */
    private void getRole(String callbackFunction) {
        int roleIndex = getRoleIndex();
        String resultCode;
        String resultMsg;
        if (roleIndex == -1) {
            resultCode = "1001";
            resultMsg = "role为空";
        } else {
            resultCode = "1000";
            resultMsg = "操作成功";
        }
        // With roleIndex at -1 and a callback named cb, the page runs cb('1001','role为空','-1').
        String result = "javascript:" + callbackFunction + "('" + resultCode + "','" + resultMsg + "','" + roleIndex + "')";
        loadCallBackUrl(result);
    }

    /**
     * 支付
     */
    private void sendPayRequest(String functionName, Map<String, String> map) {
    }

    /**
     * 直接打开APP分享界面
     */
    private void share_openMenu(String callbackFunction, Map<String, String> map) {
    }

    /**
     * 获取用户id
     */
    private void getUserId(String callbackFunction) {
        // The callback is called with no arguments.
        String result = "javascript:" + callbackFunction + "()";
        loadCallBackUrl(result);
    }

    /**
     * 打开页面
     */
    private void openPage(String functionName, Map<String, String> map) {
        if (jumpStrategy != null) {
            // Both this and openDetailUrl pass the function name through, so the JumpStrategy
            // tells the two actions apart by that name.
            jumpStrategy.openNativePage(functionName, map);
        }
    }

    /**
     * 使用系统浏览器打开URL
     */
    private void openUrlByOsBrowser(Map<String, String> map) {
        String encodeUrl = map.get("encodeUrl");
        String decode = "";
        if (!TextUtils.isEmpty(encodeUrl)) {
            try {
                // Gets a second UTF-8 decode on top of decodeUrl's. A failed decode leaves the
                // empty string.
                decode = URLDecoder.decode(encodeUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // An empty string parses to an empty Uri.
        intent.setData(Uri.parse(decode));
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app opens a missing or unknown address.
            e.printStackTrace();
        }
    }

    /**
     * 提示消息
     */
    private void popAppHint(Map<String, String> map) {
        String msg = map.get("msg");
        if (!TextUtils.isEmpty(msg)) {
            // An empty or missing msg shows nothing.
            BaseToast.showShort(mContext, msg);
        }
    }

    /**
     * 修改当前页面标题
     */
    private void chgPageTitle(String callbackFunction, Map<String, String> map) {
        final String title = map.get("title");
        if (tv_title != null && !TextUtils.isEmpty(title)) {
            // The text change is posted to the title view's thread because bridge calls arrive off
            // the UI thread; a missing title or a null view changes nothing.
            tv_title.post(new Runnable() {
                @Override
                public void run() {
                    tv_title.setText(title);
                }
            });
        }
    }

    /**
     * webview跳转到详情页面
     */
    private void openDetailUrl(String functionName, Map<String, String> map) {
        // Does nothing when no JumpStrategy has been set.
        if (jumpStrategy != null) {
            jumpStrategy.openNativePage(functionName, map);
        }
    }

    /**
     * 关闭当前页面
     */
    private void closePage() {
        ((Activity) mContext).finish();
    }

    /**
     * 获取App的版本信息
     */
    private void getAppVersion(String callbackFunction) {
        String result = null;
        String resultCode;
        String resultMsg;
        String versionName = null;
        PackageInfo packageInfo = AppTools.getPackageInfo();
        if (packageInfo != null) {
            // A missing package info leaves versionName null, which takes the 1003 branch.
            versionName = packageInfo.versionName;
        }
        if (TextUtils.isEmpty(versionName)) {
            resultCode = "1003";
            resultMsg = "versionName为空";
        } else {
            resultCode = "1000";
            resultMsg = "操作成功";
        }
        // For example, version 2.3.1 with a callback named cb gives
        // javascript:cb('1000','操作成功','2.3.1'). With no version, the third argument is the text
        // null.
        result = "javascript:" + callbackFunction + "('" + resultCode + "','" + resultMsg + "','" + versionName + "')";
        loadCallBackUrl(result);
    }

    private void loadCallBackUrl(final String url) {
        // WebView methods must run on its UI thread; bridge methods run on another thread, so
        // every reply to the page goes through this post.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    /**
     * 获取手机设备信息
     */
    private void getMobileDeviceInfo(String callbackFunction, Map<String, String> map) {
        String imei = "";
        String imsi = "";
        // If either lookup throws, the fields not yet filled stay as empty strings and the rest of
        // the report is still sent.
        try {
            imei = AppTools.getIMEI(mContext);
            imsi = AppTools.getIMSI(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String nettype = AppTools.getNetworkType(mContext);
        Map dpiObj = AppTools.getDisplayResolution(mContext);
        String brand = AppTools.getPhoneBrand();
        String model = AppTools.getPhoneModel();
        String osVersion = AppTools.getOSVersion();
        String appVersion = null;
        PackageInfo packageInfo = AppTools.getPackageInfo();
        if (packageInfo != null) {
            appVersion = packageInfo.versionName;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("IMEI", imei);
            result.put("NetworkType", nettype);
            result.put("IMSI", imsi);
            // Height comes before width, for example "1920×1080".
            result.put("DisplayResolution", (dpiObj.get("height") + "×" + dpiObj.get("width")));
            result.put("Brand", brand);
            result.put("Model", model);
            result.put("OsVersion", osVersion);
            // org.json's put with a null value removes the key, so AppVersion is absent rather
            // than null when no package info is found.
            result.put("AppVersion", appVersion);
        } catch (Exception e) {
            LogUtils.e(e.getLocalizedMessage());
        }
        // The whole JSON object is passed to the callback as one single-quoted string argument.
        String callback = "javascript:" + callbackFunction + "('" + result.toString() + "')";
        loadCallBackUrl(callback);
    }
}
