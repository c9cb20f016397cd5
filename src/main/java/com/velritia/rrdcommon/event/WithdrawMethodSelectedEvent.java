package com.velritia.rrdcommon.event;

/**
 * Carries the withdraw method the user picked: "bank" or "wechat".
 */
public class WithdrawMethodSelectedEvent extends BaseEvent {

    private String type;

    public WithdrawMethodSelectedEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
