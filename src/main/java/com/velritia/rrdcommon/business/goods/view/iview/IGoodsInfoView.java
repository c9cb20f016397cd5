/*
 * Callbacks for a goods detail screen: the loaded goods or goods whose access is denied, a stopped
 * request, an SKU string, a settlement's order id, or a failure with code and message.
 */
package com.velritia.rrdcommon.business.goods.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;

/**
 * 商品详情
 */
public interface IGoodsInfoView extends IBaseView {

    void onGetGoodsInfo(GoodsInfo info);

    void onDenyGoodsAccess(GoodsInfo info);

    void onReqStop();

    void showGoodsSKU(String sku);

    void onSettlementSuccess(String orderId);

    void onGetFail(int code, String msg);
}
