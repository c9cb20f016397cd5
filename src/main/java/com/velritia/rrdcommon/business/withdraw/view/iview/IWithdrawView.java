/*
 * Callbacks a withdrawal view implements to receive results: verification code sent, default card
 * loaded, and two agreement addresses with a flag or content.
 */
package com.velritia.rrdcommon.business.withdraw.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;

public interface IWithdrawView extends IBaseView {
    //发送验证码成功
    void sendCodeSuccess();
    //获取默认提现卡信息
    void onGetDefaultCard(CardBean cardBean);
    //获取Hemo协议地址
    void onGetHemoAgreement(String url, boolean open);
    //获取赞化协议地址
    void onGetZanhuaAgreement(String url, String content);
}
