/*
 * Plain bean for one withdrawal option; name and icon are for display, and the fee and tax stay as
 * the server's strings with no parsing or arithmetic here. The snake_case accessors let fastjson
 * map keys of the same names.
 */
package com.velritia.rrdcommon.business.withdraw.model;

/**
 * 提现方式。type 为 "bank" 或 "wechat"；银行卡方式的 method_type（见 BankCardManager.METHOD_TYPE_*）、
 * 手续费与个税在选中时存入 BankCardManager
 */
public class WithdrawMethod {

    private String type;
    private String name;
    private String icon;
    /**
     * For bank methods this value decides which cards apply, since CardListPresenter sends
     * BankCardManager's method type with its card list request.
     */
    private String method_type;
    private String withdraw_fee;
    private String withdraw_tax;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMethod_type() {
        return method_type;
    }

    public void setMethod_type(String method_type) {
        this.method_type = method_type;
    }

    public String getWithdraw_fee() {
        return withdraw_fee;
    }

    public void setWithdraw_fee(String withdraw_fee) {
        this.withdraw_fee = withdraw_fee;
    }

    public String getWithdraw_tax() {
        return withdraw_tax;
    }

    public void setWithdraw_tax(String withdraw_tax) {
        this.withdraw_tax = withdraw_tax;
    }
}
