/*
 * Holds one part of a system message as display strings and tells a multi-item list adapter which
 * layout to use: show_type "image" gives item type 0, and any other value gives 1.
 */
package com.seldarel.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HnSystemMessageItemBean implements MultiItemEntity {
    private String show_target_info;
    private String target_type;
    private String show_type;

    public String getShow_info() {
        return show_info;
    }

    public void setShow_info(String show_info) {
        this.show_info = show_info;
    }

    private String show_info;

    public String getShow_target_info() {
        return show_target_info;
    }

    public void setShow_target_info(String show_target_info) {
        this.show_target_info = show_target_info;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    @Override
    public int getItemType() {
        // Exact, case-sensitive match: a null show_type or "IMAGE" both give 1, and only "image"
        // gives 0.
        if ("image".equals(show_type)) {
            return 0;
        } else {

            return 1;
        }
    }
}
