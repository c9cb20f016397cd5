package com.velritia.rrdcommon.event;

/**
 * Carries a search text; event type 0 asks the search screen to search it.
 */
public class SearchGoodsEvent extends BaseEvent {

    private int eventType;
    private String content;

    public SearchGoodsEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
