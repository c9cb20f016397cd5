/*
 * Shows a goods list in one of two modes: a keyword search with a search bar and history panel,
 * or, when the intent asks for all or latest goods, a titled, shareable list that loads at once. A
 * filter tap tags one sort column and may flip ascOrder. refreshList then copies the query text,
 * the tagged column and the direction into fields and asks the presenter for the first 20 items,
 * and loadList reuses those fields with a larger offset. refreshComplete blocks filter taps from
 * the start of a request until 1400 ms after onRefreshComplete. Searched terms are stored as a
 * JSON array under the search_history cache key, and a search can also come in as a
 * SearchGoodsEvent.
 */
package com.velritia.rrdcustomize.goods.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.fragment.SearchHistoryFragment;
import com.velritia.rrdcommon.business.goods.view.fragment.SpecFragment;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.SearchGoodsEvent;
import com.velritia.rrdcommon.event.ShareInfoEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.presenter.SearchGoodsPresenter;
import com.velritia.rrdcustomize.goods.view.Iview.ISearchGoodsView;
import com.velritia.rrdcustomize.goods.view.adapter.SearchGoodsAdapter;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * 商品搜索
 * //     goods_sort 默认
 * //     csale 销量
 * //     price 价格
 * //     shelve_at最新
 */

public class SearchGoodsActivity extends BaseActivity<ISearchGoodsView, SearchGoodsPresenter> implements ISearchGoodsView {
    /**
     * Built with the presenter in initView and returned by getEzAdapter.
     */
    private SearchGoodsAdapter searchGoodsAdapter;

    //全部商品 或者 最新商品
    private boolean mShowAll, isLatest;

    @BindView(R.id.rl_search)
    View rlSearch;
    @BindView(R.id.tv_search_content)
    EditText tvSearchContent;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.tv_filter_default)
    TextView tvFilterDefault;
    @BindView(R.id.tv_filter_sales)
    TextView tvFilterSales;
    @BindView(R.id.tv_filter_new)
    TextView tvFilterNew;
    @BindView(R.id.tv_filter_price)
    TextView tvFilterPrice;
    @BindView(R.id.iv_list_type)
    ImageView ivListType;
    @BindView(R.id.fl_error_hint)
    View flErrorHint;
    @BindView(R.id.fl_refresh)
    SmartRefreshLayoutWrapper flRefresh;
    @BindView(R.id.rv_goods_list)
    EZRecyclerView rvGoodsList;
    @BindView(R.id.action_bar)
    View vActionBar;
    @BindView(R.id.fl_history)
    FrameLayout flHistory;

    /**
     * One direction shared by all sort columns and sent as "asc" or "desc". Switching to another
     * column keeps the current value.
     */
    private boolean ascOrder;

    /**
     * Starts at 1, and each tap on iv_list_type toggles it between 1 and 2.
     */
    private int listType;//1 ，grid；2，list；

    /**
     * Set false when a refresh or load request starts and back to true 1400 ms after
     * onRefreshComplete. Filter taps are dropped while it is false.
     */
    private boolean refreshComplete;//刷新完成

    /**
     * Captured by refreshList and reused unchanged by loadList, so later pages use the same query
     * even if the text field has changed since.
     */
    private String title;//查询条件
    private String sortType;//查询条件
    private String sortDirection;//查询条件
    /**
     * Reset to 0 on refresh and grown by limit on each load: 0, then 20, then 40.
     */
    private int offset;//偏移量
    private int limit;//每页数量
    private SearchHistoryFragment searchHistoryFragment;
    /**
     * Index of the first fully visible item, updated while scrolling and restored after the layout
     * is toggled.
     */
    private int position = 0;
    @BindView(R.id.focus_item)
    EditText focusItem;

    @Override
    protected void onResume() {
        // The service flag is set from the account before the base onResume runs.
        setEnableKefu(AccountManager.getInstance().isShowKefuOfGoodsList());
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods;
    }


    @Override
    protected SearchGoodsPresenter createPresenter() {
        return new SearchGoodsPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        mShowAll = getIntent().getBooleanExtra("show_all", false);
        isLatest = getIntent().getBooleanExtra("is_latest", false);

        // Created in every mode but added to fl_history only in search mode.
        searchHistoryFragment = new SearchHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SearchHistoryFragment.PARAMS_TYPE, SearchHistoryFragment.GOODS_SEARCH_TYPE);
        searchHistoryFragment.setArguments(bundle);

        if (mShowAll) {
            getBaseActionBar().customNavigationBarWithBackBtn("全部商品");
            getBaseActionBar().setSupportShare(true);
            vActionBar.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);
        } else if (isLatest) {
            getBaseActionBar().customNavigationBarWithBackBtn("最新商品");
            getBaseActionBar().setSupportShare(true);
            vActionBar.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);
        } else {
            vActionBar.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);
        }


        listType = 1;

        searchGoodsAdapter = new SearchGoodsAdapter(mPresenter);
        searchGoodsAdapter.setListType(listType);

        // Starts true so a filter tap works before any request has run.
        refreshComplete = true;

        tvSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event){
                // Only the release of Enter triggers a search, so one key press searches once.
                // doSearch itself ignores empty text.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)){
                    String content = tvSearchContent.getText().toString();
                    doSearch(content);
                    return true;
                }
                return false;
            }
        });


        tvSearchContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.d("onFocusChange check status: " + hasFocus);
                // Gaining focus shows the history panel. Losing focus passes focus to focusItem.
                if (hasFocus) {
                    if(!searchHistoryFragment.isVisible()){
                        getSupportFragmentManager().beginTransaction().show(searchHistoryFragment).commitAllowingStateLoss();
                    }
                } else {
                    tvSearchContent.clearFocus();
                    focusItem.requestFocus();
                }
            }
        });

        //软键盘搜索键触发搜索
        tvSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = tvSearchContent.getText().toString();
                    // An empty field still consumes the search action but starts no search.
                    if (!TextUtils.isEmpty(content)) {
                        doSearch(content);
                    }
                    return true;
                }
                return false;
            }
        });

        // A two-column grid matches the starting listType of 1.
        rvGoodsList.setLayoutManager(new GridLayoutManager(this, 2));
        rvGoodsList.setAdapter(searchGoodsAdapter);

        flRefresh.setupRefreshAndLoadListener(this);

        flRefresh.setNoMoreText("没有更多商品了");

        // Show-all and latest load straight away. Search mode waits for a query and shows the
        // history panel instead.
        if (mShowAll || isLatest) {
            flRefresh.autoRefresh();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_history, searchHistoryFragment).commitAllowingStateLoss();
        }


        rvGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = rvGoodsList.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so the position is recorded in
                // both grid and list mode.
                if (layoutManager instanceof LinearLayoutManager) {
                    position = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        ShareInfoEvent shareInfoEvent = new ShareInfoEvent();

        // These two checks do not exclude each other, so with both flags set the latest title and
        // URL overwrite the show-all ones.
        if (mShowAll) {
            shareInfoEvent.setTitle("全部商品");
            shareInfoEvent.setDetailURL(URLConstant.ALL_GOODS_URL);
        }

        if (isLatest) {
            shareInfoEvent.setTitle("最新商品");
            shareInfoEvent.setDetailURL(URLConstant.LATEST_GOODS_URL);
        }

        // Description and icon come from the current user's shop in every mode.
        shareInfoEvent.setDescription(AccountManager.getInstance().getUserInfo().getShop().getShare_description());
        shareInfoEvent.setIconURL(AccountManager.getInstance().getUserInfo().getShop().getShare_img());

        getBaseActionBar().setShareData(shareInfoEvent);
    }

    @OnClick({R.id.tv_filter_default, R.id.tv_filter_sales, R.id.tv_filter_new, R.id.tv_filter_price, R.id.iv_list_type, R.id.tv_search_cancel})
    public void onViewClicked(View view) {
        // A fast second tap is ignored before any case runs.
        if (AppTools.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_search_cancel:
                AppTools.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_filter_default:
            case R.id.tv_filter_sales:
            case R.id.tv_filter_new:
            case R.id.tv_filter_price:
                // The sort changes only when no request is running and refreshComplete is true;
                // otherwise the tap is dropped.
                if (refreshComplete && !flRefresh.isRefreshing() && !flRefresh.isLoading()) {
                    setFilterIcon((TextView) view);
                } else {
                    return;
                }
                break;
            case R.id.iv_list_type:
                // The icon shows the other mode, which the next tap will switch to: the list icon
                // while in grid mode.
                listType = (listType == 1) ? 2 : 1;
                ivListType.setImageResource(listType == 1 ? R.mipmap.ic_list_type_list : R.mipmap.ic_list_type_grid);
                if (listType == 1) {
                    searchGoodsAdapter.setListType(listType);
                    rvGoodsList.setLayoutManager(new GridLayoutManager(this, 2));
                } else {
                    searchGoodsAdapter.setListType(listType);
                    rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
                }
                // A new layout manager starts at the top, so the list scrolls back to the last
                // recorded position.
                rvGoodsList.scrollToPosition(position);

                break;
        }
    }

    /**
     * Marks the tapped column red and starts a refresh. Example with ascOrder false: the first tap
     * on sales finds no tag, tags it and shows the desc arrow. A second tap finds the tag, flips
     * ascOrder to true and shows the asc arrow. A tap on price then clears the sales tag, tags
     * price and shows asc, because ascOrder is kept.
     */
    private void setFilterIcon(TextView view) {
        resetFilterIcon(view);

        view.setTextColor(AppTools.getColor(R.color.red));

        // The default column gets a tag but no arrow, and taps on it never flip ascOrder.
        if (view == tvFilterDefault) {
            view.setTag("sel");
        } else {
            if (view.getTag() != null) {
                ascOrder = !ascOrder;
            } else {
                view.setTag("sel");
            }

            if (ascOrder) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_asc, 0);
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_desc, 0);
            }

        }

        // Starts a refresh that uses the new column and direction.
        flRefresh.autoRefresh();
    }

    /**
     * Clears the tag, arrow and red color of every column except the tapped one. The tapped column
     * keeps its tag, so setFilterIcon can tell a repeat tap from a first tap.
     */
    private void resetFilterIcon(TextView rv) {
        if (rv != tvFilterDefault) {
            tvFilterDefault.setTag(null);
            tvFilterDefault.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvFilterDefault.setTextColor(AppTools.getColor(R.color.light_black));
        }

        if (rv != tvFilterSales) {
            tvFilterSales.setTag(null);
            tvFilterSales.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
            tvFilterSales.setTextColor(AppTools.getColor(R.color.light_black));
        }

        if (rv != tvFilterPrice) {
            tvFilterPrice.setTag(null);
            tvFilterPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
            tvFilterPrice.setTextColor(AppTools.getColor(R.color.light_black));
        }

        if (rv != tvFilterNew) {
            tvFilterNew.setTag(null);
            tvFilterNew.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
            tvFilterNew.setTextColor(AppTools.getColor(R.color.light_black));
        }
    }

    @Override
    public void refreshList() {
        // Returns early once the views have been unbound.
        if(flRefresh==null){
            return;
        }
        refreshComplete = false;
        // Lets a list that had reached its end load more pages again.
        flRefresh.resetNoMoreData();
        title = tvSearchContent.getText().toString();
        sortType = getSortType();
        sortDirection = ascOrder ? "asc" : "desc";
        offset = 0;
        limit = 20;
        // The first argument is true here and false in loadList. The second is "1" in latest mode
        // and "0" otherwise.
        mPresenter.reqGoodsList(true, isLatest ? "1" : "0", title, sortType, sortDirection, offset, limit);
    }

    @Override
    public void loadList() {
        refreshComplete = false;
        // Continues from the fields saved by the last refresh. Example: after a refresh, offset
        // goes 0 → 20 → 40 with limit 20.
        offset += limit;
        mPresenter.reqGoodsList(false, isLatest ? "1" : "0", title, sortType, sortDirection, offset, limit);
    }

    @Override
    public View getErrorHintParent() {
        return flErrorHint;
    }


    /**
     * Checked in a fixed order: default, sales, price, new. resetFilterIcon leaves at most one tag
     * set after a tap. Before any tap no column is tagged, and "goods_sort" is returned.
     */
    private String getSortType() {
        if (tvFilterDefault.getTag() != null) {
            return "goods_sort";
        }
        if (tvFilterSales.getTag() != null) {
            return "csale";
        }
        if (tvFilterPrice.getTag() != null) {
            return "price";
        }
        if (tvFilterNew.getTag() != null) {
            return "shelve_at";
        }
        return "goods_sort";
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return flRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return searchGoodsAdapter;
    }

    @Override
    public void onRefreshComplete() {
        // The delay keeps filter taps blocked for 1400 ms after the list reports completion.
        flRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshComplete = true;
            }
        }, 1400);

    }

    @Override
    public void showGoodsSKU(String js_product, String isSku) {
        // The spec dialog receives the product JSON, type 0 and the isSku flag, and is shown with
        // a null tag.
        SpecFragment fragment = new SpecFragment();

        Bundle bundle = new Bundle();
        bundle.putString("js_product", js_product);
        bundle.putInt("type", 0);
        bundle.putString("isSku", isSku);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), null);

    }

    @Subscribe
    public void onEvent(SearchGoodsEvent event) {
        // Only events of type 0 start a search.
        if (event.getEventType() == 0) {
            doSearch(event.getContent());
        }
    }

    private void doSearch(String content) {
        // Null or empty terms are neither stored nor searched.
        if(StringUtil.isEmpty(content)){
            return;
        }

        String searchHistory = CacheUtil.getCache("search_history","");

        // If parsing gives null, the history starts as a new empty array.
        JSONArray jsonArray = JSON.parseArray(searchHistory);
        if(jsonArray==null){
            jsonArray = new JSONArray();
        }

        // A term already in the history is not added again, and new terms go at the end. The array
        // has no size limit here.
        if(!jsonArray.contains(content)) {
            //不包含该元素
            jsonArray.add(content);
        }

        CacheUtil.putCache("search_history",jsonArray.toJSONString());

        // The history panel is hidden only if it is showing, and is told to reload so it will
        // include the new term.
        if (searchHistoryFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(searchHistoryFragment).commitAllowingStateLoss();
            searchHistoryFragment.refreshList();
        }

        // refreshList reads the query from this field, so the text is set before the refresh
        // starts. The cursor moves to the end of the text.
        tvSearchContent.setText(content);
        tvSearchContent.setSelection(tvSearchContent.getText().length());

        flRefresh.autoRefresh();
        AppTools.hideSoftInput(this);

        // Focus moves to focusItem so the search field gives up focus after the search.
        tvSearchContent.clearFocus();
        focusItem.requestFocus();
    }
}
