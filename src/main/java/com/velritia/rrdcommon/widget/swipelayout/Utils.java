/*
 * Holds a helper that makes an activity's window translucent so the page below shows through
 * during swipe-back.
 */
package com.velritia.rrdcommon.widget.swipelayout;

import android.app.Activity;

/**
 * 侧滑返回相关工具
 */
public class Utils {

    /**
     * 把Activity窗口转为半透明，下层页面可见
     */
    public static void convertActivityToTranslucent(Activity activity) {
        activity.setTranslucent(true);
    }
}
