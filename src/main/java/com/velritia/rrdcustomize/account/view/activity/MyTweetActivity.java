/*
 * Hosts a tabbed tweet list. initView builds seven MyTweetFragment pages, one per label, hands
 * them to a ViewPager along with a matching label list, and links the tab strip to that pager. The
 * search button opens SearchTweetsActivity with the current page index as its category. As a
 * result, tab position, fragment index and search category all line up.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonFragmentPagerAdapter;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.MyTweetFragment;
import com.velritia.rrdcustomize.goods.view.activity.SearchTweetsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTweetActivity extends BaseActivity {

  @BindView(R.id.left_icon) ImageView leftIcon;
  @BindView(R.id.right_icon) ImageView rightIcon;
  @BindView(R.id.right_text) TextView rightText;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.divider) ImageView divider;
  @BindView(R.id.psts_tab) PagerSlidingTabStrip pstsTab;
  @BindView(R.id.vp_tweet) ViewPager vpTweet;

  @Override protected int getLayoutId() {
    return R.layout.activity_my_tweet;
  }

  @Override protected void initData() {
    super.initData();
  }

  @Override protected void initView() {
    super.initView();
    getBaseActionBar().customNavigationBarWithBackBtn("我的推文");
    // Keys must run from 0 to 6 with no gap: the loop below looks up each label by position, and a
    // gap would add a null label.
    Map<Integer, String> menuMap = new HashMap<>();
    menuMap.put(0, "全部");
    menuMap.put(1, "视频号");
    menuMap.put(2, "人物");
    menuMap.put(3, "事件");
    menuMap.put(4, "观点");
    menuMap.put(5, "产品");
    menuMap.put(6, "其他");

    List<Fragment> fragments = new ArrayList<>();
    List<String> menus = new ArrayList<>();

    for (int i = 0; i < menuMap.size(); i++) {
      // Page i gets i as its second argument, the same index later sent as the search category.
      fragments.add(MyTweetFragment.newInstance(0, i, false));
      menus.add(menuMap.get(i));
    }

    vpTweet.setAdapter(
        new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments, menus));
    pstsTab.setViewPager(vpTweet);
  }

  @OnClick(R.id.tweet_search) void toSearchTweet() {

    // Extra guard on top of the binding's own click debouncing.
    if (AppTools.isFastDoubleClick()) {
      return;
    }

    Intent intent = new Intent(this, SearchTweetsActivity.class);
    // On the third tab (position 2) this sends category 2.
    intent.putExtra("category", vpTweet.getCurrentItem());
    startActivity(intent);
  }
}
