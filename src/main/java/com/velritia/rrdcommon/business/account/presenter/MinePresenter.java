/*
 * Asks BaseAccountBiz for the user info and passes the parsed AccountInfo, or null, to the
 * attached IMineView, then signals that the request is over. Each callback checks getView() first,
 * so a view that detached while the request ran receives no calls.
 */
package com.velritia.rrdcommon.business.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.view.iview.IMineView;
import com.velritia.rrdcommon.net.callback.Callback;

/**
 * 我的页面逻辑类: loads the user info.
 */
public class MinePresenter extends BasePresenter<IMineView> {

    private BaseAccountBiz accountBiz = new BaseAccountBiz();

    /**
     * 获取用户信息. Every request ends with onReqStop, whatever its result.
     */
    public void getUserInfo() {
        accountBiz.getUserInfo(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (getView() == null) {
                    return;
                }
                // info stays null unless errcode is exactly the string "0" and a data object is
                // present. For example, errcode "1001" and a missing data key both lead to
                // onGetUserInfo(null).
                AccountInfo info = null;
                JSONObject dataObj = data.getJSONObject("data");
                if ("0".equals(data.getString("errcode")) && dataObj != null) {
                    info = JSON.toJavaObject(dataObj, AccountInfo.class);
                }
                getView().onGetUserInfo(info);
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().onReqStop();
                }
            }
        });
    }
}
