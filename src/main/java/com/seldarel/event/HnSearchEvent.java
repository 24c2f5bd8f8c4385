/*
 * Carries a keyword and a target index. Both are set only in the constructor, so the event cannot
 * change after it is posted.
 */
package com.seldarel.event;

/**
 * A search keyword handed to the result tabs; position says which tab (0 users, 1 rooms) it is for.
 */
public class HnSearchEvent {
    private String key;
    private int position;

    public HnSearchEvent(String key, int position) {
        this.key = key;
        this.position = position;
    }

    public String getKey() {
        return key;
    }

    public int getPosition() {
        return position;
    }
}
