package com.velritia.rrdcommon.business.account.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.AccountInfo;

public interface IMineView extends IBaseView {

    /**
     * Gets null when the reply carries no user info; the view then keeps the cached account.
     */
    void onGetUserInfo(AccountInfo data);

    void onReqStop();
}
