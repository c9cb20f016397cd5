/*
 * A BaseAccountListActivity with a three-column grid. Items are parsed as TweeterCenter from the
 * tweeter center request. Paging and refresh stay in the base class.
 */
package com.velritia.rrdcustomize.account.view.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.TweeterCenter;
import com.velritia.rrdcustomize.account.view.adapter.TweeterCenterAdapter;

/**
 * 推客中心: the tweeter's entries, three to a row.
 */
public class TweeterCenterActivity extends BaseAccountListActivity {

    @Override
    protected String getPageTitle() {
        return "推客中心";
    }

    @Override
    protected EZRecyclerView.EZAdapter createAdapter() {
        return new TweeterCenterAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three columns, so a page of 20 items fills 7 rows, and the last row holds two.
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected Class<?> getItemClass() {
        return TweeterCenter.class;
    }

    @Override
    protected void reqList(int offset, int limit, Callback callback) {
        // The offset and limit are sent as strings.
        new AccountBiz().getTweeterCenterList(String.valueOf(offset), String.valueOf(limit), callback);
    }
}
