/*
 * Builds the parameters for order requests and sends them through the client from BaseBiz, with
 * results going to the Callback given. Every request starts from getCommonParams. The order
 * actions add order_id through orderParams, the list adds paging and optional filters, and the two
 * customer-service calls add ecInfo. List and detail are sent as GET, and confirm, remind, delay
 * and both customer-service calls as POST.
 */
package com.velritia.rrdcustomize.goods.model;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.Map;

/**
 * 订单: the order list and its actions, and the order messages for customer service.
 */
public class OrderBiz extends BaseBiz {

    /**
     * 获取订单列表
     *
     * @param state   订单状态 topay/tosend/send/tocomment/finish，空为全部
     * @param keyword 搜索词，可空
     * @param offset  分页起始位置
     * @param limit   分页大小
     */
    public void getOrderList(String state, String keyword, String offset, String limit, Callback callback) {
        Map<String, String> params = getCommonParams();
        // state and keyword are left out of the map when empty instead of being sent blank.
        if (StringUtil.isNotEmpty(state)) {
            params.put("state", state);
        }
        if (StringUtil.isNotEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        // Paging values are always put, whatever was passed.
        params.put("offset", offset);
        params.put("limit", limit);
        getClient().sendGetRequest(BaseURLConstant.ORDER_LIST, params, callback);
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetail(String orderId, Callback callback) {
        // A GET with the same parameters that confirm, remind and delay send by POST.
        getClient().sendGetRequest(BaseURLConstant.ORDER_DETAIL, orderParams(orderId), callback);
    }

    /**
     * 确认收货
     */
    public void confirmAccept(String orderId, Callback callback) {
        getClient().sendPostRequest(BaseURLConstant.ORDER_CONFIRM, orderParams(orderId), callback);
    }

    /**
     * 提醒发货
     */
    public void remindSend(String orderId, Callback callback) {
        getClient().sendPostRequest(BaseURLConstant.ORDER_REMIND, orderParams(orderId), callback);
    }

    /**
     * 延长收货
     */
    public void delaySend(String orderId, Callback callback) {
        getClient().sendPostRequest(BaseURLConstant.ORDER_DELAY, orderParams(orderId), callback);
    }

    /**
     * 向客服发送新订单
     *
     * @param ecInfo 编码后的订单信息
     */
    public void sendNewOrder(String ecInfo, Callback callback) {
        Map<String, String> params = getCommonParams();
        // The encoded order info goes under the key ecInfo, as in sendUpdateOrderStatus.
        params.put("ecInfo", ecInfo);
        getClient().sendPostRequest(BaseURLConstant.KEFU_NEW_ORDER, params, callback);
    }

    /**
     * 向客服更新订单状态
     *
     * @param ecInfo 编码后的订单信息
     */
    public void sendUpdateOrderStatus(String ecInfo, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("ecInfo", ecInfo);
        getClient().sendPostRequest(BaseURLConstant.KEFU_UPDATE_ORDER, params, callback);
    }

    /**
     * Starts from getCommonParams and adds order_id; detail, confirm, remind and delay all use it.
     */
    private Map<String, String> orderParams(String orderId) {
        Map<String, String> params = getCommonParams();
        params.put("order_id", orderId);
        return params;
    }
}
