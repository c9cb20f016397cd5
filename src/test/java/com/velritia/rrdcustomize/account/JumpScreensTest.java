/*
 * These tests open pages by posting a JumpEvent. MainActivity's handler turns the event into a
 * started activity, which jump then launches. The pages covered are guesses, stair buys, the
 * tweeter center (which depends on the account's module flag), and the empty auction and group
 * pages. The last test follows the bottom tweeter tab to its web page. Lists are read only after
 * the whole window has been laid out at phone size, so that their rows are bound.
 */
package com.velritia.rrdcustomize.account;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.business.discover.view.activity.DiscoverActivity;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyAuctionActivity;
import com.velritia.rrdcustomize.account.view.activity.MyGroupActivity;
import com.velritia.rrdcustomize.account.view.activity.MyGuessActivity;
import com.velritia.rrdcustomize.account.view.activity.StairBuyActivity;
import com.velritia.rrdcustomize.account.view.activity.TweeterApplyGoodsActivity;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.account.view.fragment.TweeterApplyFragment;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The pages that JumpEvents 1..6 open (G5-J33..J35) and the tweeter tab (G5-J29). */
@RunWith(AppTestRunner.class)
public class JumpScreensTest extends AccountScreens {

    /**
     * Laying out the decor view first gives the RecyclerView a size. Its rows are then bound and
     * can be counted and found.
     */
    private static RecyclerView list(Activity a) {
        layout(a.getWindow().getDecorView());
        return a.findViewById(R.id.rv_list);
    }

    /** Seed user 1 has 3 guesses (states 1, 2 and an expired 3) and 3 stair buys. */
    @Test
    public void guessesAndStairBuysList() {
        openMineTab();
        // The session switches to seed user 1 after the Mine tab opens, so the pages below load
        // that user's records.
        Flow.signIn("13800000001");
        MyGuessActivity guesses = jump(3, MyGuessActivity.class);
        RecyclerView list = list(guesses);
        assertEquals(3, rows(list));
        assertEquals("查看结果", text(row(list, 0), R.id.b_see_ret));
        // Row 2 is the expired guess, whose countdown field shows the expired text instead of a
        // time.
        assertEquals("订单已过期", text(row(list, 2), R.id.tv_count_down));
        tap(row(list, 0));
        // Tapping the first guess opens a WebActivity with the expected guess title.
        assertEquals("竞猜", started(guesses, WebActivity.class).getStringExtra("param_title"));

        // JumpEvent 4 opens the stair-buy page, which lists the seed user's 3 entries.
        assertEquals(3, rows(list(jump(4, StairBuyActivity.class))));
    }

    @Test
    public void tweeterCenterOpensOnlyWithItsModuleAndRoutesItsTiles() {
        openMineTab();
        AccountManager.getInstance().setFuncModuleOpened(false);
        EventBus.getDefault().post(new JumpEvent(6));
        // With the module flag off, event 6 starts nothing, so main has no pending started
        // activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        AccountManager.getInstance().setFuncModuleOpened(true);
        // After the flag is turned on, the same event reaches TweeterCenterActivity.
        TweeterCenterActivity center = jump(6, TweeterCenterActivity.class);
        RecyclerView tiles = list(center);
        assertEquals(4, rows(tiles));
        // Of the 4 tiles, tile 0 opens a WebActivity, tile 1 opens DiscoverActivity and tile 2
        // opens the apply-goods page, which lists 3 goods.
        tap(row(tiles, 0));
        assertEquals("推客中心", started(center, WebActivity.class).getStringExtra("param_title"));
        tap(row(tiles, 1));
        started(center, DiscoverActivity.class);
        tap(row(tiles, 2));
        TweeterApplyGoodsActivity goods = next(center, TweeterApplyGoodsActivity.class);
        assertEquals(3, rows(list(goods)));
    }

    @Test
    public void auctionAndGroupPagesShowTheNoDataHint() {
        openMineTab();
        // This test keeps the fresh user from openMineTab, so both pages have no data and attach
        // their error hint to the content root.
        MyAuctionActivity auction = jump(2, MyAuctionActivity.class);
        assertEquals("我的竞价", text(auction.getWindow().getDecorView(), R.id.title));
        assertEquals(auction.findViewById(android.R.id.content), auction.getErrorHintView().getParent());
        MyGroupActivity group = jump(1, MyGroupActivity.class);
        assertEquals(group.findViewById(android.R.id.content), group.getErrorHintView().getParent());
    }

    @Test
    public void tweeterTabLoadsTheApplyPage() {
        openMineTab();
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        // Child 2 of the bottom tab group is the tweeter tab. fragment then lays out and settles
        // before it looks for TweeterApplyFragment.
        tabs.getChildAt(2).performClick();
        View apply = fragment(main, TweeterApplyFragment.class).getView();
        WebView web = apply.findViewById(R.id.webview);
        // The WebView's shadow records the last URL passed to loadUrl, which must be the apply
        // page's address.
        assertEquals(URLConstant.TWEETER_APPLY_URL, shadowOf(web).getLastLoadedUrl());
    }
}
