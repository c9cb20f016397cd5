/*
 * Handles the phone-binding step of registration by requesting an SMS code with the
 * SMS_CODE_TYPE_REGISTER type and submitting phone, code and login key through
 * BaseLoginBiz.phoneLogin. Responses are mapped onto IRegisterView callbacks, and the progress
 * button and the error code decide what the page sees.
 */
package com.velritia.rrdcommon.business.login.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.login.view.iview.IRegisterView;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;

/**
 * 注册
 */
public class RegisterPresenter extends BasePresenter<IRegisterView> {

    private BaseLoginBiz mBiz = new BaseLoginBiz();

    public void reqSendCode(String phone, String ticket, String randstr) {
        // The type is read from the static field at call time. On success the view is notified
        // after the default handling in super.
        mBiz.reqSendCode(phone, ticket, randstr, BaseLoginBiz.SMS_CODE_TYPE_REGISTER, new SimpleCallback(getView()) {

            @Override
            protected void onSuccessEnsureView(JSONObject data) {
                super.onSuccessEnsureView(data);
                RegisterPresenter.this.getView().sendCodeSuccess();
            }
        }.setAutoShowProgressHUD(false).setAutoShowErrorHint(false));
    }

    public void reqBindPhone(String phone, String code, String loginKey) {
        // The loginKey is sent as "key" only when it is non-empty (see BaseLoginBiz.phoneLogin).
        mBiz.phoneLogin(phone, code, loginKey, new SimpleCallback(getView()) {

            @Override
            protected void onStartEnsureView() {
                super.onStartEnsureView();
                RegisterPresenter.this.getView().getProgressButtonLayout().showProgress();
            }

            @Override
            protected void onFailEnsureView(int code, String msg) {
                super.onFailEnsureView(code, msg);
                RegisterPresenter.this.getView().getProgressButtonLayout().hideProgress();
                // 这些错误码交给页面处理，其余直接提示
                if (code == 20051
                        || code == 20011
                        || code == 20009
                        || code == 20012
                        || code == 20005) {
                    // Adds 20005 to the four codes that LoginPresenter routes to the page, and
                    // passes the code along so the view can tell them apart. Other codes become a
                    // short toast.
                    RegisterPresenter.this.getView().bindPhoneFail(code, msg);
                } else {
                    BaseToast.showShort(msg);
                }
            }

            @Override
            protected void onSuccessEnsureView(JSONObject data) {
                super.onSuccessEnsureView(data);
                // Only status "1" counts as success here. There is no status "2" branch as in
                // LoginPresenter, so that value falls to the else and just hides the progress.
                String status = data.getString("status");
                if ("1".equals(status)) {
                    String isInvitation = data.getString("is_invitation");
                    User user = JSON.parseObject(data.toJSONString(), User.class);
                    // With is_invitation "true" the user goes to toBindReferee without being
                    // cached. Otherwise it is cached before bindPhoneSuccess.
                    if ("true".equals(isInvitation)) {
                        RegisterPresenter.this.getView().toBindReferee(user);
                    } else {
                        UserCache.save(user);
                        RegisterPresenter.this.getView().bindPhoneSuccess();
                    }
                }else {
                    RegisterPresenter.this.getView().getProgressButtonLayout().hideProgress();
                }
            }
        }.setAutoShowProgressHUD(false).setAutoShowErrorHint(false).setAutoShowToast(false));
    }
}
