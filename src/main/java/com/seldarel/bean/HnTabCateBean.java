/*
 * Plain tab descriptor. Each constructor fills a different subset of fields, leaving the others
 * null, with pos at 0. Being Serializable, it needs every field to stay serializable so it can
 * travel in a Bundle.
 */
package com.seldarel.bean;

import java.io.Serializable;

/**
 * One tab (or one row of a tab-like list): its key, the title shown, a type that the page is
 * opened with, and a position or drawable resource id.
 */
public class HnTabCateBean implements Serializable {
    private String id;
    private String name;
    private String type;
    private int pos;

    public HnTabCateBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The argument order differs from the two-string form: type comes first and id comes last.
     */
    public HnTabCateBean(String type, String name, String id) {
        this.type = type;
        this.name = name;
        this.id = id;
    }

    public HnTabCateBean(String type, String name, int pos) {
        this.type = type;
        this.name = name;
        this.pos = pos;
    }

    /**
     * Fills only pos and name, so id and type stay null.
     */
    public HnTabCateBean(int pos, String name) {
        this.pos = pos;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getPos() {
        return pos;
    }
}
