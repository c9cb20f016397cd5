/*
 * Two callbacks, one each for the left and right action bar buttons.
 */
package com.velritia.rrdcommon.widget.actionbar;

/**
 * 由Activity实现，接管ActionBar左右按钮的点击
 */
public interface BaseActionBarInterface {

    void onLeftBtnClick();

    void onRightBtnClick();
}
