/*
 * Runs a paged list screen through one network request. The constructor takes the error hint,
 * refresh layout and adapter from the view. onSuccess or onFail fill or clear the adapter, and
 * onStop closes the refresh or load-more spinner and then drops every reference. Subclasses supply
 * the rows through responseList and react through the four EnsureView hooks. Calls are expected in
 * the order onStart, onSuccess or onFail, then onStop, because onStop reads the failed flag and
 * responseList left by the earlier calls.
 */
package com.velritia.rrdcommon.net.callback;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public abstract class SimpleCallbackForList implements Callback{
    private ErrorHintView errorHintView;
    private SmartRefreshLayout refreshLayout;
    private IBaseView iBaseView;
    private int pageSize;
    private boolean autoShowErrorHint;
    private View errorHintParent;
    /**
     * Set by onFail and read by onStop to end a load-more as unsuccessful; nothing in this class
     * resets it.
     */
    private boolean failed;

    protected EZRecyclerView.EZAdapter adapter;
    /**
     * Only read in this class, so a subclass must fill it, for instance in onSuccessEnsureView,
     * which runs before the adapter is updated.
     */
    protected List responseList;


    public SimpleCallbackForList setAutoShowErrorHint(boolean autoShowErrorHint) {
        this.autoShowErrorHint = autoShowErrorHint;
        return this;
    }

    public SimpleCallbackForList(IBaseView iBaseView) {
        // With a null view every field keeps its default, so pageSize stays 0 and all view work
        // below is skipped.
        if (iBaseView == null) {
            return;
        }
        this.iBaseView = iBaseView;
        this.pageSize = 20;
        this.errorHintView = iBaseView.getErrorHintView();
        this.autoShowErrorHint = false;
        if (iBaseView instanceof IBaseViewForList) {
            IBaseViewForList iBaseViewForList = (IBaseViewForList) iBaseView;
            this.errorHintParent = iBaseViewForList.getErrorHintParent();
            this.refreshLayout = iBaseViewForList.getRefreshLayout();
            this.adapter = iBaseViewForList.getEzAdapter();
        }
    }

    @Override
    public void onStart() {
        if (refreshLayout != null) {
            // A pull-to-refresh starts again from the first page, so any 'no more data' state left
            // from earlier paging is cleared.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.resetNoMoreData();
            }
        }
        if (iBaseView != null) {
            onStartEnsureView();
        }
    }


    @Override
    public void onSuccess(JSONObject result) {
        if (iBaseView != null) {
            onSuccessEnsureView(result);
        }
        if (errorHintView != null) {
            errorHintView.hiddenErrorHintView();
        }
        if (refreshLayout != null) {
            // A refresh, or any response while autoShowErrorHint is on, replaces the adapter
            // contents; otherwise the page is appended.
            if (refreshLayout.isRefreshing() || autoShowErrorHint) {
                if (responseList == null || responseList.isEmpty()) {
                    // error code for an empty result
                    showErrorHintView(ErrorHintView.CODE_EMPTY);
                }
                if (adapter != null) {
                    adapter.refresh(responseList);
                }
            } else {
                if (adapter != null) {
                    adapter.load(responseList);
                }
            }
        }
    }

    @Override
    public void onFail(int resultCode, String error) {
        failed = true;
        // Only a failing refresh empties the list and shows the hint; a failing load-more keeps
        // the rows already shown.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            showErrorHintView(resultCode);
            if (adapter != null) {
                adapter.refresh(null);
            }
        }
        if (!TextUtils.isEmpty(error)) {
            BaseToast.showShort(error);
        }
        if (iBaseView != null) {
            onFailEnsureView(resultCode, error);
        }
    }


    @Override
    public void onStop() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // With pageSize 20, a first page of 12 rows disables load-more, while a page of 20
                // rows leaves it enabled.
                if (responseList == null || responseList.size() < pageSize) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                // A failed load-more leaves the next page to load again.
                if (failed) {
                    refreshLayout.finishLoadmore(false);
                } else {
                    handleLoad(responseList);
                }
            }
        }
        // The hook runs before the references are cleared so it can still use the views; after
        // this, every view branch in this class is skipped.
        if (iBaseView != null) {
            onStopEnsureView();
        }
        iBaseView = null;
        refreshLayout = null;
        adapter = null;
        errorHintParent = null;
        errorHintView = null;
        responseList = null;
    }


    private void showErrorHintView(int errorCode) {
        // Does nothing unless autoShowErrorHint is on, so a refresh with it off shows neither the
        // empty hint nor the error hint.
        if(autoShowErrorHint && errorHintView != null) {
            if(errorHintParent == null) {
                errorHintView.showErrorHintView(errorCode);
            } else {
                errorHintView.showErrorHintView(errorHintParent, errorCode);
            }
        }
    }


    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private void handleLoad(List list) {
        // A short or missing page ends paging: with pageSize 20, a page of 20 rows allows another
        // load and a page of 19 does not.
        if (list == null || list.size() < pageSize) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadmore();
        }
    }


    protected void onSuccessEnsureView(JSONObject result) {
    }

    protected void onFailEnsureView(int resultCode, String error) {
    }

    protected void onStartEnsureView() {
    }

    public void onStopEnsureView() {
    }


}
