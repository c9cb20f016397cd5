/*
 * Withdrawal card as the card list returns it, parsed by fastjson through these snake_case
 * properties; flags stay as the server's strings. getDisplayInfo builds the row label that
 * BankCardListAdapter shows, and id is the value the adapter compares to mark the selected card.
 */
package com.velritia.rrdcommon.business.withdraw.model;

import java.io.Serializable;

/**
 * 提现银行卡。is_default "1" 为默认卡，is_register "1" 为已签约（方式3），url 为银行图标
 */
public class CardBean implements Serializable {

    private String id;
    private String is_default;
    private String is_register;
    private String is_perfect;
    private String account_name;
    private String account_no;
    private String bank_id;
    private String bank_name;
    private String url;

    /**
     * 银行名加卡号后四位，如 "招商银行(1234)"
     */
    public String getDisplayInfo() {
        // A null number is treated as empty so the substring below cannot fail.
        String no = account_no == null ? "" : account_no;
        // Keeps at most the last four characters: "1234567890" gives "7890", a two-digit "12"
        // stays "12" because the start is clamped to 0, and an empty number leaves only "()" after
        // the bank name.
        return bank_name + "(" + no.substring(Math.max(0, no.length() - 4)) + ")";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getIs_register() {
        return is_register;
    }

    public void setIs_register(String is_register) {
        this.is_register = is_register;
    }

    public String getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(String is_perfect) {
        this.is_perfect = is_perfect;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
