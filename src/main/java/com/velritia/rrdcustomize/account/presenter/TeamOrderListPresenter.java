/*
 * Loads team orders a page at a time for ITeamOrderListView. initParams sets the type and state
 * filters once from the arguments. Each getOrderList call then sends those filters with an offset
 * and a page size. offset counts the items received so far and moves only on a successful reply,
 * so a failed load-more asks again from the same place. onStop forwards onReqComplete to the view.
 */
package com.velritia.rrdcustomize.account.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.TeamOrderBean;
import com.velritia.rrdcustomize.account.view.Iview.ITeamOrderListView;

import java.util.List;

/**
 * 团队订单逻辑类: pages of 10, by the order type and state given in the arguments.
 */
public class TeamOrderListPresenter extends BasePresenter<ITeamOrderListView> {

    /**
     * This is the limit sent with every request.
     */
    private static final int PAGE_SIZE = 10;

    private AccountBiz accountBiz = new AccountBiz();
    /**
     * Empty strings stay in place when the arguments are null or a key is absent.
     */
    private String orderType = "";
    private String orderState = "";
    /**
     * The number of items received across the current listing. It is the offset for the next
     * load-more.
     */
    private int offset;

    public void initParams(Bundle args) {
        if (args != null) {
            orderType = args.getString("order_type", "");
            orderState = args.getString("order_state", "");
        }
    }

    /**
     * @param resultType 0 loads the first page, 1 the page after the items received so far
     */
    public void getOrderList(final int resultType) {
        // The offset is captured at call time, so each reply counts from the point where its own
        // request started. For example, with offset 10, a load-more asks from 10, gets 7 items,
        // and leaves offset at 17.
        final int reqOffset = resultType == 0 ? 0 : offset;
        accountBiz.getTeamOrderList(orderType, orderState, String.valueOf(reqOffset), String.valueOf(PAGE_SIZE), new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (getView() == null) {
                    return;
                }
                if ("0".equals(data.getString("errcode"))) {
                    List<TeamOrderBean> list = JSON.parseArray(data.getJSONObject("data").getString("data"), TeamOrderBean.class);
                    // A first-page load resets the count, because reqOffset is 0 and offset
                    // becomes the size of that page. A null list adds nothing.
                    offset = reqOffset + (list == null ? 0 : list.size());
                    getView().onGetOrderList(list, resultType);
                } else {
                    // The server's error code string is turned into an int, so server errors reach
                    // the view the same way as transport failures.
                    getView().getOrderFail(resultType, StringUtil.parseInt(data.getString("errcode")), data.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (getView() != null) {
                    getView().getOrderFail(resultType, errno, errmsg);
                }
            }

            @Override
            public void onStop() {
                // onReqComplete fires only while a view is attached.
                if (getView() != null) {
                    getView().onReqComplete();
                }
            }
        });
    }
}
