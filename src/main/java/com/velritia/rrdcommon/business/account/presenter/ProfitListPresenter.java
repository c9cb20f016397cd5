/*
 * Pages through the bonus list for one order state. initParams fixes the filter from the screen
 * arguments, and getOrderList requests a page and advances the shared offset by the rows received.
 * Each reply reaches the IProfitListView as either a list or a failure, followed by onReqComplete.
 * Call initParams before the first getOrderList; otherwise the filter stays empty and is left out
 * of the query.
 */
package com.velritia.rrdcommon.business.account.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.ProfitBean;
import com.velritia.rrdcommon.business.account.view.iview.IProfitListView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.List;

/**
 * 收益列表逻辑类: pages of 10, filtered by the order state given in the arguments.
 */
public class ProfitListPresenter extends BasePresenter<IProfitListView> {

    private static final int PAGE_SIZE = 10;

    private BaseAccountBiz accountBiz = new BaseAccountBiz();
    private String orderState = "";
    /**
     * Counts the rows received so far across pages. A first-page request starts again from
     * reqOffset 0, and its reply resets this count.
     */
    private int offset;

    public void initParams(Bundle args) {
        if (args != null) {
            orderState = args.getString("order_state", "");
        }
    }

    /**
     * @param flag 0 loads the first page, 1 the page after the items received so far
     */
    public void getOrderList(final int flag) {
        // The offset is captured when the request starts, so a reply adds to the value that was
        // sent, not to whatever offset has become since. For example, after 10 rows a flag 1
        // request sends 10, and a full reply moves offset to 20.
        final int reqOffset = flag == 0 ? 0 : offset;
        accountBiz.getProfitList(orderState, String.valueOf(reqOffset), String.valueOf(PAGE_SIZE), new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (getView() == null) {
                    return;
                }
                if ("0".equals(data.getString("errcode"))) {
                    List<ProfitBean> list = JSON.parseArray(data.getJSONObject("data").getString("data"), ProfitBean.class);
                    offset = reqOffset + (list == null ? 0 : list.size());
                    getView().onGetOrderList(list, flag);
                } else {
                    getView().getOrderFail(flag, StringUtil.parseInt(data.getString("errcode")), data.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (getView() != null) {
                    getView().getOrderFail(flag, errno, errmsg);
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().onReqComplete();
                }
            }
        });
    }
}
