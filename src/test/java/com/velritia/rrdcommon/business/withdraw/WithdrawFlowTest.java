/*
 * Drives the balance, withdraw and bank-card screens under Robolectric the way a user would: each
 * test signs in, opens the main screen on item 3, taps the balance entry, then reaches every later
 * screen through follow, which builds the next activity from the intent the previous one started.
 * Every screen built by start is recorded in opened, and closeScreens tears them down after the
 * test. Taps idle the main looper for a second before clicking and settle pending work afterwards,
 * so screens have reacted before anything is asserted. Cards are either added through the add-card
 * screen or created up front by addCard, which calls WithdrawBiz directly.
 */
package com.velritia.rrdcommon.business.withdraw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velritia.rrdcommon.business.pdf.PdfActivity;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.view.activity.AddCardActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.CardListActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawRecordListActivity;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.BalanceActivity;
import com.velritia.rrdcustomize.account.view.fragment.WithdrawMethodFragment;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G5-J17..J20 and G4-J1..J9, J20: balance, withdraw and bank cards, from the Mine tab on. The seed users
 * 13800000021..23 are signed tweeters with a balance, kept for these tests.
 */
@RunWith(AppTestRunner.class)
public class WithdrawFlowTest {

    /**
     * Every controller built through start, in opening order; closeScreens reverses this list in
     * place and destroys each screen.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void forgetLastTap() {
        // The last tap's time is static and the clock starts again in each test.
        ReflectionHelpers.setStaticField(AppTools.class, "lastClickTime", 0L);
    }

    @After
    public void closeScreens() {
        // Reversed so the screen opened last is destroyed first, as a back stack unwinds.
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) {
            // A screen that already finished can throw on a lifecycle step; swallowing that lets
            // the remaining screens still be closed.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    /**
     * setup() takes the activity through create, start and resume; settling afterwards lets
     * whatever the screen queued on opening, such as its first load, finish before the caller
     * reads it.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        Flow.settle();
        return c.get();
    }

    /** Opens the screen that the activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Robolectric hands back the most recent started intent and removes it, so each started
        // screen can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        // Compared by class name so a wrong destination fails here with both names shown, rather
        // than later on a missing view.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Passing the very intent that was started keeps its extras, so the new screen sees what
        // the caller put in.
        return start(expected, intent);
    }

    private static void tap(View view) {
        // Advancing the main looper's clock by one second keeps taps at least a second apart and
        // runs anything that became due; performClick returns true only when a click listener is
        // set, so tapping a view without one fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        Flow.settle();
    }

    /**
     * The view must be a TextView or subclass; an EditText works too.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers, which is how the tests see the confirm and withdraw
     * buttons enable or disable.
     */
    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** The row at the position, after a layout pass of the list. */
    private static View row(RecyclerView list, int position) {
        // Rows are only bound during layout, so the list is measured at 1080 wide and up to 4000
        // tall, then laid out; a position whose row was not bound yields no view holder and this
        // throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The most recent popup shown anywhere in the app; the bank, region and type pickers are all
     * read through it.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void press(int button) {
        // Acts on whichever alert dialog was shown last, with button being a constant such as
        // BUTTON_POSITIVE.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        Flow.settle();
    }

    /** Signs in and goes from the Mine tab to the balance screen (JumpEvent 9). */
    private BalanceActivity openBalance(String mobile) {
        Flow.signIn(mobile);
        // Stored before MainActivity starts, so the main screen reads agree_protocol as already
        // true when it opens.
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "agree_protocol", true);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("current_item", 3));
        tap(main.findViewById(R.id.ll_balance));
        return follow(main, BalanceActivity.class);
    }

    /** Taps withdraw on the balance screen and picks the named method in the dialog. */
    private void withdrawBy(BalanceActivity balance, String method) {
        tap(balance.findViewById(R.id.btn_withdraw));
        // The method picker is a fragment on the balance activity; if several match, the last one
        // in the manager's list is used.
        WithdrawMethodFragment dialog = null;
        for (Fragment f : balance.getSupportFragmentManager().getFragments()) {
            if (f instanceof WithdrawMethodFragment) dialog = (WithdrawMethodFragment) f;
        }
        assertNotNull("no method dialog", dialog);
        RecyclerView list = dialog.getView().findViewById(R.id.list_method);
        // Each row is laid out and matched by its shown name; the first match is tapped and ends
        // the search, and no match fails the test.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            if (method.equals(((TextView) item.findViewById(R.id.tv_method_name)).getText().toString())) {
                tap(item);
                return;
            }
        }
        throw new AssertionError("no method " + method);
    }

    /**
     * Creates a card through WithdrawBiz with no screen involved; only the type, number,
     * sub-branch and reserved mobile vary, so an empty subBank produces the card the completion
     * test expects, and a non-zero errcode fails with the whole response as the message.
     */
    private static void addCard(String type, String no, String subBank, String mobile) {
        Flow.Result r = new Flow.Result();
        new WithdrawBiz().addCard(null, type, "提现人", no, "CMB", "招商银行", subBank, "310104", "310100", "310000",
                "310101199001011234", "", "", mobile, r);
        Flow.settle();
        assertEquals(r.json.toJSONString(), 0, r.json.getIntValue("errcode"));
    }

    @Test
    public void bankWithdrawalWithSmsCodeLowersBalanceAndIsRecorded() {
        BalanceActivity balance = openBalance("13800000021");
        // User 13800000021 starts at 100.00, which the later 70.00 check depends on.
        assertEquals("100.00", text(balance, R.id.txt_balance));
        withdrawBy(balance, "银行卡提现");
        CardListActivity cards = follow(balance, CardListActivity.class);
        tap(cards.findViewById(R.id.ll_add_card));
        AddCardActivity add = follow(cards, AddCardActivity.class);

        tap(add.findViewById(R.id.ll_choose_bank));
        // Confirming the bank picker without scrolling keeps its preselected entry, which the next
        // line shows is 中国工商银行.
        tap(popup().getContentView().findViewById(R.id.j_btnSubmit));
        assertEquals("中国工商银行", text(add, R.id.txt_bank_name));
        tap(add.findViewById(R.id.ll_choose_region));
        tap(popup().getContentView().findViewById(R.id.btn_address_confirm));
        type(add, R.id.edt_sub_bank, "徐汇支行");
        View confirm = add.findViewById(R.id.btn_confirm);
        type(add, R.id.edt_name, "提现一");
        // Seven digits keep the confirm button disabled; the sixteen-digit number below passes,
        // and clearing the name disables it again.
        type(add, R.id.edt_num, "6222020");
        assertFalse("a short card number is refused", confirm.isEnabled());
        type(add, R.id.edt_num, "6222020000001234");
        type(add, R.id.edt_name, "");
        assertFalse("an empty name is refused", confirm.isEnabled());
        type(add, R.id.edt_name, "提现一");
        assertTrue(confirm.isEnabled());
        tap(confirm);
        assertTrue(add.isFinishing());
        // Saving the first card finishes both the add-card and card-list screens and starts the
        // withdraw screen from the add-card screen.
        assertTrue("the first card closes the card list", cards.isFinishing());

        WithdrawActivity withdraw = follow(add, WithdrawActivity.class);
        // The card is shown as bank name plus the last four digits of 6222020000001234.
        assertEquals("中国工商银行(1234)", text(withdraw, R.id.txt_card_name));
        View button = withdraw.findViewById(R.id.btn_withdraw);
        // 150 exceeds the balance of 100 and 0.5 is under the minimum, so both disable the button;
        // 30 enables it.
        type(withdraw, R.id.edt_amount, "150");
        assertFalse("more than the balance", button.isEnabled());
        type(withdraw, R.id.edt_amount, "0.5");
        assertFalse("less than the minimum", button.isEnabled());
        type(withdraw, R.id.edt_amount, "30");
        assertTrue(button.isEnabled());
        // With no SMS code entered the tap only shows a toast and the screen stays open.
        tap(button);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());

        // Sending the code starts a countdown that replaces the label with 59秒后重发 and disables the
        // link.
        tap(withdraw.findViewById(R.id.tv_send_code));
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("59秒后重发", text(withdraw, R.id.tv_send_code));
        assertFalse(withdraw.findViewById(R.id.tv_send_code).isEnabled());
        // The code is read from the test backend for this mobile, so the second tap passes the
        // check.
        type(withdraw, R.id.et_code, AppTestRunner.BACKEND.getSmsCode("13800000021"));
        tap(button);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.isFinishing());

        // RefreshBalanceEvent reloads the balance screen.
        Flow.settle();
        // 100.00 minus the 30 withdrawn gives 70.00, and the newest row shows -30.00.
        assertEquals("70.00", text(balance, R.id.txt_balance));
        View first = row((RecyclerView) balance.findViewById(R.id.list_balance), 0);
        assertEquals("-30.00", ((TextView) first.findViewById(R.id.txt_balance_amount)).getText().toString());

        tap(balance.findViewById(R.id.btn_withdraw_record));
        WithdrawRecordListActivity records = follow(balance, WithdrawRecordListActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_list);
        // This user has no earlier withdrawals, so the record list holds only the one just made.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("-30.00", ((TextView) row(list, 0).findViewById(R.id.txt_balance_amount)).getText().toString());
    }

    @Test
    public void balanceListPagesByWhatCameAndFiltersByType() {
        // User 13800000001 has more entries than one page, so the list first shows 10.
        BalanceActivity balance = openBalance("13800000001");
        RecyclerView list = balance.findViewById(R.id.list_balance);
        assertEquals(10, list.getAdapter().getItemCount());

        // The list is scrolled to its last loaded row, then a drag from y 800 up to 200 and a
        // release at 200 pull the refresh layout up to ask for the next page.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View layout = balance.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        float[] ys = {800, 500, 200, 200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
        Flow.settle();
        // The second page, asked for from offset 10, brings the count to 12.
        assertEquals("the second page starts at 10", 12, list.getAdapter().getItemCount());

        tap(balance.findViewById(R.id.txt_balance_type));
        // The type popup is a ScrollView wrapping a LinearLayout of labels; tapping the one
        // reading 提现 filters the list and sets the header text.
        LinearLayout types = (LinearLayout) ((ScrollView) popup().getContentView()).getChildAt(0);
        for (int i = 0; i < types.getChildCount(); i++) {
            if ("提现".contentEquals(((TextView) types.getChildAt(i)).getText())) tap(types.getChildAt(i));
        }
        assertEquals("提现", text(balance, R.id.txt_balance_type));
        // Filtered to withdrawals this user has three rows, each -50.00.
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("-50.00", ((TextView) row(list, i).findViewById(R.id.txt_balance_amount)).getText().toString());
        }
    }

    @Test
    public void unsignedUserIsSentToSignBeforeWithdrawing() {
        // 13911110001 has not signed the agreement, so withdraw asks first instead of opening the
        // method picker.
        BalanceActivity balance = openBalance("13911110001");
        tap(balance.findViewById(R.id.btn_withdraw));
        assertEquals("您没有签署推客协议，现在去签署？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent sign = shadowOf(balance).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), sign.getComponent().getClassName());
        // Accepting opens WebActivity on the signing page passed as param_url.
        assertEquals(URLConstant.GUIDER_SIGN_URL, sign.getStringExtra("param_url"));
    }

    @Test
    public void pickedCardIsShownAndLongPressDeletesIt() {
        Flow.signIn("13800000022");
        // Both cards exist before the balance screen opens, so the withdraw screen loads them on
        // start.
        addCard("0", "6225000000000011", "徐汇支行", "13800000022");
        addCard("0", "6225000000000022", "徐汇支行", "13800000022");
        BalanceActivity balance = openBalance("13800000022");
        withdrawBy(balance, "银行卡提现");
        WithdrawActivity withdraw = follow(balance, WithdrawActivity.class);
        // The first card added is the one shown and the one marked selected in the list.
        assertEquals("the default card", "招商银行(0011)", text(withdraw, R.id.txt_card_name));

        tap(withdraw.findViewById(R.id.ll_current_card));
        CardListActivity cards = follow(withdraw, CardListActivity.class);
        RecyclerView list = cards.findViewById(R.id.list_card);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_selected).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.img_selected).getVisibility());
        // Picking a row finishes the card list and puts that card on the withdraw screen.
        tap(row(list, 1));
        assertTrue(cards.isFinishing());
        assertEquals("招商银行(0022)", text(withdraw, R.id.txt_card_name));

        tap(withdraw.findViewById(R.id.ll_current_card));
        cards = follow(withdraw, CardListActivity.class);
        list = cards.findViewById(R.id.list_card);
        // Long-pressing the shown card and confirming deletes it; the withdraw screen reloads and
        // falls back to the remaining card.
        assertTrue(row(list, 1).performLongClick());
        assertEquals("确定删除该银行卡吗", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("the list reloads on the withdraw screen too", "招商银行(0011)", text(withdraw, R.id.txt_card_name));
    }

    @Test
    public void incompleteCardIsCompletedBeforeWithdrawing() {
        Flow.signIn("13800000023");
        // An empty sub-branch leaves the card incomplete, which the withdraw screen reports with a
        // dialog as it opens.
        addCard("0", "6225000000000033", "", "13800000023");
        BalanceActivity balance = openBalance("13800000023");
        withdrawBy(balance, "银行卡提现");
        WithdrawActivity withdraw = follow(balance, WithdrawActivity.class);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("银行卡信息不完善", shadowOf(ask).getTitle().toString());
        // Cancelling only closes the dialog; tapping withdraw raises a new one.
        ask.cancel();
        tap(withdraw.findViewById(R.id.btn_withdraw));
        // The first argument is read before the assignment in the second, so this compares the old
        // dialog with the new one and leaves ask pointing at the new one.
        assertNotSame("backed out of, it asks again", ask, ask = ShadowAlertDialog.getLatestAlertDialog());
        press(DialogInterface.BUTTON_POSITIVE);

        AddCardActivity complete = follow(withdraw, AddCardActivity.class);
        // Opened from the dialog, the add-card screen is in completion mode: titled 完善银行卡, number
        // filled in and the name field disabled.
        assertEquals("完善银行卡", text(complete, R.id.title));
        assertEquals("6225000000000033", text(complete, R.id.edt_num));
        assertFalse(complete.findViewById(R.id.edt_name).isEnabled());
        tap(complete.findViewById(R.id.ll_choose_region));
        tap(popup().getContentView().findViewById(R.id.btn_address_confirm));
        type(complete, R.id.edt_sub_bank, "徐汇支行");
        tap(complete.findViewById(R.id.btn_confirm));
        assertTrue(complete.isFinishing());
        follow(complete, WithdrawActivity.class);
        // The withdraw screen opened after completion raised no new dialog, so the latest dialog
        // is still the one accepted above.
        assertSame("the completed card asks no more", ask, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withNoDefaultCardTheCardShownIsTheCardWithdrawnTo() {
        Flow.signIn("13800000023");
        // Types 3 and 2 are used here, and the test name says neither is a default card.
        addCard("3", "6225000000000055", "", "13800000023");
        addCard("2", "6225000000000066", "", "13800000023");
        BalanceActivity balance = openBalance("13800000023");
        withdrawBy(balance, "合摩提现");
        WithdrawActivity withdraw = follow(balance, WithdrawActivity.class);
        tap(withdraw.findViewById(R.id.ll_current_card));
        CardListActivity cards = follow(withdraw, CardListActivity.class);
        tap(cards.findViewById(R.id.ll_add_card));
        AddCardActivity add = follow(cards, AddCardActivity.class);
        tap(add.findViewById(R.id.ll_choose_bank));
        tap(popup().getContentView().findViewById(R.id.j_btnSubmit));
        type(add, R.id.edt_name, "提现三");
        type(add, R.id.edt_num, "6222020000000077");
        // This method also needs an ID number and an eleven-digit reserved mobile; the ten-digit
        // one below disables confirm.
        type(add, R.id.edt_id, "310101199001011234");
        type(add, R.id.edt_reserved_mobile, "13800000023");
        assertTrue(add.findViewById(R.id.btn_confirm).isEnabled());
        type(add, R.id.edt_reserved_mobile, "1380000002");
        assertFalse("a short mobile is refused", add.findViewById(R.id.btn_confirm).isEnabled());
        type(add, R.id.edt_reserved_mobile, "13800000023");
        tap(add.findViewById(R.id.btn_confirm));

        // Unlike the first card, this save leaves the card list open; its count already includes
        // the new card, so last is the new card's row.
        RecyclerView list = cards.findViewById(R.id.list_card);
        int last = list.getAdapter().getItemCount() - 1;
        // Selecting the new card shows 中国工商银行(0077); it is then deleted from the same row
        // position.
        tap(row(list, last));
        assertEquals("中国工商银行(0077)", text(withdraw, R.id.txt_card_name));
        tap(withdraw.findViewById(R.id.ll_current_card));
        list = follow(withdraw, CardListActivity.class).findViewById(R.id.list_card);
        assertTrue(row(list, last).performLongClick());
        press(DialogInterface.BUTTON_POSITIVE);
        tap(withdraw.findViewById(R.id.ll_current_card));
        list = follow(withdraw, CardListActivity.class).findViewById(R.id.list_card);
        // After deleting the shown card, the card now shown must be the list's first row and must
        // carry the selected mark.
        assertEquals(text(withdraw, R.id.txt_card_name), ((TextView) row(list, 0).findViewById(R.id.txt_card_name)).getText().toString());
        assertEquals("the card shown is the one withdrawn to", View.VISIBLE, row(list, 0).findViewById(R.id.img_selected).getVisibility());
    }

    @Test
    public void hemoShowsFeesAndNeedsTheAgreementWechatOpensItsPage() {
        Flow.signIn("13800000023");
        addCard("2", "6225000000000044", "", "13800000023");
        BalanceActivity balance = openBalance("13800000023");
        // WeChat withdrawal opens a web page instead of the withdraw screen.
        withdrawBy(balance, "微信提现");
        Intent wechat = shadowOf(balance).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), wechat.getComponent().getClassName());
        assertTrue(wechat.getStringExtra("param_url").endsWith("/h5/withdraw/wechat"));

        withdrawBy(balance, "合摩提现");
        WithdrawActivity withdraw = follow(balance, WithdrawActivity.class);
        // Hemo withdrawal shows its fee and tax line and an agreement checkbox.
        assertEquals("(收取0.6%手续费、2%个税)", text(withdraw, R.id.txt_fee_tax_info));
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.ll_hemo_agreement).getVisibility());
        type(withdraw, R.id.edt_amount, "10");
        View button = withdraw.findViewById(R.id.btn_withdraw);
        // Even a valid amount of 10 leaves the button disabled until the agreement is checked.
        assertFalse("the agreement is not checked", button.isEnabled());
        withdraw.findViewById(R.id.check_agreement).performClick();
        assertTrue(button.isEnabled());
        tap(withdraw.findViewById(R.id.tv_agreement));
        // The agreement link opens PdfActivity, which receives the PDF address as fileUrl.
        Intent pdf = follow(withdraw, PdfActivity.class).getIntent();
        assertTrue(pdf.getStringExtra("fileUrl").endsWith("agreement.pdf"));
    }

    @Test
    public void idPhotoIsUploadedToQiniu() throws Exception {
        Flow.signIn("13911110002");
        // Opened directly without a balance screen; only the ID photo upload is exercised.
        AddCardActivity add = start(AddCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddCardActivity.class));
        tap(add.findViewById(R.id.iv_id_front));
        ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(add);
        // The first request for a result uses code 1004; answering it with RESULT_OK leads the
        // screen to open the camera.
        ShadowActivity.IntentForResult permission = shadow.getNextStartedActivityForResult();
        assertEquals(1004, permission.requestCode);
        shadow.receiveResult(permission.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertNotNull("the camera opens", camera);

        // A four-byte temporary file serves as the photo and is returned the way PictureSelector
        // returns a selection.
        File photo = File.createTempFile("front", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        View close = add.findViewById(R.id.close_front);
        // The upload finishes asynchronously, so settling repeats up to 50 times until the close
        // icon appears.
        for (int i = 0; i < 50 && close.getVisibility() != View.VISIBLE; i++) Flow.settle();
        assertEquals("uploaded", View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.cover_front).getVisibility());
    }
}
