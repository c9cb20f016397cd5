package com.velritia.rrdcommon.management.push;

import com.velritia.rrdcommon.event.BaseEvent;

/**
 * Posted when a push message arrives; the home screen then reloads its message state.
 */
public class PushEvent extends BaseEvent {
}
