package com.velritia.rrdcommon.event;

/**
 * Asks MainActivity to show the tab at the given index (0 home, 3 mine).
 */
public class JumpMainEvent extends BaseEvent {

    private int tabIndex;

    public JumpMainEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
