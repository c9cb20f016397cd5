package com.velritia.rrdcommon.event;

/**
 * Posted when a spec choice changes in the spec sheet.
 */
public class SpecEvent extends BaseEvent {

    private int type;

    public SpecEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
