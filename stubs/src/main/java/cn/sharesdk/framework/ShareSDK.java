// Stand-in for ShareSDK (cn.sharesdk.framework): hands out the share targets by name.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {

    private static final HashMap<String, HashMap<String, Object>> DEV_INFOS = new HashMap<>();

    public static void setPlatformDevInfo(String platformName, HashMap<String, Object> devInfo) {
        DEV_INFOS.put(platformName, devInfo);
    }

    public static Platform getPlatform(String platformName) {
        return new Platform(platformName);
    }
}
