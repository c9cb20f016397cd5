/*
 * Contract for a paged list screen: pull-down and pull-up entry points, plus the refresh layout,
 * list adapter and error-hint parent that shared list code works with.
 */
package com.velritia.rrdcommon.widget.refresh;

import android.view.View;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 分页列表页面：SmartRefreshLayoutWrapper下拉时调用refreshList，上拉时调用loadList；
 * SimpleCallbackForList把结果交给getEzAdapter，并结束getRefreshLayout的刷新状态
 */
public interface IBaseViewForList extends IBaseView {

    /**
     * Called on pull-down once SmartRefreshLayoutWrapper.setupRefreshAndLoadListener is wired to
     * this view.
     */
    void refreshList();

    /**
     * Called on pull-up through the same wiring.
     */
    void loadList();

    /**
     * 错误提示的父控件
     */
    View getErrorHintParent();

    SmartRefreshLayout getRefreshLayout();

    EZRecyclerView.EZAdapter getEzAdapter();
}
