/*
 * Issues the home-page data request with the shared common parameters and leaves all parsing to
 * the caller's callback.
 */
package com.velritia.rrdcustomize.main.model;

import com.velritia.rrdcommon.business.account.model.BaseMainBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;

/**
 * 首页
 */
public class MainBiz extends BaseMainBiz {

    /**
     * 获取首页数据
     */
    public void getIndexData(Callback callback) {
        // GET to INDEX_DATA, with the outcome delivered only through the callback's onSuccess or
        // onFail.
        getClient().sendGetRequest(BaseURLConstant.INDEX_DATA, getCommonParams(), callback);
    }
}
