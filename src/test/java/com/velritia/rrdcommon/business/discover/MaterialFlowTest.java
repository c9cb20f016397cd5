/*
 * Follows one material through the editor, search, collection, my materials and deletion, then
 * edits a rejected material. Screens are started by hand from the intents their parents request.
 * Results such as picked pictures and goods are delivered back with receiveResult. The editor
 * dialog's text is polled, because submission completes off the main thread. The description
 * carries a nanoTime suffix, so search and rowOf find only this run's material.
 */
package com.velritia.rrdcommon.business.discover;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.view.activity.CreateMaterialActivity;
import com.velritia.rrdcommon.business.discover.view.activity.MyMaterialActivity;
import com.velritia.rrdcommon.business.discover.view.activity.SearchDiscoverActivity;
import com.velritia.rrdcommon.business.discover.view.activity.SearchMyGoodsActivity;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcommon.widget.common.CommonDialog;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A material created in the editor, then found by search, collected, listed in my materials, and deleted; and an edit. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked picture is decoded from its file, as the device does
public class MaterialFlowTest extends DiscoverScreens {

    /**
     * Returns the text of the submit dialog's second child, or an empty string while the dialog or
     * its view doesn't exist yet, so await can poll before it appears.
     */
    private static String submitted(androidx.fragment.app.FragmentActivity editor) {
        CommonDialog dialog = (CommonDialog) editor.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        return dialog == null || dialog.getView() == null ? "" : ((TextView) ((ViewGroup) dialog.getView()).getChildAt(1)).getText().toString();
    }

    /** Hands the result of the screen that {@code from} started last back to it. */
    private static void answer(Activity from, Intent data) {
        // The activity's last started intent is answered with RESULT_OK, and the looper is settled
        // so the screen can act on the result.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivity(), Activity.RESULT_OK, data);
        Flow.settle();
    }

    @Test
    public void createdMaterialIsFoundCollectedAndDeleted() throws Exception {
        View feed = openDiscoverTab(newMobile());
        String description = "新建的测试素材" + System.nanoTime();
        CreateMaterialActivity editor = start(CreateMaterialActivity.class, new Intent());
        assertEquals("新建素材", text(root(editor), R.id.title));
        EditText content = editor.findViewById(R.id.et_content);
        content.setText("短文");
        // Two characters leave 8 more to type, so the editor requires at least 10.
        assertEquals("还需输入8个字", text(root(editor), R.id.tv_content_num));
        content.setText(description);
        // Once the minimum is reached, the counter shows the length against a limit of 200.
        assertEquals(description.length() + "/200", text(root(editor), R.id.tv_content_num));

        // a picture from the album, after the storage permission
        tap(item(root(editor), R.id.list_pics, 0).findViewById(R.id.iv_pic));
        // Sheet item 1 asks for the album; the first answer, with no data, responds to the request
        // it starts before the picker.
        pickInSheet(1);
        answer(editor, null);
        // The picture is copied from a test resource into a real file, because native graphics
        // decode it from its path.
        File picture = File.createTempFile("picked", ".png");
        try (InputStream in = getClass().getResourceAsStream("/img/material_1.png")) {
            Files.write(picture.toPath(), in.readAllBytes());
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        // The same picture is returned twice, and the list shows 3 items; removing item 1 leaves
        // 2.
        answer(editor, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media, media))));
        assertEquals(3, count(root(editor), R.id.list_pics));
        tap(item(root(editor), R.id.list_pics, 1).findViewById(R.id.v_close));
        assertEquals(2, count(root(editor), R.id.list_pics));
        assertFalse(editor.findViewById(R.id.btn_submit).isEnabled());

        // the goods, from the picker
        tap(editor.findViewById(R.id.ll_select_goods));
        Intent pick = started(editor, SearchMyGoodsActivity.class);
        // The goods picker is started by hand; tapping its first goods finishes it, and its result
        // intent is forwarded to the editor as the answer to the original request.
        SearchMyGoodsActivity picker = start(SearchMyGoodsActivity.class, pick);
        tap(item(root(picker), R.id.list_goods, 0));
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_image_selected).getVisibility());

        tap(editor.findViewById(R.id.btn_submit));
        await(() -> "提交成功，请耐心等待审核~".equals(submitted(editor)));

        // found by search, from the feed's search bar
        tap(feed.findViewById(R.id.discover_search));
        SearchDiscoverActivity search = next(main, SearchDiscoverActivity.class);
        EditText keyword = search.findViewById(R.id.tv_search_content);
        keyword.setText(description);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Flow.settle();
        View results = feed(search, 0);
        // The nanoTime suffix makes the description unique, so exactly one result means the search
        // matched it.
        assertEquals(1, rows(results));
        assertTrue(CacheUtil.getCache("search_discover_history", "").contains(description));
        keyword.setText("没有这个素材");
        // The enter key searches as well, and an unknown keyword gives an empty list.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Flow.settle();
        assertEquals(0, rows(results));
        // Focusing the field shows the history, and tapping the saved keyword repeats the first
        // search.
        keyword.requestFocus();
        Flow.settle();
        View history = search.findViewById(R.id.fl_history);
        for (int i = 0; i < count(history, R.id.rv_history); i++) {
            if (description.equals(text(item(history, R.id.rv_history, i), R.id.tv_name))) {
                tap(item(history, R.id.rv_history, i).findViewById(R.id.tv_name));
            }
        }
        assertEquals(1, rows(results));
        tap(search.findViewById(R.id.tv_search_cancel));
        assertTrue(search.isFinishing());

        // collected from the refreshed feed
        pull(feed, false);
        int at = rowOf(feed, description);
        tap(row(feed, at).findViewById(R.id.img_action));
        pickInSheet(0);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // listed in my materials, published and collected; deleted from there
        tap(feed.findViewById(R.id.right_text));
        MyMaterialActivity mine = next(main, MyMaterialActivity.class);
        View published = feed(mine, 0);
        assertEquals(description, text(row(published, 0), R.id.expandable_text));
        assertEquals(View.VISIBLE, row(published, 0).findViewById(R.id.tv_status).getVisibility());
        // The collection button switches the pager to page 1, whose list is the second
        // DiscoverFragment.
        tap(mine.findViewById(R.id.btn_collection));
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.view_pager)).getCurrentItem());
        View collected = feed(mine, 1);
        assertEquals(description, text(row(collected, 0), R.id.expandable_text));
        tap(row(collected, 0).findViewById(R.id.img_action));
        // In the collected list, sheet item 1 cancels the collection and the row disappears at
        // once.
        pickInSheet(1);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(collected));

        tap(row(published, 0).findViewById(R.id.img_action));
        // In the published list, item 1 deletes after the confirmation dialog, and a later feed
        // refresh no longer finds the material.
        pickInSheet(1);
        confirmDialog();
        assertEquals("已删除素材", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(published));
        pull(feed, false);
        assertEquals(-1, rowOf(feed, description));

        // leaving the editor asks first
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(editor.isFinishing());
        confirmDialog();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editedMaterialGoesBackToReviewInMyMaterials() {
        View feed = openDiscoverTab("13800000003");
        // Posting this jump event makes MainActivity open my materials.
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_discover, new android.os.Bundle()));
        MyMaterialActivity mine = next(main, MyMaterialActivity.class);
        View published = feed(mine, 0);
        int at = rowOf(published, "素材16：未通过审核的素材");
        assertEquals("未通过", text(row(published, at), R.id.tv_status));

        tap(row(published, at).findViewById(R.id.img_action));
        pickInSheet(0);
        CreateMaterialActivity editor = next(mine, CreateMaterialActivity.class);
        assertEquals("编辑素材", text(root(editor), R.id.title));
        assertTrue(editor.findViewById(R.id.btn_submit).isEnabled());
        tap(editor.findViewById(R.id.btn_submit));
        await(() -> "提交成功，请耐心等待审核~".equals(submitted(editor)));
        // After the edit is submitted the row's status changes in place, and the feed row at the
        // same index no longer shows that material's description.
        assertEquals("审核中", text(row(published, at), R.id.tv_status));
        assertNotEquals("素材16：未通过审核的素材", text(row(feed, at), R.id.expandable_text));

        tap(row(published, at).findViewById(R.id.img_action));
        // A second edit attempt while the material is in review shows a dialog instead of opening
        // the editor.
        pickInSheet(0);
        assertEquals("素材正在审核中,无法进行编辑",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
