/*
 * Drives the login screen by turning WeChat, phone and SMS-code requests from the view into
 * BaseLoginBiz calls and mapping each response onto ILoginView callbacks. The login calls use a
 * SimpleCallback bound to the current view with its automatic HUD, error hint and toast turned
 * off. Progress is therefore shown on the view's progress button, and errors are routed by code. A
 * successful response is sorted by its status field into a finished login, a referee step or a
 * step that carries a server key. checkEnableWXLogin uses a plain Callback and reads a config flag
 * instead.
 */
package com.velritia.rrdcommon.business.login.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.login.view.iview.ILoginView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.widget.BaseToast;

/**
 * 登录业务 表现层
 */
public class LoginPresenter extends BasePresenter<ILoginView> {

    private BaseLoginBiz mBiz = new BaseLoginBiz();

    public LoginPresenter() {

    }

    /**
     * The convenience overloads pass a null key, which BaseLoginBiz leaves out of the request.
     */
    public void wxLogin(String code) {
        wxLogin(code, null);
    }

    public void phoneLogin(String phone, String smsCode) {
        phoneLogin(phone, smsCode, null);
    }

    public void wxLogin(String code, String key) {
        mBiz.wxLogin(code, key, new SimpleCallback(getView()) {

            @Override
            protected void onStartEnsureView() {
                super.onStartEnsureView();
                // Progress is shown on the login button because the automatic HUD is disabled
                // below, so the fail path and the non-success status path must hide it again.
                LoginPresenter.this.getView().getProgressButtonLayout().showProgress();
            }

            @Override
            protected void onFailEnsureView(int code, String msg) {
                super.onFailEnsureView(code, msg);
                LoginPresenter.this.getView().getProgressButtonLayout().hideProgress();
                // 这些错误码交给页面处理，其余直接提示
                if (code == 20051
                        || code == 20011
                        || code == 20009
                        || code == 20012) {
                    // Only the four listed codes reach the page through onLoginFail. Any other
                    // code, for example 20001, is shown as a short toast, because the automatic
                    // toast is off.
                    LoginPresenter.this.getView().onLoginFail(msg);
                } else {
                    BaseToast.showShort(msg);
                }
            }

            @Override
            protected void onSuccessEnsureView(JSONObject data) {
                // Status "1" builds a User from the whole response, and "2" forwards the response
                // "key" to loginBindPhone. Any other value, null included, only hides the
                // progress.
                String status = data.getString("status");
                if ("1".equals(status)) {
                    String isInvitation = data.getString("is_invitation");
                    User user = JSON.parseObject(data.toJSONString(), User.class);
                    // When is_invitation is the string "true", the user goes to toBindReferee
                    // without being cached. Otherwise it is saved to UserCache before
                    // loginSuccess.
                    if ("true".equals(isInvitation)) {
                        LoginPresenter.this.getView().toBindReferee(user);
                    } else {
                        UserCache.save(user);
                        LoginPresenter.this.getView().loginSuccess();
                    }
                } else if ("2".equals(status)) {
                    // The key goes to the view, and the saveKey parameter of the login calls
                    // carries such a key back as the "key" field.
                    LoginPresenter.this.getView().loginBindPhone(data.getString("key"));
                }else {
                    LoginPresenter.this.getView().getProgressButtonLayout().hideProgress();
                }
            }
        }.setAutoShowProgressHUD(false).setAutoShowErrorHint(false).setAutoShowToast(false));
    }

    /**
     * Mirrors wxLogin step for step, except that the status "2" branch calls loginBindWx instead
     * of loginBindPhone.
     */
    public void phoneLogin(String mobile, String smsCode, final String saveKey) {
        mBiz.phoneLogin(mobile, smsCode, saveKey, new SimpleCallback(getView()) {
            @Override
            protected void onStartEnsureView() {
                super.onStartEnsureView();
                LoginPresenter.this.getView().getProgressButtonLayout().showProgress();
            }

            @Override
            protected void onFailEnsureView(int code, String msg) {
                super.onFailEnsureView(code, msg);
                LoginPresenter.this.getView().getProgressButtonLayout().hideProgress();
                // 这些错误码交给页面处理，其余直接提示
                if (code == 20051
                        || code == 20011
                        || code == 20009
                        || code == 20012) {
                    LoginPresenter.this.getView().onLoginFail(msg);
                } else {
                    BaseToast.showShort(msg);
                }
            }

            @Override
            protected void onSuccessEnsureView(JSONObject data) {
                String status = data.getString("status");
                if ("1".equals(status)) {
                    String isInvitation = data.getString("is_invitation");
                    User user = JSON.parseObject(data.toJSONString(), User.class);
                    if ("true".equals(isInvitation)) {
                        LoginPresenter.this.getView().toBindReferee(user);
                    } else {
                        UserCache.save(user);
                        LoginPresenter.this.getView().loginSuccess();
                    }
                } else if ("2".equals(status)) {
                    LoginPresenter.this.getView().loginBindWx(data.getString("key"));
                }else {
                    LoginPresenter.this.getView().getProgressButtonLayout().hideProgress();
                }
            }
        }.setAutoShowProgressHUD(false).setAutoShowErrorHint(false).setAutoShowToast(false));
    }

    public void reqSendCode(String mobile, String ticket, String randstr, String type) {
        // Unlike the login calls, this one keeps the automatic toast enabled and uses no progress
        // button. Success shows a fixed toast and then notifies the view.
        mBiz.reqSendCode(mobile, ticket, randstr, type, new SimpleCallback(getView()) {
            @Override
            public void onSuccessEnsureView(JSONObject data) {
                BaseToast.showShort("验证码发送成功");
                LoginPresenter.this.getView().sendCodeSuccess();
            }

            @Override
            protected void onFailEnsureView(int code, String msg) {
                super.onFailEnsureView(code, msg);
                BaseToast.showShort(msg);
            }
        }.setAutoShowProgressHUD(false).setAutoShowErrorHint(false));
    }

    public void reqSendCode(String mobile, String ticket, String randstr) {
        // Delegates with an empty type string.
        reqSendCode(mobile, ticket, randstr, "");
    }

    /**
     * 检测是否开启微信登录
     */
    public void checkEnableWXLogin(String configUrl) {
        // A raw Callback is not tied to the view, so every branch checks getView() for null before
        // reporting.
        mBiz.getDWConfig(configUrl, new Callback() {

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    JSONObject sys = data.getJSONObject("sys_settings");
                    if (sys == null) {
                        // A missing sys_settings object returns without notifying the view at all.
                        return;
                    }
                    String enable = sys.getString("wechat_login_enable");
                    Log.i("dwconfig", sys.toString());
                    // Enabled means non-empty and not "0". For example, "1" gives true, while "0"
                    // or a missing key (getString returns null) gives false.
                    if (!TextUtils.isEmpty(enable) && !"0".equals(enable)) {
                        if (LoginPresenter.this.getView() != null) {
                            LoginPresenter.this.getView().onCheckEnableWXLogin(true);
                        }
                    } else {
                        if (LoginPresenter.this.getView() != null) {
                            LoginPresenter.this.getView().onCheckEnableWXLogin(false);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the config is reported as disabled.
                    if (LoginPresenter.this.getView() != null) {
                        LoginPresenter.this.getView().onCheckEnableWXLogin(false);
                    }
                }

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed request is also reported as disabled.
                if (LoginPresenter.this.getView() != null) {
                    LoginPresenter.this.getView().onCheckEnableWXLogin(false);
                }
            }

            @Override
            public void onStop() {

            }
        });
    }
}
