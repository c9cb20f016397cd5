/*
 * Subclasses supply the title, adapter, item class and request. This class wires up the refresh
 * layout and the list, and starts a refresh on open. Parsed items are handed back by setting
 * responseList inside SimpleCallbackForList. The callback gets this activity as IBaseViewForList,
 * which exposes the error hint parent, the refresh layout and the adapter.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A titled list that pages by offset (20 a page) with pull-to-refresh and load-more. The reply
 * carries the items under data.data.
 */
public abstract class BaseAccountListActivity extends BaseActivity implements IBaseViewForList {

    private static final int LIMIT = 20;

    private SmartRefreshLayoutWrapper refreshLayout;
    private View flErrorHint;
    private EZRecyclerView.EZAdapter adapter;
    /**
     * The offset of the page being requested. A refresh resets it to 0.
     */
    private int offset;

    protected abstract String getPageTitle();

    protected abstract EZRecyclerView.EZAdapter createAdapter();

    protected abstract Class<?> getItemClass();

    protected abstract void reqList(int offset, int limit, Callback callback);

    /**
     * The default is a vertical list. The grid screens override this method.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_list;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn(getPageTitle());
        refreshLayout = findViewById(R.id.refresh_layout);
        flErrorHint = findViewById(R.id.fl_error_hint);
        EZRecyclerView list = findViewById(R.id.rv_list);
        adapter = createAdapter();
        list.setLayoutManager(createLayoutManager());
        list.setAdapter(adapter);
        // The listener is set before autoRefresh so that the first refresh reaches refreshList.
        refreshLayout.setupRefreshAndLoadListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void refreshList() {
        offset = 0;
        request(true);
    }

    @Override
    public void loadList() {
        // The offset moves before the request goes out, so pages start at 0, 20, 40 and so on.
        offset += LIMIT;
        request(false);
    }

    /**
     * isRefresh only sets the error hint flag: a refresh passes true and a load-more passes false.
     */
    private void request(boolean isRefresh) {
        reqList(offset, LIMIT, new SimpleCallbackForList(this) {
            @Override
            protected void onSuccessEnsureView(JSONObject result) {
                if ("0".equals(result.getString("errcode"))) {
                    // responseList is set only when errcode is "0". The item class decides which
                    // bean type the parsed array holds.
                    responseList = JSON.parseArray(result.getJSONObject("data").getString("data"), getItemClass());
                }
            }
        }.setAutoShowErrorHint(isRefresh));
    }

    @Override
    public View getErrorHintParent() {
        return flErrorHint;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return adapter;
    }
}
