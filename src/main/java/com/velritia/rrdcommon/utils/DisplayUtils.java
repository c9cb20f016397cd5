/*
 * Converts between dp and pixels and reads the screen width, all from the system display metrics,
 * so no Context is needed.
 */
package com.velritia.rrdcommon.utils;

import android.content.res.Resources;

/**
 * 屏幕尺寸换算，按屏幕的显示密度。
 */
public class DisplayUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, plus 0.5 is 28.0, which gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
