/*
 * A data holder for one province: an area id, the name on the province wheel, and the cities that
 * fill the city wheel when it is chosen.
 */
package com.velritia.rrdcommon.widget.addresspicker.entity;

import java.util.List;

/**
 * 省份及其下的城市
 */
public class Province {

    private String area_id;
    private String name;
    private List<City> cities;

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

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
