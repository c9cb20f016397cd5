/*
 * Sends a verification code for a phone change and then submits the new phone number with that
 * code, reporting success to the view or toasting the server message. modifyPhone uses a plain
 * Callback that shows and dismisses the progress HUD and checks for the view on its own.
 * reqSendCode instead relies on SimpleCallback, built with the current view, and its EnsureView
 * hooks.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.view.Iview.IModifyPhoneView;
import com.velritia.rrdcustomize.main.model.MainBiz;

/**
 * 修改手机号业务逻辑类
 */
public class ModifyPhonePresenter extends BasePresenter<IModifyPhoneView> {

    private AccountBiz accountBiz = new AccountBiz();
    private MainBiz mainBiz = new MainBiz();
    /**
     * Supplies the SMS code request, tagged here with the modify-phone code type.
     */
    private BaseLoginBiz loginBiz = new BaseLoginBiz();

    /**
     * 修改手机号
     *
     * @param phone
     * @param code
     */
    public void modifyPhone(String phone, String code) {
        accountBiz.modifyPhone(phone, code, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                // 获取请求接口后的errcode，判断是否请求成功
                final String errcode = data.getString("errcode");
                final boolean success = "0".equals(errcode);

                // Only an errcode of "0" reaches the view. Any other errcode shows the response
                // errmsg, and the view is not told.
                if (success) {
                    if (getView() != null) {
                        getView().modifySuccess();
                    }
                } else {
                    BaseToast.showShort(data.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                BaseToast.showShort(errmsg);
            }

            @Override
            public void onStop() {
                // Dismisses the HUD shown in onStart on both the success and the failure path.
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param phone   待发送验证码的手机号
     * @param prefix  国家前缀
     * @param sign    验证码 filed值
     */
    public void reqSendCode(String phone, String prefix, String sign) {
        // 请求发送验证码
        loginBiz.reqSendCode(phone, prefix, sign, BaseLoginBiz.SMS_CODE_TYPE_MODIFY_PHONE, new SimpleCallback(getView()) {

            @Override
            public void onSuccessEnsureView(JSONObject data) {
                // The success toast is shown before the view is told, which it is through
                // sendCodeSuccess.
                BaseToast.showShort("验证码发送成功");
                getView().sendCodeSuccess();
            }

            @Override
            protected void onFailEnsureView(int errno, String errmsg) {
                // The base failure handling runs first, and then the server message is shown as a
                // toast.
                super.onFailEnsureView(errno, errmsg);
                BaseToast.showShort(errmsg);
            }
        });
    }
}
