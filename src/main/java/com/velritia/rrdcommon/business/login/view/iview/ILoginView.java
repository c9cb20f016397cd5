/*
 * Callbacks for the login screen: failure text, success, or a redirect to the referee step or to
 * phone or Wx binding with a key, plus code sent and whether Wx login is enabled.
 */
package com.velritia.rrdcommon.business.login.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.widget.ProgressButtonLayout;

public interface ILoginView extends IBaseView {

    ProgressButtonLayout getProgressButtonLayout();

    void onLoginFail(String errMsg);

    void toBindReferee(User user);

    void loginSuccess();

    // 需要绑定手机号
    void loginBindPhone(String key);

    // 需要绑定微信
    void loginBindWx(String key);

    void sendCodeSuccess();

    void onCheckEnableWXLogin(boolean enableWxLogin);
}
