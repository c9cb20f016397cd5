/*
 * Keyword search over tweets. A MyTweetFragment in fl_search_result shows the results, and a
 * SearchHistoryFragment in fl_history lists keywords stored under search_tweets_history. The Enter
 * key, the IME search action and SearchGoodsEvent type 0 all call doSearch. doSearch records the
 * keyword, hides the history panel, puts the keyword in the field and passes it to the result
 * fragment, then hides the keyboard and drops focus. getParameters must read the category before
 * initView creates the result fragment.
 */
package com.velritia.rrdcustomize.goods.view.activity;

import android.content.Intent;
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
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.fragment.SearchHistoryFragment;
import com.velritia.rrdcommon.event.SearchGoodsEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.MyTweetFragment;

import org.greenrobot.eventbus.Subscribe;

public class SearchTweetsActivity extends BaseActivity {

    @BindView(R.id.rl_search)
    View rlSearch;
    @BindView(R.id.tv_search_content)
    EditText tvSearchContent;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.fl_history)
    FrameLayout flHistory;
    @BindView(R.id.focus_item)
    EditText focusItem;

    private SearchHistoryFragment mSearchHistoryFragment;
    private MyTweetFragment mSearchResultFragment;
    /**
     * Defaults to 0, and keeps that value when there is no intent or no category extra.
     */
    private int mCategory = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_tweets;
    }

    @Override
    protected void getParameters() {
        super.getParameters();
        Intent intent = getIntent();
        if (intent == null) return;
        mCategory = intent.getIntExtra("category", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // init fragment
        mSearchResultFragment = MyTweetFragment.newInstance(0, mCategory,true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_search_result, mSearchResultFragment).commitAllowingStateLoss();

        mSearchHistoryFragment = new SearchHistoryFragment();
        Bundle bundle = new Bundle();
        // TWEETS_SEARCH_TYPE marks this history fragment for tweet searches, as opposed to
        // ORDERS_SEARCH_TYPE on the orders screen.
        bundle.putInt(SearchHistoryFragment.PARAMS_TYPE, SearchHistoryFragment.TWEETS_SEARCH_TYPE);
        mSearchHistoryFragment.setArguments(bundle);
        // The transaction is allowed to commit after the state has been saved, so it may be lost
        // if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_history, mSearchHistoryFragment).commitAllowingStateLoss();

        //监听软键盘搜索
        tvSearchContent.setOnKeyListener(new View.OnKeyListener() {//输入完后按键盘上的搜索键【回车键改为了搜索】
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to the key-up of Enter gives one search per press; empty text is
                // rejected inside doSearch.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String searchKey = tvSearchContent.getText().toString();
                    doSearch(searchKey);
                    return true;
                }
                return false;
            }
        });

        //监听焦点变化
        tvSearchContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.d("onFocusChange check status: " + hasFocus);
                if (hasFocus) {
                    // If the panel is already shown, no transaction is started.
                    if (mSearchHistoryFragment.isVisible()) {
                        return;
                    }
                    getSupportFragmentManager().beginTransaction().show(mSearchHistoryFragment).commitAllowingStateLoss();
                } else {
                    // Losing focus hands it to focusItem, the same place doSearch sends it.
                    tvSearchContent.clearFocus();
                    focusItem.requestFocus();
                }
            }
        });

        //监听软键盘搜索按钮
        tvSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Even an empty search action returns true and is consumed; any other action
                // returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey = tvSearchContent.getText().toString();
                    if (!TextUtils.isEmpty(searchKey)) {
                        doSearch(searchKey);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Subscribe
    public void onEvent(SearchGoodsEvent event) {
        // Only type 0 events search, and empty content is dropped by doSearch.
        if (event.getEventType() == 0) {
            LogUtils.d("SearchGoodsEvent coming ...");
            doSearch(event.getContent());
        }
    }

    /**
     * Every trigger ends here. Empty keys return at once, leaving the history, field and focus
     * untouched.
     */
    private void doSearch(String searchKey) {

        if (StringUtil.isEmpty(searchKey)) {
            return;
        }
        // add history
        JSONArray historyArray = JSON.parseArray(CacheUtil.getCache("search_tweets_history", ""));
        if (historyArray == null) {
            historyArray = new JSONArray();
        }
        if (!historyArray.contains(searchKey)) {
            historyArray.add(searchKey);
        }
        CacheUtil.putCache("search_tweets_history", historyArray.toJSONString());

        // Refreshing after the cache write lets the visible list pick up the new key; a hidden
        // panel is left as it is.
        if (mSearchHistoryFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(mSearchHistoryFragment).commitAllowingStateLoss();
            mSearchHistoryFragment.refreshList();
        }
        //用户通过输入法完成搜索
        tvSearchContent.setText(searchKey);
        // Places the cursor after the last character of the replaced text.
        tvSearchContent.setSelection(tvSearchContent.getText().length());
        mSearchResultFragment.searchByKeyword(tvSearchContent.getText().toString());

        AppTools.hideSoftInput(this);
        //搜索完成后取消搜索框焦点
        tvSearchContent.clearFocus();
        focusItem.requestFocus();
    }

    @OnClick({R.id.tv_search_cancel})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are ignored before the cancel id is checked.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.tv_search_cancel) {
            finish();
        }
    }
}
