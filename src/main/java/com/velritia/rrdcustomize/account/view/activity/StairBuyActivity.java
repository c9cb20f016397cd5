/*
 * Fills in BaseAccountListActivity with the stair-buy adapter and the StairBuy item class. Paging,
 * refresh and parsing stay in the base class.
 */
package com.velritia.rrdcustomize.account.view.activity;

import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.StairBuy;
import com.velritia.rrdcustomize.account.view.adapter.StairBuyAdapter;

/**
 * 阶梯团: the user's stair-buy orders, paged.
 */
public class StairBuyActivity extends BaseAccountListActivity {

    @Override
    protected String getPageTitle() {
        return "阶梯团";
    }

    @Override
    protected EZRecyclerView.EZAdapter createAdapter() {
        return new StairBuyAdapter();
    }

    @Override
    protected Class<?> getItemClass() {
        return StairBuy.class;
    }

    @Override
    protected void reqList(int offset, int limit, Callback callback) {
        // A new AccountBiz is created for each request. The offset and limit are sent as strings,
        // for example "40" and "20" for the third page.
        new AccountBiz().getStairBuyList(String.valueOf(offset), String.valueOf(limit), callback);
    }
}
