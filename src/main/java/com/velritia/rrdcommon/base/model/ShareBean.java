/*
 * Plain holder for one share's content: every field is a String that stays null until its setter
 * runs, and being Serializable lets a ShareBean travel in an Intent extra or a Bundle.
 */
package com.velritia.rrdcommon.base.model;

import java.io.Serializable;

/**
 * What a share carries: the item's id, title, image, text and link.
 */
public class ShareBean implements Serializable {

    /**
     * No setter checks its value, so a null or empty field passes straight through to whatever
     * builds the share from this object.
     */
    private String id;
    private String title;
    private String img;
    private String description;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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
}
