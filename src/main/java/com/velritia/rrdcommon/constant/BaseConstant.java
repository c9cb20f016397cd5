/*
 * Shared constants: a page size of 10, a photo directory name and the main-screen intent action,
 * plus one mutable background-state flag.
 */
package com.velritia.rrdcommon.constant;

/**
 * Base常量
 */

public class BaseConstant {

    public final static int PAGE_SIZE = 10;
    public static final String RRD_PHOTO_DIR = "guinong";

    //app是否是在后台状态
    public static boolean IS_BACKGROUND = false;

    public static final String ACTION_INTENT_MAIN = "com.velritia.rrdcustomize.MAIN";
}
