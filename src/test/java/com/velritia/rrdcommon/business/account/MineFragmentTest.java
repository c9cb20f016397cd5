/*
 * Tests the Mine tab opened by the inherited openMineTab helper. The tests check the header and
 * list against the server's user, check what each tap starts from main, and check the header for
 * card holders. A change made through AccountBiz or Flow.signIn only shows after refresh.
 */
package com.velritia.rrdcommon.business.account;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.view.activity.SugarActivity;
import com.velritia.rrdcommon.business.account.view.fragment.MineFragment;
import com.velritia.rrdcustomize.account.AccountScreens;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.activity.IntegralActivity;
import com.velritia.rrdcustomize.account.view.activity.MyAuctionActivity;
import com.velritia.rrdcustomize.account.view.activity.MyPromotionActivity;
import com.velritia.rrdcustomize.account.view.activity.SettingsActivity;
import com.velritia.rrdcustomize.account.view.activity.VipCardActivity;
import com.velritia.rrdcustomize.goods.view.activity.OrderActivity;
import com.velritia.rrdcustomize.goods.view.activity.SellOrderActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.testsupport.Flow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.velritia.testsupport.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1-J29..J30: the Mine tab (MainActivity tab 3) and what its taps open. */
@RunWith(AppTestRunner.class)
public class MineFragmentTest extends AccountScreens {

    @Test
    public void mineTabShowsTheServersUserAndRefreshesOnPull() {
        View tab = openMineTab();
        // The name is a fixed prefix plus the mobile from index 7 on; for an eleven-digit number
        // such as 13712345678 that is "5678".
        assertEquals("用户" + mobile.substring(7), text(tab, R.id.txt_name));
        assertEquals("0", text(tab, R.id.txt_integral));
        // The activity list holds exactly 4 entries; the tap test relies on the one at position 2.
        assertEquals(4, ((RecyclerView) tab.findViewById(R.id.list_activity)).getAdapter().getItemCount());

        // The nickname is changed on the server, not through the tab, and settled before the
        // refresh, so only a real reload can show it.
        new AccountBiz().modifyNickName("拉新昵称", new Flow.Result());
        Flow.settle();
        refresh(tab);
        assertEquals("拉新昵称", text(tab, R.id.txt_name));
    }

    @Test
    public void mineTapsOpenTheirScreens() {
        View tab = openMineTab();
        // Each pair is a view id and the activity its tap must start; started consumes that
        // intent, so the next pair sees only its own start.
        Object[][] taps = {
                {R.id.txt_settings, SettingsActivity.class}, {R.id.ll_integral, IntegralActivity.class},
                {R.id.ll_cards, MyPromotionActivity.class},
                {R.id.ll_payback, SellOrderActivity.class}, {R.id.ll_sugar, SugarActivity.class}};
        for (Object[] t : taps) {
            tap(tab.findViewById((Integer) t[0]));
            started(main, (Class<?>) t[1]);
        }
        tap(row(tab.findViewById(R.id.list_activity), 2));
        started(main, MyAuctionActivity.class);
        tap(tab.findViewById(R.id.ll_complete));
        // The completed-orders entry opens the order list on position 5; -1 would mean the extra
        // is missing.
        assertEquals(5, started(main, OrderActivity.class).getIntExtra("position", -1));
        tap(tab.findViewById(R.id.txt_sign));
        assertEquals(URLConstant.SIGN_URL, started(main, WebActivity.class).getStringExtra("param_url"));
        tap(tab.findViewById(R.id.txt_game));
        Intent game = started(main, WebActivity.class);
        assertTrue(game.getStringExtra("param_url").startsWith(System.getProperty("rrd.server")));
        assertEquals("开心农场", game.getStringExtra("param_title"));
    }

    @Test
    public void theHeaderOpensTheVipCardOnlyForCardHolders() {
        View tab = openMineTab();
        // A new user has no card, so the type label stays invisible and tapping the head starts
        // nothing.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.txt_user_type).getVisibility());
        tap(tab.findViewById(R.id.img_account_head));
        assertNull(shadowOf(main).getNextStartedActivity());

        // This account holds a card and two completed orders, so after the refresh the label shows
        // its card type and the badge, the second child beside the completed entry, is visible.
        Flow.signIn("13800000001");
        refresh(tab);
        assertEquals("金卡会员", text(tab, R.id.txt_user_type));
        ViewGroup complete = (ViewGroup) tab.findViewById(R.id.txt_complete).getParent();
        assertEquals("two completed orders", View.VISIBLE, complete.getChildAt(1).getVisibility());
        tap(tab.findViewById(R.id.txt_name));
        started(main, VipCardActivity.class);
    }

    /**
     * Starts the tab's own pull-to-refresh and settles, so the reloaded data is bound before the
     * caller asserts.
     */
    private static void refresh(View tab) {
        ((SmartRefreshLayout) tab.findViewById(R.id.refresh_layout)).autoRefresh();
        Flow.settle();
    }
}
