/*
 * A BaseAccountListActivity whose grid layout replaces the default linear list. Items are parsed
 * as GoodsInfo from the threshold goods request. Paging and refresh stay in the base class.
 */
package com.velritia.rrdcustomize.account.view.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.goods.view.adapter.TweeterApplyGoodsAdapter;

/**
 * 推客申请商品: the threshold goods whose purchase makes the user a tweeter, two to a row. A tap
 * opens the goods with threshold "1".
 */
public class TweeterApplyGoodsActivity extends BaseAccountListActivity {

    @Override
    protected String getPageTitle() {
        return "推客申请商品";
    }

    @Override
    protected EZRecyclerView.EZAdapter createAdapter() {
        return new TweeterApplyGoodsAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, so a page of 20 items fills 10 rows.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected Class<?> getItemClass() {
        return GoodsInfo.class;
    }

    @Override
    protected void reqList(int offset, int limit, Callback callback) {
        // The offset and limit are sent as strings, as in the other list screens.
        new AccountBiz().getThresholdGoodsList(String.valueOf(offset), String.valueOf(limit), callback);
    }
}
