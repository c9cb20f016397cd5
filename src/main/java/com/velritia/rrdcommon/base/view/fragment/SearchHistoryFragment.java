/*
 * Lists past searches for one of four search kinds and lets the user wipe them. initView reads the
 * kind from the arguments, sets a wrapping horizontal chip layout on the RecyclerView and loads
 * the list. Each kind keeps its history as a JSON string array under its own cache key:
 * refreshList parses it into the adapter, and cleanHistory overwrites it with an empty string. The
 * trash icon clears the history and then reloads the list.
 */
package com.velritia.rrdcommon.base.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.adapter.SearchHistoryAdapter;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.CacheUtil;

import java.util.List;

/** 搜索 历史记录 输入界面 */
public class SearchHistoryFragment extends BaseFragment {
  // 历史搜索常量
  public static final int GOODS_SEARCH_TYPE = 0; // 商品搜索
  public static final int ORDERS_SEARCH_TYPE = 1; // 订单搜索
  public static final int TWEETS_SEARCH_TYPE = 2; // 推文搜索
  public static final int DISCOVER_SEARCH_TYPE = 3; // 发现搜索
  public static final String PARAMS_TYPE = "type";

  @BindView(R2.id.iv_trash)
  ImageView ivTrash;

  @BindView(R2.id.rv_history)
  RecyclerView rvHistory;

  private SearchHistoryAdapter searchHistoryAdapter;

  /**
   * Picks the cache key for refreshList and cleanHistory; it stays GOODS_SEARCH_TYPE unless the
   * arguments set it.
   */
  private int type = GOODS_SEARCH_TYPE;


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_search_history;
  }

  @Override protected void initView() {
    super.initView();
    if (getContext() == null) return;
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Whenever arguments are set, PARAMS_TYPE must be present and hold an Integer, because the
      // value is cast and unboxed directly.
      type = (Integer) bundle.get(PARAMS_TYPE);
    }
    searchHistoryAdapter = new SearchHistoryAdapter();
    rvHistory.setLayoutManager(ChipsLayoutManager.newBuilder(getContext()).setOrientation(ChipsLayoutManager.HORIZONTAL).build());
    rvHistory.setAdapter(searchHistoryAdapter);
    // refreshList uses searchHistoryAdapter, which is only created just above, so the list cannot
    // be loaded any earlier.
    refreshList();
  }

  private void cleanHistory() {
    switch (type) {
      case GOODS_SEARCH_TYPE:
        CacheUtil.putCache("search_history", "");
        break;
      case ORDERS_SEARCH_TYPE:
        CacheUtil.putCache("search_orders_history", "");
        break;
      case TWEETS_SEARCH_TYPE:
        CacheUtil.putCache("search_tweets_history", "");
        break;
      case DISCOVER_SEARCH_TYPE:
        CacheUtil.putCache("search_discover_history", "");
        break;
    }
  }

  public void refreshList() {
    // The goods history is loaded first, so a type matching none of the cases still shows it; a
    // matching case replaces it.
    List<String> list = JSON.parseArray(CacheUtil.getCache("search_history", ""), String.class);
    switch (type) {
      case GOODS_SEARCH_TYPE:
        list = JSON.parseArray(CacheUtil.getCache("search_history", ""), String.class);
        break;
      case ORDERS_SEARCH_TYPE:
        list = JSON.parseArray(CacheUtil.getCache("search_orders_history", ""), String.class);
        break;
      case TWEETS_SEARCH_TYPE:
        list = JSON.parseArray(CacheUtil.getCache("search_tweets_history", ""), String.class);
        break;
      case DISCOVER_SEARCH_TYPE:
        list = JSON.parseArray(CacheUtil.getCache("search_discover_history", ""), String.class);
        break;
    }
    searchHistoryAdapter.refresh(list);
  }

  @OnClick(R2.id.iv_trash)
  void onViewClicked(View view) {
    if (AppTools.isFastDoubleClick()) return;
    cleanHistory();
    // Reloading right after clearing makes the adapter show the cleared cache at once.
    refreshList();
  }

}
