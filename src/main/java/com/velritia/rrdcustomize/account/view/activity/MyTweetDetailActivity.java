/*
 * Web page screen for one tweet, with a two-step share flow. The right action-bar icon asks the
 * presenter for the tweet by id. showTweetDetail, the view callback, then fills and opens a share
 * board with the tweet's title, description and image plus the page URL from the launching intent.
 * Category "1" tweets also offer a save action that opens a poster dialog built from the same
 * values. A successful share is reported back to the presenter unless the intent marked the tweet
 * as pushed.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.Gravity;
import android.view.View;

import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CustomShareBoard;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyTweet;
import com.velritia.rrdcustomize.account.presenter.MyTweetDetailPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyTweetDetailView;
import com.velritia.rrdcustomize.account.view.fragment.TweetOfVideoDialog;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

public class MyTweetDetailActivity extends WebActivity<IMyTweetDetailView, MyTweetDetailPresenter>
    implements IMyTweetDetailView {

  public static final String PARAM_KEY_ORIGIN_URL = "origin_url";
  public static final String PARAM_KEY_PUSHED = "pushed";
  public static final String PARAM_KEY_ID = "id";
  private String tweetId;
  private boolean isPushed;
  private String originURL;

  private CustomShareBoard customShareBoard;

  @Override protected MyTweetDetailPresenter createPresenter() {
    return new MyTweetDetailPresenter();
  }

  @Override protected void initView() {
    super.initView();
    tweetId = getIntent().getStringExtra(PARAM_KEY_ID);
    // A missing pushed extra defaults to false, so successful shares are then reported.
    isPushed = getIntent().getBooleanExtra(PARAM_KEY_PUSHED, false);
    originURL = getIntent().getStringExtra(PARAM_KEY_ORIGIN_URL);

    getBaseActionBar().customNavigationBarWithRightImgBtn(mPageTitle,
        getResources().getDrawable(R.mipmap.fenxiang));
    getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    getBaseActionBar().getIvRightIcon().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mPresenter.reqMyTweetDetail(tweetId);
      }
    });
  }

  @Override public void showTweetDetail(final MyTweet tweet) {
    // Created on the first call and reused, so later calls reconfigure the same board.
    if (customShareBoard == null) {
      customShareBoard = new CustomShareBoard(this);
    }

    if (tweet == null) {
      BaseToast.showShort("分享数据没有准备好.");
      return;
    }

    if ("1".equals(tweet.getCategory())) {
      customShareBoard.setHasSaveQrcode(true);//视频号的分享需要保存图片
    } else {
      customShareBoard.setHasSaveQrcode(false);
    }

    String shareImg = URLConstant.getPicUrl() + tweet.getImg();
    // The link shared is the origin URL from the intent, not one taken from the tweet.
    String shareUrl = originURL;
    String shareTitle = tweet.getTitle();
    String shareDes = tweet.getDescription();

    // Only an exact empty string is replaced by the placeholder; a null description passes through
    // as is.
    if ("".equals(shareDes)) {
      shareDes = "暂无说明";
    }

    // A separate object carrying the values already built, including the full image URL, so the
    // poster matches what is shared.
    final MyTweet tweet4Poster = new MyTweet();
    tweet4Poster.setJump_url(shareUrl);
    tweet4Poster.setTitle(shareTitle);
    tweet4Poster.setDescription(shareDes);
    tweet4Poster.setImg(shareImg);

    customShareBoard.setSharecontent(shareUrl, shareImg, shareTitle, shareDes);
    customShareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    customShareBoard.setSaveQrCodeListener(new CustomShareBoard.SaveQrCodeListener() {
      @Override public void onClick() {
        generateTweetPoster(tweet4Poster);
      }
    });

    customShareBoard.setShareCallback(new CustomShareBoard.ShareCallback() {
      @Override public void onSuccess() {
        if (!isPushed) {
          // Uses the tweet passed to this call, captured as final, for both id and TMid.
          mPresenter.reqMyTweetShared(tweet.getId(), tweet.getTMid());
        }
      }

      @Override public void onFail() {

      }

      @Override public void onCancel() {

      }
    });
  }

  private void generateTweetPoster(MyTweet tweet) {
    TweetOfVideoDialog tweetOfVideoDialog =
        TweetOfVideoDialog.newInstance();
    tweetOfVideoDialog.setTweetInfo(tweet);
    tweetOfVideoDialog.show(getSupportFragmentManager(), "");
  }
}
