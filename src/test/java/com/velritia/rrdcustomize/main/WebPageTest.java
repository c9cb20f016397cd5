/*
 * Tests of the web page screen: its title, back handling, the share board, file choosing behind
 * the permission screen, web permission prompts, WeChat pay results and the floating kefu button.
 * setUp resets state and signs a user in, and open builds a WebActivity from param_url and
 * param_title. Tests drive the page through its WebViewClient and WebChromeClient, through bridge
 * messages sent with Home.js and through EventBus posts. They then check the loaded URL, toasts,
 * started intents and view state.
 */
package com.velritia.rrdcustomize.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.AlipayBackEvent;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.management.kefu.KefuManager;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.kefu.KefuActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BaseWebActivity through WebActivity: the page, its bar, back, share, files, permissions, pay. */
@RunWith(AppTestRunner.class)
public class WebPageTest {

    /**
     * A page on the app's own host that no rule turns into a native screen, so it loads as a plain
     * page.
     */
    private static final String FEATURE = URLConstant.getWebUrl() + "/feature/3";

    @Before
    public void setUp() {
        Home.reset();
        Home.signedIn("13800000611");
    }

    private static WebActivity open(String url, String title) {
        // Every page opened here gets both param_url and param_title, and an empty title is
        // allowed.
        return Home.page(WebActivity.class, new Intent().putExtra("param_url", url).putExtra("param_title", title));
    }

    @Test
    public void pageLoadsUnderItsTitleAndBackGoesThroughItsHistoryBeforeClosing() {
        WebActivity page = open(FEATURE, "专题");
        WebView view = Home.webView(page);
        assertEquals(FEATURE, Home.loaded(page));
        TextView title = page.findViewById(R.id.title);
        assertEquals("专题", title.getText().toString());
        // A title received from the page replaces the one passed in param_title.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "页面标题");
        assertEquals("页面标题", title.getText().toString());

        // While the WebView can go back, the left icon calls goBack once and keeps the page open;
        // once it cannot, back finishes the page.
        shadowOf(view).setCanGoBack(true);
        page.findViewById(R.id.left_icon).performClick();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(view).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());

        Home.Events events = new Home.Events();
        // With param_alipay_speial set, back finishes the page and posts an AlipayBackEvent.
        WebActivity alipay = Home.page(WebActivity.class, new Intent().putExtra("param_url", FEATURE).putExtra("param_alipay_speial", true));
        alipay.onBackPressed();
        assertTrue(alipay.isFinishing());
        assertNotNull(events.last(AlipayBackEvent.class));

        WebActivity other = open(FEATURE, "");
        // Any open WebActivity finishes when a JumpMainEvent is posted.
        EventBus.getDefault().post(new JumpMainEvent(0));
        assertTrue(other.isFinishing());
    }

    @Test
    public void shareAsksThePageForItsDataAndTheBoardSharesTheLinkOfTheSharer() throws Exception {
        WebActivity page = open(FEATURE, "");
        // Tapping share first asks the page for its data by loading getShareInfo().
        Home.tap(page.findViewById(R.id.right_icon));
        assertEquals("javascript:getShareInfo()", Home.loaded(page));
        // idleFor moves the main looper 3 seconds ahead, so the delayed check runs and, with no
        // share data yet, shows the not-ready toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("分享数据没有准备好.", ShadowToast.getTextOfLatestToast());

        // The detailURL carries a token query, which the copied link must not keep.
        Home.js(page, "dodopay_shareData?title=T&description=D&iconURL=a.png&detailURL="
                + URLEncoder.encode(FEATURE + "?token=abc", "UTF-8"));
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        // For a link that is not a goods page, the save-QR row stays hidden.
        assertFalse(board.getContentView().findViewById(R.id.rl_save_qrcode).isShown());
        // The copy row puts the link on the clipboard with its query replaced by the user's
        // memberId: FEATURE?token=abc becomes FEATURE?memberId=<id>; the board then closes.
        board.getContentView().findViewById(R.id.rl_com).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        String memberId = AccountManager.getInstance().getUserInfo().getMemberId();
        assertEquals(FEATURE + "?memberId=" + memberId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(board.isShowing());

        // A goods page's share first fetches the goods, and the board offers its QR code.
        Home.tap(page.findViewById(R.id.right_icon));
        // A GOODS_DETAILS_URL link makes the board offer its QR code row.
        Home.js(page, "dodopay_shareData?title=T&iconURL=a.png&detailURL=" + URLEncoder.encode(URLConstant.GOODS_DETAILS_URL + "101", "UTF-8"));
        board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        assertTrue(board.getContentView().findViewById(R.id.rl_save_qrcode).isShown());
        // Sharing to WeChat fails in the test environment and leaves the failure toast.
        board.getContentView().findViewById(R.id.rl_wechat).performClick();
        Flow.settle();
        assertEquals("分享失败，请检查分享数据是否异常", ShadowToast.getTextOfLatestToast());

        // share data without a picture or a link still opens the board
        Home.tap(page.findViewById(R.id.right_icon));
        // Data with only a title must still bring the board up again.
        Home.js(page, "dodopay_shareData?title=T");
        assertTrue(board.isShowing());
    }

    @Test
    public void fileInputPicksAFileBehindThePermissionScreenAndCancelAnswersNothing() {
        WebActivity page = open(FEATURE, "");
        WebChromeClient chrome = shadowOf(Home.webView(page)).getWebChromeClient();
        // A one-element array lets the callback lambda store its answer, since lambdas may capture
        // only effectively final locals.
        Uri[][] answer = {null};
        chrome.onShowFileChooser(Home.webView(page), files -> answer[0] = files, null);
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = (ListView) shadowOf(sheet).getView();
        // Item 1 of the chooser sheet first starts RequestPermissionActivity; the album opens only
        // after that returns RESULT_OK.
        items.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult permission = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(RequestPermissionActivity.class, Home.classOf(permission.intent));
        shadowOf(page).receiveResult(permission.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(album);
        LocalMedia picked = new LocalMedia();
        picked.setPath("/tmp/a.jpg");
        picked.setCutPath("/tmp/a_cut.jpg");
        picked.setMimeType("image/jpeg");
        // putIntentResult packs the picked media the way the album returns it; the page answers
        // with a file Uri of the cut path, not the original path.
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        assertEquals(Uri.fromFile(new File("/tmp/a_cut.jpg")), answer[0][0]);

        // Pre-set to a non-null array, so assertNull proves the callback was called with null
        // rather than never called.
        answer[0] = new Uri[0];
        chrome.onShowFileChooser(Home.webView(page), files -> answer[0] = files, null);
        // Cancelling the sheet must still answer the page, with null.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Flow.settle();
        assertNull(answer[0]);

        // refusing the permission answers nothing too, so the next chooser can open
        answer[0] = new Uri[0];
        chrome.onShowFileChooser(Home.webView(page), files -> answer[0] = files, null);
        ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 0, 0);
        // A permission screen that returns RESULT_CANCELED also answers null.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);
    }

    @Test
    public void microphoneAsksForItsPermissionAndReloadsWhileLocationIsAlwaysGranted() {
        WebActivity page = open(FEATURE, "");
        WebView view = Home.webView(page);
        // Slot 0 records the geolocation answer and slot 1 the microphone grant.
        boolean[] granted = {false, false};
        shadowOf(view).getWebChromeClient().onGeolocationPermissionsShowPrompt("o", (origin, allow, retain) -> granted[0] = allow);
        // A hand-made request for audio capture only; grant sets slot 1 and deny does nothing.
        PermissionRequest mic = new PermissionRequest() {
            public Uri getOrigin() {
                return Uri.parse(FEATURE);
            }

            public String[] getResources() {
                return new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE};
            }

            public void grant(String[] resources) {
                granted[1] = true;
            }

            public void deny() {
            }
        };
        shadowOf(view).getWebChromeClient().onPermissionRequest(mic);
        // Location is allowed at once, but without the app's audio permission the microphone is
        // not granted directly.
        assertTrue(granted[0]);
        assertFalse(granted[1]);
        ShadowActivity.IntentForResult ask = shadowOf(page).getNextStartedActivityForResult();
        // Instead the page starts the permission screen with action 6, and on RESULT_OK it reloads
        // the WebView.
        assertEquals(6, ask.intent.getIntExtra("extra_permission_action", 0));
        shadowOf(page).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertEquals(1, shadowOf(view).getReloadInvocations());

        // Once RECORD_AUDIO is granted, the same request is granted straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(view).getWebChromeClient().onPermissionRequest(mic);
        assertTrue(granted[1]);
    }

    @Test
    public void weChatPayFromThePageReturnsToTheShopsPageUnlessCancelled() {
        WebActivity page = open(FEATURE, "");
        ((JSCallHandler) shadowOf(Home.webView(page)).getJavascriptInterface("WebviewContainer"))
                .getWXPayParams("{\"appid\":\"wx1\",\"prepay_id\":\"p1\",\"return_url\":\"" + FEATURE + "?paid=1\"}");
        // WeChat is not installed in the test environment, so a toast appears, but the page still
        // reacts to the pay result events below.
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        // Result -2 reloads the page's own URL, while result 0 loads the return_url from the pay
        // parameters.
        EventBus.getDefault().post(new WeChatPayResultEvent(-2));
        assertEquals(FEATURE, Home.loaded(page));
        EventBus.getDefault().post(new WeChatPayResultEvent(0));
        assertEquals(FEATURE + "?paid=1", Home.loaded(page));
    }

    @Test
    public void kefuButtonFloatsOnPagesThatTheUsersSwitchesAllowAndOpensTheKefuScreen() {
        // The overlay permission is turned on so the floating button may be drawn.
        ShadowSettings.setCanDrawOverlays(true);
        WebActivity page = open(FEATURE, "");
        // kefuFloating is a private field of KefuManager, so it is read by reflection.
        View button = ReflectionHelpers.getField(KefuManager.getInstance(), "kefuFloating");
        assertEquals(View.VISIBLE, button.getVisibility());
        Home.tap(button);
        Intent kefu = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent must resolve to KefuActivity through the package manager.
        assertEquals(KefuActivity.class.getName(), page.getPackageManager().resolveActivity(kefu, 0).activityInfo.name);

        // Opening a /list page hides the same floating button.
        open(URLConstant.getWebUrl() + "/list", "");
        assertEquals(View.GONE, button.getVisibility());
    }
}
