package com.velritia.rrdcommon.business.discover.model;

/**
 * One picture of a material being edited: a local path until it is uploaded, then its url. The
 * path "last" marks the add tile.
 */
public class PicBean {
    private String path;
    private String url;
    private String index;

    public PicBean() {
    }

    public PicBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
