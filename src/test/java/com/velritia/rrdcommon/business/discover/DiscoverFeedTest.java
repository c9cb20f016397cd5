/*
 * Exercises the discover feed through the DiscoverScreens helpers, mostly on MainActivity's
 * discover tab. One test pages the feed to its end, and another pages my materials after a refused
 * signed-out refresh. Others check the standalone discover screen, the entry buttons for each
 * account kind and the row actions. Rows are read through a 1080x1920 layout each time, so counts
 * reflect what the adapter holds after each pull or tap settles.
 */
package com.velritia.rrdcommon.business.discover;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.view.activity.CreateMaterialActivity;
import com.velritia.rrdcommon.business.discover.view.activity.DiscoverActivity;
import com.velritia.rrdcommon.business.discover.view.activity.DiscoverShareActivity;
import com.velritia.rrdcommon.business.discover.view.activity.MyMaterialActivity;
import com.velritia.rrdcommon.business.discover.view.activity.SearchDiscoverActivity;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcommon.widget.uk.co.senab.photoview.activity.PicViewerActivity;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The discover tab of MainActivity: the paged feed, its entries and the actions of a row. */
@RunWith(AppTestRunner.class)
public class DiscoverFeedTest extends DiscoverScreens {

    @Test
    public void feedLoadsPageByPageUntilTheEnd() {
        View root = openDiscoverTab(newMobile());
        // A page holds 10 rows, so a first load of exactly 10 means a further page may exist.
        assertEquals(10, rows(root));
        // pull with true drags up from the last row, the load-more gesture; a refresh would pass
        // false.
        pull(root, true);
        int all = rows(root);
        assertTrue("second page " + all, all > 10);
        pull(root, true);
        // A third pull adds no rows, so the second page was the last one.
        assertEquals(all, rows(root));
        SmartRefreshLayoutWrapper refresh = root.findViewById(R.id.refresh_layout);
        // Loading must have stopped, otherwise the load-more spinner would stay on after the end.
        assertFalse(refresh.isLoading());
    }

    @Test
    public void myPostsPageOnAfterARefusedRefreshAndShowNoGoodsWhereTheyHaveNone() {
        Flow.signIn("13800000001");
        DiscoverBiz biz = new DiscoverBiz();
        List<Flow.Result> made = new ArrayList<>();
        // Each submission gets its own Result so its id can be read back for the cleanup in
        // finally.
        for (int i = 0; i < 3; i++) {
            made.add(new Flow.Result());
            // The index suffix keeps the descriptions distinct, which the duplicate check below
            // depends on.
            biz.submitMaterial(null, "没有商品的素材" + i, "", null, made.get(i));
        }
        Flow.settle();
        try {
            View published = feed(start(MyMaterialActivity.class, new Intent()), 0);
            assertEquals(10, rows(published));
            // Clearing the user cache signs out, so the refresh that follows is refused by the
            // server.
            UserCache.clean();
            pull(published, false);
            assertEquals("the signed-out refresh is refused and the rows stay", 10, rows(published));
            Flow.signIn("13800000001");
            pull(published, true);
            // Collecting every description into a set finds any post that appears on two pages:
            // the set would then be smaller than the row count.
            Set<String> posts = new HashSet<>();
            for (int i = 0; i < rows(published); i++) {
                posts.add(text(row(published, i), R.id.expandable_text));
            }
            assertEquals("no post twice", rows(published), posts.size());
            // The first row is bound again after paging; its goods block must be hidden, so a
            // recycled view keeps no goods from an earlier binding.
            assertEquals("a recycled row", View.GONE, row(published, 0).findViewById(R.id.ll_goods_info).getVisibility());
        } finally {
            // the stand-in publishes at once: the other tests' feed is left as it was
            for (Flow.Result r : made) {
                // Deletion uses the id from the data object of each submit reply; running in
                // finally keeps the shared feed unchanged even when an assertion fails.
                biz.deleteMaterial(r.json.getJSONObject("data").getString("id"), new Flow.Result());
            }
            Flow.settle();
        }
    }

    @Test
    public void discoverScreenShowsTheFeedAndClosesWithItsBackButton() {
        Flow.signIn(newMobile());
        DiscoverActivity screen = start(DiscoverActivity.class, new Intent());
        View root = feed(screen, 0);
        assertEquals(10, rows(root));
        // The standalone screen hides the status-bar spacer that the tab shows.
        assertEquals(View.GONE, root.findViewById(R.id.status_bar).getVisibility());
        tap(root.findViewById(R.id.left_icon));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void entriesOpenCreateSearchAndMyMaterials() {
        View root = openDiscoverTab(newMobile());
        // A new account gets no create button.
        assertEquals(View.GONE, root.findViewById(R.id.img_create).getVisibility());
        // The first MainActivity is closed before the second one opens, so the two instances are
        // not left running together.
        closeScreens();

        // The known account is allowed to create, so the button shows and its tap opens the
        // editor.
        root = openDiscoverTab("13800000001");
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_create).getVisibility());
        tap(root.findViewById(R.id.img_create));
        started(main, CreateMaterialActivity.class);
        tap(root.findViewById(R.id.discover_search));
        started(main, SearchDiscoverActivity.class);
        tap(root.findViewById(R.id.right_text));
        started(main, MyMaterialActivity.class);
    }

    @Test
    public void rowCopiesTextAndOpensImagesGoodsAndShare() {
        View row = row(openDiscoverTab(newMobile()), 0);
        String description = text(row, R.id.expandable_text);
        // A long press copies the description and shows a toast; the assertions compare both with
        // the row's own text.
        row.findViewById(R.id.expandable_text).performLongClick();
        assertEquals(description, clipboard());
        assertEquals("文案已复制", ShadowToast.getTextOfLatestToast());
        tap(row.findViewById(R.id.clip_img_view));
        // Tapping the clip image hides it.
        assertEquals(View.GONE, row.findViewById(R.id.clip_img_view).getVisibility());

        tap(((ViewGroup) row.findViewById(R.id.list_img)).getChildAt(0));
        String[] images = started(main, PicViewerActivity.class).getStringArrayExtra("IMAGE_ARRAY");
        // The picture viewer gets the row's image URLs, served from the test server named by the
        // rrd.server property.
        assertTrue(images[0].startsWith(System.getProperty("rrd.server")));

        tap(row.findViewById(R.id.ll_goods_info));
        assertTrue(started(main, GoodsInfoActivity.class).getStringExtra("goodsId").matches("\\d+"));

        tap(row.findViewById(R.id.img_share));
        Intent share = started(main, DiscoverShareActivity.class);
        // Sharing from the row's share button asks for a QR code, and the share title is the row's
        // goods description.
        assertTrue(share.getBooleanExtra("hasQrCode", false));
        assertEquals(text(row, R.id.txt_goods_desc), ((ShareBean) share.getSerializableExtra("share_info")).getTitle());
    }

    @Test
    public void collectAndCancelFromTheSheetReloadTheFeed() {
        View root = openDiscoverTab(newMobile());
        tap(row(root, 0).findViewById(R.id.img_action));
        // Sheet item 0 collects the material; once it is collected, the same slot reads as the
        // cancel label.
        pickInSheet(0);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        tap(row(root, 0).findViewById(R.id.img_action));
        assertEquals("取消收藏", sheet().getItemAtPosition(0));
        pickInSheet(0);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        tap(row(root, 0).findViewById(R.id.img_action));
        // Sheet item 1 shares too, but without a QR code, unlike the row's own share button.
        pickInSheet(1);
        Intent share = started(main, DiscoverShareActivity.class);
        assertFalse(share.getBooleanExtra("hasQrCode", true));
    }
}
