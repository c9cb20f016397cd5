/*
 * Callbacks that OrderListFragment implements so its presenter can deliver a loaded page, a
 * failure, or the end of a request, each tagged with its load type.
 */
package com.velritia.rrdcustomize.goods.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.goods.model.OrderBean;

import java.util.List;

/**
 * 订单列表
 */
public interface IOrderListView extends IBaseView {

    void onGetOrderList(List<OrderBean> orderList, int loadType);

    void getOrderFail(int loadType, int errCode, String errMsg);

    void onReqComplete();
}
