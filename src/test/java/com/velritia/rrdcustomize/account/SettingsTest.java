/*
 * These tests drive the profile and settings screen that the Mine tab's settings entry opens. Each
 * change is checked against the user record read back from the test backend through serverUser,
 * not only against what the screen shows. Every test begins with the fresh user from openMineTab.
 * confirm presses the positive button of the latest AlertDialog for logout and account removal,
 * then settles so the confirmed request completes before the assertions run.
 */
package com.velritia.rrdcustomize.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velritia.rrdcommon.base.view.ProgressHUD;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.AboutActivity;
import com.velritia.rrdcustomize.account.view.activity.ModifyNickNameActivity;
import com.velritia.rrdcustomize.account.view.activity.SettingsActivity;
import com.velritia.rrdcustomize.account.view.fragment.ModifyPhoneFragment;
import com.velritia.rrdcustomize.login.LoginActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G5-J1..J16: the profile and settings screen that the Mine tab opens (JumpEvent 8). */
@RunWith(AppTestRunner.class)
public class SettingsTest extends AccountScreens {
    /**
     * The Mine tab's view is kept so the nickname test can check that the tab's header also shows
     * the new name.
     */
    private View tab;
    private SettingsActivity settings;

    private void openSettings() {
        tab = openMineTab();
        tap(tab.findViewById(com.velritia.rrdcommon.R.id.txt_settings));
        settings = next(main, SettingsActivity.class);
    }

    private String shown(int id) {
        return text(settings.getWindow().getDecorView(), id);
    }

    /**
     * This calls getUserInfo directly with a Flow.Result callback and settles until the response
     * arrives, then returns its data object. Each call fetches the record anew, so it reflects
     * changes made just before it.
     */
    private static JSONObject serverUser() {
        Flow.Result info = new Flow.Result();
        new BaseAccountBiz().getUserInfo(info);
        Flow.settle();
        return info.json.getJSONObject("data");
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.settle();
    }

    @Test
    public void settingsShowsTheServersProfile() {
        openSettings();
        JSONObject user = serverUser();
        assertEquals(user.getString("name"), shown(R.id.txt_nick_name));
        // The phone row is compared with the number the base class generated at sign-in, not with
        // a server field.
        assertEquals(mobile, shown(R.id.txt_phone));
        assertEquals(user.getString("member_account"), shown(R.id.txt_account));
    }

    @Test
    public void nicknameIsSavedAndShownAgain() {
        openSettings();
        tap(settings, R.id.rl_nick_name);
        ModifyNickNameActivity modify = next(settings, ModifyNickNameActivity.class);
        View save = modify.findViewById(R.id.right_text);
        EditText name = modify.findViewById(R.id.edt_nickname);
        // Save starts disabled and stays disabled for empty text. It enables only once a non-empty
        // name is typed.
        assertFalse(save.isEnabled());
        name.setText("");
        assertFalse(save.isEnabled());
        name.setText("新的昵称");
        assertTrue(save.isEnabled());
        // click does not settle, so the save request is still pending and the progress HUD can be
        // seen showing. Flow.settle then completes the request.
        click(save);
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud instanceof ProgressHUD && hud.isShowing());
        Flow.settle();

        // Once saved, the HUD is hidden and the edit screen finishes. The server, the settings row
        // and the Mine tab header all show the new name.
        assertFalse(hud.isShowing());
        assertTrue(modify.isFinishing());
        assertEquals("新的昵称", serverUser().getString("name"));
        assertEquals("新的昵称", shown(R.id.txt_nick_name));
        assertEquals("新的昵称", text(tab, com.velritia.rrdcommon.R.id.txt_name));
    }

    @Test
    public void switchesKeepTheirStates() {
        openSettings();
        CompoundButton notify = settings.findViewById(R.id.switch_notify);
        assertTrue(notify.isChecked());
        // A lone ACTION_UP is sent so the change goes through the switch's touch handling rather
        // than setChecked. The test then expects is_notify to be 0 on the server, the switch off,
        // and the local flag set.
        notify.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Flow.settle();
        assertEquals("0", serverUser().getString("is_notify"));
        assertFalse(notify.isChecked());
        assertTrue(PreferencesUtils.getSharePreBoolean(settings, "notification_switch_closed"));

        ((CompoundButton) settings.findViewById(R.id.switch_kefu)).setChecked(false);
        // The service switch is flipped with setChecked, and only its local preference flag is
        // checked.
        assertTrue(PreferencesUtils.getSharePreBoolean(settings, "kefu_switch_closed"));
    }

    @Test
    public void pickedAreaIsSavedOnTheServer() {
        openSettings();
        tap(settings, R.id.rl_area);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The picker is confirmed without moving any wheel. Its initial selection is saved as the
        // province on the server and shown as the area text.
        tap(picker.findViewById(com.velritia.rrdcommon.R.id.btn_address_confirm));
        assertEquals("上海", serverUser().getString("province"));
        assertEquals("中国 上海 上海市", shown(R.id.txt_area));
    }

    @Test
    public void phoneChangesOnlyWithTheCodeSent() {
        openSettings();
        tap(settings, R.id.rl_phone_num);
        View dialog = fragment(settings, ModifyPhoneFragment.class).getView();
        EditText code = dialog.findViewById(R.id.edt_code);
        // Swapping the 139 prefix for 137 keeps the last 8 digits. This gives a different number
        // that is still unique to this run's user.
        String newMobile = "137" + mobile.substring(3);
        ((EditText) dialog.findViewById(R.id.edt_phone)).setText(newMobile);
        tap(dialog.findViewById(R.id.tv_send_code));
        // The wrong code is chosen so it can never equal the one sent: 111111 when the backend
        // sent 000000, and 000000 otherwise.
        code.setText("000000".equals(AppTestRunner.BACKEND.getSmsCode(newMobile)) ? "111111" : "000000");
        tap(dialog.findViewById(R.id.btn_confirm));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After the rejected code, the error toast shows and the server still holds the old
        // number.
        assertEquals(mobile, serverUser().getString("mobile"));

        // The backend's record of the code sent to the new number is entered, and confirming then
        // moves both the server and the screen to the new number.
        code.setText(AppTestRunner.BACKEND.getSmsCode(newMobile));
        tap(dialog.findViewById(R.id.btn_confirm));
        assertEquals(newMobile, serverUser().getString("mobile"));
        assertEquals(newMobile, shown(R.id.txt_phone));
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        openSettings();
        tap(settings, R.id.rl_user_pic);
        ((ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult permission = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(1005, permission.requestCode);
        shadowOf(settings).receiveResult(permission.intent, Activity.RESULT_OK, null);
        Intent picker = shadowOf(settings).getNextStartedActivity();
        File png = File.createTempFile("avatar", ".png");
        // The file holds only the four PNG signature bytes. It serves as the picked image that the
        // screen uploads.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia image = new LocalMedia();
        image.setPath(png.getPath());
        // The picker's result is built with PictureSelector's own helper, so the screen receives
        // that one media entry as if a user had picked it.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(image))));
        // The upload finishes on other threads. await settles up to 50 times until the server's
        // avatar is non-empty, and the assertion then requires an address on the test server.
        await(() -> !serverUser().getString("avatar").isEmpty());
        assertTrue(serverUser().getString("avatar").startsWith(System.getProperty("rrd.server")));
    }

    @Test
    public void settingsRowsOpenTheirPages() {
        openSettings();
        // A long press on the account row copies the shown account text to the clipboard.
        assertTrue(settings.findViewById(R.id.txt_account).performLongClick());
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown(R.id.txt_account), clipboard.getPrimaryClip().getItemAt(0).getText());

        tap(settings, R.id.rl_advise);
        // The feedback page is opened with POST data that begins with a URL-encoded nickname
        // field.
        assertTrue(started(settings, WebActivity.class).getStringExtra("param_post_data").startsWith("nickname=%E7%94%A8%E6%88%B7"));
        tap(settings, R.id.rl_address);
        assertEquals(URLConstant.MY_ADDRESS, started(settings, WebActivity.class).getStringExtra("param_url"));
        tap(settings, R.id.rl_service_phone);
        // The service-phone row starts a dial intent, not an app screen.
        assertEquals(Intent.ACTION_DIAL, shadowOf(settings).getNextStartedActivity().getAction());
        tap(settings, R.id.rl_cache);
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        tap(settings, R.id.rl_update);
        // The version check answers from another thread, so await polls for its toast. The
        // repeated assertion fails the test if the toast never came.
        await(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

        tap(settings, R.id.rl_about_app);
        AboutActivity about = next(settings, AboutActivity.class);
        assertTrue(text(about.getWindow().getDecorView(), R.id.txt_version).startsWith("当前版本号: V"));
        tap(about, R.id.tv_privacy);
        assertEquals("归农服务协议和隐私政策", started(about, WebActivity.class).getStringExtra("param_title"));
    }

    @Test
    public void logoutReturnsToSignIn() {
        openSettings();
        tap(settings, R.id.logout_btn);
        // Confirming logout finishes the settings screen, clears the token to an empty string and
        // has main start LoginActivity.
        confirm();
        assertTrue(settings.isFinishing());
        assertEquals("", AccountManager.getInstance().getToken());
        started(main, LoginActivity.class);
    }

    @Test
    public void logoffFromAboutRemovesTheAccount() {
        openSettings();
        // The account number is read before removal. Signing in again with the same mobile must
        // then yield a different account number.
        String account = serverUser().getString("member_account");
        tap(settings, R.id.rl_about_app);
        AboutActivity about = next(settings, AboutActivity.class);
        tap(about, R.id.logoff_btn);
        confirm();
        started(main, LoginActivity.class);
        Flow.signIn(mobile);
        assertNotEquals(account, serverUser().getString("member_account"));
    }
}
