package com.velritia.rrdcommon.utils;

import android.util.Log;

/**
 * 异常处理：caught exceptions are logged with their stack trace.
 */
public class ExceptionUtil {

    public static void showException(Exception e) {
        LogUtils.e("ExceptionUtil", Log.getStackTraceString(e));
    }
}
