/*
 * Holds a guided view's screen position and size, Serializable so it can be stored and read back
 * as one value.
 */
package com.bellenor.live.live.bean;

import java.io.Serializable;

/**
 * Where a guided view sits on screen: its position (x, y, in screen pixels) and its size, kept in
 * Hawk under "guide_live_room_location" for the home guide dialog.
 */
public class HnGuideModel implements Serializable {
    /**
     * Expected to hold x then y; the array is kept as passed, so later changes the caller makes to
     * it show through here.
     */
    private int[] position;
    private int width;
    private int height;

    public HnGuideModel(int[] position, int width, int height) {
        this.position = position;
        this.width = width;
        this.height = height;
    }

    public int[] getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
