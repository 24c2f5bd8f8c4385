/*
 * Holds one county entry of the region list, which Gson fills from the region_name and region_id
 * keys; the picker matches and shows counties by region_name only.
 */
package com.hn.library.picker.address_picker;

/** A county (district) of a City in the address picker's region list. */
public class County {
    private String region_name;
    private String region_id;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
