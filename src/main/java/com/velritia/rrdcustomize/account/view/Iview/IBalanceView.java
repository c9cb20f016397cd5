/*
 * Declares the callbacks a balance screen gets from its presenter: paged balance lists with a
 * refresh flag, the balance amount, load failures, filter types, withdraw-method data and the
 * result of a signing check.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcustomize.account.model.Balance;

import java.util.List;

public interface IBalanceView extends IBaseView {

    void onGetBalanceList(boolean isRefresh, List<Balance> data);

    void onGetBalance(String balance);

    void onGetBalanceFail(boolean isRefresh,int errorCode, String errorMsg);

    void onGetBalanceType(List<TypeBean> data);


    void onWithdrawMethodList(String data);

    void onWithdrawMethodListFail(int errorCode, String errorMsg);

    boolean onCheckGuiderSignStatus(boolean signed);
}
