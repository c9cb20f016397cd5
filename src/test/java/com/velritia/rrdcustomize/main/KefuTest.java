/*
 * Tests that the customer-service (kefu) flow opens the chat page for the signed-in user, and that
 * JsManager records that user's order and goods status for kefu. setUp resets state, signs in the
 * seed user and keeps that user's first order. Most tests count the rows already in
 * "kefu_messages" for a user and message type, act, then wait for exactly one more row. The sent
 * and decode helpers turn each stored ecInfo from URL-encoded JSON into a JSONObject, so
 * assertions can read its ecv, eco and ecg sections.
 */
package com.velritia.rrdcustomize.main;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.event.ReadingGoodsEvent;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.kefu.JsManager;
import com.velritia.rrdcustomize.kefu.KefuActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.net.URLDecoder;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service: the kefu page with the user, and what JsManager tells the kefu server. */
@RunWith(AppTestRunner.class)
public class KefuTest {

    /**
     * The first "orders" row whose user_id is "2", taken in setUp so tests can compare its
     * order_sn with what kefu received.
     */
    private JSONObject order;

    @Before
    public void setUp() {
        Home.reset();
        // The seed user with one order.
        Home.signedIn("13800000002");
        // findFirst().get() throws if the seed data holds no order for user 2, so setUp fails
        // before any assertion runs.
        order = Home.rows("orders").stream().map(o -> (JSONObject) o).filter(o -> "2".equals(o.getString("user_id"))).findFirst().get();
    }

    /** What was sent to kefu for the user, of this type, each ecInfo decoded. */
    private static List<JSONObject> sent(String user, String type) {
        // Filters on both user_id and type and keeps table order, so index "before" is the first
        // matching message added after the count was taken.
        return Home.rows("kefu_messages").stream().map(o -> (JSONObject) o)
                .filter(m -> user.equals(m.getString("user_id")) && type.equals(m.getString("type")))
                .map(m -> decode(m.getString("ecInfo"))).collect(Collectors.toList());
    }

    private static JSONObject decode(String ecInfo) {
        try {
            // ecInfo is stored URL-encoded; decoding it as UTF-8 restores the Chinese text before
            // fastjson parses the JSON.
            return JSON.parseObject(URLDecoder.decode(ecInfo, "UTF-8"));
        } catch (Exception e) {
            // Any decoding or parse error becomes an AssertionError, because the lambdas in sent
            // cannot throw the checked exception and a malformed message should fail the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void kefuLinkOpensTheKefuPageForTheUserAndSendsTheirOrdersStatus() {
        // Only the growth in the count is asserted, so messages left by earlier steps do not
        // matter.
        int before = sent("2", "update").size();
        WebActivity page = Home.page(WebActivity.class, new Intent().putExtra("param_url", URLConstant.getWebUrl() + "/feature/3"));
        // The kuaishang chat link is fed straight to the page's WebViewClient, as if the user
        // tapped it, and the page is expected to start KefuActivity.
        shadowOf(Home.webView(page)).getWebViewClient().shouldOverrideUrlLoading(Home.webView(page), "https://v.kuaishang.cn/bs/im.htm");
        // KefuActivity is built from the intent the page started, so it sees exactly the extras
        // the page passed.
        KefuActivity kefu = Robolectric.buildActivity(KefuActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The seed user with id 2 is expected as userId 100002, and the nickname appears
        // percent-encoded as UTF-8.
        assertEquals(URLConstant.QIMO_KEFU + "&userId=100002&nickName=%E5%91%A8%E6%99%B4&mobile=13800000002", Home.loaded(kefu));
        assertEquals(View.GONE, kefu.findViewById(R.id.action_bar).getVisibility());

        // until retries the check, giving the update message time to arrive; assertTrue fails if
        // it never arrives.
        assertTrue(Home.until(() -> sent("2", "update").size() == before + 1));
        JSONObject status = sent("2", "update").get(before);
        assertEquals("vip100002", status.getJSONObject("ecv").getString("vipNo"));
        assertEquals(order.getString("order_sn"), status.getJSONObject("eco").getString("orderNo"));
        Home.tap(kefu.findViewById(R.id.view_back));
        assertTrue(kefu.isFinishing());
    }

    @Test
    public void newOrderAndTheGoodsBeingReadAreToldToKefu() {
        int before = sent("2", "new").size();
        // The bare CONFIRM_ORDER_URL has no order_id, and the count below expects only one new
        // "new" message from the two calls.
        JsManager.getInstance().sendNewOrder(URLConstant.CONFIRM_ORDER_URL);
        JsManager.getInstance().sendNewOrder(URLConstant.CONFIRM_ORDER_URL + "?_=1&order_id=" + order.getString("id"));
        assertTrue(Home.until(() -> sent("2", "new").size() == before + 1));
        assertEquals(order.getString("order_sn"), sent("2", "new").get(before).getJSONObject("eco").getString("orderNo"));

        // After this event, transfer2ChatEcInfo is expected to carry this goods name in ecg and
        // the user's gender in ecv.
        EventBus.getDefault().post(new ReadingGoodsEvent("101", "有机大米", "19.90", "goods_101.png", "/goods/101", ""));
        JSONObject chat = decode(JsManager.getInstance().transfer2ChatEcInfo());
        assertEquals("女", chat.getJSONObject("ecv").getString("gender"));
        assertEquals("有机大米", chat.getJSONObject("ecg").getString("goodsName"));
        EventBus.getDefault().post(new ReadingGoodsEvent("102", "茶", "9.90", "", "/goods/102", ""));
        // The second goods event has an empty picture field, and ecg is then expected to hold no
        // goodsNo.
        assertNull(decode(JsManager.getInstance().transfer2ChatEcInfo()).getJSONObject("ecg").getString("goodsNo"));
    }

    @Test
    public void aRefundedOrderIsToldToKefuWithItsRefundStatusAndPackageGoods() {
        // Switches to seed user 4, so the messages below are filtered by user_id "4".
        Flow.signIn("13800000004");
        int before = sent("4", "new").size();
        JsManager.getInstance().sendNewOrder(URLConstant.CONFIRM_ORDER_URL + "?order_id=513");
        assertTrue(Home.until(() -> sent("4", "new").size() == before + 1));
        JSONObject eco = sent("4", "new").get(before).getJSONObject("eco");
        // Order 513 is expected to report status "7" and a goods array with two entries.
        assertEquals("7", eco.getString("status"));
        assertEquals(2, eco.getJSONArray("goods").size());
    }
}
