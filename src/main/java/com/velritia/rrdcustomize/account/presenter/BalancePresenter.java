/*
 * Drives the balance screen. It loads the balance record types and paged balance records, stores
 * the returned balance in this presenter and in AccountManager's cached user info, and routes the
 * user toward withdrawal. getBalanceList keeps an offset that a refresh resets and each non-empty
 * page advances, so load-more calls build on earlier pages of the same instance. The balanceAmount
 * and withdrawUrl fields are filled only by a getBalanceList success; toWithdrawPage and
 * toWeixinWithdrawPage read them later. getCardList stores cards in BankCardManager, and then
 * handleData calls toWithdraw, which opens the card list when there are no cards and the withdraw
 * page otherwise.
 */
package com.velritia.rrdcustomize.account.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawMethod;
import com.velritia.rrdcommon.business.withdraw.view.activity.CardListActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.Balance;
import com.velritia.rrdcustomize.account.view.Iview.IBalanceView;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.List;

// 我的余额逻辑类
public class BalancePresenter extends BasePresenter<IBalanceView> {

    // 加载分页开始
    private int offset = 0;
    // 用户余额
    private String balanceAmount;
    // 微信提现链接
    private String withdrawUrl;
    /**
     * AccountBiz issues the type, balance list, user info and withdraw method requests;
     * withdrawBiz below is used only for the card list.
     */
    private AccountBiz accountBiz = new AccountBiz();
    private WithdrawBiz withdrawBiz = new WithdrawBiz();

    /**
     * 获取余额类型列表
     */
    public void getBalanceType() {
        // Only an errcode of "0" with a non-empty inner data string reaches the view. Other
        // errcodes are dropped silently, while request failures show a toast.
        accountBiz.reqBalanceType(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject data) {
                // errcode is compared as a string against "0", so a missing errcode (null) counts
                // as failure rather than throwing.
                final String errcode = data.getString("errcode");
                final boolean success = "0".equals(errcode);
                if (success) {
                    JSONObject dataObj = data.getJSONObject("data");
                    String json = dataObj.getString("data");
                    if (StringUtil.isNotEmpty(json)) {
                        List<TypeBean> typeList = JSON.parseArray(json, TypeBean.class);
                        // The view may have detached while the request was in flight, so it is
                        // checked before the list is delivered.
                        if (getView() != null) {
                            getView().onGetBalanceType(typeList);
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
            }
        });

    }

    /**
     * @param initOrRefresh 如果是true则进行下拉刷新接口请求，如果是false进行加载更多的接口请求
     */
    public void getBalanceList(final boolean initOrRefresh, String type) {
        // 下拉刷新
        if (initOrRefresh) {
            // A refresh requests the first page from offset 0; a load more keeps the offset built
            // up by earlier pages.
            offset = 0;
        }
        // This local string shadows the field and captures the offset when the request is sent;
        // the page size is fixed at 10.
        String offset = String.valueOf(this.offset);
        String limit = String.valueOf(10);
        accountBiz.getBalanceList(offset, type, limit, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject data) {
                // With the view detached, nothing is processed, so the balance is not cached
                // either.
                if (getView() == null) {
                    return;
                }

                // 获取请求接口后的errcode，判断是否请求成功
                final String errcode = data.getString("errcode");
                final boolean success = "0".equals(errcode);

                if (success) {
                    JSONObject dataObj = data.getJSONObject("data");

                    // 进行空检查，防止出现返回错误类型的数据时产生的异常问题
                    if (dataObj != null) {
                        String json = dataObj.getString("data");
                        String balanceAmount = dataObj.getString("balance");
                        // Kept so that toWithdrawPage can later pass it as the "balance" extra; it
                        // stays null until a response succeeds.
                        BalancePresenter.this.balanceAmount = balanceAmount;
                        // 把余额更新至AccountInfo对象中
                        AccountInfo accountInfo = AccountManager.getInstance().getUserInfo();
                        // The cached user info gets the new balance and is saved again, so other
                        // readers of AccountManager see the same value.
                        accountInfo.setBalance(BalancePresenter.this.balanceAmount);
                        AccountManager.getInstance().saveUserInfo(accountInfo);
                        getView().onGetBalance(balanceAmount);

                        // 微信提现链接
                        withdrawUrl = data.getString("withdrawals_url");

                        // An empty list string sends no list callback at all. An empty parsed
                        // array is reported as CODE_EMPTY with the response errmsg, for a refresh
                        // and a load more alike.
                        if (StringUtil.isNotEmpty(json)) {
                            List<Balance> balanceList = JSON.parseArray(json, Balance.class);
                            if (balanceList == null || balanceList.isEmpty()) {
                                getView().onGetBalanceFail(initOrRefresh, ErrorHintView.CODE_EMPTY, data.getString("errmsg"));
                            } else {
                                // The offset advances by the count actually received. For example,
                                // a page of 10 at offset 0 gives 10, and a following page of 4
                                // gives 14.
                                BalancePresenter.this.offset += balanceList.size();
                                getView().onGetBalanceList(initOrRefresh, balanceList);
                            }
                        }
                    }
                } else {
                    // A non-zero errcode is reported as CODE_EMPTY together with the server
                    // errmsg, not as the errcode itself.
                    getView().onGetBalanceFail(initOrRefresh, ErrorHintView.CODE_EMPTY, data.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (getView() != null) {
                    // A request failure passes errno through unchanged, so the view can choose
                    // which error hint to show.
                    getView().onGetBalanceFail(initOrRefresh, errno, errmsg);
                }
            }

            @Override
            public void onStop() {
            }
        });
    }

    /**
     * 获取银行卡列表
     */
    public void getCardList() {
        // The card type is read from BankCardManager's current method type at call time.
        String cardType = BankCardManager.getInstance().getMethodType();
        withdrawBiz.getCardList(cardType, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    // The loading HUD is shown here and hidden in onStop, so it covers the request
                    // on both the success and the failure path.
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                // 获取请求接口后的errcode，判断是否请求成功
                final String errcode = data.getString("errcode");
                final boolean success = "0".equals(errcode);

                if (success) {
                    JSONObject dataObj = data.getJSONObject("data");
                    // 进行空检查，防止出现返回错误类型的数据时产生的异常问题
                    if (dataObj != null) {
                        if (getView() != null) {
                            // handleData runs only while the view is attached, because it ends by
                            // starting an activity through getActivity.
                            handleData(dataObj);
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
                if (getView() != null) {
                    getView().getProgressHUD().hide();
                }
            }
        });
    }

    // 检查销售员是否已经签约
    public void checkGuiderSignStatus() {
        // AccountInfo中包含签约状态
        if (AccountManager.getInstance().isGuiderSigned()) {
            // A cached signed status answers at once, without a network request.
            if (getView() != null) {
                getView().onCheckGuiderSignStatus(true);
            }
        } else {
            // 没有签约连接至个人信息接口查看
            accountBiz.getUserInfo(new Callback() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(JSONObject data) {
                    // 获取请求接口后的errcode，判断是否请求成功
                    final String errcode = data.getString("errcode");
                    final boolean success = "0".equals(errcode);
                    if (success) {
                        JSONObject dataObj = data.getJSONObject("data");
                        if (dataObj != null) {
                            // Fresh user info replaces the cached AccountInfo before the status is
                            // read again from AccountManager, so the answer reflects the newly
                            // saved data.
                            AccountInfo accountInfo = JSON
                                    .toJavaObject(dataObj, AccountInfo.class);
                            // 缓存个人信息
                            AccountManager.getInstance().saveUserInfo(accountInfo);
                            if (getView() != null) {
                                getView().onCheckGuiderSignStatus(AccountManager.getInstance().isGuiderSigned());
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
                }
            });
        }

    }

    /**
     * 处理返回数据
     *
     * @param dataObj
     */
    private void handleData(JSONObject dataObj) {
        // 获取数据
        String json = dataObj.getString("data");

        // 银行列表
        if (StringUtil.isNotEmpty(json)) {
            // A parse error is logged and treated like an empty list. The cached cards are
            // cleared, so toWithdraw then opens the card list.
            try {
                List<CardBean> cardBeenList = JSON.parseArray(json, CardBean.class);
                if (cardBeenList == null || cardBeenList.isEmpty()) {
                    BankCardManager.getInstance().clearCardList();
                } else {
                    // A non-empty list replaces the cached cards, so toWithdraw below opens the
                    // withdraw page.
                    BankCardManager.getInstance().setCardList(cardBeenList);
                }
            } catch (Exception e) {
                ExceptionUtil.showException(e);
                BankCardManager.getInstance().clearCardList();
            }
        } else {
            // A missing or empty card string also clears the cache, so stale cards never survive a
            // successful response.
            BankCardManager.getInstance().clearCardList();
        }

        // 数据缓存
        String mobile_member_withdraw_enabled = dataObj
                .getString("mobile_member_withdraw_enabled");
        // The withdraw-enabled flag and the minimum amount are cached in BankCardManager as the
        // raw strings received.
        BankCardManager.getInstance().setMobile_member_withdraw_enabled(
                mobile_member_withdraw_enabled);
        String min_money = dataObj.getString("min_money");
        BankCardManager.getInstance().setMin_money(min_money);

        // 判断跳转
        toWithdraw();
    }

    /**
     * 跳转至提现界面/银行列表界面
     */
    public void toWithdraw() {
        // The choice rests only on BankCardManager's cached list, so calling this directly,
        // without getCardList, uses whatever was cached last.
        List<CardBean> cardList = BankCardManager.getInstance().getCardList();
        if (cardList == null || cardList.isEmpty()) {
            toCardList();
        } else {
            toWithdrawPage();
        }
    }

    private void toWithdrawPage() {
        // Uses the presenter's activity as the context, so this needs an attached activity.
        Intent intent = new Intent(getActivity(), WithdrawActivity.class);
        intent.putExtra("balance", balanceAmount);
        getActivity().startActivity(intent);
    }

    private void toCardList() {
        Intent intent = new Intent(getActivity(), CardListActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 获取提现配置信息
     */
    public void getWithdrawMethods() {
        // Unlike the other requests, the method list is read as a string directly from the
        // response's data field, with no nested object.
        accountBiz.getWithdrawMethods(new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                // With the view detached, the response is ignored; the HUD is still handled in
                // onStop.
                if (getView() == null) {
                    return;
                }
                // 获取请求接口后的errcode，判断是否请求成功
                final String errcode = data.getString("errcode");
                final boolean success = "0".equals(errcode);

                if (success) {
                    String json = data.getString("data");
                    if (StringUtil.isNotEmpty(json)) {
                        List<WithdrawMethod> withdrawMethods = JSON.parseArray(json, WithdrawMethod.class);
                        if (withdrawMethods == null || withdrawMethods.isEmpty()) {
                            getView().onWithdrawMethodListFail(ErrorHintView.CODE_EMPTY, data.getString("errmsg"));
                        } else {
                            // The view receives the raw JSON string. The parsed list is used only
                            // to confirm that it holds at least one method.
                            getView().onWithdrawMethodList(json);
                        }
                    } else {
                        // An empty data string and a non-zero errcode below are both reported as
                        // CODE_EMPTY with the response errmsg.
                        getView().onWithdrawMethodListFail(ErrorHintView.CODE_EMPTY, data.getString("errmsg"));
                    }
                } else {
                    getView().onWithdrawMethodListFail(ErrorHintView.CODE_EMPTY, data.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (getView() != null) {
                    // A request failure passes errno and errmsg through unchanged.
                    getView().onWithdrawMethodListFail(errno, errmsg);
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().hide();
                }
            }
        });
    }

    // 跳转至微信提现页面
    public void toWeixinWithdrawPage() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // Prefers the link from the last successful balance list response, and otherwise uses the
        // fixed BALANCE_WITHDRAW_URL.
        String url = withdrawUrl;
        if (StringUtil.isEmpty(withdrawUrl)) {
            url = URLConstant.BALANCE_WITHDRAW_URL;
        }
        intent.putExtra("param_url", url);
        getActivity().startActivity(intent);
    }
}
