/*
 * Builds the account GET requests. Each method starts from getCommonParams, adds its own query
 * fields, and hands the map, the endpoint constant and the caller's Callback to
 * getClient().sendGetRequest. Replies reach the caller only through that Callback, and no method
 * keeps state between calls.
 */
package com.velritia.rrdcommon.business.account.model;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.Map;

/**
 * 账户: the account requests that the common screens share.
 */
public class BaseAccountBiz extends BaseBiz {

    /**
     * 获取个人信息
     */
    public void getUserInfo(Callback callback) {
        getClient().sendGetRequest(BaseURLConstant.USER_INFO, getCommonParams(), callback);
    }

    /**
     * 获取商品信息
     *
     * @param goodsId 商品id
     */
    public void getGoodsInfo(String goodsId, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", goodsId);
        getClient().sendGetRequest(BaseURLConstant.GOODS_INFO, params, callback);
    }

    /**
     * 获取收益订单列表
     *
     * @param orderState 订单状态，可空
     * @param offset     分页起始位置
     * @param limit      分页大小
     */
    public void getProfitList(String orderState, String offset, String limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        // An empty or null order state is left out of the query entirely, so no empty filter is
        // sent. Offset and limit are sent as given on every call.
        if (StringUtil.isNotEmpty(orderState)) {
            params.put("order_state", orderState);
        }
        params.put("offset", offset);
        params.put("limit", limit);
        getClient().sendGetRequest(BaseURLConstant.PROFIT_LIST, params, callback);
    }
}
