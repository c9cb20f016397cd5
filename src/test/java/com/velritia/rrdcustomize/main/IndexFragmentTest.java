/*
 * Before each test, clears the static state earlier tests left behind, then launches MainActivity
 * and finds the IndexFragment view among its fragments. tapped taps a view after the click guard's
 * interval and returns the next screen that activity started. The tests cover the native index:
 * its server sections, picture loading and entry buttons. They also cover a cached web index, with
 * its bridge call, back key and in-app links, a failing index request that must end the pull, and
 * the gift screen and floating icon over two starts.
 */
package com.velritia.rrdcustomize.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velritia.rrdcommon.base.model.GiftBean;
import com.velritia.rrdcommon.business.account.model.IndexBean;
import com.velritia.rrdcommon.business.account.view.activity.ChooseTemplateActivity;
import com.velritia.rrdcommon.business.account.view.activity.GiftActivity;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.main.view.adapter.IndexUrlJumper;
import com.velritia.rrdcustomize.main.view.fragment.IndexFragment;
import com.velritia.rrdcustomize.message.view.activity.MessageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.net.ServerSocket;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (MainActivity tab 0): native or web index, its links, bridge and gift icon. */
@RunWith(AppTestRunner.class)
public class IndexFragmentTest {

    @Before
    public void setUp() {
        // Without the reset, the bus would still hold earlier screens and the click guards would
        // keep earlier last-tap times.
        Home.reset();
    }

    private static View index(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                return fragment.getView();
            }
        }
        // Returns null when no IndexFragment is attached; callers then fail on their first view
        // lookup.
        return null;
    }

    private static Intent tapped(MainActivity activity, View view) {
        Home.tap(view);
        // Reads this activity's shadow, so only screens started from it count; null if the tap
        // started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the window draws and its picture views load, as on a device
    public void nativeIndexShowsTheServerSectionsWhoseItemsAndButtonsOpenTheirScreens() {
        // The seed tweeter with unread messages; the agreement stays pending, so no gift is taken.
        Flow.signIn("13800000001");
        // launch, unlike start, leaves the agreement pending, as the note above requires.
        MainActivity activity = Home.launch(null).get();
        // Idles the main looper one second so tasks posted during launch run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View index = index(activity);
        assertEquals(View.VISIBLE, index.findViewById(R.id.layout_index_android).getVisibility());
        assertEquals(View.VISIBLE, index.findViewById(R.id.msg_redot_imgview).getVisibility());
        RecyclerView sections = index.findViewById(R.id.rv_index);
        // Four sections come from the server: section 2 holds the goods list and section 1 the
        // picture link.
        assertEquals(4, sections.getAdapter().getItemCount());

        RecyclerView goods = sections.getChildAt(2).findViewById(R.id.rv_goods_list);
        SimpleDraweeView picture = goods.getChildAt(0).findViewById(R.id.img_goods);
        // until settles up to 80 times, waiting for the picture to load before the goods row is
        // tapped.
        assertTrue(Home.until(() -> picture.getHierarchy().hasImage()));
        Intent detail = tapped(activity, goods.getChildAt(0));
        assertEquals(GoodsInfoActivity.class, Home.classOf(detail));
        // The goods id is passed as a string of digits.
        assertTrue(detail.getStringExtra("goodsId").matches("[0-9]+"));
        Intent page = tapped(activity, sections.getChildAt(1).findViewById(R.id.img_first));
        assertEquals(WebActivity.class, Home.classOf(page));
        // The first picture opens the list page on the web base URL in WebActivity.
        assertEquals(URLConstant.getWebUrl() + "/list", page.getStringExtra("param_url"));
        // Called directly with a relative path, the jumper also opens a WebActivity.
        IndexUrlJumper.jump(activity, "/goods/list");
        assertEquals(WebActivity.class, Home.classOf(shadowOf(activity).getNextStartedActivity()));

        // The search field opens the goods search without show_all, while all goods sets it to
        // true.
        assertFalse(tapped(activity, index.findViewById(R.id.edt_search)).hasExtra("show_all"));
        Intent all = tapped(activity, index.findViewById(R.id.ll_allGoods));
        assertEquals(SearchGoodsActivity.class, Home.classOf(all));
        assertTrue(all.getBooleanExtra("show_all", false));
        assertEquals(MessageActivity.class, Home.classOf(tapped(activity, index.findViewById(R.id.msg_selected_imgview))));
        assertEquals(ChooseTemplateActivity.class, Home.classOf(tapped(activity, index.findViewById(R.id.shop_poster))));
    }

    @Test
    public void cachedWebIndexLoadsThePageWhoseBridgeLinksAndBackKeyStayInTheApp() {
        // An empty IndexBean is cached before start; the index then shows the web page and loads
        // the index URL.
        AccountManager.getInstance().setIndexData(new IndexBean());
        MainActivity activity = Home.start(null).get();
        WebView page = index(activity).findViewById(R.id.webview);
        assertEquals(URLConstant.getIndexUrl(), shadowOf(page).getLastLoadedUrl());

        JSCallHandler bridge = (JSCallHandler) shadowOf(page).getJavascriptInterface("WebviewContainer");
        // Settling first lets screens started at start-up appear; clearing them next leaves the
        // bridge call's screen as the next one.
        Flow.settle();
        shadowOf(activity).clearNextStartedActivities();
        bridge.callAppFunc("dodopay_openPage?pageName=newGoods");
        // The bridge's open-page call for new goods starts the search with is_latest set.
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("is_latest", false));

        // With history to go back to, the back key calls goBack once and the activity does not
        // finish.
        shadowOf(page).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // A link to the web user page is handled by the app (true) and checks tab 3 rather than
        // leaving the activity.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, URLConstant.getWebUrl() + "/user"));
        Flow.settle();
        assertFalse(activity.isFinishing());
        assertTrue(((RadioButton) ((RadioGroup) activity.findViewById(R.id.rg_tab)).getChildAt(3)).isChecked());
    }

    @Test
    public void failedIndexRequestEndsThePull() throws Exception {
        MainActivity activity = Home.start(null).get();
        SmartRefreshLayout pull = index(activity).findViewById(R.id.refresh_layout_android);
        String server = System.getProperty(BaseURLConstant.SERVER_PROPERTY);
        // Port 0 gets a free port that closes again at once, so the index request fails to
        // connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(BaseURLConstant.SERVER_PROPERTY, "http://localhost:" + socket.getLocalPort());
        }
        try {
            pull.autoRefresh();
            Flow.settle();
            assertFalse(pull.isRefreshing());
        } finally {
            // Restored in finally so later tests keep the real server even when an assertion
            // fails.
            System.setProperty(BaseURLConstant.SERVER_PROPERTY, server);
        }
    }

    @Test
    public void giftOpensOnceThenFloatsOnHomeUntilTheServerHasNone() {
        Flow.signIn("13800000603");
        MainActivity activity = Home.start(null).get();
        // The first start opens GiftActivity with the gift data, whose flow image is checked.
        Intent gift = Home.started(GiftActivity.class);
        assertEquals("gift_flow.png", ((GiftBean) gift.getSerializableExtra("gift_info")).getFlow_img());
        View floating = index(activity).findViewById(R.id.floating_view);
        assertTrue(Home.until(() -> floating.getVisibility() == View.VISIBLE));

        Intent opened = tapped(activity, floating);
        // Tapping the floating icon opens the gift again and passes the icon's position as curX.
        assertTrue(opened.hasExtra("curX"));
        GiftActivity shown = Robolectric.buildActivity(GiftActivity.class, opened).setup().get();
        // Tapping the gift frame closes the gift screen.
        shown.findViewById(R.id.fl_gift).performClick();
        assertTrue(shown.isFinishing());

        // The gift is given once: the next start's query finds none, and the icon goes.
        Home.start(null);
        assertTrue(Home.until(() -> AccountManager.getInstance().getGift() == null));
        assertTrue(Home.until(() -> floating.getVisibility() == View.GONE));
        // On this start no gift screen opens, so started returns null once its wait ends.
        assertNull(Home.started(GiftActivity.class));
    }
}
