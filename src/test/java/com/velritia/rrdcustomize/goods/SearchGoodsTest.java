/*
 * Before each test, signs in and starts the main activity on its default tab, clearing the
 * activities started so far. opened builds SearchGoodsActivity from the next started intent. The
 * search field, the all-goods entry and the web page route each reach that screen in a different
 * mode: search bar shown, all goods, or latest goods. focusBox and search drive the keyword box
 * through the editor's search action, the way the keyboard does. The tests cover keyword search
 * and history, all-goods paging, latest goods, sort toggles, the grid and list layouts, adding to
 * the cart, and the tweet search reached from MyTweetActivity.
 */
package com.velritia.rrdcustomize.goods;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyTweetActivity;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.goods.view.activity.SearchTweetsActivity;
import com.velritia.rrdcustomize.main.Home;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.helper.WebJumpHelper;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static com.velritia.rrdcommon.business.goods.GoodsInfoTest.cart;
import static com.velritia.rrdcommon.business.goods.GoodsInfoTest.item;
import static com.velritia.rrdcommon.business.goods.GoodsInfoTest.pullUp;
import static com.velritia.rrdcommon.business.goods.GoodsInfoTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods search from the home page: keyword, history, all and latest goods, sort, layout, cart. */
@RunWith(AppTestRunner.class)
public class SearchGoodsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void start() {
        Flow.signIn("13900000802");
        // null extras leave the launcher on its default tab, where the search field and all-goods
        // entry are.
        mainController = Home.start(null);
        main = mainController.get();
        // Cleared so opened reads only the screen started by the test's tap.
        shadowOf(app).clearNextStartedActivities();
    }

    /** Takes the main activity's jump handler off the bus, so later tests' jumps start one screen. */
    @After
    public void stop() {
        mainController.destroy();
    }

    private SearchGoodsActivity opened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails when the tap opened another screen; if none started, the null intent throws here
        // instead.
        assertEquals(SearchGoodsActivity.class.getName(), intent.getComponent().getClassName());
        SearchGoodsActivity activity = Robolectric.buildActivity(SearchGoodsActivity.class, intent).setup().get();
        Flow.settle();
        return activity;
    }

    private SearchGoodsActivity allGoods() {
        tap(main.findViewById(R.id.ll_allGoods));
        return opened();
    }

    private static RecyclerView list(SearchGoodsActivity activity) {
        return activity.findViewById(R.id.rv_goods_list);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.tv_goods_name)).getText().toString();
    }

    /** Focuses the search box as a tap does on a touch screen (here the box may keep the focus). */
    private static EditText focusBox(SearchGoodsActivity activity) {
        EditText box = activity.findViewById(R.id.tv_search_content);
        box.requestFocus();
        Flow.settle();
        return box;
    }

    private static void search(SearchGoodsActivity activity, String keyword) {
        EditText box = focusBox(activity);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Flow.settle();
    }

    @Test
    public void searchButtonFindsGoodsByKeywordAndCancelCloses() {
        tap(main.findViewById(R.id.edt_search));
        SearchGoodsActivity activity = opened();
        // Entered through the search field, the screen shows its search bar; the all-goods entry
        // hides it, as checked below.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_search).getVisibility());
        search(activity, "茶");
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(name(list, 0).contains("茶"));
        // The keyword is saved under search_history as a one-entry JSON array.
        assertEquals("[\"茶\"]", CacheUtil.getCache("search_history", ""));

        tap(activity.findViewById(R.id.tv_search_cancel));
        // Cancel finishes the whole screen rather than just clearing the box.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyChipSearchesAgainAndTrashClearsIt() {
        tap(main.findViewById(R.id.edt_search));
        SearchGoodsActivity activity = opened();
        search(activity, "米");
        search(activity, "茶");
        // The box is focused again so the history chips are listed before they are read.
        focusBox(activity);
        RecyclerView chips = activity.findViewById(R.id.rv_history);
        assertEquals(2, chips.getAdapter().getItemCount());
        View rice = item(chips, 0);
        // Chip 0 holds the older keyword, the first one searched.
        assertEquals("米", ((TextView) rice.findViewById(R.id.tv_name)).getText().toString());
        tap(rice);
        // Tapping a chip runs its search again; that keyword finds 3 goods, against 2 for the
        // other one.
        assertEquals(3, list(activity).getAdapter().getItemCount());

        focusBox(activity);
        tap(activity.findViewById(R.id.iv_trash));
        assertEquals(0, chips.getAdapter().getItemCount());
        // The trash empties both the chips and the cache, which then holds an empty string rather
        // than an empty array.
        assertEquals("", CacheUtil.getCache("search_history", ""));
    }

    @Test
    public void allGoodsLoadTwentyThenTheLastTwo() {
        SearchGoodsActivity activity = allGoods();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_search).getVisibility());
        assertEquals("全部商品", activity.getBaseActionBar().getTvTitle().getText().toString());
        RecyclerView list = list(activity);
        // The first page holds 20 goods. One pull up loads the remaining 2 for 22, and a second
        // pull adds none because nothing is left.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("赣南脐橙", name(list, 0));
        assertEquals("已售22", ((TextView) item(list, 0).findViewById(R.id.tv_sold_count)).getText().toString());
        pullUp(activity.findViewById(R.id.fl_refresh));
        assertEquals(22, list.getAdapter().getItemCount());
        pullUp(activity.findViewById(R.id.fl_refresh));
        assertEquals(22, list.getAdapter().getItemCount());
    }

    @Test
    public void latestGoodsListOnlyNewGoods() {
        // The same page name a web page sends through the bridge opens the search screen in
        // latest-goods mode.
        new WebJumpHelper(main).openNativePage("dodopay_openPage", Collections.singletonMap("pageName", "newGoods"));
        SearchGoodsActivity activity = opened();
        assertEquals("最新商品", activity.getBaseActionBar().getTvTitle().getText().toString());
        // Only the 8 new goods are listed, against 22 in all goods.
        assertEquals(8, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void sortFiltersOrderBySalesAndPriceBothWays() {
        SearchGoodsActivity activity = allGoods();
        RecyclerView list = list(activity);
        // Each step names the filter to tap and the goods expected first. A second tap on the same
        // filter changes the first goods, which shows the order turning around.
        String[][] expected = {{"tv_filter_sales", "玉米糁"}, {"tv_filter_sales", "有机大米"}, {"tv_filter_price", "有机大米"}, {"tv_filter_price", "白茶"}};
        for (String[] step : expected) {
            // Two idle seconds before each tap pass the click guard and let the previous page
            // arrive, so every tap in the loop is taken.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            tap(activity.findViewById(step[0].equals("tv_filter_sales") ? R.id.tv_filter_sales : R.id.tv_filter_price));
            assertEquals(step[0], step[1], name(list, 0));
        }
        // a tap while the last page is still arriving is ignored
        tap(activity.findViewById(R.id.tv_filter_sales));
        // With no wait, this tap is ignored and the price order of the last step stays.
        assertEquals("白茶", name(list, 0));
    }

    @Test
    public void listTypeToggleSwitchesBetweenGridAndListRows() {
        SearchGoodsActivity activity = allGoods();
        RecyclerView list = list(activity);
        // The list starts as a grid with grid rows. Each toggle swaps both the layout manager and
        // the row layout, and a second toggle brings the grid back.
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertNotNull(item(list, 0).findViewById(R.id.grid_container));
        tap(activity.findViewById(R.id.iv_list_type));
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertNotNull(item(list, 0).findViewById(R.id.v_divider));
        tap(activity.findViewById(R.id.iv_list_type));
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void cartIconAddsGoodsWithoutSpecsToTheCart() {
        SearchGoodsActivity activity = allGoods();
        RecyclerView list = list(activity);
        // Row 1's name is checked first so the cart check below refers to that goods.
        assertEquals("香菇", name(list, 1));
        tap(item(list, 1).findViewById(R.id.iv_shopping_cart));
        // The cart icon opens a sheet that is the last fragment added to the activity; confirming
        // it adds the goods.
        View sheet = activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1).getView();
        tap(sheet.findViewById(R.id.btn_confirm));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        JSONArray cart = cart();
        // The new entry is the last one in the cart array, and its goods id is 114.
        assertEquals("114", cart.getJSONObject(cart.size() - 1).getString("goods_id"));
    }

    @Test
    public void tweetSearchFindsTheUsersTweetsByTitle() {
        // Signs in as the tweet owner; jump 5 posted on the bus is taken by the running main
        // activity, which starts MyTweetActivity.
        Flow.signIn("13800000001");
        EventBus.getDefault().post(new JumpEvent(5));
        Flow.settle();
        // The recorded intent is built into the activity by hand, as opened does for the goods
        // search.
        MyTweetActivity tweets = Robolectric.buildActivity(MyTweetActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Flow.settle();
        tap(tweets.findViewById(R.id.tweet_search));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchTweetsActivity.class.getName(), intent.getComponent().getClassName());
        SearchTweetsActivity search = Robolectric.buildActivity(SearchTweetsActivity.class, intent).setup().get();
        Flow.settle();
        EditText box = search.findViewById(R.id.tv_search_content);
        box.setText("蜂蜜");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Flow.settle();
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.rv_tweet_list)).getAdapter().getItemCount());
        // Tweet searches keep their history under their own key, apart from the goods search
        // history.
        assertEquals("[\"蜂蜜\"]", CacheUtil.getCache("search_tweets_history", ""));
    }
}
