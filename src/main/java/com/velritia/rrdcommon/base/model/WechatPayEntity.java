/*
 * Plain holder for WeChat pay fields; being Serializable lets it travel in an Intent extra or a
 * Bundle. The accessor names keep the snake_case of the fields, so a mapper that works by bean
 * properties reads and writes keys spelled exactly as the fields are.
 */
package com.velritia.rrdcommon.base.model;

import java.io.Serializable;

/**
 * The WeChat pay parameters that an H5 page hands over, plus the page to open after paying.
 */
public class WechatPayEntity implements Serializable {

    /**
     * Each setter stores its value as given, with no checks, so a key that never arrives leaves
     * its field null.
     */
    private String return_url;
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    /**
     * Held as a String, so the value stays exactly as received instead of being parsed into a
     * number.
     */
    private String timestamp;
    private String sign;
    private String trade_type;

    public String getReturn_url() {
        return return_url;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }
}
