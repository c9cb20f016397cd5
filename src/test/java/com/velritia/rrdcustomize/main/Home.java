package com.velritia.rrdcustomize.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.work.impl.WorkManagerImpl;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.velritia.rrdcommon.base.view.activity.BaseWebActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.management.kefu.KefuManager;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.kefu.JsManager;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the home area's tests. */
public class Home {

    private static final List<Intent> PASSED = new ArrayList<>();

    /**
     * Static state outlives a test in the shared sandbox: the bus with the last test's screens on
     * it, the click guards' last taps on a clock that starts again, and the singletons on that bus.
     */
    public static void reset() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        PASSED.clear();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(AppTools.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(JsManager.class, "instance", null);
        ReflectionHelpers.setStaticField(KefuManager.class, "instance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        JsManager.getInstance().init();
    }

    /** Records the events posted on the app's bus. */
    public static class Events {
        public final List<Object> got = new ArrayList<>();

        public Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(Object event) {
            got.add(event);
        }

        public <T> T last(Class<T> type) {
            T found = null;
            for (Object event : got) {
                found = type.isInstance(event) ? type.cast(event) : found;
            }
            return found;
        }
    }

    /** Starts the manifest's launcher with the agreement given, as a returning user. */
    public static ActivityController<MainActivity> start(Intent extras) {
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "agree_protocol", true);
        return launch(extras);
    }

    public static ActivityController<MainActivity> launch(Intent extras) {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Flow.settle();
        return controller;
    }

    /**
     * Signs in and starts, with the agreement still pending, so that no worker runs; the start
     * caches the user's info.
     */
    public static MainActivity signedIn(String mobile) {
        Flow.signIn(mobile);
        MainActivity main = launch(null).get();
        if (!until(() -> AccountManager.getInstance().getUserInfo() != null)) {
            throw new AssertionError("the start cached no user info");
        }
        return main;
    }

    /** Opens a web page screen with these extras, as the app's intents do. */
    public static <T extends BaseWebActivity> T page(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        T page = Robolectric.buildActivity(screen, intent).setup().get();
        Flow.settle();
        return page;
    }

    public static WebView webView(Activity page) {
        return page.findViewById(R.id.base_webview);
    }

    /** A page's call through the JS bridge, after the click guard's interval. */
    public static void js(Activity page, String message) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((JSCallHandler) shadowOf(webView(page)).getJavascriptInterface("WebviewContainer")).callAppFunc(message);
        Flow.settle();
    }

    /** The rows of a table of the backend stand-in, which the app's requests change. */
    public static JSONArray rows(String table) {
        Object db = ReflectionHelpers.getField(AppTestRunner.BACKEND, "db");
        synchronized (AppTestRunner.BACKEND) {
            return JSON.parseArray(String.valueOf(((Map<?, ?>) db).get(table)));
        }
    }

    public static String loaded(Activity page) {
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    /** A tap after the click guard's interval. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        Flow.settle();
    }

    /** Waits for the app's background work (workers, image loads) until the check holds. */
    public static boolean until(BooleanSupplier check) {
        for (int i = 0; i < 80 && !check.getAsBoolean(); i++) {
            Flow.settle();
        }
        return check.getAsBoolean();
    }

    /** The next started activity of this class, waiting for the workers; others wait their turn. */
    public static Intent started(Class<?> cls) {
        until(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                PASSED.add(next);
            }
            return PASSED.stream().anyMatch(intent -> classOf(intent) == cls);
        });
        for (Intent intent : PASSED) {
            if (classOf(intent) == cls) {
                PASSED.remove(intent);
                return intent;
            }
        }
        return null;
    }

    public static Class<?> classOf(Intent intent) {
        try {
            return intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
