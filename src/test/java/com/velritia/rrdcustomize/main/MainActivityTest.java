/*
 * Tests of MainActivity's start-up: which tab fragment is shown, the agreement dialog on first
 * launch, the update check and login screen that follow it, and logout handling. setUp resets
 * state before each test. shownTab checks that one fragment in fl_container is visible and that
 * the checked tab button agrees with it. The update tests build CheckUpdateActivity from the
 * intent that launch started, and read the view of its "update" fragment.
 */
package com.velritia.rrdcustomize.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velritia.rrdcommon.business.account.view.fragment.MineFragment;
import com.velritia.rrdcommon.constant.BaseConstant;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.event.LogoutEvent;
import com.velritia.rrdcommon.update.CheckUpdateActivity;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.login.LoginActivity;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.fragment.IndexFragment;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the manifest's launcher, its tabs, the agreement step and the login screen. */
@RunWith(AppTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Home.reset();
    }

    /**
     * Returns the visible fragment in fl_container, and checks that the rg_tab button index
     * agrees: 0 for IndexFragment, 3 for anything else.
     */
    private static Fragment shownTab(MainActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_container && !fragment.isHidden()) {
                // Fails as soon as a second visible fragment turns up in the container.
                assertNull(shown);
                shown = fragment;
            }
        }
        RadioGroup tabs = activity.findViewById(R.id.rg_tab);
        // Any shown fragment other than IndexFragment, including none (null), requires the checked
        // button to be child index 3.
        assertEquals(shown instanceof IndexFragment ? 0 : 3, tabs.indexOfChild(tabs.findViewById(tabs.getCheckedRadioButtonId())));
        return shown;
    }

    @Test
    public void launcherShowsTheTabThatCurrentItemSelectsAndJumpMainEventSwitches() {
        Flow.signIn("13800000601");
        // current_item 3 picks the fourth tab, which must show MineFragment.
        MainActivity activity = Home.start(new Intent().putExtra("current_item", 3)).get();
        assertTrue(shownTab(activity) instanceof MineFragment);

        // JumpMainEvent(0) on the default bus should switch back to the first tab once Flow.settle
        // lets the subscriber run.
        EventBus.getDefault().post(new JumpMainEvent(0));
        Flow.settle();
        assertTrue(shownTab(activity) instanceof IndexFragment);

        // A start with a null intent falls back to the first tab.
        assertTrue(shownTab(Home.start(null).get()) instanceof IndexFragment);
    }

    @Test
    public void firstStartAsksForTheAgreementThenChecksForUpdateAndOpensLogin() {
        // The installed build is older than the one the server offers.
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Both versionCode and the long version code are set to 0, so whichever one the app reads
        // is lower than the server's offer.
        installed.versionCode = 0;
        installed.setLongVersionCode(0);

        MainActivity activity = Home.launch(null).get();
        // Nothing may start while the agreement dialog is still waiting for an answer.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Accepting should store agree_protocol and then start both LoginActivity and
        // CheckUpdateActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.settle();

        assertTrue(PreferencesUtils.getSharePreBoolean(activity, "agree_protocol"));
        assertNotNull(Home.started(LoginActivity.class));
        Intent update = Home.started(CheckUpdateActivity.class);
        CheckUpdateActivity screen = updateScreen(update);
        // The update dialog's content text is read from the fragment view that the dialog helper
        // returns.
        assertEquals("当前已是最新版本", ((TextView) dialog(screen).findViewById(R.id.tv_content)).getText().toString());
        Home.tap(dialog(screen).findViewById(R.id.tv_get_it));
        // The tap is expected to start an ACTION_VIEW intent whose data ends in /h5/app/download.
        Intent download = Home.started(null);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/h5/app/download"));
        // A non-forced update screen closes once the download has been opened.
        assertTrue(screen.isFinishing());

        // A forced update can't be put off.
        screen = updateScreen(update.putExtra("isForceUpdate", "1"));
        // With isForceUpdate set to "1", the cancel view is gone and tapping the button leaves the
        // screen open, so the update cannot be put off.
        assertEquals(View.GONE, dialog(screen).findViewById(R.id.tv_cancel).getVisibility());
        Home.tap(dialog(screen).findViewById(R.id.tv_get_it));
        assertFalse(screen.isFinishing());
    }

    private static CheckUpdateActivity updateScreen(Intent update) {
        // setup() takes the activity through create, start and resume; Flow.settle then lets the
        // dialog fragment be added before callers look it up.
        CheckUpdateActivity screen = Robolectric.buildActivity(CheckUpdateActivity.class, update).setup().get();
        Flow.settle();
        return screen;
    }

    private static View dialog(CheckUpdateActivity screen) {
        // The "update" tag must match the tag under which the activity adds its dialog fragment;
        // otherwise findFragmentByTag returns null and the cast result throws on getView.
        return ((Fragment) screen.getSupportFragmentManager().findFragmentByTag("update")).getView();
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        MainActivity activity = Home.launch(null).get();
        // The negative button declines the agreement.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Flow.settle();
        assertTrue(activity.isFinishing());
        // Declining leaves agree_protocol false and starts no other screen.
        assertFalse(PreferencesUtils.getSharePreBoolean(activity, "agree_protocol"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logoutReturnsHomeAndOpensLoginAndBackgroundIsTracked() {
        Flow.signIn("13800000602");
        ActivityController<MainActivity> controller = Home.start(new Intent().putExtra("current_item", 3));
        MainActivity activity = controller.get();

        // Logout should start LoginActivity and reset to the first tab, although this test began
        // on tab 3.
        EventBus.getDefault().post(new LogoutEvent("bye"));
        Flow.settle();
        assertNotNull(Home.started(LoginActivity.class));
        assertTrue(shownTab(activity) instanceof IndexFragment);

        // IS_BACKGROUND is a static flag: pause and stop should set it, and start should clear it
        // again.
        assertFalse(BaseConstant.IS_BACKGROUND);
        controller.pause().stop();
        assertTrue(BaseConstant.IS_BACKGROUND);
        controller.start();
        assertFalse(BaseConstant.IS_BACKGROUND);
    }
}
