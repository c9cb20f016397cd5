/*
 * Shows one paged list of team orders for an order type and state. It refreshes when the tab
 * becomes visible or after a successful WeChat payment. newInstance puts the type and state in the
 * arguments, and onCreate passes them to TeamOrderListPresenter. Pull-down asks the presenter for
 * result type 0 and load-more for type 1. The same type comes back in onGetOrderList or
 * getOrderFail, where 0 replaces the list and 1 appends to it. A page with fewer than 10 orders
 * marks the end of the data.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TeamOrderBean;
import com.velritia.rrdcustomize.account.presenter.TeamOrderListPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ITeamOrderListView;
import com.velritia.rrdcustomize.account.view.adapter.TeamOrderListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分销订单列表
 */
public class TeamOrderListFragment extends BaseFragment<ITeamOrderListView, TeamOrderListPresenter> implements ITeamOrderListView, TeamOrderListAdapter.OnItemClickListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R.id.order_list)
    RecyclerView mOrderList;
    /**
     * Created once per fragment and kept when the view is rebuilt, since initView builds it only
     * when null.
     */
    private TeamOrderListAdapter mOrderListAdapter;

    public static TeamOrderListFragment newInstance(String orderType, String state) {
        TeamOrderListFragment orderListFragment = new TeamOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_type", orderType);
        bundle.putString("order_state", state);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives the Bundle built in newInstance, with keys order_type and
        // order_state.
        mPresenter.initParams(getArguments());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the fragment is created, so the presenter check
        // stops a refresh from starting that early.
        if (isVisibleToUser && mPresenter != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected TeamOrderListPresenter createPresenter() {
        return new TeamOrderListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        if (mOrderListAdapter == null) {
            mOrderListAdapter = new TeamOrderListAdapter();
            // Whenever the data set changes, this observer attaches the adapter to the list if the
            // list has none, which covers a list view rebuilt after the adapter was made.
            mOrderListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    LogUtils.i("onChanged start ...");
                    super.onChanged();
                    if (mOrderList != null) {
                        if (mOrderList.getAdapter() == null) {
                            mOrderList.setAdapter(mOrderListAdapter);
                        }
                    }
                }
            });
        }
        if (mOrderList.getAdapter() == null) {
            mOrderList.setAdapter(mOrderListAdapter);
        }
        mOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderListAdapter.setOnClickListener(this);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 0 asks for the first page, and the result comes back in onGetOrderList or
                // getOrderFail as resultType 0.
                mPresenter.getOrderList(0);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 1 asks for the next page, which is appended on success.
                mPresenter.getOrderList(1);
            }
        });
    }

    @Override
    public void onGetOrderList(List<TeamOrderBean> lists, int resultType) {
        // Any earlier error hint is hidden once data arrives, even if the list is empty.
        getErrorHintView().hiddenErrorHintView();
        if (resultType == 0) {
            mOrderListAdapter.refreshData(lists);
            // A fresh first page clears the no-more-data state left by an earlier load-more.
            refreshLayout.resetNoMoreData();
        } else {
            mOrderListAdapter.addData(lists);
        }
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // Fewer than 10 orders, or none, on a refresh means there is no second page, so
                // load-more is switched off; e.g. 7 orders ends paging at once.
                if (lists == null || lists.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                // On load-more the same threshold decides between ending with no more data and
                // allowing another page; 10 or more orders keeps paging open.
                if (lists == null || lists.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }

        }
    }

    @Override
    public void getOrderFail(int resultType, int retCode, String retMsg) {
        // A failed load-more only ends the loading state and keeps the rows already shown.
        if (resultType == 1) {
            refreshLayout.finishLoadmore(true);
        }

        // A failed refresh empties the list and shows the error hint chosen by retCode.
        if (resultType == 0) {
            mOrderListAdapter.refreshData(null);
            showErrorHintView(retCode);
        }
    }

    @Override
    public void onReqComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
    //刷新数据
    private void refreshData(){
        if (null != mPresenter) {
            mPresenter.getOrderList(0);
        }
    }

    @Override
    public void onActionBtnClick(int actionType, TeamOrderBean orderBean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(BaseEvent event) {
        // Only WeChat payment results with code 0 reload the list; other events and codes are
        // ignored. The subscription runs on the main thread, so the list can be updated directly.
        if (event instanceof WeChatPayResultEvent) {
            if (((WeChatPayResultEvent) event).getResult() == 0) {
                refreshData();
            }
        }
    }

    @Override
    public void onItemClick(TeamOrderBean data) {

    }
}
