/*
 * Tests downloading a material to the gallery, publishing its pictures and the share sheets built
 * on the DiscoverScreens helpers. Gallery writes are counted before and after each action, so
 * files left by earlier runs don't matter. Downloads, posters and saves run off the main thread,
 * so their results are awaited by polling with await. One test points the server property at a
 * closed port to force a network failure and restores the property afterwards.
 */
package com.velritia.rrdcommon.business.discover;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.view.activity.DiscoverShareActivity;
import com.velritia.rrdcommon.business.discover.view.activity.DownloadSuccessActivity;
import com.velritia.rrdcommon.business.discover.view.activity.SharePicActivity;
import com.velritia.rrdcommon.business.discover.view.activity.ShareTuwenActivity;
import com.velritia.rrdcommon.constant.BaseConstant;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloading a material into the gallery, publishing its pictures, and the share sheets. */
@RunWith(AppTestRunner.class)
public class DownloadAndShareTest extends DiscoverScreens {

    /**
     * Counts the files in the app's picture folder under public Pictures; list returns null while
     * the folder doesn't exist yet, which counts as 0.
     */
    private static int savedPictures() {
        String[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                BaseConstant.RRD_PHOTO_DIR).list();
        return files == null ? 0 : files.length;
    }

    @Test
    public void downloadSavesPicturesAndQrCodesThenShowsTheResult() {
        View row = row(openDiscoverTab(newMobile()), 0);
        int saved = savedPictures();
        tap(row.findViewById(R.id.btn_download));
        // Downloading also copies the description to the clipboard, before the files are ready.
        assertEquals(text(row, R.id.expandable_text), clipboard());
        // The download runs on its own threads, so the looper is run until the result screen has
        // been requested.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent result = started(main, DownloadSuccessActivity.class);
        assertFalse(result.getBooleanExtra("goodsQrEmpty", true));
        assertFalse(result.getBooleanExtra("articleQrEmpty", true));
        // One download writes exactly 3 files, with both QR codes present as the flags above show.
        assertEquals(saved + 3, savedPictures());
    }

    @Test
    public void downloadOfAMissingPictureFails() {
        String mobile = newMobile();
        Flow.signIn(mobile);
        Flow.Result added = new Flow.Result();
        // The material points at a picture file that does not exist, so fetching it must fail.
        new DiscoverBiz().submitMaterial("", "图片已经不在的素材", "101", Collections.singletonList("gone.png"), added);
        Flow.settle();
        View row = row(openDiscoverTab(mobile), 0);
        assertEquals("图片已经不在的素材", text(row, R.id.expandable_text));
        tap(row.findViewById(R.id.btn_download));
        await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download starts no result screen. The material is deleted afterwards so the
        // shared feed stays as it was.
        assertNull(shadowOf(main).peekNextStartedActivity());
        new DiscoverBiz().deleteMaterial(added.json.getJSONObject("data").getString("id"), new Flow.Result());
        Flow.settle();
    }

    @Test
    public void resultScreenMarksTheMissingQrCodeAndCloses() {
        DownloadSuccessActivity done = start(DownloadSuccessActivity.class,
                new Intent().putExtra("goodsQrEmpty", true).putExtra("articleQrEmpty", false));
        // A true flag puts a left drawable on that tip, and a false flag leaves the drawable null.
        assertNotNull(((TextView) done.findViewById(R.id.tv_goods_qr_tip)).getCompoundDrawables()[0]);
        assertNull(((TextView) done.findViewById(R.id.tv_article_qr_tip)).getCompoundDrawables()[0]);
        tap(done.findViewById(R.id.img_open_wechat));
        // The open-app button leaves the screen open; only the close button finishes it.
        assertFalse(done.isFinishing());
        tap(done.findViewById(R.id.img_close));
        assertTrue(done.isFinishing());
    }

    @Test
    public void publishingChosenPicturesCountsTheShareInTheFeed() {
        View root = openDiscoverTab(newMobile());
        String before = text(row(root, 0), R.id.txt_publish_num);
        // The counter text ends in a fixed suffix; stripping it leaves the number, for example 7
        // from "7人发圈", so one share should give "8人发圈".
        int shares = Integer.parseInt(before.replace("人发圈", ""));
        tap(row(root, 0).findViewById(R.id.btn_publish));
        SharePicActivity publish = next(main, SharePicActivity.class);
        View screen = root(publish);
        // The picture list fills asynchronously; 2 items are expected for this material.
        await(() -> count(screen, R.id.list_pic) == 2);

        tap(publish.findViewById(R.id.btn_share));
        // Sharing before any picture is chosen shows the not-ready toast and leaves the feed
        // counter unchanged.
        assertEquals("分享数据没有准备好.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, text(row(root, 0), R.id.txt_publish_num));

        tap(item(screen, R.id.list_pic, 1));
        tap(publish.findViewById(R.id.btn_share));
        // After picture 1 is chosen, sharing updates the counter in the feed row without any
        // refresh.
        assertEquals((shares + 1) + "人发圈", text(row(root, 0), R.id.txt_publish_num));
    }

    @Test
    public void shareSheetSharesOrOpensTheQrCodeWhichSaves() {
        View root = openDiscoverTab(newMobile());
        tap(row(root, 0).findViewById(R.id.img_share));
        Intent intent = started(main, DiscoverShareActivity.class);
        int saved = savedPictures();

        // The same intent is started three times because each path below finishes the sheet.
        DiscoverShareActivity sheet = start(DiscoverShareActivity.class, intent);
        assertEquals(3, count(root(sheet), R.id.list_share));
        tap(item(root(sheet), R.id.list_share, 0));
        // Item 0 shows a share-failed toast, yet the sheet still closes.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());

        sheet = start(DiscoverShareActivity.class, intent);
        tap(sheet.findViewById(R.id.view_bg));
        assertTrue(sheet.isFinishing());

        sheet = start(DiscoverShareActivity.class, intent);
        // Item 2 opens the QR poster screen; its item 0 saves the poster, adding one file to the
        // gallery.
        tap(item(root(sheet), R.id.list_share, 2));
        ShareTuwenActivity qr = next(sheet, ShareTuwenActivity.class);
        await(() -> ((ImageView) qr.findViewById(R.id.img_poster)).getDrawable() != null);
        tap(item(root(qr), R.id.list_share, 0));
        await(() -> "成功保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(saved + 1, savedPictures());
    }

    @Test
    public void aMaterialsGoodsQrCodeLeadsToItsGoods() {
        ShareTuwenActivity qr = start(ShareTuwenActivity.class, new Intent().putExtra("id", "12").putExtra("type", "goods"));
        await(() -> ((ImageView) qr.findViewById(R.id.img_poster)).getDrawable() != null);
        // The poster URL is held in a private field, read by reflection, and URL-decoded before
        // its path is checked.
        String shown = ReflectionHelpers.getField(qr, "imgUrl");
        assertTrue(URLDecoder.decode(shown, StandardCharsets.UTF_8).endsWith("/h5/goods/112"));
    }

    @Test
    public void goodsPosterShowsAndOneThatCannotBeFetchedClosesTheScreen() throws Exception {
        Flow.signIn(newMobile());
        ShareTuwenActivity shown = start(ShareTuwenActivity.class, new Intent().putExtra("id", "101").putExtra("type", "guider"));
        await(() -> ((ImageView) shown.findViewById(R.id.img_poster)).getDrawable() != null);
        String server = System.getProperty(BaseURLConstant.SERVER_PROPERTY);
        // Port 0 gives a free port, and the socket closes when the try block ends, so nothing
        // listens at the address the server property is set to.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(BaseURLConstant.SERVER_PROPERTY, "http://localhost:" + socket.getLocalPort());
        }
        try {
            ShareTuwenActivity poster = start(ShareTuwenActivity.class,
                    new Intent().putExtra("id", "101").putExtra("type", "guider"));
            // With no server reachable, the poster screen shows the network toast and finishes
            // itself.
            assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertTrue(poster.isFinishing());
        } finally {
            // Restoring the server property in finally keeps later tests pointed at the real test
            // server.
            System.setProperty(BaseURLConstant.SERVER_PROPERTY, server);
        }
    }
}
