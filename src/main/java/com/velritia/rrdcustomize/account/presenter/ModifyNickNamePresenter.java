/*
 * Sends a new nickname through AccountBiz and tells the view only when the request succeeds.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.Iview.IModifyNickNameView;

/**
 * 修改昵称逻辑类
 */
public class ModifyNickNamePresenter extends BasePresenter<IModifyNickNameView> {

    private AccountBiz accountBiz = new AccountBiz();

    public void modifyNickName(String nickName) {
        // The callback is built with setAutoShowErrorHint(false), and only a success reaches the
        // view, through onModifySuccess.
        accountBiz.modifyNickName(nickName, new SimpleCallback(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject data) {
                getView().onModifySuccess();
            }
        }.setAutoShowErrorHint(false));
    }
}
