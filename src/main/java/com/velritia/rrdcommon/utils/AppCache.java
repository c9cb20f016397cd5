/*
 * Measures and empties the app's internal and external cache folders together. getTotalCacheSize
 * walks both trees, adds up file lengths and formats the sum in one unit. clearAllCache empties
 * both trees but keeps the two folders. A missing external cache folder (null) counts as empty on
 * both paths.
 */
package com.velritia.rrdcommon.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存：the internal and the external cache folders.
 */
public class AppCache {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) throws Exception {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Recurses into folders. A plain file, or a folder that cannot be listed, counts its own
     * length.
     */
    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Deletes what the folder holds and keeps the folder itself.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first, since File.delete removes a folder only when it is
            // already empty.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * 例如 0 为 "0B"，1536 为 "1.50KB"。
     */
    private static String getFormatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Stops at GB, so very large sizes stay in GB; for example, 2048 GB prints as 2048.00GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Bytes print as a whole number and larger units with two decimals. A fixed locale keeps
        // the decimal point a dot.
        return unit == 0 ? size + "B" : String.format(Locale.CHINA, "%.2f%s", value, units[unit]);
    }
}
