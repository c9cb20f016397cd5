/*
 * Runs a discover search. A history list sits in fl_history above a DiscoverFragment in search
 * mode in fl_search_result. A keyword arrives from the Enter key, the IME search action, or a
 * SearchGoodsEvent of type 0. Each keyword ends in doSearch(). doSearch() adds the keyword once to
 * a JSON array of past keywords in CacheUtil, hides and refreshes the history, sends the keyword
 * to the result fragment, hides the keyboard and parks focus on focusItem. Focusing the input
 * again shows the history.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.fragment.SearchHistoryFragment;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;
import com.velritia.rrdcommon.event.SearchGoodsEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;

import org.greenrobot.eventbus.Subscribe;

public class SearchDiscoverActivity extends BaseActivity {
    private static final String TAG = SearchDiscoverActivity.class.getSimpleName();
    /**
     * Cache key whose value is the JSON array string of past keywords that doSearch() maintains.
     */
    private static final String KEY_SEARCH_DISCOVER = "search_discover_history";

    @BindView(R2.id.rl_search)
    View rlSearch;
    @BindView(R2.id.tv_search_content)
    EditText tvSearchContent;
    @BindView(R2.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R2.id.fl_history)
    FrameLayout flHistory;
    /**
     * An extra EditText that takes focus whenever the search box gives it up, so the box itself
     * ends up without focus.
     */
    @BindView(R2.id.focus_item)
    EditText focusItem;

    private DiscoverFragment mDiscoverFragment;
    private SearchHistoryFragment searchHistoryFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_discover;
    }

    @Override
    protected void initView() {
        super.initView();

        searchHistoryFragment = new SearchHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(SearchHistoryFragment.PARAMS_TYPE, SearchHistoryFragment.DISCOVER_SEARCH_TYPE);
        searchHistoryFragment.setArguments(args);

        // Committed with state loss allowed. Both fragments are created fresh in initView() and
        // replace whatever the containers held.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_history, searchHistoryFragment).commitAllowingStateLoss();

        mDiscoverFragment = DiscoverFragment.newInstance(DiscoverBiz.DISCOVER_MODE_SEARCH, false);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_search_result, mDiscoverFragment)
                .commitAllowingStateLoss();

        //监听搜索
        tvSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both key down and key up arrive here, so acting only on ACTION_UP searches once
                // per Enter press. Empty text is still passed on, and doSearch() rejects it.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String keyword = tvSearchContent.getText().toString();
                    doSearch(keyword);
                    return true;
                }
                return false;
            }
        });

        tvSearchContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.d("onFocusChange check status: " + hasFocus);
                if (hasFocus) {
                    // Returns early so an already visible history fragment is not shown a second
                    // time.
                    if (searchHistoryFragment.isVisible()) {
                        return;
                    }
                    getSupportFragmentManager().beginTransaction().show(searchHistoryFragment).commitAllowingStateLoss();
                } else {
                    // When the box loses focus, focus moves to focusItem, the same parking spot
                    // doSearch() uses.
                    tvSearchContent.clearFocus();
                    focusItem.requestFocus();
                }
            }
        });

        tvSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = tvSearchContent.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        doSearch(keyword);
                    }
                    // The search action is consumed even when the text is empty, so the IME does
                    // nothing further with it.
                    return true;
                }
                return false;
            }
        });
    }

    @Subscribe
    public void onEvent(SearchGoodsEvent event) {
        // Only event type 0 starts a search; other types are ignored here.
        if (event.getEventType() == 0) {
            LogUtils.d("SearchGoodsEvent coming ...");
            doSearch(event.getContent());
        }
    }

    @OnClick(R2.id.tv_search_cancel)
    void searchCancel() {
        // A second tap in quick succession is ignored, so the screen is not finished twice.
        if (AppTools.isFastDoubleClick()) return;
        AppTools.hideSoftInput(this);
        finish();
    }

    private void doSearch(String keyword) {
        if (StringUtil.isEmpty(keyword)) {
            return;
        }

        String discover = CacheUtil.getCache(KEY_SEARCH_DISCOVER, "");
        JSONArray params = JSON.parseArray(discover);
        // A null parse result starts a new, empty history array.
        if (params == null) {
            params = new JSONArray();
        }
        // Keeps each keyword only once, in order of first use. With ["a","b"] stored, searching
        // "a" leaves it unchanged, while "c" gives ["a","b","c"].
        if (!params.contains(keyword)) {
            params.add(keyword);
        }
        CacheUtil.putCache(KEY_SEARCH_DISCOVER, params.toJSONString());
        // The history is hidden and refreshed only while it is visible, so a repeated search does
        // not reload it.
        if (searchHistoryFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(searchHistoryFragment).commitAllowingStateLoss();
            searchHistoryFragment.refreshList();
        }

        // Writes the keyword back into the box, which matters for event-driven searches that did
        // not come from typing. The next line moves the cursor to the end.
        tvSearchContent.setText(keyword);
        tvSearchContent.setSelection(tvSearchContent.getText().length());
        mDiscoverFragment.searchByKeyword(tvSearchContent.getText().toString());
        AppTools.hideSoftInput(SearchDiscoverActivity.this);

        tvSearchContent.clearFocus();
        // Clearing focus and then focusing focusItem keeps the history hidden until the user taps
        // the box again.
        focusItem.requestFocus();
    }
}
