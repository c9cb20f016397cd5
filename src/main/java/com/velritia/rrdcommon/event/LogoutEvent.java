package com.velritia.rrdcommon.event;

/**
 * Posted when the user logs out or closes the account.
 */
public class LogoutEvent extends BaseEvent {

    private String msg;

    public LogoutEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
