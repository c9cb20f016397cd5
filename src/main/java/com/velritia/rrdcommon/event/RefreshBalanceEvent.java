/*
 * Empty event; on the default EventBus it also reaches BaseFragment's BaseEvent subscriber.
 */
package com.velritia.rrdcommon.event;

public class RefreshBalanceEvent extends BaseEvent {
}
