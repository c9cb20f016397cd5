/*
 * Loads product details and SKU data for the product page. getGoodsInfo shows a loading indicator
 * while the request runs, turns a successful data object into a GoodsInfo for onGetGoodsInfo, and
 * reports any other outcome through onGetFail; onReqStop follows every finished request.
 * reqGoodsSKU passes the raw data JSON string to showGoodsSKU and shows the server or network
 * message as a toast on failure. Every view call first checks that a view is still attached.
 */
package com.velritia.rrdcommon.business.goods.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.business.goods.view.iview.IGoodsInfoView;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.BaseToast;

/**
 * 商品详情
 */
public class GoodsInfoPresenter extends BasePresenter<IGoodsInfoView> {

    private BaseGoodsBiz mGoodsBiz = new BaseGoodsBiz();

    /**
     * 获取商品详情
     */
    public void getGoodsInfo(String goodsId, String threshold) {
        new BaseAccountBiz().getGoodsInfo(goodsId, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onStop() {
                // Runs after both success and failure, so the view has one place to react to the
                // end of any details request.
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                    getView().onReqStop();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (getView() == null) return;
                JSONObject data = jsonObject.getJSONObject("data");
                // Success needs errcode "0" and a data object; anything else goes to onGetFail
                // with the server's code and message.
                if ("0".equals(jsonObject.getString("errcode")) && data != null) {
                    getView().onGetGoodsInfo(JSON.toJavaObject(data, GoodsInfo.class));
                } else {
                    getView().onGetFail(jsonObject.getIntValue("errcode"), jsonObject.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (getView() != null) {
                    getView().onGetFail(errorCode, msg);
                }
            }
        });
    }

    /**
     * 获取商品SKU，成功后弹出规格选择
     */
    public void reqGoodsSKU(String goodsId, String threshold) {
        mGoodsBiz.reqGoodsSKU(goodsId, threshold, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Errors are toasted directly instead of being sent to the view, so they show even
                // when no view is attached.
                if ("0".equals(jsonObject.getString("errcode"))) {
                    if (getView() != null) getView().showGoodsSKU(jsonObject.getString("data"));
                } else {
                    BaseToast.showShort(jsonObject.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                BaseToast.showShort(msg);
            }
        });
    }
}
