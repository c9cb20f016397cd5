/*
 * Holds one entry as four strings and adds getCst* getters for display. The image becomes a full
 * address through parseImageUrl, and both the image and the URL getters turn null into an empty
 * string.
 */
package com.velritia.rrdcustomize.account.model;

import com.velritia.rrdcommon.constant.BaseURLConstant;

/**
 * 推客中心入口: an image, a title, a description and the page it opens.
 */
public class TweeterCenter {
    private String img;
    private String title;
    private String description;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCstImageUrl() {
        // A null image gives an empty string instead of passing null to parseImageUrl.
        return img == null ? "" : BaseURLConstant.parseImageUrl(img);
    }

    public String getCstContent() {
        return title;
    }

    public String getCstDescription() {
        return description;
    }

    public String getCstWebUrl() {
        // Unlike the image, the URL is passed through untransformed; only null is replaced by an
        // empty string.
        return url == null ? "" : url;
    }
}
