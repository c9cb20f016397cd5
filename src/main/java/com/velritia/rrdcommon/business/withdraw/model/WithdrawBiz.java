/*
 * Builds request parameter maps for the withdrawal feature and sends them through the client from
 * BaseBiz, passing each caller's Callback straight through so the presenters handle the responses.
 * Every call starts from getCommonParams and adds its own fields. Card list, bank list, token,
 * agreement, sign status and card deletion go as GET; withdraw, add or modify card and code
 * sending go as POST. Optional text fields are either left out or sent as empty strings, depending
 * on the call.
 */
package com.velritia.rrdcommon.business.withdraw.model;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.Map;

/**
 * 提现
 */

public class WithdrawBiz extends BaseBiz {

    /**
     * 获取默认提现银行卡
     */
    public void getCardList(String methodType, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("method_type", methodType);
        getClient().sendGetRequest(BaseURLConstant.GET_CARD_LIST, params, callback);
    }

    /**
     * 提现
     */
    public void withdraw(String methodType, String amount, String cardId, String mobile, String code, String mobileType, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("method_type", methodType);
        params.put("amount", amount);
        params.put("bank_id", cardId);
        // The type field is fixed at "0" for every withdrawal sent from here.
        params.put("type", "0");
        // mobile and mobile_type are omitted when empty, while sms_str is always present and is
        // sent as "" when StringUtil.isNotEmpty rejects the code.
        if (StringUtil.isNotEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        if (StringUtil.isNotEmpty(code)) {
            params.put("sms_str", code);
        } else {
            params.put("sms_str", "");
        }
        if (StringUtil.isNotEmpty(mobileType)) {
            params.put("mobile_type", mobileType);
        }
        getClient().sendPostRequest(BaseURLConstant.WITHDRAW, params, callback);
    }

    /**
     * One call serves both adding and editing: a non-empty id routes the parameters to
     * MODIFY_CARD, otherwise they go to ADD_CARD with id sent as "". Every optional field is
     * always put in the map, empty when not given, so the server always receives the same set of
     * keys.
     */
    public void addCard(String id, String methodType, String accountName, String accountNo, String bankCode, String bankName, String braBankName, String districtCode, String cityCode,
                        String provinceCode, String iDentity, String frontFileUrl, String backFileUrl, String bankMobile, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("method_type", methodType);
        params.put("account_name", accountName);
        params.put("account_no", accountNo);
        params.put("bank_code", bankCode);
        // bank_id repeats the bank_code value.
        params.put("bank_id", bankCode);
        params.put("bank_name", bankName);
        if (StringUtil.isNotEmpty(id)) {
            params.put("id", id);
        } else {
            params.put("id", "");
        }
        if (StringUtil.isNotEmpty(braBankName)) {
            params.put("brabank_name", braBankName);
        } else {
            params.put("brabank_name", "");
        }
        if (StringUtil.isNotEmpty(districtCode)) {
            params.put("district_code", districtCode);
        } else {
            params.put("district_code", "");
        }
        if (StringUtil.isNotEmpty(cityCode)) {
            params.put("city_code", cityCode);
        } else {
            params.put("city_code", "");
        }
        if (StringUtil.isNotEmpty(provinceCode)) {
            params.put("province_code", provinceCode);
        } else {
            params.put("province_code", "");
        }
        if (StringUtil.isNotEmpty(iDentity)) {
            params.put("IDentity", iDentity);
        } else {
            params.put("IDentity", "");
        }
        if (StringUtil.isNotEmpty(frontFileUrl)) {
            params.put("frontfile_url", frontFileUrl);
        } else {
            params.put("frontfile_url", "");
        }
        if (StringUtil.isNotEmpty(backFileUrl)) {
            params.put("backfile_url", backFileUrl);
        } else {
            params.put("backfile_url", "");
        }
        if (StringUtil.isNotEmpty(bankMobile)) {
            params.put("bank_mobile", bankMobile);
        } else {
            params.put("bank_mobile", "");
        }
        // Same test as the id parameter above, so an edit carries its id and an add carries id "".
        if (StringUtil.isNotEmpty(id)) {
            getClient().sendPostRequest(BaseURLConstant.MODIFY_CARD, params, callback);
        } else {
            getClient().sendPostRequest(BaseURLConstant.ADD_CARD, params, callback);
        }
    }

    /**
     * 删除绑定的银行卡
     */
    public void deleteCard(String id, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", id);
        // The id is placed both in the path, replacing the {id} placeholder, and in the query
        // parameters.
        getClient().sendGetRequest(BaseURLConstant.DELETE_CARD.replace("{id}", id), params, callback);
    }

    /**
     * 获取银行信息
     */
    public void getBankList(Callback callback) {
        getClient().sendGetRequest(BaseURLConstant.GET_BANK_LIST, getCommonParams(), callback);
    }

    /**
     * 获取提现添加银行卡的手机验证码
     */
    public void reqSendCode(String mobile, String type, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("mobile", mobile);
        params.put("type", type);
        // type tells the server which purpose the code is for; WithdrawPresenter passes
        // BaseLoginBiz.SMS_CODE_TYPE_WITHDRAW.
        getClient().sendPostRequest(BaseURLConstant.WITHDRAW_SEND_MESSAGE, params, callback);
    }

    /**
     * 获取七牛上传身份证照片的token
     */
    public void getQiNiuToken(Callback callback) {
        // Returns the upload token that AddCardPresenter caches for its Qiniu uploads.
        getClient().sendGetRequest(BaseURLConstant.QI_NIU_TOKEN, getCommonParams(), callback);
    }

    /**
     * 获取合摩提现应用协议
     */
    public void getHemoAgreement(Callback callback) {
        Map<String, String> params = getCommonParams();
        getClient().sendGetRequest(BaseURLConstant.GET_HEMO_AGREEMENT, params, callback);
    }

    /**
     * 查询是否签约
     */
    public void getSignStatusOfChannel(String id, Callback callback) {
        Map<String, String> params = getCommonParams();
        params.put("id", id);
        // id goes as a query parameter; WithdrawPresenter calls this only for METHOD_TYPE_ZANHUA.
        getClient().sendGetRequest(BaseURLConstant.SIGN_STATUS_OF_CHANNEL, params, callback);
    }
}
