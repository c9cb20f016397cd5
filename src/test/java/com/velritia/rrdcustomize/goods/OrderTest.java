/*
 * Before each test, signs in the user with three orders in different states and starts the main
 * activity on the Mine tab, then clears the activities started so far, so each test sees only the
 * intents its own taps produce. opened checks that the next started intent names the expected
 * screen, builds that activity from the intent and settles. orders reaches OrderActivity by
 * tapping a Mine button. The order list sits in the pager's current page for OrderActivity (page
 * and tab) and directly in the activity for the search and refund screens (results). The tests
 * cover the state buttons, the row actions, the empty hint, the search history and the refund
 * entry.
 */
package com.velritia.rrdcustomize.goods;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.activity.OrderActivity;
import com.velritia.rrdcustomize.goods.view.activity.SearchOrdersActivity;
import com.velritia.rrdcustomize.goods.view.activity.SellOrderActivity;
import com.velritia.rrdcustomize.main.Home;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.velritia.rrdcommon.business.goods.GoodsInfoTest.item;
import static com.velritia.rrdcommon.business.goods.GoodsInfoTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The orders of seed user 13800000004 (one to send, one to receive, one refunded), from the Mine
 * tab's order buttons.
 */
@RunWith(AppTestRunner.class)
public class OrderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void start() {
        Flow.signIn("13800000004");
        // Extra current_item 3 selects the Mine tab, where the order buttons are.
        mainController = Home.start(new Intent().putExtra("current_item", 3));
        main = mainController.get();
        // Drops intents started while main launched, so opened reads the one started by the test's
        // own tap.
        shadowOf(app).clearNextStartedActivities();
    }

    /** Takes the main activity's jump handler off the bus, so later tests' jumps start one screen. */
    @After
    public void stop() {
        mainController.destroy();
    }

    private <T extends Activity> T opened(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails with a class mismatch if the tap started another screen; if it started none, the
        // null intent throws here instead.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The recorded intent is not run by itself, so the activity is built and set up from it,
        // which hands the screen its extras.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        Flow.settle();
        return activity;
    }

    private OrderActivity orders(int button) {
        tap(main.findViewById(button));
        return opened(OrderActivity.class);
    }

    private static ViewGroup page(OrderActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The list lives in the fragment of the current pager page, so its view is taken from the
        // adapter item at getCurrentItem.
        return (ViewGroup) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static RecyclerView tab(OrderActivity activity) {
        return page(activity).findViewById(R.id.order_list);
    }

    private static RecyclerView results(FragmentActivity activity) {
        // The search and refund screens put the list, under the same id, straight in the activity,
        // so no pager lookup is made.
        return activity.findViewById(R.id.order_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mineOrderButtonsOpenTheOrdersOfThatState() {
        RecyclerView toSend = tab(orders(R.id.ll_wait_send));
        // The wait-send button opens a list holding only the one order still to send.
        assertEquals(1, toSend.getAdapter().getItemCount());
        assertEquals("RD202406110011", text(item(toSend, 0), R.id.txt_order_num));
        assertEquals("待发货", text(item(toSend, 0), R.id.txt_order_state));

        OrderActivity complete = orders(R.id.ll_complete);
        // The complete button opens OrderActivity with the pager already on page 4, so tab reads
        // that page.
        assertEquals(4, ((ViewPager) complete.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("RD202406130013", text(item(tab(complete), 0), R.id.txt_order_num));
    }

    @Test
    public void orderRowActionsChangeTheOrder() {
        RecyclerView all = tab(orders(R.id.txt_all_order));
        // The all tab shows all three orders: row 1 is the one to receive (delay and confirm
        // buttons), row 2 the one to send (remind button).
        assertEquals(3, all.getAdapter().getItemCount());
        View toReceive = item(all, 1);
        assertEquals("共1件商品 合计：", text(toReceive, R.id.txt_goods_sum));
        assertEquals("(含运费¥8.00)", text(toReceive, R.id.txt_delivery_amount));

        // Each later check fetches the row again with item instead of reusing toReceive, since the
        // row views may be rebound after each action.
        tap(toReceive.findViewById(R.id.btn_delay_send));
        assertEquals("已延长收货", ShadowToast.getTextOfLatestToast());
        // Once used, the delay button is hidden, so an order's receipt can be delayed only once
        // from this row.
        assertEquals(View.GONE, item(all, 1).findViewById(R.id.btn_delay_send).getVisibility());
        tap(item(all, 1).findViewById(R.id.btn_send));
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        assertEquals("已完成", text(item(all, 1), R.id.txt_order_state));

        tap(item(all, 2).findViewById(R.id.btn_remind_send));
        assertEquals("提醒成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, item(all, 2).findViewById(R.id.btn_remind_send).getVisibility());

        // Tapping the row body, not a button, opens the order detail as a web page whose address
        // ends in the order id.
        tap(item(all, 2));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("param_url").endsWith("/h5/order/511"));
    }

    @Test
    public void aUserWithoutOrdersGetsTheNoDataHint() {
        // Signs in again, as a user with no orders, before the order screen is opened, so the
        // request made on opening is for this user.
        Flow.signIn("13900000803");
        OrderActivity orders = orders(R.id.txt_all_order);
        assertEquals(0, tab(orders).getAdapter().getItemCount());
        ViewGroup page = page(orders);
        // The hint is taken as the page's last child and its text as the hint's second child, so
        // this depends on that layout order.
        ErrorHintView hint = (ErrorHintView) page.getChildAt(page.getChildCount() - 1);
        assertEquals("暂无数据", ((TextView) hint.getChildAt(1)).getText().toString());
    }

    @Test
    public void orderSearchFindsOrdersByGoodsName() {
        OrderActivity orders = orders(R.id.txt_all_order);
        tap(orders.findViewById(R.id.order_search));
        SearchOrdersActivity search = opened(SearchOrdersActivity.class);
        EditText box = search.findViewById(R.id.tv_search_content);
        box.setText("山核桃");
        // IME_ACTION_SEARCH runs the box's editor action as the keyboard's search key would;
        // settling then lets the request finish.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Flow.settle();
        RecyclerView list = results(search);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("RD202406120012", text(item(list, 0), R.id.txt_order_num));
        // The keyword is stored as a one-entry JSON array under search_orders_history.
        assertEquals("[\"山核桃\"]", CacheUtil.getCache("search_orders_history", ""));
    }

    @Test
    public void refundEntryListsRefundedOrdersWithTheirRefundText() {
        // The refund entry on Mine opens SellOrderActivity, whose only row is the refunded order.
        tap(main.findViewById(R.id.ll_payback));
        RecyclerView list = results(opened(SellOrderActivity.class));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("已退款", text(item(list, 0), R.id.txt_order_state));
    }
}
