/*
 * These tests exercise three widgets under the app's test runner. ShopCountButton steps a count
 * between 1 and a set maximum, clamps typed values to that range, and reports each change to its
 * listener. The action bar's share icon opens a popup, and CustomShareBoard's SMS row reaches only
 * the SMS callback of its listener. SquareLayout measures its height equal to the width it is
 * given. Home supplies the reset, tap, start and polling steps, and Robolectric's shadows expose
 * the latest popup window.
 */
package com.velritia.rrdcommon.widget;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.ShareInfoEvent;
import com.velritia.rrdcommon.widget.actionbar.BaseActionBar;
import com.velritia.rrdcustomize.main.Home;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quantity stepper of the spec sheet, the square container, the action bar's share and the share board. */
@RunWith(AppTestRunner.class)
public class WidgetTest {

    @Test
    public void countButtonStepsBetweenOneAndTheMaximumAndReportsEachCount() {
        Home.reset();
        ShopCountButton button = new ShopCountButton(RuntimeEnvironment.getApplication());
        List<Integer> counts = new ArrayList<>();
        button.setOnCountChangeListener(counts::add);
        // The count starts at 1, so with a maximum of 2 one plus tap reaches the top. Plus then
        // disables and reduce enables. One reduce tap returns to the floor of 1 and disables
        // reduce. The listener therefore receives 2, then 1.
        button.setMaxCount(2);
        View plus = button.findViewById(R.id.btn_plus);
        View reduce = button.findViewById(R.id.btn_reduce);
        Home.tap(plus);
        assertFalse(plus.isEnabled());
        assertTrue(reduce.isEnabled());
        Home.tap(reduce);
        assertFalse(reduce.isEnabled());
        assertEquals(List.of(2, 1), counts);

        EditText typed = button.findViewById(R.id.txt_counter);
        // Typing 9 over a maximum of 2 is clamped in the field at once, before any editor action,
        // so the text reads 2.
        typed.setText("9");
        assertEquals("2", typed.getText().toString());
        // The Done action reports the clamped value as the listener's third call, so the list
        // becomes [2, 1, 2].
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(2, (int) counts.get(2));

        // plus and reduce step from a typed quantity
        button.setMaxCount(20);
        // With the maximum raised to 20, the typed 10 is in range. Plus steps from that 10 to 11,
        // not from the last reported count of 2.
        typed.setText("10");
        Home.tap(plus);
        assertEquals("11", typed.getText().toString());
    }

    @Test
    public void fragmentsBarOpensTheShareBoardWhoseSmsRowAsksForAnSmsShare() {
        Home.reset();
        Flow.signIn("13800000615");
        // The current_item extra of 1 opens the tab that holds DiscoverFragment, whose action bar
        // is searched for below.
        MainActivity main = Home.start(new Intent().putExtra("current_item", 1)).get();
        // Home.until polls until the signed-in user's info has loaded. Asserting its result makes
        // a timeout fail the test here.
        assertTrue(Home.until(() -> AccountManager.getInstance().getUserInfo() != null));
        BaseActionBar bar = null;
        // Every fragment is scanned, and the last DiscoverFragment found supplies the bar.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscoverFragment) {
                bar = ((DiscoverFragment) fragment).getBaseActionBar();
            }
        }
        // Share support and share data are both set before the right icon is tapped. The tap is
        // then checked through the latest popup window Robolectric recorded.
        bar.setSupportShare(true);
        ShareInfoEvent data = new ShareInfoEvent();
        data.setDetailURL("https://example.com/s");
        bar.setShareData(data);
        Home.tap(bar.getIvRightIcon());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // A separate board is built on the same activity so that its listener can be replaced with
        // one that records which callback runs.
        CustomShareBoard board = new CustomShareBoard(main);
        List<String> asked = new ArrayList<>();
        board.setListener(new CustomShareBoard.onRequestPermissionListener() {
            public void onShareToQQ() {
                asked.add("qq");
            }

            public void onShareToQZone() {
                asked.add("qzone");
            }

            public void onShareToSMS() {
                asked.add("sms");
            }
        });
        // Clicking the SMS row must call only onShareToSMS, so the recorded list holds exactly one
        // entry.
        board.getContentView().findViewById(R.id.sms).performClick();
        assertEquals(List.of("sms"), asked);
    }

    @Test
    public void squareLayoutIsAsTallAsItIsWide() {
        SquareLayout square = new SquareLayout(RuntimeEnvironment.getApplication());
        // An exact width of 300 is paired with an unspecified height, so the measured height of
        // 300 comes from the layout itself.
        square.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, square.getMeasuredHeight());
    }
}
