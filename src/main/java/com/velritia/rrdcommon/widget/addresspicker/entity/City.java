/*
 * A data holder for one city: an area id, the name shown on the picker's city wheel, and the
 * counties listed beneath it.
 */
package com.velritia.rrdcommon.widget.addresspicker.entity;

import java.util.List;

/**
 * 城市及其下的区县
 */
public class City {

    private String area_id;
    private String name;
    private List<County> counties;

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

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
