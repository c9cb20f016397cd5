/*
 * Mutable share payload built field by field: there is no constructor with arguments, and the
 * setters are the only way to fill it. Any field the sender leaves unset stays null.
 */
package com.velritia.rrdcommon.event;

import com.velritia.rrdcommon.business.account.model.GoodsInfo;

/**
 * Share data handed over by an H5 page or a screen: title, text, icon, link and, for goods, the goods info.
 */
public class ShareInfoEvent extends BaseEvent {

    private String title;
    private String description;
    private String iconURL;
    private String detailURL;
    /**
     * Stays null unless the sender calls setInfo, so readers must allow for a share that has no
     * goods info.
     */
    private GoodsInfo info;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getDetailURL() {
        return detailURL;
    }

    public void setDetailURL(String detailURL) {
        this.detailURL = detailURL;
    }

    public GoodsInfo getInfo() {
        return info;
    }

    public void setInfo(GoodsInfo info) {
        this.info = info;
    }
}
