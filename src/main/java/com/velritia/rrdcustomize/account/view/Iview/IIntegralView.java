/*
 * Declares the callbacks a points screen gets from its presenter: current and expected points with
 * a transfer URL, a failure, a page of entries with a refresh flag, a load-complete signal and
 * filter types.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcustomize.account.model.Integral;

import java.util.List;

public interface IIntegralView extends IBaseView {

    void onGetIntegral(String integral, String expectIntegral, String transferUrl);

    void onGetIntegralFail(int errorCode, String errorMsg);

    void onGetIntegralList(List<Integral> integralList, boolean isRefresh);

    void onLoadComplete();

    void onGetIntegralType(List<TypeBean> data);
}
