/*
 * Runs the withdrawal screen: it loads the user's cards for the current method type and picks the
 * card to withdraw to. It also checks channel signing for METHOD_TYPE_ZANHUA, fetches an agreement
 * link, requests an SMS code, and sends the withdrawal. Card data goes into BankCardManager and
 * the chosen card into withdrawCard, which withdraw reads, so a card must be picked before a
 * withdrawal is sent. A successful withdrawal posts RefreshBalanceEvent and closes the screen.
 */
package com.velritia.rrdcommon.business.withdraw.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.view.iview.IWithdrawView;
import com.velritia.rrdcommon.event.RefreshBalanceEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现
 */

public class WithdrawPresenter extends BasePresenter<IWithdrawView> {

    private WithdrawBiz withdrawBiz = new WithdrawBiz();
    /**
     * Card the withdraw request is sent for. handleData sets it to the card it shows, and withdraw
     * refuses while it is null.
     */
    public CardBean withdrawCard;

    /**
     * 查询是否签约
     * @param methodType 仅 methodType=3 时查询，其它方式直接返回
     */
    public void signStatusOfChannel(String id, final String methodType) {
        // Other method types return at once and the view hears nothing.
        if (!BankCardManager.METHOD_TYPE_ZANHUA.equals(methodType)) {
            return;
        }
        withdrawBiz.getSignStatusOfChannel(id, new SimpleCallback(getView()) {

            @Override
            public void onSuccess(JSONObject response) {
                // super runs first so SimpleCallback's own handling happens before the view is
                // told.
                super.onSuccess(response);
                if ("0".equals(response.getString("errcode"))) {
                    JSONObject data = response.getJSONObject("data");
                    boolean status = data.getBoolean("status");
                    if (status) {
                        return; // 已经签了约
                    }
                    // An unsigned channel passes its signing url with a null error, while a failed
                    // request passes a null url with the error message, so the view tells the two
                    // apart by which argument is null.
                    String url = data.getString("url");
                    if (WithdrawPresenter.this.getView() != null) {
                        WithdrawPresenter.this.getView().onGetZanhuaAgreement(url, null);
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                super.onFail(errorNo, errorMsg);
                if (WithdrawPresenter.this.getView() != null) {
                    WithdrawPresenter.this.getView().onGetZanhuaAgreement(null, errorMsg);
                }
            }
        }.setAutoShowToast(false).setAutoShowProgressHUD(true));    //添加默认配置
    }

    /**
     * 获取默认提现银行卡
     */
    public void getCardList() {
        // Uses the method type stored in BankCardManager, so it must be set before this runs.
        String methodType = BankCardManager.getInstance().getMethodType();
        withdrawBiz.getCardList(methodType, new Callback() {

            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                // A non-zero errcode is ignored here without any message.
                if ("0".equals(response.getString("errcode"))) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null && getView() != null) {
                        handleData(data);
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                BaseToast.showShort(errorMsg);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * When data.data is empty or parses to no cards, the screen closes and the stored cards are
     * cleared. Otherwise the list is stored and the view shows the first card flagged is_default
     * "1", or the first card when none is flagged; e.g. flags ["0","0"] pick card one.
     */
    private void handleData(JSONObject data) {
        String cardData = data.getString("data");
        if (StringUtil.isNotEmpty(cardData)) {
            List<CardBean> cardDataBeanList = JSON.parseArray(cardData, CardBean.class);
            if (cardDataBeanList == null || cardDataBeanList.isEmpty()) {
                getActivity().finish();
                BankCardManager.getInstance().clearCardList();
            } else {
                // setCardList applies the same default rule, so BankCardManager.getDefaultCard and
                // the card chosen here are the same object.
                BankCardManager.getInstance().setCardList(cardDataBeanList);
                CardBean defaultCard = null;
                for (CardBean card : cardDataBeanList) {
                    if ("1".equals(card.getIs_default())) {
                        defaultCard = card;
                        withdrawCard = card;
                        break;
                    }
                }
                // The card shown in the view, the fallback one too, is the card withdrawn to.
                if (defaultCard == null) {
                    defaultCard = cardDataBeanList.get(0);
                }
                withdrawCard = defaultCard;
                // getView is non-null here because getCardList calls handleData only after
                // checking it.
                getView().onGetDefaultCard(defaultCard);
            }
        } else {
            getActivity().finish();
            BankCardManager.getInstance().clearCardList();
        }

        // Stored even when the screen is closing.
        String mobile_member_withdraw_enabled = data.getString("mobile_member_withdraw_enabled");
        BankCardManager.getInstance().setMobile_member_withdraw_enabled(mobile_member_withdraw_enabled);
    }

    /**
     * 提现
     * @param code            验证码，可能为 null
     */
    public void withdraw(String amount, String mobile, String code, String mobileType) {
        // withdrawCard stays null until handleData picks a card, so a tap before then only shows
        // the prompt.
        if(withdrawCard == null){
            BaseToast.showShort("请选择提现银行卡");
            return;
        }
        String methodType = BankCardManager.getInstance().getMethodType();
        // withdrawCard.getId() is sent as bank_id, and the method type again comes from
        // BankCardManager.
        withdrawBiz.withdraw(methodType, amount, withdrawCard.getId(), mobile, code, mobileType, new Callback() {

            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                if ("0".equals(response.getString("errcode"))) {
                    // On success the HUD is dismissed here and again in onStop, and the balance
                    // refresh event goes out before the activity finishes.
                    BaseToast.showShort("提现成功");
                    if (getView() != null) {
                        getView().getProgressHUD().dismiss();
                    }
                    EventBus.getDefault().post(new RefreshBalanceEvent());
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    // A server-side error keeps the screen open and shows errmsg.
                    BaseToast.showShort(response.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                BaseToast.showShort(errorMsg);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * 请求发送验证码
     */
    public void reqSendCode(String mobile){
        withdrawBiz.reqSendCode(mobile, BaseLoginBiz.SMS_CODE_TYPE_WITHDRAW, new SimpleCallback(getView()){
            @Override
            public void onSuccessEnsureView(JSONObject response) {
                BaseToast.showShort("验证码发送成功");
                WithdrawPresenter.this.getView().sendCodeSuccess();
            }

            @Override
            protected void onFailEnsureView(int errorNo, String errorMsg) {
                // The parent handling runs first, then the error message is toasted.
                super.onFailEnsureView(errorNo, errorMsg);
                BaseToast.showShort(errorMsg);
            }
        });
    }

    /**
     * 获取合摩提现应用协议
     */
    public void getHemoAgreement(final boolean jump) {
        // jump only decides whether the loading HUD appears, and it is passed through to
        // onGetHemoAgreement; onStop dismisses the HUD either way.
        withdrawBiz.getHemoAgreement(new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    if (jump) {
                        getView().getProgressHUD().showLoadingProgressHUD();
                    }
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                if ("0".equals(response.getString("errcode"))) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null && getView() != null) {
                        // The agreement url is read from data.data, and a non-zero errcode is
                        // dropped without any message.
                        String url = data.getString("data");
                        getView().onGetHemoAgreement(url, jump);
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                BaseToast.showShort(errorMsg);
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }
}
