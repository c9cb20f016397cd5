/*
 * Callbacks through which TeamOrderListPresenter delivers a page of team orders or a failure, both
 * tagged with the request's resultType, followed by a signal that the request ended.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.TeamOrderBean;

import java.util.List;

public interface ITeamOrderListView extends IBaseView {

    /**
     * resultType 0 is a first page, 1 a further page.
     */
    void onGetOrderList(List<TeamOrderBean> lists, int resultType);

    void getOrderFail(int resultType, int retCode, String retMsg);

    void onReqComplete();
}
