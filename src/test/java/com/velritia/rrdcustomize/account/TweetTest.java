/*
 * Tests the my-tweets screen reached through jump 5. openTweets signs in, stores the activity and
 * its MyTweetFragment view in the two fields, and returns the tweet list, so each test calls it
 * first. One test checks the pager's page count, the list size and the summary line, then the
 * detail intents from the first two rows and the explanation link. The other test follows the
 * second row into its detail page, opens the share board from the action bar, shows the poster and
 * long-presses it; confirming the dialog that follows ends in a permission screen.
 */
package com.velritia.rrdcustomize.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.widget.CustomShareBoard;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyTweetActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTweetDetailActivity;
import com.velritia.rrdcustomize.account.view.fragment.MyTweetFragment;
import com.velritia.rrdcustomize.account.view.fragment.MyTweetPromptFragment;
import com.velritia.rrdcustomize.account.view.fragment.TweetOfVideoDialog;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G5-J22..J25: my tweets (JumpEvent 5), their detail page, share board and poster. */
@RunWith(AppTestRunner.class)
public class TweetTest extends AccountScreens {
    /**
     * Set by openTweets; tests may read these only after calling it.
     */
    private MyTweetActivity tweets;
    private View page;

    /** Seed user 1 has 8 tweets, 3 of them pushed; the newest (1208) is category 2, the next (1207) category 1. */
    private RecyclerView openTweets() {
        openMineTab();
        Flow.signIn("13800000001");
        tweets = jump(5, MyTweetActivity.class);
        page = fragment(tweets, MyTweetFragment.class).getView();
        return page.findViewById(R.id.rv_tweet_list);
    }

    @Test
    public void tweetsListWithTheirCountsAndOpenTheirPages() {
        RecyclerView list = openTweets();
        // 7 is the pager's page count, separate from the tweet count; the list below holds all 8
        // tweets.
        assertEquals(7, ((ViewPager) tweets.findViewById(R.id.vp_tweet)).getAdapter().getCount());
        assertEquals(8, rows(list));
        assertEquals("共8篇推文，我已推3篇", text(page, R.id.tv_push_description));

        tap(row(list, 0));
        Intent mine = started(tweets, MyTweetDetailActivity.class);
        // The default of true makes the check fail when the extra is missing, so it proves the
        // newest tweet is passed as not pushed.
        assertFalse(mine.getBooleanExtra("pushed", true));
        String url = mine.getStringExtra("param_url");
        // The newest tweet, 1208 in category 2, opens the tweet details address with its id and a
        // tMid query; the url is the failure message so a mismatch shows it.
        assertTrue(url, url.startsWith(URLConstant.TWEET_DETAILS_URL + "1208?tMid="));
        tap(row(list, 1));
        // The second row, 1207 in category 1, opens a different address built from the rrd.server
        // property, with id 3007 in place of 1207.
        assertEquals(System.getProperty("rrd.server") + "/h5/tweet/3007",
                started(tweets, MyTweetDetailActivity.class).getStringExtra("param_url"));

        // The result of fragment is ignored; the call only requires that tapping the explanation
        // link added the prompt fragment.
        tap(page.findViewById(R.id.tv_push_spec));
        fragment(tweets, MyTweetPromptFragment.class);
    }

    @Test
    public void videoTweetShareOffersItsPoster() {
        RecyclerView list = openTweets();
        tap(row(list, 1));
        MyTweetDetailActivity detail = next(tweets, MyTweetDetailActivity.class);
        tap(detail.getBaseActionBar().getIvRightIcon());
        // The share board is a popup window, so it is taken from the application shadow, which
        // records the latest popup shown.
        CustomShareBoard board = (CustomShareBoard) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        tap(board.getContentView().findViewById(com.velritia.rrdcommon.R.id.rl_save_qrcode));
        View poster = fragment(detail, TweetOfVideoDialog.class).getView();
        assertEquals("推文7：赣南脐橙的故事", text(poster, R.id.desc_tv));
        // performLongClick returns true only when a long-click listener consumed the press, so
        // this proves the poster reacts to it.
        assertTrue(poster.findViewById(R.id.rl_poster).performLongClick());
        // Confirming the dialog and settling must lead the detail screen to start the permission
        // screen, which the last step expects.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.settle();
        started(detail, RequestPermissionActivity.class);
    }
}
