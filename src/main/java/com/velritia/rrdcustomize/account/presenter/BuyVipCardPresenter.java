/*
 * Loads VIP cards and payment types, creates an order for a chosen card and pay type, and starts
 * WeChat payment from a returned order. createVipCardOrder branches on the response's code:
 * "alipay" delivers an HTML string to the view, and any other code is parsed into a VipCardOrder,
 * which the view can pass back to onWXPay. In both branches a status of "true" with a pay value of
 * "0" goes straight to onPaySuccess, with no payment step. Every non-success path ends in a toast,
 * and a progress HUD brackets both requests.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.PayType;
import com.velritia.rrdcustomize.account.model.VipCard;
import com.velritia.rrdcustomize.account.model.VipCardOrder;
import com.velritia.rrdcustomize.account.view.Iview.IBuyVipCardView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

public class BuyVipCardPresenter extends BasePresenter<IBuyVipCardView> {
    private AccountBiz accountBiz = new AccountBiz();

    public BuyVipCardPresenter() {
    }

    /**
     * 获取会员卡列表和支付方式
     */
    public void getVipCarList() {
        // The response nests the cards under data.data and the payment types under data.payments,
        // both as JSON array strings.
        accountBiz.getVipCardList(new Callback() {
            @Override
            public void onStart() {
                if (getView() != null)
                    getView().getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject data) {
                // 获取请求接口后的errcode，判断是否请求成功
                final String errcode = data.getString("errcode");
                // A non-zero errcode is dropped without any view callback or toast.
                final boolean success = "0".equals(errcode);
                if (success) {
                    JSONObject dataObj = data.getJSONObject("data");
                    String cardsJson = dataObj.getString("data");
                    String typesJson = dataObj.getString("payments");

                    List<VipCard> vipCardList = JSON.parseArray(cardsJson, VipCard.class);
                    // An empty card list shows the empty hint and skips the payment types, so pay
                    // types are delivered only together with at least one card.
                    if (vipCardList == null || vipCardList.size() == 0) {
                        if (getView() != null)
                            getView().getErrorHintView().showErrorHintView(ErrorHintView.CODE_EMPTY);
                    } else {
                        // 转换显示列表物件
                        if (vipCardList != null && !vipCardList.isEmpty()) {
                            if (getView() != null) {
                                getView().onGetVipCardList(vipCardList);
                            }
                        }

                        // 转换支付方式列表对象
                        if (StringUtil.isNotEmpty(typesJson)) {
                            List<PayType> payTypeList = JSON.parseArray(typesJson, PayType.class);
                            if (payTypeList != null && !payTypeList.isEmpty()) {
                                if (getView() != null) {
                                    getView().onGetPayType(payTypeList);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                BaseToast.showShort(errmsg);
            }

            @Override
            public void onStop() {
                if (getView() != null)
                    getView().getProgressHUD().dismiss();
            }
        });
    }

    /**
     * 生成会员卡订单
     *
     * @param card_id
     * @param payType
     * @param is_mobile
     * @param vip_rule_limit
     */
    public void createVipCardOrder(String card_id, String payType, String is_mobile,
                                   String vip_rule_limit) {
        // All four parameters go to AccountBiz unchanged; the response's code decides which
        // payment branch follows.
        accountBiz.createVipCardOrder(card_id, payType, is_mobile, vip_rule_limit,
                new Callback() {
                    @Override
                    public void onStart() {
                        if (getView() != null)
                            getView().getProgressHUD().showLoadingProgressHUD();
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // 获取请求接口后的errcode，判断是否请求成功
                        final String errcode = data.getString("errcode");
                        final boolean success = "0".equals(errcode);
                        if (success) {
                            JSONObject dataObj = data.getJSONObject("data");
                            if (dataObj != null) {
                                String code = dataObj.getString("code");
                                // The "alipay" branch reads html as a plain string, while the
                                // other branch reads it as a JSON object.
                                if ("alipay".equals(code)) {
                                    String htmlStr = dataObj.getString("html");
                                    String status = dataObj.getString("status");
                                    String paySuccess = dataObj.getString("pay");
                                    if ("true".equals(status)) {
                                        // A pay value of "0" is treated as already paid and
                                        // reported as success. Any other value means a payment
                                        // step is needed.
                                        if ("0".equals(paySuccess)) {
                                            if (getView() != null)
                                                getView().onPaySuccess();
                                        } else {
                                            // The HTML is handed to the view only when it is
                                            // present; a null html ends the flow with no callback.
                                            if (getView() != null && htmlStr != null) {
                                                getView().onGetPayDataAlipay(htmlStr);
                                            }
                                        }
                                    } else {
                                        // A status other than "true" shows the top-level errmsg,
                                        // not a message from the inner object.
                                        BaseToast.showShort(data.getString("errmsg"));
                                    }
                                } else {
                                    // For every code other than "alipay", html is expected to be a
                                    // JSON object holding the order fields.
                                    JSONObject html = dataObj.getJSONObject("html");
                                    String status = dataObj.getString("status");
                                    String paySuccess = dataObj.getString("pay");
                                    if ("true".equals(status)) {
                                        if ("0".equals(paySuccess)) {
                                            if (getView() != null)
                                                getView().onPaySuccess();
                                        } else {
                                            if (getView() != null && html != null) {
                                                VipCardOrder order = JSON.toJavaObject(html, VipCardOrder.class);
                                                // return_code must equal "SUCCESS" exactly.
                                                // Otherwise its return_msg is shown, and no pay data
                                                // reaches the view.
                                                if (!"SUCCESS".equals(order.getReturn_code())) {
                                                    BaseToast.showShort(order.getReturn_msg());
                                                } else {
                                                    getView().onGetPayData(order);
                                                }
                                            }
                                        }
                                    } else {
                                        BaseToast.showShort(data.getString("errmsg"));
                                    }
                                }
                            }
                        } else {
                            // A non-zero errcode on the outer response shows its errmsg.
                            BaseToast.showShort(data.getString("errmsg"));
                        }
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        BaseToast.showShort(errmsg);
                    }

                    @Override
                    public void onStop() {
                        if (getView() != null)
                            getView().getProgressHUD().dismiss();
                    }
                });
    }

    /**
     * 微信支付
     *
     * @param weixinApi
     * @param data
     */
    public void onWXPay(IWXAPI weixinApi, VipCardOrder data) {
        // Without the app installed, the user sees a toast and no request is built.
        if (!weixinApi.isWXAppInstalled()) {
            BaseToast.showShort("没有安装微信");
            return;
        }

        // Copies the order fields onto PayReq one to one; the timestamp is turned into a string.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getMch_id();
        req.prepayId = data.getPrepay_id();
        req.nonceStr = data.getNonce_str();
        req.timeStamp = String.valueOf(data.getTimestamp());
        // A fixed literal package value rather than a field of the order.
        req.packageValue = "Sign=WXPay";
        req.sign = data.getSign();
        req.extData = data.getTrade_type(); // optional
        // The request is handed to the SDK; no result is handled in this presenter.
        weixinApi.sendReq(req);
    }
}
