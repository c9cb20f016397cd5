package com.velritia.rrdcommon.business.discover;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.testsupport.Flow;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the discover tests: the discover tab of MainActivity, taps, rows, sheets and screens. */
public abstract class DiscoverScreens {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    protected MainActivity main;

    @Before
    public void forgetLastTap() throws Exception {
        // The double-tap guard keeps its time across tests, while each test's clock starts anew.
        java.lang.reflect.Field last = AppTools.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
    }

    protected static String newMobile() {
        return String.format("137%08d", System.nanoTime() / 1000 % 100000000);
    }

    /** Signs in, agrees to the protocol and starts MainActivity on the discover tab. */
    protected DiscoverFragment openDiscoverTab(String mobile) {
        Flow.signIn(mobile);
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "agree_protocol", true);
        main = start(MainActivity.class, new Intent().putExtra("current_item", 1));
        return fragment(main, 0);
    }

    protected static DiscoverFragment fragment(FragmentActivity activity, int index) {
        List<DiscoverFragment> found = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment) {
                found.add((DiscoverFragment) f);
            }
        }
        return found.get(index);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        Flow.settle();
        return c.get();
    }

    /** Starts the screen that {@code from} asked for last, as the system would. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        return start(cls, started(from, cls));
    }

    protected static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        Flow.settle();
    }

    /** Waits, running the main looper, until the condition holds (uploads and downloads run on threads of their own). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Flow.settle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The list with the given id, measured and laid out on a 1080x1920 screen. */
    protected static RecyclerView laidOut(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The item view at the given adapter position, scrolled into place. */
    protected static View item(View root, int listId, int position) {
        laidOut(root, listId).scrollToPosition(position);
        return laidOut(root, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(View root, int listId) {
        return laidOut(root, listId).getAdapter().getItemCount();
    }

    protected static View row(View root, int position) {
        return item(root, R.id.list_recycler, position);
    }

    protected static int rows(View root) {
        return count(root, R.id.list_recycler);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The position of the first row whose text is the given description, or -1. */
    protected static int rowOf(View root, String description) {
        for (int i = 0; i < rows(root); i++) {
            if (description.equals(text(row(root, i), R.id.expandable_text))) {
                return i;
            }
        }
        return -1;
    }

    /** Pulls the list down from its top (refresh) or up from its end (next page), as a user does. */
    protected static void pull(View root, boolean up) {
        laidOut(root, R.id.list_recycler).scrollToPosition(up ? rows(root) - 1 : 0);
        laidOut(root, R.id.list_recycler);
        View refresh = root.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        int from = up ? 1500 : 300;
        int step = up ? -450 : 450;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, from, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, from + step, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, from + 2 * step, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 500, from + 2 * step, 0));
        Flow.settle();
    }

    private static ListView sheet() {
        return (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    protected static Object sheetItem(int position) {
        return sheet().getItemAtPosition(position);
    }

    /** Picks an item of the action sheet that is showing. */
    protected static void pickInSheet(int position) {
        sheet().performItemClick(null, position, position);
        Flow.settle();
    }

    protected static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.settle();
    }

    protected static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
