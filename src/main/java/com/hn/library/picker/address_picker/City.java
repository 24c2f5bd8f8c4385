/*
 * Holds one city in the address picker: a name, an id and a list of County entries, filled in
 * through the setters or the name constructor.
 */
package com.hn.library.picker.address_picker;

import java.util.ArrayList;

public class City {
    private  String region_name;
    private String region_id;

    public ArrayList<County> getDict() {
        return dict;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    /**
     * Starts as an empty list, so getDict returns a list even before setDict is called; setDict
     * stores the caller's list reference itself.
     */
    private ArrayList<County> dict = new ArrayList<>(); // 地区

    public void setDict(ArrayList<County> dict) {
        this.dict = dict;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    //  地级市初始化
    public City(String region_name) {
        super();
        this.region_name = region_name;
    }
    //  地级市初始化
    public City() {
        super();
    }
}
