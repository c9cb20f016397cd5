/*
 * Callbacks from ProfitListPresenter deliver a page or a failure, each tagged with the page flag,
 * followed by onReqComplete.
 */
package com.velritia.rrdcommon.business.account.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.ProfitBean;

import java.util.List;

public interface IProfitListView extends IBaseView {

    /**
     * flag 0 is a first page, 1 a further page.
     */
    void onGetOrderList(List<ProfitBean> orderList, int flag);

    /**
     * resultCode is the reply's errcode, or the errno when the network request fails.
     */
    void getOrderFail(int flag, int resultCode, String message);

    void onReqComplete();
}
