package com.velritia.rrdcommon.event;

/**
 * Carries the ticket and random string of a passed captcha.
 */
public class CaptchaEvent extends BaseEvent {

    private String ticket;
    private String randStr;

    public CaptchaEvent(String ticket, String randStr) {
        this.ticket = ticket;
        this.randStr = randStr;
    }

    public String getTicket() {
        return ticket;
    }

    public String getRandStr() {
        return randStr;
    }
}
