/*
 * Robolectric tests walk through sign-in: the agreement dialog and the login screen MainActivity
 * opens without a token, and sending a code through the captcha page's JS bridge. They also cover
 * phone and code login, binding a referee, binding a phone to a WeChat account, and the WeChat
 * entry and pay-entry activities. setUp resets Home and turns ButterKnife's click guard back on
 * before each test, and tap idles the main looper one second on each side of a click. SMS codes
 * are read back from AppTestRunner.BACKEND, and WeChat callbacks are built as intents by
 * fromWeChat. Some steps call LoginPresenter.wxLogin directly on an attached view instead of going
 * through the WeChat app.
 */
package com.velritia.rrdcommon.business.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseWebActivity;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.login.presenter.LoginPresenter;
import com.velritia.rrdcommon.business.login.view.activity.BindRefereeActivity;
import com.velritia.rrdcommon.business.login.view.activity.CaptchaActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcustomize.login.LoginActivity;
import com.velritia.rrdcustomize.login.RegisterActivity;
import com.velritia.rrdcustomize.main.Home;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.wxapi.WXEntryActivity;
import com.velritia.rrdcustomize.wxapi.WXPayEntryActivity;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in from the start, binding a phone and a referee, the captcha, and WeChat's callbacks. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // Each test starts from Home.reset(), so sign-in state and backend data set by one test
        // are not relied on by the next.
        Home.reset();
        // ButterKnife's click guard waits for a post that a finished test's looper dropped.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume with the given intent; a null
        // intent is passed through as it is.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Flow.settle();
        return activity;
    }

    private static void tap(View view) {
        // The idle before the click lets time pass since any earlier click. Unlike the goods
        // tests' tap, this one does not check that performClick found a listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        Flow.settle();
        // the success cover fades in before the jump
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The start with no token: the agreement, then the login screen that MainActivity opens. */
    private static LoginActivity loginFromStart() {
        MainActivity main = Home.launch(null).get();
        // The first launch with no token shows the agreement dialog, and only accepting it leads
        // MainActivity to start the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.settle();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return open(LoginActivity.class, login);
    }

    /** Send code: the captcha page opens, and its JS bridge reports the slider's ticket. */
    private static void sendCode(Activity screen, String mobile) {
        ((TextView) screen.findViewById(R.id.et_phone)).setText(mobile);
        tap(screen.findViewById(R.id.tv_send_code));
        // The captcha page is started by the screen itself, and the mobile typed into et_phone
        // travels in its intent.
        Intent captcha = shadowOf(screen).getNextStartedActivity();
        assertEquals(mobile, captcha.getStringExtra(CaptchaActivity.PARAM_MOBILE));
        CaptchaActivity page = open(CaptchaActivity.class, captcha);
        // The JS bridge is called as the page's script would call it, with ret "0" and a ticket
        // built from the mobile, "t-13800000001" for the first test.
        bridge(page).getTXCaptcha("{\"ret\":\"0\",\"ticket\":\"t-" + mobile + "\",\"randstr\":\"r\"}");
        Flow.settle();
        // Passing a ticket is expected to finish the captcha page and go on with sending the code.
        assertTrue(page.isFinishing());
    }

    private static JSCallHandler bridge(Activity web) {
        WebView view = web.findViewById(R.id.base_webview);
        // The bridge object is the one the activity registered on its WebView under
        // JSCallHandler.CONTAINER_NAME.
        return (JSCallHandler) shadowOf(view).getJavascriptInterface(JSCallHandler.CONTAINER_NAME);
    }

    private static String mainAction(Intent intent) {
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so any extra flag on the main intent
        // fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        return intent.getAction();
    }

    @Test
    public void signsInWithPhoneAndCodeFromTheStartAndBindsPush() {
        LoginActivity login = loginFromStart();
        sendCode(login, "13800000001");
        assertEquals("验证码发送成功", toast());
        // After a successful send the button shows a countdown and is disabled.
        assertEquals("59秒后重发", text(login.getWindow().getDecorView(), R.id.tv_send_code));
        assertFalse(login.findViewById(R.id.tv_send_code).isEnabled());

        String code = AppTestRunner.BACKEND.getSmsCode("13800000001");
        ((TextView) login.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.b_login));
        assertEquals("验证码错误", toast());
        // A wrong code starts nothing and leaves the token as the empty string.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", AccountManager.getInstance().getToken());

        ((TextView) login.findViewById(R.id.et_code)).setText(code);
        tap(login.findViewById(R.id.b_login));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals("com.velritia.rrdcustomize.MAIN", mainAction(main));
        // The intent carries only an action, so resolving it through the package manager shows
        // which activity answers it.
        assertEquals(MainActivity.class.getName(), login.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        assertTrue(login.isFinishing());
        assertEquals("13800000001", UserCache.get().getMobile());
        // the client id that the push service gave after the agreement is bound to the user
        Flow.settle();
        // Push binding happens after login settles and shows up only as a log line under the push
        // manager's tag, starting with "code[0]".
        assertTrue(ShadowLog.getLogsForTag("RrdPushManager").stream().anyMatch(l -> l.msg.startsWith("code[0]")));
    }

    @Test
    public void loginScreenChecksPhoneCodeAndCaptchaAndPromptsForOverlayOnce() {
        // Opened with no intent; the overlay-permission dialog and the protocol link are expected
        // at once.
        LoginActivity login = open(LoginActivity.class, null);
        AlertDialog overlay = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_protocol).getVisibility());
        overlay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.settle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(login).getNextStartedActivity().getAction());
        open(LoginActivity.class, null);
        // A second login screen shows no new dialog, since the latest dialog is still the first
        // one; the test carries on with the first screen.
        assertEquals(overlay, ShadowAlertDialog.getLatestAlertDialog());

        ((TextView) login.findViewById(R.id.et_phone)).setText("138-0000");
        tap(login.findViewById(R.id.tv_send_code));
        assertEquals("请输入正确的手机号码", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        ((TextView) login.findViewById(R.id.et_phone)).setText("13990090009");
        // A valid phone with an empty code field stops at the fill-in-code toast before any
        // request is made.
        tap(login.findViewById(R.id.b_login));
        assertEquals("请填写验证码", toast());

        // a captcha page closed without the slider sends no code
        tap(login.findViewById(R.id.tv_send_code));
        CaptchaActivity page = open(CaptchaActivity.class, shadowOf(login).getNextStartedActivity());
        // An empty ticket is treated as the slider not being passed: a toast, the page closes, and
        // no code is sent.
        bridge(page).getTXCaptcha("{\"ret\":\"0\",\"ticket\":\"\",\"randstr\":\"\"}");
        Flow.settle();
        assertEquals("请进行图形验证码验证", toast());
        assertTrue(page.isFinishing());
        // The backend keeps no SMS code for this phone, which proves no send request reached it.
        assertNull(AppTestRunner.BACKEND.getSmsCode("13990090009"));
    }

    @Test
    public void newUserBindsRefereeAndSeesTheSignedInMineTab() {
        String mobile = "13990090001";
        LoginActivity login = loginFromStart();
        sendCode(login, mobile);
        ((TextView) login.findViewById(R.id.et_code)).setText(AppTestRunner.BACKEND.getSmsCode(mobile));
        tap(login.findViewById(R.id.b_login));
        // A new account goes to referee binding rather than home, and no token is stored until a
        // referee is bound.
        BindRefereeActivity bind = open(BindRefereeActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("", AccountManager.getInstance().getToken());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_jump).getVisibility());

        tap(bind.findViewById(R.id.btn_bind));
        assertEquals("引荐人会员号不能为空", toast());
        ((TextView) bind.findViewById(R.id.edt_account)).setText("999999");
        tap(bind.findViewById(R.id.btn_bind));
        assertEquals("推荐人不存在", toast());
        // skipping looks up the default referee; cancel closes it unbound
        tap(bind.findViewById(R.id.btn_jump));
        DialogFragment referee = (DialogFragment) bind.getSupportFragmentManager().findFragmentByTag("RefereeFragment");
        assertEquals("林小满", text(referee.getView(), R.id.txt_nick_name));
        tap(referee.getView().findViewById(R.id.btn_cancel));
        assertNull(bind.getSupportFragmentManager().findFragmentByTag("RefereeFragment"));

        ((TextView) bind.findViewById(R.id.edt_account)).setText("100003");
        tap(bind.findViewById(R.id.btn_bind));
        referee = (DialogFragment) bind.getSupportFragmentManager().findFragmentByTag("RefereeFragment");
        assertEquals("陈野", text(referee.getView(), R.id.txt_nick_name));
        // Confirming the referee found for account 100003 finishes sign-in and starts the main
        // action intent.
        tap(referee.getView().findViewById(R.id.btn_confirm));
        Intent main = shadowOf(bind).getNextStartedActivity();
        assertEquals("com.velritia.rrdcustomize.MAIN", mainAction(main));
        assertEquals(mobile, UserCache.get().getMobile());

        MainActivity home = open(MainActivity.class, main);
        RadioGroup tabs = home.findViewById(R.id.rg_tab);
        // Tab 3 is the Mine tab, whose name is built from the mobile.
        tap(tabs.getChildAt(3));
        // The default name is the prefix plus the mobile from index 7: for "13990090001" that is
        // "0001".
        assertEquals("用户" + mobile.substring(7), text(home.getWindow().getDecorView(), R.id.txt_name));
    }

    @Test
    public void weChatSignInWithoutWeChatEndsWithAToastAndALateAnswerIsDropped() {
        LoginActivity login = open(LoginActivity.class, null);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_wx_login).getVisibility());
        // With no WeChat installed the login button only toasts.
        tap(login.findViewById(R.id.tv_wx_login));
        assertEquals("您还没有安装微信", toast());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful auth response arriving afterwards is ignored: the toast stays the same and
        // the login screen starts nothing.
        open(WXEntryActivity.class, fromWeChat(resp));
        assertEquals("您还没有安装微信", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatAccountBindsAPhoneThenSignsInDirectly() {
        String mobile = "13990090002";
        Flow.signIn(mobile);
        // The account exists after signIn, but clearing the user cache means the screen starts
        // signed out.
        UserCache.clean();
        LoginActivity login = open(LoginActivity.class, null);
        // what the WeChat entry screen hands on once WeChat has given a code
        LoginPresenter weChat = new LoginPresenter();
        weChat.attachView(login);
        // With no phone bound to the openid, the presenter starts the register screen for a result
        // with request code 1.
        weChat.wxLogin("openid-" + mobile);
        Flow.settle();
        ShadowActivity.IntentForResult register = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1, register.requestCode);

        RegisterActivity page = open(RegisterActivity.class, register.intent);
        sendCode(page, mobile);
        ((TextView) page.findViewById(R.id.et_code)).setText("1234");
        // A four-digit code is rejected locally with the correct-code toast; the real code then
        // binds and returns RESULT_OK.
        tap(page.findViewById(R.id.b_binding));
        assertEquals("请输入正确的验证码", toast());
        ((TextView) page.findViewById(R.id.et_code)).setText(AppTestRunner.BACKEND.getSmsCode(mobile));
        tap(page.findViewById(R.id.b_binding));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Feeding RESULT_OK back to the login screen is what makes it finish with the user cached.
        shadowOf(login).receiveResult(register.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(mobile, UserCache.get().getMobile());

        UserCache.clean();
        LoginActivity again = open(LoginActivity.class, null);
        weChat.attachView(again);
        // The same openid now has a phone bound, so the presenter goes straight to the main action
        // after a one-second idle.
        weChat.wxLogin("openid-" + mobile);
        Flow.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("com.velritia.rrdcustomize.MAIN", mainAction(shadowOf(again).getNextStartedActivity()));
        assertEquals(mobile, UserCache.get().getMobile());
    }

    @Test
    public void phoneSignInOfAnAccountThatMustBindWeChatBindsTheWeChatThatSignsInNext() {
        String mobile = "13800000005";
        Flow.Result phone = Flow.phoneLogin(mobile);
        // A phone login for this account answers status "2" and a key, which the WeChat step below
        // passes along.
        assertEquals("2", phone.json.getString("status"));

        UserCache.clean();
        LoginActivity login = open(LoginActivity.class, null);
        // what the login screen's WeChat step hands on with the key of the phone sign-in
        LoginPresenter weChat = new LoginPresenter();
        weChat.attachView(login);
        // The two-argument wxLogin binds the WeChat openid to the phone account that the key comes
        // from, then signs in directly.
        weChat.wxLogin("openid-" + mobile, phone.json.getString("key"));
        Flow.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("com.velritia.rrdcustomize.MAIN", mainAction(shadowOf(login).getNextStartedActivity()));
        assertEquals(mobile, UserCache.get().getMobile());
    }

    @Test
    public void weChatPayWithoutWeChatToastsAndAPayResultReturnsToTheShop() {
        // The server base comes from the "rrd.server" system property, so these URLs point at the
        // test backend.
        String returnUrl = System.getProperty("rrd.server") + "/h5/order/1";
        WebActivity<?, ?> web = open(WebActivity.class,
                new Intent().putExtra(BaseWebActivity.PARAM_URL, System.getProperty("rrd.server") + "/h5/pay"));
        // The pay parameters carry a return_url; with no WeChat installed the call only toasts.
        bridge(web).getWXPayParams("{\"appid\":\"wx1\",\"prepay_id\":\"p1\",\"return_url\":\"" + returnUrl + "\"}");
        Flow.settle();
        assertEquals("没有安装微信", toast());

        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful pay response shows the success toast, finishes the entry screen and makes
        // the earlier web screen load return_url.
        WXPayEntryActivity result = open(WXPayEntryActivity.class, fromWeChat(resp));
        assertEquals("支付成功!", toast());
        assertTrue(result.isFinishing());
        assertEquals(returnUrl, shadowOf((WebView) web.findViewById(R.id.base_webview)).getLastLoadedUrl());
    }

    @Test
    public void weChatsMessagesReachTheEntryScreensHooks() {
        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        // The app-extend object's ext info "goods=101" is expected to come back as the toast text.
        show.message = new WXMediaMessage(new WXAppExtendObject("goods=101", (String) null));
        Bundle request = new Bundle();
        show.toBundle(request);
        open(WXEntryActivity.class, fromWeChat(request));
        assertEquals("goods=101", toast());

        request = new Bundle();
        // A get-message request makes the entry screen start MainActivity.
        new GetMessageFromWX.Req().toBundle(request);
        WXEntryActivity entry = open(WXEntryActivity.class, fromWeChat(request));
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent fromWeChat(BaseResp resp) {
        Bundle answer = new Bundle();
        // The response writes its fields into the bundle, which is then wrapped like any other
        // message.
        resp.toBundle(answer);
        return fromWeChat(answer);
    }

    /** A message as WeChat sends it to the app's entry screens: the request or response with the SDK's checksum. */
    private static Intent fromWeChat(Bundle answer) {
        // The same content string is put in the extras and passed to the checksum call, so both
        // use one value.
        String content = "weixin://sendresp";
        return new Intent().putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
    }
}
