package com.velritia.rrdcommon.event;

/**
 * Tells whether a gift is available, after the gift query.
 */
public class GetGiftEvent extends BaseEvent {

    private boolean show;

    public GetGiftEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
