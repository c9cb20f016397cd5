/*
 * Robolectric tests drive the goods detail screen from the main activity's URL jump through to its
 * sheets, comment list, share card, spec sheet, cart and order. Each test signs in and starts
 * MainActivity first. It then opens goods through open(), which jumps with IndexUrlJumper and
 * builds the GoodsInfoActivity from the captured intent. Assertions cover views, started intents,
 * toasts and backend rows read through Home.rows. The public static helpers tap, item and pullUp
 * keep no state of their own except the click-time field that tap resets, so other test classes
 * can call them. Sheets are taken as the newest fragment after settling, and list rows exist only
 * once item() has measured and laid out the list.
 */
package com.velritia.rrdcommon.business.goods;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsCommentActivity;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.event.ReadingGoodsEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.uk.co.senab.photoview.activity.PicViewerActivity;
import com.velritia.rrdcustomize.main.Home;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.main.view.adapter.IndexUrlJumper;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail from the home page's goods link, its sheets, comments, share and spec sheet. */
@RunWith(AppTestRunner.class)
public class GoodsInfoTest {
    /**
     * The application shadow is where started activities and popup windows are recorded, so open()
     * and started() read from it rather than from any one activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    /** Signed in, at the main activity (whose Mine tab caches the account info that sharing reads). */
    @Before
    public void signIn() {
        Flow.signIn("13900000801");
        mainController = Home.start(null);
        main = mainController.get();
        // Signing in and starting home can queue activity starts; clearing them lets the first
        // getNextStartedActivity in a test see only what that test triggered.
        shadowOf(app).clearNextStartedActivities();
    }

    /** Takes the main activity's jump handler off the bus, so later tests' jumps start one screen. */
    @After
    public void stop() {
        mainController.destroy();
    }

    private GoodsInfoActivity open(String goodsId) {
        // The jump goes through the same URL handler the home page uses, so the detail screen is
        // reached with whatever intent that handler builds for "/goods/<id>", not one made up
        // here.
        IndexUrlJumper.jump(main, "/goods/" + goodsId);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup() runs the full create, start and resume sequence, and Flow.settle afterwards lets
        // the screen's goods request finish before any view is read.
        GoodsInfoActivity activity = Robolectric.buildActivity(GoodsInfoActivity.class, intent).setup().get();
        Flow.settle();
        return activity;
    }

    /** A tap a second after the last one; the clock restarts with each test, the last tap time doesn't. */
    public static void tap(View view) {
        // Zeroing the field means the one-second idle below is measured from zero, not from a
        // click time left over by an earlier test whose clock ran further.
        ReflectionHelpers.setStaticField(AppTools.class, "lastClickTime", 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Asserting on performClick's return makes a view with no click listener fail here, rather
        // than later at an assertion that waits for its effect.
        assertTrue(view.performClick());
        Flow.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent started(Class<?> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails with the class name when nothing was started; the next line then checks that the
        // started intent targets that exact class.
        assertNotNull(cls.getSimpleName() + " not started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Settling first lets a sheet shown by the previous tap be committed to the fragment manager
     * before the list is read.
     */
    private static Fragment sheet(FragmentActivity activity) {
        Flow.settle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The newest added fragment is taken to be the sheet just opened; an empty fragment list
        // would make this index -1 and throw.
        return fragments.get(fragments.size() - 1);
    }

    public static View item(RecyclerView list, int position) {
        // A RecyclerView creates no children until it is measured and laid out: here the width is
        // exactly 1080 and the height is at most 4000. Positions that fall outside that height
        // have no view, and findViewByPosition returns null for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Scrolls the refresh layout's list to its end and drags up, as a user loads more. */
    public static void pullUp(ViewGroup refreshLayout) {
        // The refresh layout is expected to hold its list as child 0, so a different layout would
        // fail this cast.
        RecyclerView list = (RecyclerView) refreshLayout.getChildAt(0);
        // Scrolling to the last item puts the list at its end, so the drag that follows counts as
        // a load-more pull; an empty adapter would ask for position -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Flow.settle();
        long t = SystemClock.uptimeMillis();
        // Down at y 400, moves to 300 and 100, and up at 100: a 300-pixel upward drag with no
        // movement on release.
        int[] ys = {400, 300, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Each event shares the same down and event time t and uses x 100 with no meta state;
            // it goes through dispatchTouchEvent so the refresh layout can intercept it before the
            // list does.
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
        Flow.settle();
    }

    /**
     * Keeps only the latest ReadingGoodsEvent it receives; the test registers it before opening
     * the goods so the event posted while loading is caught.
     */
    public static class Reading {
        ReadingGoodsEvent event;

        @Subscribe
        public void onEvent(ReadingGoodsEvent event) {
            // Each delivery overwrites the field, so with several events only the last one is
            // checked.
            this.event = event;
        }
    }

    @Test
    public void homeGoodsLinkShowsNativeDetailAndTellsCustomerService() {
        Reading reading = new Reading();
        EventBus.getDefault().register(reading);
        try {
            GoodsInfoActivity activity = open("101");
            // Goods 101 renders natively: the primary section is shown and the web section is
            // hidden.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_primary).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.ll_web).getVisibility());
            assertEquals("有机大米", text(activity, R.id.tvGoodsName));
            assertEquals("库存50", text(activity, R.id.txtStock));
            assertEquals("原价29.90", text(activity, R.id.txtPrevPrice));
            assertEquals("商品评价(12)", text(activity, R.id.tvCommentNum));
            assertEquals(View.GONE, activity.findViewById(R.id.llVip).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.llRepurchase).getVisibility());
            assertEquals("19.90", text(activity, R.id.tvPrice));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
            // The posted event carries the goods number from the URL and the name from the loaded
            // goods.
            assertEquals("101", reading.event.getGoodsNo());
            assertEquals("有机大米", reading.event.getGoodsName());
        } finally {
            // The default bus is shared by every test, so unregistering in finally keeps this
            // subscriber from catching events in later tests even when an assertion fails.
            EventBus.getDefault().unregister(reading);
        }
    }

    @Test
    public void h5GoodsAndMissingGoodsLeaveTheNativePageHidden() {
        // Goods 103 is expected to show the web section instead of the native one.
        GoodsInfoActivity h5 = open("103");
        assertEquals(View.VISIBLE, h5.findViewById(R.id.ll_web).getVisibility());
        assertEquals(View.GONE, h5.findViewById(R.id.ll_primary).getVisibility());

        // An unknown id shows the error view, and the right action-bar icon is expected to be
        // INVISIBLE rather than GONE.
        GoodsInfoActivity missing = open("999");
        assertEquals(View.VISIBLE, missing.findViewById(R.id.view_err_parent).getVisibility());
        assertEquals(View.INVISIBLE, missing.getBaseActionBar().getIvRightIcon().getVisibility());
    }

    @Test
    public void bannerTapOpensTheViewerOnTheGoodsImages() {
        GoodsInfoActivity activity = open("101");
        ViewGroup pager = activity.findViewById(R.id.ivp);
        // The pager's first child is the current banner page, and tapping it is expected to open
        // the picture viewer.
        tap(pager.getChildAt(0));
        Intent viewer = started(PicViewerActivity.class);
        String[] urls = viewer.getStringArrayExtra("IMAGE_ARRAY");
        // The viewer gets the goods images in order; index 1 is the second image of goods 101.
        assertEquals(2, urls.length);
        assertTrue(urls[1], urls[1].endsWith("goods_101_2.png"));
    }

    @Test
    public void shareBoardSavesTheGoodsQrCardAfterAskingForStorage() {
        GoodsInfoActivity activity = open("101");
        tap(activity.findViewById(R.id.c_share));
        // The share board is a popup window, not a fragment, so it is found through the
        // application shadow's latest popup.
        View board = shadowOf(app).getLatestPopupWindow().getContentView();
        tap(board.findViewById(R.id.rl_save_qrcode));
        // Saving the QR code opens the card as a new fragment, which sheet() picks up as the
        // newest one.
        View card = sheet(activity).getView();
        assertEquals("有机大米", text(card, R.id.tv_goods_name));
        // The card shows two prices, 17.90 in the price field and 19.90 in the crossed-out field,
        // which is the detail page's price from the previous test.
        assertEquals("￥17.90", text(card, R.id.tv_goods_price));
        assertEquals("￥19.90", text(card, R.id.tv_goods_del_price));
        assertNotNull(((ImageView) card.findViewById(R.id.iv_qrcode)).getDrawable());
        assertTrue(card.findViewById(R.id.ll_print).performLongClick());
        // The long press shows a dialog; clicking its positive button is what leads to the
        // permission request checked next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.settle();
        // The long-press route and the save button both start the permission screen with action
        // value 3.
        assertEquals("a long press asks too", 3, started(RequestPermissionActivity.class).getIntExtra("extra_permission_action", 0));

        tap(card.findViewById(R.id.btn));
        Intent permission = started(RequestPermissionActivity.class);
        assertEquals(3, permission.getIntExtra("extra_permission_action", 0));
        // Returning RESULT_OK to the detail activity as if the permission screen had granted the
        // request is what leads to the save toast below.
        shadowOf(activity).receiveResult(permission, Activity.RESULT_OK, null);
        Flow.settle();
        assertEquals("成功保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceSheetListsTheGoodsLabels() {
        GoodsInfoActivity activity = open("101");
        tap(activity.findViewById(R.id.llService));
        // The service sheet is the newest fragment, and its list holds one row per goods label,
        // two for goods 101.
        RecyclerView list = sheet(activity).getView().findViewById(R.id.list_service);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("正品保障", text(item(list, 0), R.id.txt_label));
    }

    @Test
    public void paramsSheetListsTheGoodsProps() {
        GoodsInfoActivity activity = open("101");
        tap(activity.findViewById(R.id.txtGoodsParams));
        // The parameters sheet lists goods props; row 0 shows the first prop's value.
        RecyclerView list = sheet(activity).getView().findViewById(R.id.list_goods_params);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("黑龙江五常", text(item(list, 0), R.id.txt_param_value));
    }

    private GoodsCommentActivity comments() {
        GoodsInfoActivity detail = open("101");
        tap(detail.findViewById(R.id.llGoodsComment));
        // The comments screen is built from the intent the detail page started, so any extras the
        // page passes reach it.
        GoodsCommentActivity comments = Robolectric.buildActivity(GoodsCommentActivity.class, started(GoodsCommentActivity.class)).setup().get();
        Flow.settle();
        return comments;
    }

    @Test
    public void allCommentsPageByTenUntilTheLastComment() {
        GoodsCommentActivity comments = comments();
        RecyclerView list = comments.findViewById(R.id.list_comment);
        // The first page holds 10 comments; one load-more pull brings the total to 12, so the
        // second page carries only the remaining 2.
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(comments.findViewById(R.id.refresh_layout));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void commentPictureOpensTheViewer() {
        RecyclerView list = comments().findViewById(R.id.list_comment);
        // Position 3 is expected to hold the ninth comment, so the order the backend sends
        // comments in is part of what is checked here.
        View ninth = item(list, 3);
        assertEquals("第9条评价：品质很好", text(ninth, R.id.tv_content));
        // Each comment row has its own nested picture list, which also needs item() to lay it out
        // before its first picture can be tapped.
        tap(item((RecyclerView) ninth.findViewById(R.id.rv_pics), 0));
        String[] urls = started(PicViewerActivity.class).getStringArrayExtra("IMAGE_ARRAY");
        assertTrue(urls[0], urls[0].endsWith("comment_9.png"));
    }

    @Test
    public void homeButtonGoesBackToTheMainActivity() {
        GoodsInfoActivity activity = open("101");
        tap(activity.findViewById(R.id.vHome));
        started(MainActivity.class);
    }

    /** The cart items as the backend holds them, newest last. */
    public static JSONArray cart() {
        // Reads the backend's cart rows directly, so the counts below reflect what the server
        // stored, not what the screen shows.
        return Home.rows("cart");
    }

    @Test
    public void specSheetAddsTheChosenSpecToTheCartWhichSettlesIntoAnOrder() {
        GoodsInfoActivity activity = open("101");
        int before = cart().size();
        tap(activity.findViewById(R.id.tvAddCart));
        View sheet = sheet(activity).getView();
        // The spec sheet opened from add-to-cart labels its confirm button for the cart; tapping
        // it with no spec chosen only toasts the choose-spec prompt.
        assertEquals("加入购物车", text(sheet, R.id.btn_confirm));
        tap(sheet.findViewById(R.id.btn_confirm));
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        RecyclerView rows = sheet.findViewById(R.id.rv_spec);
        // Row 0 is the first spec group, and its nested chip list holds that group's values.
        RecyclerView chips = item(rows, 0).findViewById(R.id.rv_spec_list);
        // Choosing the second value updates the sheet's stock to 20 for that product, and the add
        // that follows stores product 10102 as the cart's newest row.
        tap(item(chips, 1));
        assertEquals("库存20", text(sheet, R.id.tv_stock));
        tap(sheet.findViewById(R.id.btn_confirm));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        JSONArray after = cart();
        assertEquals(before + 1, after.size());
        assertEquals("10102", after.getJSONObject(after.size() - 1).getString("product_id"));

        Flow.Result settled = new Flow.Result();
        // Settlement is called on the biz class directly with the new cart row's id, so it
        // bypasses any screen; the order id is read from the response's data object.
        new BaseGoodsBiz().settlement(after.getJSONObject(after.size() - 1).getString("id"), settled);
        Flow.settle();
        String orderId = settled.json.getJSONObject("data").getString("order_id");
        // The cart is back to its size before the add, so settling removed the row that was
        // settled.
        assertEquals(before, cart().size());
        // Finds the order with the returned id among the backend orders; get() throws if no order
        // has that id, which fails the test.
        JSONObject order = Home.rows("orders").stream().map(o -> (JSONObject) o).filter(o -> orderId.equals(o.getString("id"))).findFirst().get();
        assertEquals("10102", order.getJSONArray("goods").getJSONObject(0).getString("product_id"));
    }

    /** The spec sheet of goods 101 for the product as the server sends it (written with single quotes). */
    private View spec(String product) {
        GoodsInfoActivity activity = open("101");
        // Single quotes are swapped for double quotes so the JSON can sit in Java strings without
        // escapes; a value containing an apostrophe would be corrupted by this.
        activity.showGoodsSKU(product.replace('\'', '"'));
        return sheet(activity).getView();
    }

    @Test
    public void specSheetTellsApartValueIdsThatContainEachOther() {
        // The value ids 1, 11, 5 and 50 contain one another as text, and products are keyed
        // "propId:valueId". Chip 2 is 5kg, whose product "1:5" has stock 3, while "1:50" has stock
        // 2, so a substring match would show the wrong stock.
        View sheet = spec("{'goods_props':[{'id':'1','name':'规格','gps':[{'prop_vid':'1','prop_value':'1kg'},{'prop_vid':'11','prop_value':'11kg'},"
                + "{'prop_vid':'5','prop_value':'5kg'},{'prop_vid':'50','prop_value':'50kg'}]}],'products':[{'props':'1:1','stock':'0'},"
                + "{'props':'1:11','stock':'5'},{'props':'1:50','stock':'2'},{'props':'1:5','stock':'3'}]}");
        RecyclerView chips = item(sheet.findViewById(R.id.rv_spec), 0).findViewById(R.id.rv_spec_list);
        // The 1kg product has stock 0, so its chip is disabled.
        assertFalse("1kg is out of stock", item(chips, 0).isEnabled());
        tap(item(chips, 2));
        assertEquals("库存3", text(sheet, R.id.tv_stock));
    }

    @Test
    public void specSheetWaitsForTheRowsBelowTheScreen() {
        StringBuilder props = new StringBuilder(), keys = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            // Builds 12 spec groups with ids 1 to 12, each with the single value id 1; the key
            // string becomes "1:1;2:1;...;12:1", so for three groups it would be "1:1;2:1;3:1".
            props.append(i > 1 ? "," : "").append("{'id':'").append(i).append("','name':'规格").append(i).append("','gps':[{'prop_vid':'1','prop_value':'标准'}]}");
            keys.append(i > 1 ? ";" : "").append(i).append(":1");
        }
        // One product matches only when every group is chosen, with stock 9.
        View sheet = spec("{'goods_props':[" + props + "],'products':[{'props':'" + keys + "','stock':'9'}]}");
        RecyclerView rows = sheet.findViewById(R.id.rv_spec);
        int shown = rows.getChildCount();
        // With the height capped at 4000 by item(), only some of the 12 rows are laid out, and the
        // test needs at least one on screen and at least one below it.
        assertTrue("rows shown: " + shown, shown > 0 && shown < 12);
        for (int i = 0; i < shown; i++) {
            // Chooses the single value in each row that is on screen, leaving the rows below the
            // screen unchosen.
            tap(item((RecyclerView) rows.getChildAt(i).findViewById(R.id.rv_spec_list), 0));
        }
        // With rows still unchosen the stock field keeps the choose-spec prompt instead of showing
        // stock 9.
        assertEquals("请选择规格", text(sheet, R.id.tv_stock));
    }

    @Test
    public void buyOpensTheOrderConfirmPageForTheNewOrder() {
        // Goods 102 has no spec groups, so the buy sheet hides its spec list and can confirm at
        // once.
        GoodsInfoActivity activity = open("102");
        tap(activity.findViewById(R.id.tvBuy));
        View sheet = sheet(activity).getView();
        assertEquals("立即购买", text(sheet, R.id.btn_confirm));
        assertEquals(View.GONE, sheet.findViewById(R.id.rv_spec).getVisibility());
        tap(sheet.findViewById(R.id.btn_confirm));
        Intent confirm = started(WebActivity.class);
        String url = confirm.getStringExtra("param_url");
        // The confirm page URL must carry the fixed "_" parameter and a numeric order_id created
        // by the buy.
        assertTrue(url, url.matches(".*/order/confirm\\?_=13288911&order_id=\\d+"));
        assertEquals("确认订单", confirm.getStringExtra("param_title"));
    }
}
