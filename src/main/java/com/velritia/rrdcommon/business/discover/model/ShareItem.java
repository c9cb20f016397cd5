package com.velritia.rrdcommon.business.discover.model;

/**
 * One entry of a share sheet: the key tells the action, the icon and text are shown.
 */
public class ShareItem {
    private String key;
    private int imgRes;
    private String text;

    public ShareItem(String key, int imgRes, String text) {
        this.key = key;
        this.imgRes = imgRes;
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getText() {
        return text;
    }
}
