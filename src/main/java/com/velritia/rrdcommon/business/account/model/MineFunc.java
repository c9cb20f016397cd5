package com.velritia.rrdcommon.business.account.model;

/**
 * 我的页面功能入口: an icon and a name, opening the page of JumpEvent action `action`, or the web
 * page at `url` when no action is given.
 */
public class MineFunc {
    private String name;
    private String icon;
    private String action;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
