/*
 * Holds process-wide withdrawal state in one lazily created shared instance. It keeps the card
 * list returned by the server, which of those cards is the default, the method type that card-list
 * and withdraw requests are sent with, and flags and amounts read from server responses.
 * Presenters fill it after a card-list request and read it back before later calls, so
 * setMethodType must run before those calls need it.
 */
package com.velritia.rrdcommon.business.withdraw.model;

import java.util.List;

/**
 * 银行卡管理类
 */

public class BankCardManager {

    /**
     * These values are sent as method_type. WithdrawPresenter runs the sign-status check only for
     * METHOD_TYPE_ZANHUA.
     */
    public static final String METHOD_TYPE_HELIBAO = "0"; //和利宝
    public static final String METHOD_TYPE_YUN = "1"; //云账户
    public static final String METHOD_TYPE_HEMO = "2";  //合摩
    public static final String METHOD_TYPE_ZANHUA = "3";

    /**
     * Created on the first getInstance call and kept for the life of the process; clearCardList
     * empties the card fields but the instance itself stays.
     */
    private static BankCardManager mInstance;

    private List<CardBean> cardBeanList;
    /**
     * One of the entries of cardBeanList while a list is stored, and null after clearCardList.
     */
    private CardBean mDefaultCard;
    private String methodType;
    /**
     * Kept as the raw server string; the getter turns it into a boolean.
     */
    private String mobile_member_withdraw_enabled; //是否开启会员提现
    private String min_money;
    /**
     * Both fee and tax start as empty strings and their setters map null to empty, so their
     * getters never return null.
     */
    private String withdrawFee = "";
    private String withdrawTax = "";

    public static BankCardManager getInstance() {
        if (mInstance == null) {
            mInstance = new BankCardManager();
        }
        return mInstance;
    }

    private BankCardManager() {
    }

    public List<CardBean> getCardList() {
        return cardBeanList;
    }

    public CardBean getDefaultCard() {
        return mDefaultCard;
    }

    /**
     * The default is the first card whose is_default is "1", else the first card; e.g. flags
     * ["0","1","1"] pick the second card and ["0","0"] the first. A null or empty list clears the
     * state instead. The list is stored by reference, not copied.
     */
    public void setCardList(List<CardBean> cardList) {
        if (cardList == null || cardList.isEmpty()) {
            this.clearCardList();
        } else {
            cardBeanList = cardList;
            mDefaultCard = null;
            for (CardBean cardBean : cardBeanList) {
                if ("1".equals(cardBean.getIs_default())) {
                    mDefaultCard = cardBean;
                    break;
                }
            }
            if (mDefaultCard == null) {
                mDefaultCard = cardBeanList.get(0);
            }
        }
    }

    /**
     * Empties the stored list before dropping it, so any caller still holding that same list
     * object sees it emptied. Does nothing when no list is stored.
     */
    public void clearCardList() {
        if (cardBeanList != null) {
            cardBeanList.clear();
            cardBeanList = null;
            mDefaultCard = null;
        }
    }

    /**
     * Linear search by id; returns null when no list is stored or no card matches.
     */
    public CardBean getCardById(String id) {
        if (cardBeanList == null) {
            return null;
        }
        for (CardBean cardBean : cardBeanList) {
            if (cardBean.getId().equals(id)) {
                return cardBean;
            }
        }
        return null;
    }

    /**
     * True only for the exact string "1"; null, "0" or anything else gives false.
     */
    public boolean getMobile_member_withdraw_enabled() {
        if ("1".equals(mobile_member_withdraw_enabled)) {
            return true;
        }
        return false;
    }

    public void setMobile_member_withdraw_enabled(String mobile_member_withdraw_enabled) {
        this.mobile_member_withdraw_enabled = mobile_member_withdraw_enabled;
    }

    public String getMin_money() {
        return min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public String getMethodType() {
        return methodType;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    public void setWithdrawFee(String withdrawFee) {
        if (withdrawFee == null) {
            withdrawFee = "";
        }
        this.withdrawFee = withdrawFee;
    }

    public String getWithdrawFee() {
        return withdrawFee;
    }

    public void setWithdrawTax(String withdrawTax) {
        if (withdrawTax == null) {
            withdrawTax = "";
        }
        this.withdrawTax = withdrawTax;
    }

    public String getWithdrawTax() {
        return withdrawTax;
    }
}
