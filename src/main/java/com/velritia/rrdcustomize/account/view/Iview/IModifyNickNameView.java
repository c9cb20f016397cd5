/*
 * The one callback telling a nickname screen that the change went through.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;

public interface IModifyNickNameView extends IBaseView {

    void onModifySuccess();
}
