package com.velritia.rrdcommon.event;

/**
 * Posted when the account shown on the main screen should be refreshed.
 */
public class AccountEvent extends BaseEvent {

    private int type;

    public AccountEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
