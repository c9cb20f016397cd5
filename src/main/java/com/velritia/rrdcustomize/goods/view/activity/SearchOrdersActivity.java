/*
 * Screen for searching orders by keyword. A text field drives an OrderListFragment placed in
 * fl_search_result, and a SearchHistoryFragment in fl_history lists past keywords. The Enter key,
 * the IME search action and SearchGoodsEvent posts all end in doSearch. doSearch saves the keyword
 * to the cached history under search_orders_history, hides the history panel, fills the field and
 * hands the text to the result fragment. When the field gains focus the history panel is shown
 * again, and when it loses focus, focus moves to focusItem. initView reads orderState, so
 * getParameters has to set it first.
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
import com.velritia.rrdcustomize.goods.view.fragment.OrderListFragment;

import org.greenrobot.eventbus.Subscribe;

public class SearchOrdersActivity extends BaseActivity {
    private final static String TAG = SearchOrdersActivity.class.getSimpleName();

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

    /**
     * Kept so that doSearch and the focus listener show, hide and refresh the same instance that
     * initView adds.
     */
    private SearchHistoryFragment searchHistoryFragment;

    private OrderListFragment mOrderListFragment;
    /**
     * Order state handed to the result fragment. It stays empty when there is no intent; otherwise
     * it takes whatever getStringExtra returns, which is null when the extra is absent.
     */
    private String orderState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_orders;
    }

    @Override
    protected void getParameters() {
        super.getParameters();
        Intent intent = getIntent();
        orderState = "";
        if (intent != null) {
            orderState = intent.getStringExtra("order_state");
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // The result fragment is built once here from orderState and the true flag, and is then
        // fed keywords through searchByKeyword.
        mOrderListFragment = OrderListFragment.newInstance(orderState, true);
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, at the cost of the change not surviving a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_search_result, mOrderListFragment).commitAllowingStateLoss();

        searchHistoryFragment = new SearchHistoryFragment();
        Bundle bundle = new Bundle();
        // ORDERS_SEARCH_TYPE under PARAMS_TYPE is what sets this history fragment apart from the
        // tweets screen, which passes TWEETS_SEARCH_TYPE.
        bundle.putInt(SearchHistoryFragment.PARAMS_TYPE, SearchHistoryFragment.ORDERS_SEARCH_TYPE);
        searchHistoryFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_history, searchHistoryFragment).commitAllowingStateLoss();

        //监听软键盘搜索
        tvSearchContent.setOnKeyListener(new View.OnKeyListener() {//输入完后按键盘上的搜索键【回车键改为了搜索】
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter searches, so one press gives one search; the key-down
                // returns false and passes on. Empty text is filtered inside doSearch.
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
                    // If the panel is already visible, a redundant show transaction is skipped.
                    if (searchHistoryFragment.isVisible()) {
                        return;
                    }
                    getSupportFragmentManager().beginTransaction().show(searchHistoryFragment).commitAllowingStateLoss();
                } else {
                    // Once the field loses focus, focus is parked on focusItem.
                    tvSearchContent.clearFocus();
                    focusItem.requestFocus();
                }
            }
        });

        //监听软键盘搜索按钮
        tvSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // True is returned for every search action, even with empty text, so the action
                // counts as consumed; other actions return false.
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
        // Only event type 0 starts a search and other types are ignored. Empty content is dropped
        // by doSearch's own check.
        if (event.getEventType() == 0) {
            LogUtils.d("SearchGoodsEvent coming ...");
            doSearch(event.getContent());
        }
    }

    /**
     * Shared end point of every search trigger. Keys that StringUtil.isEmpty reports as empty
     * return before any history, UI or focus changes.
     */
    private void doSearch(String searchKey) {

        if (StringUtil.isEmpty(searchKey)) {
            return;
        }
        // add history
        JSONArray historyArray = JSON.parseArray(CacheUtil.getCache("search_orders_history", ""));
        if (historyArray == null) {
            historyArray = new JSONArray();
        }
        if (!historyArray.contains(searchKey)) {
            historyArray.add(searchKey);
        }
        CacheUtil.putCache("search_orders_history", historyArray.toJSONString());

        // Hide and refresh run after the cache write, so the list reloads with the new key. A
        // panel that is already hidden is not refreshed here.
        if (searchHistoryFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(searchHistoryFragment).commitAllowingStateLoss();
            searchHistoryFragment.refreshList();
        }
        //用户通过输入法完成搜索
        tvSearchContent.setText(searchKey);
        // Puts the cursor at the end of the replaced text, for example when the text came from an
        // event.
        tvSearchContent.setSelection(tvSearchContent.getText().length());
        // The fragment gets the field's text, which equals searchKey right after setText.
        mOrderListFragment.searchByKeyword(tvSearchContent.getText().toString());

        AppTools.hideSoftInput(this);
        //搜索完成后取消搜索框焦点
        tvSearchContent.clearFocus();
        focusItem.requestFocus();
    }

    @OnClick({R.id.tv_search_cancel, R.id.tv_search_content})
    public void onViewClicked(View view) {
        // Quick repeated clicks are dropped. The content field is also bound here, but only the
        // cancel id finishes the activity.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.tv_search_cancel) {
            finish();
        }
    }

}
