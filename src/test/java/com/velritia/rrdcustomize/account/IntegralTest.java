/*
 * These tests cover the credits screen, which the Mine tab's ll_integral tile opens, and the
 * unsettled-orders list that screen links to. Each test starts from AccountScreens.openMineTab
 * with a fresh user. openCredits then switches the session to seed user 1, whose records give
 * fixed counts. The two failure tests point the rrd.server property at a closed local port while
 * the screen loads. They restore it in a finally block, so the rest of each test and later tests
 * reach the test backend again.
 */
package com.velritia.rrdcustomize.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.business.integral.view.activity.GuideConsumerOrderActivity;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.IntegralActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G5-J21 credits (JumpEvent 16) and G1-J31 the unsettled-orders list that it opens. */
@RunWith(AppTestRunner.class)
public class IntegralTest extends AccountScreens {
    /**
     * This field holds the credits screen each test opens. JUnit builds a new instance per test,
     * so it never carries over between tests.
     */
    private IntegralActivity integral;

    /** Seed user 1 holds 12 credit records (8 gained, 4 used) and 3 unsettled orders. */
    private void openCredits() {
        View tab = openMineTab();
        // Signing in as seed user 1 after the Mine tab is up, but before the tap, makes the
        // credits screen load that user's records rather than the fresh user's empty ones.
        Flow.signIn("13800000001");
        tap(tab.findViewById(com.velritia.rrdcommon.R.id.ll_integral));
        // next asserts that main's last started intent targets IntegralActivity, then starts that
        // activity from it.
        integral = next(main, IntegralActivity.class);
    }

    @Test
    public void creditsPageAndFilterByType() {
        openCredits();
        RecyclerView list = integral.findViewById(R.id.list_integral);
        assertEquals("1200", text(integral.getWindow().getDecorView(), R.id.txt_balance));
        // The first page shows 10 of the 12 records. pullUp scrolls to the last row and drags
        // upward to load the next page, which gives all 12.
        assertEquals(10, rows(list));
        pullUp(integral.findViewById(R.id.refresh_layout));
        assertEquals(12, rows(list));

        tap(integral, R.id.txt_select_type);
        ScrollView types = (ScrollView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Child 2 of the popup's column is taken as the used-credits type. The text assertion that
        // follows guards that this position is still correct.
        TextView used = (TextView) ((ViewGroup) types.getChildAt(0)).getChildAt(2);
        assertEquals("使用", used.getText().toString());
        tap(used);
        // Filtering by that type leaves the seed user's 4 used records, and the selector label
        // changes to the picked type.
        assertEquals(4, rows(list));
        assertEquals("使用", text(integral.getWindow().getDecorView(), R.id.txt_select_type));
    }

    @Test
    public void creditLinksOpenTheirPages() {
        openCredits();
        // started both checks the target class and consumes the intent. Each following check
        // therefore reads the intent that its own tap started.
        tap(row(integral.findViewById(R.id.list_integral), 0));
        assertTrue(started(integral, WebActivity.class).getStringExtra("param_url").contains("/h5/order/RD"));
        tap(integral, R.id.right_text);
        assertEquals(URLConstant.CREDIT_REGULAR_URL, started(integral, WebActivity.class).getStringExtra("param_url"));
        tap(integral, R.id.txt_integral_shangcheng);
        // The mall address is built from the rrd.server property, so it follows whichever backend
        // the runner set.
        assertEquals(System.getProperty("rrd.server") + "/h5/credit/mall", started(integral, WebActivity.class).getStringExtra("param_url"));
    }

    @Test
    public void unsettledOrdersListTheirState() {
        openCredits();
        tap(integral, R.id.ll_integral_wjs);
        // The orders screen lives in the common module, so its view ids come from that module's R
        // class.
        GuideConsumerOrderActivity orders = next(integral, GuideConsumerOrderActivity.class);
        RecyclerView list = orders.findViewById(com.velritia.rrdcommon.R.id.order_list);
        assertEquals(3, rows(list));
        assertEquals("待结算", text(row(list, 0), com.velritia.rrdcommon.R.id.txt_order_state));
    }

    @Test
    public void withoutCreditsTheListShowsTheNoDataHint() {
        // There is no switch to the seed user, so the fresh account has no credits. The list stays
        // empty, and the error hint is attached inside view_err_parent.
        View tab = openMineTab();
        tap(tab.findViewById(com.velritia.rrdcommon.R.id.ll_integral));
        integral = next(main, IntegralActivity.class);
        assertEquals(0, rows(integral.findViewById(R.id.list_integral)));
        assertEquals(integral.findViewById(R.id.view_err_parent), integral.getErrorHintView().getParent());
    }

    @Test
    public void aLoadThatFailsAfterTheScreenIsLeftIsDropped() {
        View tab = openMineTab();
        String server = System.getProperty("rrd.server");
        // Port 1 on localhost refuses connections, so the credits load fails.
        System.setProperty("rrd.server", "http://localhost:1");
        try {
            // click, unlike tap, does not settle. The load is still running when the screen is
            // created and then taken through pause, stop and destroy.
            click(tab.findViewById(com.velritia.rrdcommon.R.id.ll_integral));
            Robolectric.buildActivity(IntegralActivity.class, started(main, IntegralActivity.class)).setup().pause().stop().destroy();
            // Settling here delivers the failed load to the destroyed screen. The test has no
            // assertion and passes as long as nothing throws.
            Flow.settle();
        } finally {
            System.setProperty("rrd.server", server);
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorHintAndATapOnItLoadsAgain() {
        View tab = openMineTab();
        Flow.signIn("13800000001");
        String server = System.getProperty("rrd.server");
        // Only the opening load sees the closed port. The property is restored before the hint is
        // tapped, so the retry reaches the real test backend.
        System.setProperty("rrd.server", "http://localhost:1");
        try {
            tap(tab.findViewById(com.velritia.rrdcommon.R.id.ll_integral));
            integral = next(main, IntegralActivity.class);
        } finally {
            System.setProperty("rrd.server", server);
        }
        View hint = integral.getErrorHintView();
        assertNotNull(hint.getParent());
        // Tapping the hint reloads the list. The hint leaves its parent, and the first page of 10
        // records appears.
        tap(hint);
        assertNull(hint.getParent());
        assertEquals(10, rows(integral.findViewById(R.id.list_integral)));
    }
}
