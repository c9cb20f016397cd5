/*
 * Sends the home screen's two requests on top of getCommonParams. One is a POST that binds the
 * push client id to the login token and the device id, and the other is a GET for the gift info.
 * Replies reach the caller only through its Callback.
 */
package com.velritia.rrdcommon.business.account.model;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;

import java.util.Map;

/**
 * 首页: push binding and the gift query.
 */
public class BaseMainBiz extends BaseBiz {

    /**
     * 绑定个推clientId
     *
     * @param token 登录token
     * @param cid   个推clientId
     */
    public void bindGTCliendId(String token, String cid, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("token", token);
        params.put("device_id", AppTools.getDeviceId());
        params.put("client_id", cid);
        // Every binding sent from this class uses the fixed device_type string "2".
        params.put("device_type", "2");
        getClient().sendPostRequest(BaseURLConstant.BIND_GT_CLIENT_ID, params, callback);
    }

    /**
     * 查询礼包
     */
    public void queryGiftInfo(Callback callback) {
        getClient().sendGetRequest(BaseURLConstant.GIFT_INFO, getCommonParams(), callback);
    }
}
