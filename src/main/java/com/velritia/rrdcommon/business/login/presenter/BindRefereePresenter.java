/*
 * Runs the referee step after login: the view asks for a referee by account, shows it, then binds
 * by guider id. Both requests authenticate with the token of the user handed in through setUser,
 * and the user is written to UserCache only when a bind succeeds.
 */
package com.velritia.rrdcommon.business.login.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.login.model.RefereeBean;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.login.view.iview.IBindRefereeView;
import com.velritia.rrdcommon.net.callback.SimpleCallback;

/**
 * 绑定引荐人：用登录返回的用户 token 查询并绑定，绑定成功后才缓存用户
 */
public class BindRefereePresenter extends BasePresenter<IBindRefereeView> {

    private BaseLoginBiz mBiz = new BaseLoginBiz();
    /**
     * Must be set before either request, because both read its token.
     */
    private User mUser;

    public void setUser(User user) {
        mUser = user;
    }

    public void getRefereeInfo(String account) {
        mBiz.getRefereeInfo(account, mUser.getToken(), new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                // The referee object sits under the response's data key.
                RefereeBean refereeBean = JSON.parseObject(response.getString("data"), RefereeBean.class);
                // Qualified with the presenter so the presenter's view is used, not any getView
                // member of the callback.
                BindRefereePresenter.this.getView().onGetRefereeInfo(refereeBean);
            }
        }.setAutoShowErrorHint(false));
    }

    public void bindReferee(String guiderId) {
        mBiz.bindReferee(guiderId, mUser.getToken(), new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                // Caching here, after the server confirms, means this user reaches the cache only
                // once the referee is bound.
                UserCache.save(mUser);
                BindRefereePresenter.this.getView().onBindSuccess();
            }
        }.setAutoShowErrorHint(false));
    }
}
