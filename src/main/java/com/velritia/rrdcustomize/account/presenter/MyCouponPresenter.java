/*
 * Loads pages of coupons through AccountBiz, passing offset and limit as strings. A successful
 * reply is parsed into Coupon objects on the list callback's responseList. A first page also
 * passes the total to the view's title.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.Coupon;
import com.velritia.rrdcustomize.account.view.Iview.IMyCouponView;

/**
 * 我的代金券逻辑类
 */
public class MyCouponPresenter extends BasePresenter<IMyCouponView> {

    private AccountBiz accountBiz = new AccountBiz();

    /**
     * A first page also gives the coupon count for the host's title.
     */
    public void reqMyCouponList(final boolean isRefresh, int offset, int limit) {
        accountBiz.getMyCouponList(String.valueOf(offset), String.valueOf(limit), new SimpleCallbackForList(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject result) {
                // Only errcode "0" sets responseList; any other code leaves it untouched.
                if ("0".equals(result.getString("errcode"))) {
                    JSONObject dataObj = result.getJSONObject("data");
                    // The reply nests the array one level down: the outer "data" object holds the
                    // "data" list and the "total".
                    responseList = JSON.parseArray(dataObj.getString("data"), Coupon.class);
                    if (isRefresh) {
                        getView().updateTitle(dataObj.getString("total"));
                    }
                }
            }
        }.setAutoShowErrorHint(isRefresh));
    }
}
