package com.velritia.rrdcommon.event;

/**
 * Carries the id of the material whose share count went up.
 */
public class RefreshShareEvent extends BaseEvent {

    private String id;

    public RefreshShareEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
