/*
 * Holds one referee as BindRefereePresenter parses it with fastjson from the lookup response's
 * data field before passing it to the view; being Serializable, it can also travel in an intent or
 * bundle.
 */
package com.velritia.rrdcommon.business.login.model;

import java.io.Serializable;

/**
 * 引荐人：id 用于绑定，title 为昵称，logo 为头像
 */
public class RefereeBean implements Serializable {

    private String id;
    private String title;
    private String logo;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
