/*
 * Lists the goods to pick for a material, LIMIT at a time, filtered by the search box text. The
 * search action, pull-to-refresh and the first load all call getGoodsList(true), which restarts at
 * offset 0. Load-more calls it with false and uses the adapter's item count as the offset. A tap
 * on a row returns that goods as the result and closes the screen.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.model.SearchGoodsBean;
import com.velritia.rrdcommon.business.discover.view.adapter.SearchGoodsAdapter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

import java.util.List;

/**
 * 选择商品: a paged, searchable goods list. The tapped goods goes back to the material editor as
 * the "selectedGoods" result; the goods passed in as "goodsId" shows as selected.
 */
public class SearchMyGoodsActivity extends BaseActivity {
    /**
     * Page size; a page with fewer items than this ends paging.
     */
    private static final int LIMIT = 20;

    private DiscoverBiz discoverBiz = new DiscoverBiz();
    private SearchGoodsAdapter searchGoodsAdapter;
    private SmartRefreshLayoutWrapper refreshLayout;
    private EditText etSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_my_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("选择商品");

        // The adapter gets the goodsId extra so it can mark the current goods; the extra is null
        // when the caller sent none.
        searchGoodsAdapter = new SearchGoodsAdapter(getIntent().getStringExtra("goodsId"));
        searchGoodsAdapter.setOnItemClickListener((bean, position) -> {
            Intent data = new Intent();
            // SearchGoodsBean is Serializable, which lets it travel in the result Intent under the
            // editor's key.
            data.putExtra(CreateMaterialActivity.NAME_SELECT_GOODS, bean);
            setResult(RESULT_OK, data);
            finish();
        });
        RecyclerView listGoods = findViewById(R.id.list_goods);
        listGoods.setLayoutManager(new LinearLayoutManager(this));
        listGoods.setAdapter(searchGoodsAdapter);

        etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard is hidden before searching. Returning true consumes the action, so
                // the IME does not handle it as well.
                AppTools.hideSoftInput(this);
                getGoodsList(true);
                return true;
            }
            return false;
        });

        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(refreshLayout -> getGoodsList(true));
        refreshLayout.setOnLoadmoreListener(refreshLayout -> getGoodsList(false));
        getGoodsList(true);
    }

    /**
     * 按标题查询商品，刷新时从头开始，加载更多时接在已有商品后面
     */
    private void getGoodsList(final boolean refresh) {
        // Load-more offsets by what is already shown; for example, after two full pages of 20 the
        // next request starts at 40.
        int offset = refresh ? 0 : searchGoodsAdapter.getItemCount();
        // Only the search box text is sent as a filter; the other criteria are null.
        discoverBiz.reqSearchGoodsList(null, etSearch.getText().toString(), null, null, offset, LIMIT, new Callback() {
            // Set only when errcode is "0", and otherwise left null for onStop. Each request
            // builds its own Callback, so a stale list never carries over.
            private List<SearchGoodsBean> list;

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                if ("0".equals(response.getString("errcode"))) {
                    // The goods array sits under data.data in the response.
                    list = JSON.parseArray(response.getJSONObject("data").getString("data"), SearchGoodsBean.class);
                } else {
                    BaseToast.showShort(response.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                BaseToast.showShort(errMsg);
            }

            @Override
            public void onStop() {
                // A short page, or no list at all, ends paging. For example, 13 results against
                // LIMIT 20 means no more, and a failed request counts the same way.
                boolean noMore = list == null || list.size() < LIMIT;
                if (refresh) {
                    // On refresh the list is replaced even when it is null, and load-more is then
                    // enabled or disabled by noMore.
                    searchGoodsAdapter.refreshData(list);
                    refreshLayout.finishRefresh();
                    refreshLayout.setLoadmoreFinished(noMore);
                } else {
                    if (list != null) {
                        searchGoodsAdapter.addData(list);
                    }
                    if (noMore) {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }
}
