package com.velritia.rrdcommon.base.model;

import java.io.Serializable;

/**
 * The gift offered to the user, as the gift query answers it; flow_img is the floating icon.
 */
public class GiftBean implements Serializable {

    private String flow_img;

    public String getFlow_img() {
        return flow_img;
    }

    public void setFlow_img(String flow_img) {
        this.flow_img = flow_img;
    }
}
