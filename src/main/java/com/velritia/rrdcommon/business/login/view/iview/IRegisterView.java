/*
 * Callbacks for phone registration and binding: code sent, bind success, or failure with code and
 * message, and the hand-off to the referee step with the user.
 */
package com.velritia.rrdcommon.business.login.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.widget.ProgressButtonLayout;

public interface IRegisterView extends IBaseView {

    ProgressButtonLayout getProgressButtonLayout();

    void sendCodeSuccess();

    void bindPhoneSuccess();

    void bindPhoneFail(int code, String msg);

    void toBindReferee(User user);
}
