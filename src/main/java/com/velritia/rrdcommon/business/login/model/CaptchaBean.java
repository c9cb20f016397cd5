/*
 * Serializable holder for the fields of a captcha verification result, all kept as strings, with
 * one getter and one setter per field and no validation.
 */
package com.velritia.rrdcommon.business.login.model;

import java.io.Serializable;

public class CaptchaBean implements Serializable {

    private String appid;
    private String ret;
    /**
     * ticket and randstr match the names of the two captcha arguments that reqSendCode sends to
     * the server.
     */
    private String ticket;
    private String randstr;
    /**
     * The durations are stored as strings, not parsed numbers.
     */
    private String verifyDuration;
    private String actionDuration;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRandstr() {
        return randstr;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    public String getVerifyDuration() {
        return verifyDuration;
    }

    public void setVerifyDuration(String verifyDuration) {
        this.verifyDuration = verifyDuration;
    }

    public String getActionDuration() {
        return actionDuration;
    }

    public void setActionDuration(String actionDuration) {
        this.actionDuration = actionDuration;
    }
}
