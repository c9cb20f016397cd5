/*
 * Callbacks through which a presenter hands the VIP card screen its card list, the payment types,
 * the WeChat order or the Alipay HTML, and the news that payment succeeded.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.PayType;
import com.velritia.rrdcustomize.account.model.VipCard;
import com.velritia.rrdcustomize.account.model.VipCardOrder;

import java.util.List;

public interface IBuyVipCardView extends IBaseView {

    void onGetVipCardList(List<VipCard> cards);

    void onGetPayType(List<PayType> payTypes);

    void onPaySuccess();

    void onGetPayDataAlipay(String html);

    void onGetPayData(VipCardOrder order);
}
