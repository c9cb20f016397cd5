package com.velritia.rrdcommon.event;

/**
 * Carries the WeChat pay result code: 0 paid, -1 failed, -2 cancelled.
 */
public class WeChatPayResultEvent extends BaseEvent {

    private int result;

    public WeChatPayResultEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
