/*
 * Bank choice for adding a card, filled from the bank list; IAddCardView receives these together
 * with a separate list of names.
 */
package com.velritia.rrdcommon.business.withdraw.model;

/**
 * 开户银行：name 为银行名，code 为银行编码
 */
public class BankBean {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
