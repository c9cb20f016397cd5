/*
 * Tests of where pages lead: messages sent through the JS bridge, links caught by the page's
 * WebViewClient, and JumpEvents handled by MainActivity. setUp signs a user in and keeps both the
 * MainActivity and a WebActivity on the feature page. js() hands a bridge message to that page and
 * returns the next activity it started. jump() posts a JumpEvent and returns the next activity
 * main started. Assertions read the target class and extras of those intents, the javascript:
 * callback loaded back into the page, toasts, and which tab main has checked.
 */
package com.velritia.rrdcustomize.main;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.CaptchaEvent;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.SettingsActivity;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.goods.view.activity.OrderActivity;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.kefu.KefuActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Where pages lead: the JS bridge, the intercepted links and the JumpEvents of MainActivity's handler. */
@RunWith(AppTestRunner.class)
public class WebNavigationTest {

    /**
     * A page on the app's own web host, used as the starting page and as a plain web target for
     * the bridge calls.
     */
    private static final String FEATURE = URLConstant.getWebUrl() + "/feature/3";

    private MainActivity main;
    private WebActivity page;

    @Before
    public void setUp() {
        Home.reset();
        main = Home.signedIn("13800000612");
        page = Home.page(WebActivity.class, new Intent().putExtra("param_url", FEATURE));
    }

    private static String enc(String text) throws Exception {
        // Bridge parameters are URL-encoded so that values holding Chinese text, or their own ?
        // and &, survive inside the message's query.
        return URLEncoder.encode(text, "UTF-8");
    }

    private Intent js(String message) {
        // getNextStartedActivity takes the intent off the queue, so each call sees only what this
        // message started, or null if it started nothing.
        Home.js(page, message);
        return shadowOf(page).getNextStartedActivity();
    }

    private boolean tabChecked(int index) {
        // Reads the RadioButton at the given index in rg_tab of the MainActivity kept from setUp,
        // showing which tab a navigation selected.
        return ((RadioButton) ((RadioGroup) main.findViewById(R.id.rg_tab)).getChildAt(index)).isChecked();
    }

    @Test
    public void bridgeCallsAnswerThePageInItsCallback() throws Exception {
        js("dodopay_getAppVersion?callbackFunction=cb");
        // Answers reach the page as cb with three quoted arguments: a code, a message and the
        // value; code 1000 is the success form seen here.
        assertEquals("javascript:cb('1000','操作成功','1.0')", Home.loaded(page));
        js("dodopay_getMobileDeviceInfo?callbackFunction=cb");
        String device = Home.loaded(page);
        assertTrue(device, device.startsWith("javascript:cb('{"));
        // Cuts off the "javascript:cb('" prefix and the closing "')" (the last two characters) to
        // leave the JSON device info.
        JSONObject info = JSON.parseObject(device.substring("javascript:cb('".length(), device.length() - 2));
        assertEquals("1.0", info.getString("AppVersion"));
        assertTrue(info.getString("DisplayResolution").contains("×"));
        js("dodopay_getUserId?callbackFunction=cb");
        // For getUserId the callback is expected with no arguments at all.
        assertEquals("javascript:cb()", Home.loaded(page));
        js("dodopay_getRole?callbackFunction=cb");
        // getRole answers with code 1001 and value -1 for this user.
        assertEquals("javascript:cb('1001','role为空','-1')", Home.loaded(page));

        js("dodopay_chgPageTitle?title=" + enc("新标题"));
        assertEquals("新标题", ((TextView) page.findViewById(R.id.title)).getText().toString());
        js("dodopay_popAppHint?msg=" + enc("你好"));
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        Intent browser = js("dodopay_openUrlByOsBrowser?encodeUrl=" + enc("https://example.com/a?b=1"));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/a?b=1", browser.getDataString());
        // checkActivities(true) makes startActivity throw for intents that no activity resolves,
        // so the empty encodeUrl case must start nothing at all.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull("no address opens nothing", js("dodopay_openUrlByOsBrowser?encodeUrl="));

        // The Events recorder is made before the bridge call so that events.last can find the
        // CaptchaEvent posted by it.
        Home.Events events = new Home.Events();
        ((JSCallHandler) shadowOf(Home.webView(page)).getJavascriptInterface("WebviewContainer"))
                .getTXCaptcha("{\"ticket\":\"t1\",\"randstr\":\"r1\"}");
        // The randstr field of the captcha JSON should come through as the event's getRandStr.
        assertEquals("r1", events.last(CaptchaEvent.class).getRandStr());
        js("dodopay_closePage?callbackFunction=cb");
        assertTrue(page.isFinishing());
    }

    @Test
    public void openAppStartsAnInstalledAppOrItsDownloadPage() throws Exception {
        // An empty packageName starts nothing and shows this toast.
        assertNull(js("dodopay_openApp?packageName="));
        assertEquals("包名不能为空", ShadowToast.getTextOfLatestToast());
        // com.example.none is not installed, so the downloadURL opens in a WebActivity instead.
        Intent download = js("dodopay_openApp?packageName=com.example.none&downloadURL=" + enc(FEATURE + "/dl"));
        assertEquals(WebActivity.class, Home.classOf(download));
        assertEquals(FEATURE + "/dl", download.getStringExtra("param_url"));
        // The test app's own package is installed, so its launch intent, resolved to MainActivity,
        // is started with params as an extra.
        Intent app = js("dodopay_openApp?packageName=" + page.getPackageName() + "&params=p1");
        assertEquals(MainActivity.class, Home.classOf(app));
        assertEquals("p1", app.getStringExtra("params"));
    }

    @Test
    public void openDetailUrlAndOpenPageLeadToNativeScreens() throws Exception {
        // GOODS_DETAILS_URL plus an id opens the native goods screen, with goodsId set and isFrom
        // passed as the int extra param_is_from.
        Intent goods = js("dodopay_openDetailUrl?pageTitle=T&isFrom=3&encodeUrl=" + enc(URLConstant.GOODS_DETAILS_URL + "101"));
        assertEquals(GoodsInfoActivity.class, Home.classOf(goods));
        assertEquals("101", goods.getStringExtra("goodsId"));
        assertEquals(3, goods.getIntExtra("param_is_from", 0));
        // A query after the id is dropped: "101?from=share" still yields goodsId "101".
        assertEquals("101", js("dodopay_openDetailUrl?encodeUrl=" + enc(URLConstant.GOODS_DETAILS_URL + "101?from=share")).getStringExtra("goodsId"));
        // Any other address opens WebActivity, with pageTitle passed as param_title.
        Intent other = js("dodopay_openDetailUrl?pageTitle=T&encodeUrl=" + enc(FEATURE));
        assertEquals(WebActivity.class, Home.classOf(other));
        assertEquals("T", other.getStringExtra("param_title"));

        // allGoodsPage is expected to start a screen with show_all set to true.
        assertTrue(js("dodopay_openPage?pageName=allGoodsPage").getBooleanExtra("show_all", false));
        // A full activity class name in pageName starts that activity.
        assertEquals(SettingsActivity.class, Home.classOf(js("dodopay_openPage?pageName=" + SettingsActivity.class.getName())));
        // Neither "login" nor RequestPermissionActivity may start anything from the page.
        assertNull(js("dodopay_openPage?pageName=login"));
        assertNull(js("dodopay_openPage?pageName=" + RequestPermissionActivity.class.getName()));
        Home.Events events = new Home.Events();
        // TweeterCenterActivity is not started from here; a ModifyUserInfoEvent is posted instead.
        assertNull(js("dodopay_openPage?pageName=" + TweeterCenterActivity.class.getName()));
        assertNotNull(events.last(ModifyUserInfoEvent.class));
        // home with tabIndex 0 should check the first tab on MainActivity and finish the page.
        js("dodopay_openPage?pageName=home&tabIndex=0");
        assertTrue(tabChecked(0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void interceptedLinksOpenNativeScreensAndOthersLoadInThePage() {
        WebView view = Home.webView(page);
        WebViewClient client = shadowOf(view).getWebViewClient();
        String web = URLConstant.getWebUrl();
        // Each address pairs by index with opened[] below, and every one must be intercepted.
        String[] handled = {web + "/goods/12&redirect_uri=x", web + "/pin/detail/5", "https://v.kuaishang.cn/bs/im.htm?a=1",
                web + "/order", web + "/list", web, "tel:10086", "javascript:void(0)", "http://wfx.wxrrd.com/a"};
        Intent[] opened = new Intent[handled.length];
        for (int i = 0; i < handled.length; i++) {
            assertTrue(handled[i], client.shouldOverrideUrlLoading(view, handled[i]));
            // Read after each call so that every slot holds only what that address started, or
            // null.
            opened[i] = shadowOf(page).getNextStartedActivity();
        }
        assertEquals("12", opened[0].getStringExtra("goodsId"));
        assertTrue(opened[1].getBooleanExtra("param_support_share", false));
        assertEquals(KefuActivity.class, Home.classOf(opened[2]));
        assertEquals(OrderActivity.class, Home.classOf(opened[3]));
        assertEquals(SearchGoodsActivity.class, Home.classOf(opened[4]));
        // The bare web host goes home on tab 0, passed as current_item.
        assertEquals(0, opened[5].getIntExtra("current_item", -1));
        assertEquals(Intent.ACTION_VIEW, opened[6].getAction());
        // The javascript: address is swallowed and starts nothing.
        assertNull(opened[7]);
        // The legacy-host link at the end of the list is expected to leave this toast.
        assertEquals("老版本链接请在微信环境使用", ShadowToast.getTextOfLatestToast());
        // A share query after the goods id still resolves goodsId 12.
        assertTrue(client.shouldOverrideUrlLoading(view, web + "/goods/12?from=share"));
        assertEquals("12", shadowOf(page).getNextStartedActivity().getStringExtra("goodsId"));
        // A foreign host is not overridden, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.com/a"));
        assertFalse(page.isFinishing());

        // /user is handled by finishing the page and checking tab 3 on MainActivity; both are
        // visible only after Flow.settle.
        assertTrue(client.shouldOverrideUrlLoading(view, web + "/user"));
        Flow.settle();
        assertTrue(page.isFinishing());
        assertTrue(tabChecked(3));
    }

    /**
     * Flow.settle lets the subscriber run before the started intent is read from main.
     */
    private Intent jump(int action, Bundle bundle) {
        EventBus.getDefault().post(new JumpEvent(action, bundle));
        Flow.settle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Builds the bundle for action 20: KEY_WEB_UEL picks the page to open and order_id feeds the
     * pages that take one.
     */
    private Bundle web(int key, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_WEB_UEL", key);
        bundle.putString("order_id", orderId);
        return bundle;
    }

    @Test
    public void jumpEventsOpenTheirScreensAndTheWebPageThatTheKeyNames() {
        // Drops intents started during setUp, so the first jump reads only its own.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Action 8 opens SettingsActivity, while 23 opens nothing.
        assertEquals(SettingsActivity.class, Home.classOf(jump(8, null)));
        assertNull(jump(23, null));
        // Action 6 starts nothing until the account's function module is marked open; after that
        // it opens TweeterCenterActivity.
        assertNull(jump(6, null));
        AccountManager.getInstance().setFuncModuleOpened(true);
        assertEquals(TweeterCenterActivity.class, Home.classOf(jump(6, null)));

        // Key 4097 is expected to open SIGN_URL, with no order id.
        assertEquals(URLConstant.SIGN_URL, jump(20, web(4097, null)).getStringExtra("param_url"));
        Bundle threshold = web(4098, "7");
        threshold.putBoolean("threshold", true);
        // With threshold true, key 4098 switches to CONFIRM_threshold_URL; both confirm URLs are
        // expected with _=13288911 and then the order_id, here 7.
        assertEquals(URLConstant.CONFIRM_threshold_URL + "?_=13288911&order_id=7", jump(20, threshold).getStringExtra("param_url"));
        assertEquals(URLConstant.CONFIRM_ORDER_URL + "?_=13288911&order_id=7", jump(20, web(4098, "7")).getStringExtra("param_url"));
        // Key 4099 opens the signed-in user's game URL.
        assertEquals(AccountManager.getInstance().getUserInfo().getGame_url(), jump(20, web(4099, null)).getStringExtra("param_url"));
        // Key 4100 builds /credit/order/ plus the order_id, here 42, and turns sharing off.
        Intent credit = jump(20, web(4100, "42"));
        assertEquals(URLConstant.getWebUrl() + "/credit/order/42", credit.getStringExtra("param_url"));
        assertFalse(credit.getBooleanExtra("param_support_share", true));
    }
}
