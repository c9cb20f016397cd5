/*
 * A data holder for one county: an area id and the name shown on the picker's county wheel.
 */
package com.velritia.rrdcommon.widget.addresspicker.entity;

/**
 * 区县
 */
public class County {

    private String area_id;
    private String name;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
