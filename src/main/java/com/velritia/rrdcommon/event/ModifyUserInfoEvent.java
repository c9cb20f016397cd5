package com.velritia.rrdcommon.event;

/**
 * Posted when the user info changed; carries the new nickname when that is what changed.
 */
public class ModifyUserInfoEvent extends BaseEvent {

    private String nickName;

    public ModifyUserInfoEvent() {
    }

    public ModifyUserInfoEvent(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Asks the mine screens to reload the user info; the flag itself carries nothing more.
     */
    public ModifyUserInfoEvent(boolean reload) {
    }

    public String getNickName() {
        return nickName;
    }
}
