package com.velritia.rrdcommon.event;

/**
 * Base of every event posted on the default EventBus; the base screens subscribe to it.
 */
public class BaseEvent {
}
