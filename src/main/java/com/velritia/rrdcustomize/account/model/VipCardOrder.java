/*
 * Extends WechatPayEntity with the return code and message as strings, stored and returned
 * unchanged. Nothing in this class checks the code.
 */
package com.velritia.rrdcustomize.account.model;

import com.velritia.rrdcommon.base.model.WechatPayEntity;

/**
 * 会员卡订单的微信预支付数据. Only return_code "SUCCESS" can be paid.
 */
public class VipCardOrder extends WechatPayEntity {
    private String return_code;
    private String return_msg;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }
}
