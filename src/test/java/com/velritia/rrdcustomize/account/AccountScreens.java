package com.velritia.rrdcustomize.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.business.account.model.BaseMainBiz;
import com.velritia.rrdcommon.business.account.view.fragment.MineFragment;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.testsupport.Flow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the account tests: a new user on the Mine tab, taps, and the screens they open. */
public abstract class AccountScreens {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    protected MainActivity main;
    protected String mobile;

    /** Signs in as a new user, agrees to the protocol and starts MainActivity on tab 3. */
    protected View openMineTab() {
        mobile = String.format("139%08d", System.nanoTime() / 1000 % 100000000);
        Flow.signIn(mobile);
        new BaseMainBiz().queryGiftInfo(new Flow.Result()); // the new user's gift, so no gift screen
        Flow.settle();
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "agree_protocol", true);
        main = start(MainActivity.class, new Intent().putExtra("current_item", 3));
        return fragment(main, MineFragment.class).getView();
    }

    /** The first fragment of this type that the screen holds, once laid out as the next frame would. */
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        layout(activity.getWindow().getDecorView());
        Flow.settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        Flow.settle();
        return c.get();
    }

    /** Posts the JumpEvent as the app's pages do and starts the screen that MainActivity's handler asks for. */
    protected <T extends Activity> T jump(int action, Class<T> cls) {
        EventBus.getDefault().post(new JumpEvent(action));
        return next(main, cls);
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

    /** Taps once the clock is past the last counted tap, which AppTools keeps across tests. */
    protected static void tap(View view) {
        click(view);
        Flow.settle();
    }

    /** A tap that leaves the requests it starts running. */
    protected static void click(View view) {
        try {
            Field last = AppTools.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            long wait = Math.max(0, (long) last.get(null) - SystemClock.elapsedRealtime());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait + 1000));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits while the app's work, on its own threads too, has not done what the test expects. */
    protected static void await(BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Flow.settle();
        }
    }

    /** Lays the view out on a phone-sized screen, as the next frame would. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Pulls the list up at its end, as a user asks for the next page. */
    protected static void pullUp(SmartRefreshLayout refresh) {
        View content = refresh.getChildAt(0);
        if (content instanceof RecyclerView && rows((RecyclerView) content) > 0) {
            row((RecyclerView) content, rows((RecyclerView) content) - 1);
        }
        layout(refresh);
        long t = SystemClock.uptimeMillis();
        float[] ys = {1000, 900, 500, 500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 500, ys[i], 0));
        }
        Flow.settle();
    }

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed
            }
        }
    }
}
