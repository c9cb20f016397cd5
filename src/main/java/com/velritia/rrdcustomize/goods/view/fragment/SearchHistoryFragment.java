/*
 * Shows the saved search terms for one of three search kinds as wrapping chips, and empties that
 * history when the trash icon is tapped. The kind comes from the "type" argument read in initView,
 * and it picks the cache key that both cleanHistory and refreshList use. initView must create the
 * adapter before refreshList runs. A tap clears the cached value first and then reloads the list
 * from the cache, so the view shows the emptied store.
 */
package com.velritia.rrdcustomize.goods.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcommon.base.view.adapter.SearchHistoryAdapter;

import java.util.List;

public class SearchHistoryFragment extends BaseFragment{

    /**
     * Argument key for the search kind; the value is expected to be one of the three constants
     * below.
     */
    public static final String PARAMS_TYPE = "type";
    public static final int GOODS_SEARCH_TYPE = 0;
    public static final int ORDERS_SEARCH_TYPE = 1;
    public static final int TWEETS_SEARCH_TYPE = 2;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.iv_trash)
    ImageView ivTrash;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    private SearchHistoryAdapter searchHistoryAdapter;


    /**
     * Goods is the default when no arguments are passed; a value matching none of the constants
     * clears nothing, and the list shows the goods history loaded first in refreshList.
     */
    private int type = GOODS_SEARCH_TYPE;

    @Override
    protected void initView() {
        super.initView();
        // Stops before the arguments or the adapter are set up when there is no context, since the
        // chips layout builder needs one.
        if (getContext()==null) return;
        Bundle arguments = getArguments();
        if (arguments!=null) {
            this.type = (int)arguments.get(PARAMS_TYPE);
        }
        searchHistoryAdapter = new SearchHistoryAdapter();
        // Lays the chips out in horizontal rows that wrap onto the next row when full.
        rvHistory.setLayoutManager(ChipsLayoutManager.newBuilder(getContext())
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build());
        rvHistory.setAdapter(searchHistoryAdapter);


        refreshList();


    }

    @OnClick(R.id.iv_trash)
    void onViewClicked(View view) {
        // Ignores taps that AppTools judges to come too soon after the previous one.
        if (AppTools.isFastDoubleClick()) {
            return;
        }

        // Clearing comes before refreshing so that the list reads back the emptied cache value.
        cleanHistory();
        refreshList();

    }

    /**
     * Each kind has its own cache key ("search_history", "search_orders_history",
     * "search_tweets_history"), so clearing one kind leaves the others intact.
     */
    private void cleanHistory() {
        switch (type){
            case GOODS_SEARCH_TYPE:
                CacheUtil.putCache("search_history","");;
                break;
            case ORDERS_SEARCH_TYPE:
                CacheUtil.putCache("search_orders_history","");
                break;
            case TWEETS_SEARCH_TYPE:
                CacheUtil.putCache("search_tweets_history","");
                break;

        }

    }

    private void refreshList() {

       // Goods history is the starting value, and it stays in place when the type matches no case
       // below.
       List< String> history =JSON.parseArray(CacheUtil.getCache("search_history",""),String.class);

        switch (type){
            case GOODS_SEARCH_TYPE:
                history =JSON.parseArray(CacheUtil.getCache("search_history",""),String.class);
                break;
            case ORDERS_SEARCH_TYPE:
                history =JSON.parseArray(CacheUtil.getCache("search_orders_history",""),String.class);
                break;
            case TWEETS_SEARCH_TYPE:
                history =JSON.parseArray(CacheUtil.getCache("search_tweets_history",""),String.class);
                break;

        }


        // The adapter receives whatever list was parsed for the current kind.
        searchHistoryAdapter.refresh(history);

    }
}
