/*
 * Lists the callbacks MainPresenter makes into the home screen, along with the one query it uses
 * to build a fallback bean.
 */
package com.velritia.rrdcustomize.main.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.IndexBean;

/**
 * 首页视图
 */
public interface IMainView extends IBaseView {

    void onGetMessageStatus(String msg_red);

    void onGetIndexData(IndexBean indexBean);

    /**
     * Read only when no cached home data exists.
     */
    boolean isAndroidIndexShowed();
}
