/*
 * Shows a pull-to-refresh, paged list of ProfitBean entries and keeps the refresh layout's
 * spinners and no-more-data state in step with the presenter's replies. The pull-down and
 * load-more gestures call getOrderList with flag 0 or 1. The presenter answers through
 * onGetOrderList and getOrderFail, which carry the same flag back, and through onReqComplete. The
 * state given to newInstance reaches the presenter in onCreate, and a page shorter than 10 items
 * is treated as the last one.
 */
package com.velritia.rrdcommon.business.account.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.account.model.ProfitBean;
import com.velritia.rrdcommon.business.account.presenter.ProfitListPresenter;
import com.velritia.rrdcommon.business.account.view.adapter.ProfitListAdapter;
import com.velritia.rrdcommon.business.account.view.iview.IProfitListView;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ProfitListFragment extends BaseFragment<IProfitListView, ProfitListPresenter> implements IProfitListView {

    /**
     * Annotated with R2 ids, while the generated binding looks the views up by the matching R ids.
     */
    @BindView(R2.id.order_list)
    RecyclerView mOrderList;

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;

    /**
     * Created once per fragment instance and reused when initView runs again, so the rows it holds
     * are kept when the view is rebuilt.
     */
    private ProfitListAdapter mOrderListAdapter;

    /**
     * state is stored under the key "order_state"; onCreate hands the whole bundle to the
     * presenter.
     */
    public static ProfitListFragment newInstance(String state) {
        ProfitListFragment fragment = new ProfitListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.initParams(getArguments());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts a refresh each time the page becomes visible; the mPresenter check skips calls
        // that come before the presenter exists.
        if (isVisibleToUser && mPresenter != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected ProfitListPresenter createPresenter() {
        return new ProfitListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profit_list;
    }

    @Override
    protected void initView() {
        super.initView();
        if (mOrderListAdapter == null) {
            mOrderListAdapter = new ProfitListAdapter();
            // If the adapter's data changes while the recycler has no adapter, the observer
            // attaches it at that point.
            mOrderListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    LogUtils.i("onChanged start ...");
                    super.onChanged();
                    if (mOrderList != null && mOrderList.getAdapter() == null) {
                        mOrderList.setAdapter(mOrderListAdapter);
                    }
                }
            });
        }
        // Attaches only when no adapter is set, so a rebuilt view gets the kept adapter and an
        // adapter already in place is not replaced.
        if (mOrderList.getAdapter() == null) {
            mOrderList.setAdapter(mOrderListAdapter);
        }
        mOrderList.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout.autoRefresh();      //第一次进入触发自动刷新
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Flag 0 asks for the first page and flag 1 for the next; the presenter passes the
                // flag back so each reply knows whether to replace or append.
                mPresenter.getOrderList(0);
            }
        });
        //加载监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mPresenter.getOrderList(1);
            }
        });
    }

    @Override
    public void onGetOrderList(List<ProfitBean> orderList, int flag) {
        getErrorHintView().hiddenErrorHintView();
        // Flag 0 replaces the rows and re-enables load-more; any other flag appends.
        if (flag == 0) {
            mOrderListAdapter.refreshData(orderList);
            refreshLayout.resetNoMoreData();
        } else {
            mOrderListAdapter.addData(orderList);
        }

        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // A refresh that returns a null list or fewer than 10 items, say 4, disables
                // load-more at once, since no second page is expected.
                if (orderList == null || orderList.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                // Exactly 10 items leaves load-more enabled; 9 items, or a null list, marks the end
                // of the data.
                if (orderList == null || orderList.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void getOrderFail(int flag, int resultCode, String message) {
        // A failed load-more ends the loading spinner marked as failed and keeps the rows already
        // shown.
        if (flag == 1) {
            refreshLayout.finishLoadmore(false);
        }
        // A failed refresh empties the list and shows the error hint for resultCode.
        if (flag == 0) {
            mOrderListAdapter.refreshData(null);
            showErrorHintView(resultCode);
        }
    }

    /**
     * Ends the refresh spinner; getOrderFail leaves a failed refresh running, so this call is what
     * stops it.
     */
    @Override
    public void onReqComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    /**
     * Requests the first page directly, without the pull-down animation that autoRefresh shows.
     */
    private void refreshData() {
        if (mPresenter != null) {
            mPresenter.getOrderList(0);
        }
    }
}
