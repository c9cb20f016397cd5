/*
 * Shows the orders of one order state, with pull-to-refresh and load-more, driven by
 * OrderListPresenter. newInstance stores the state and a from-search flag as arguments, and the
 * presenter reads them in onViewCreated before any load starts. An ordinary tab refreshes at once;
 * a search instance stays empty until searchByKeyword runs. The presenter answers each request
 * with onGetOrderList or getOrderFail, passing the load type, and then onReqComplete.
 */
package com.velritia.rrdcustomize.goods.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.goods.presenter.OrderListPresenter;
import com.velritia.rrdcustomize.goods.view.Iview.IOrderListView;
import com.velritia.rrdcustomize.goods.view.adapter.OrderListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的订单列表，按订单状态；来自搜索时等待关键字
 */
public class OrderListFragment extends BaseFragment<IOrderListView, OrderListPresenter> implements IOrderListView, OrderListAdapter.OnItemClickListener {

    /**
     * Null until onViewCreated, which is why onReqComplete checks it.
     */
    private SmartRefreshLayoutWrapper refreshLayout;
    private OrderListAdapter mOrderListAdapter;

    /**
     * Values are passed in the arguments Bundle, so they are restored when the fragment is
     * recreated.
     */
    public static OrderListFragment newInstance(String orderState, boolean fromSearch) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_state", orderState);
        bundle.putBoolean("from_search", fromSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before autoRefresh, so that the presenter already has the state and the
        // fromSearch flag when the first load starts.
        mPresenter.initParams(getArguments());
        refreshLayout = view.findViewById(R.id.refresh_layout);
        RecyclerView orderList = view.findViewById(R.id.order_list);
        mOrderListAdapter = new OrderListAdapter();
        mOrderListAdapter.setOnClickListener(this);
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        orderList.setAdapter(mOrderListAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getOrderList(mPresenter.REFRESH);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getOrderList(mPresenter.LOAD_MORE);
            }
        });
        // A fragment opened from search loads nothing until it gets a keyword.
        if (!mPresenter.fromSearch) {
            refreshLayout.autoRefresh();
        }
    }

    public void searchByKeyword(String keyword) {
        // Stores the keyword and then reloads from the first page.
        mPresenter.setKeyword(keyword);
        mPresenter.getOrderList(mPresenter.REFRESH);
    }

    @Override
    public void onGetOrderList(List<OrderBean> orderList, int loadType) {
        getErrorHintView().hiddenErrorHintView();
        // A refresh replaces the rows and clears the no-more flag. A short page disables
        // load-more: 7 items means no more, while 10 keeps load-more on.
        if (loadType == mPresenter.REFRESH) {
            mOrderListAdapter.refreshData(orderList);
            refreshLayout.resetNoMoreData();
            // 每页10条，不足10条没有更多
            refreshLayout.setLoadmoreFinished(orderList.size() < 10);
        } else if (orderList.size() < 10) {
            // A short load-more page, such as 3 items, is appended and further loading stops.
            mOrderListAdapter.addData(orderList);
            refreshLayout.finishLoadmoreWithNoMoreData();
        } else {
            // A full page of 10 is appended and another load-more is allowed.
            mOrderListAdapter.addData(orderList);
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void getOrderFail(int loadType, int errCode, String errMsg) {
        // A failed load-more keeps the existing rows but stops further loading.
        if (loadType == mPresenter.LOAD_MORE) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        } else {
            // A failed refresh passes null to empty the list and shows the error hint for errCode.
            mOrderListAdapter.refreshData(null);
            showErrorHintView(errCode);
        }
    }

    @Override
    public void onReqComplete() {
        if (refreshLayout != null) {
            // Only the refresh animation is ended here; load-more is finished in onGetOrderList or
            // getOrderFail.
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onItemClick(OrderBean orderBean) {
    }

    @Override
    public void onActionBtnClick(int status, OrderBean orderBean) {
        // Passes the button's status and the order to the presenter.
        mPresenter.onActionClick(status, orderBean);
    }
}
