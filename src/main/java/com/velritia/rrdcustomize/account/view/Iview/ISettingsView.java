package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.AccountInfo;

public interface ISettingsView extends IBaseView {

    /**
     * Gets null when the reply carries no user info.
     */
    void onGetUserInfo(AccountInfo accountInfo);

    void changeNotifySuccess();
}
