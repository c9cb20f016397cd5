/*
 * Event that carries one DiscoverBean payload, given at construction and readable or replaceable
 * through the getter and setter.
 */
package com.velritia.rrdcommon.event;

import com.velritia.rrdcommon.business.discover.model.DiscoverBean;

public class DiscoverRefreshEvent extends BaseEvent {

    public DiscoverBean getPayload() {
        return payload;
    }

    public void setPayload(DiscoverBean payload) {
        this.payload = payload;
    }

    private DiscoverBean payload;

    public DiscoverRefreshEvent(DiscoverBean payload) {
        this.payload = payload;
    }
}
