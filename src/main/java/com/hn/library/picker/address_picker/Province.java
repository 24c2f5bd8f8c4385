/*
 * Holds one province in the address picker: a name, an id and a list of City entries. The fields
 * are public and also have getters and setters, so both routes change the same state.
 */
package com.hn.library.picker.address_picker;

import java.util.ArrayList;

public class Province {
    public String region_name; // 省份
    public String region_id;
    /**
     * Starts as an empty list, so getCity returns a list before any setCity call; setCity stores
     * the caller's list reference.
     */
    public ArrayList<City> city = new ArrayList<>();

    public ArrayList<City> getCity() {
        return city;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setCity(ArrayList<City> city) {
        this.city = city;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    //  省级初始化
    public Province(String region_name) {
        super();
        this.region_name = region_name;
    }
    //  省级初始化
    public Province() {
        super();
    }
}
