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
import android.view.View.MeasureSpec;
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

import java.lang.reflect.Field;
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
        Field last = AppTools.class.getDeclaredField("lastClickTime");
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
    protected View openDiscoverTab(String mobile) {
        Flow.signIn(mobile);
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "agree_protocol", true);
        main = start(MainActivity.class, new Intent().putExtra("current_item", 1));
        return feed(main, 0);
    }

    /** The view of the activity's index-th DiscoverFragment. */
    protected static View feed(FragmentActivity activity, int index) {
        List<View> found = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment) {
                found.add(f.getView());
            }
        }
        return found.get(index);
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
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

    /** Runs the main looper until the condition holds (uploads, downloads and images use threads of their own). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Flow.settle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The list with the given id, laid out on a 1080x1920 screen. */
    protected static RecyclerView laidOut(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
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

    protected static View row(View feed, int position) {
        return item(feed, R.id.list_recycler, position);
    }

    protected static int rows(View feed) {
        return count(feed, R.id.list_recycler);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The position of the first row with the given description, or -1. */
    protected static int rowOf(View feed, String description) {
        for (int i = 0; i < rows(feed); i++) {
            if (description.equals(text(row(feed, i), R.id.expandable_text))) {
                return i;
            }
        }
        return -1;
    }

    /** Pulls the list down from its top (refresh) or up from its end (next page), as a user does. */
    protected static void pull(View feed, boolean up) {
        laidOut(feed, R.id.list_recycler).scrollToPosition(up ? rows(feed) - 1 : 0);
        laidOut(feed, R.id.list_recycler);
        View refresh = feed.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        int y = up ? 1500 : 300;
        int step = up ? -450 : 450;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], 500, y + step * Math.min(i, 2), 0));
        }
        Flow.settle();
    }

    /** The action sheet that is showing. */
    protected static ListView sheet() {
        return (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    protected static void pickInSheet(int position) {
        sheet().performItemClick(null, position, position);
        Flow.settle();
    }

    protected static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.settle();
    }

    protected static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
