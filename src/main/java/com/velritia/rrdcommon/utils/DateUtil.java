/*
 * Formats a count of seconds as zero-padded hours, minutes and seconds.
 */
package com.velritia.rrdcommon.utils;

import java.util.Locale;

/**
 * 时间工具。
 */
public class DateUtil {

    /**
     * 秒数转为 时:分:秒，例如 3725 为 "01:02:05"。
     */
    public static String secondToTime(long second) {
        // Hours are not wrapped at 24, so 90000 gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }
}
