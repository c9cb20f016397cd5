/*
 * Plain serializable bean for the signed-in user. The is_ fields stay as the server's strings
 * rather than booleans, so callers compare them as text. The snake_case getter and setter names
 * give fastjson properties of the same names, which it fills and writes when UserCache stores and
 * reads the user. BindRefereePresenter reads the token for its referee requests.
 */
package com.velritia.rrdcommon.business.login.model;

import java.io.Serializable;

/**
 * 登录用户：由登录接口的返回数据解析而来，UserCache 负责缓存
 */
public class User implements Serializable {

    private String token;
    private String mobile;
    private String is_recommend;
    private String is_guider;
    private String is_guider_disable;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getIs_guider() {
        return is_guider;
    }

    public void setIs_guider(String is_guider) {
        this.is_guider = is_guider;
    }

    public String getIs_guider_disable() {
        return is_guider_disable;
    }

    public void setIs_guider_disable(String is_guider_disable) {
        this.is_guider_disable = is_guider_disable;
    }
}
