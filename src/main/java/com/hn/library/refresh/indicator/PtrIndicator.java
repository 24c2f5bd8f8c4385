/*
 * Holds the pulled content's vertical offset and the threshold for a refreshing release; both
 * setters clamp their input, so the offset is never negative.
 */
package com.hn.library.refresh.indicator;

/**
 * Where the pulled content stands: its offset now and the offset at which a release refreshes.
 */
public class PtrIndicator {
    private int currentPosY;
    private int offsetToRefresh = 1;

    public int getCurrentPosY() {
        return currentPosY;
    }

    public void setCurrentPos(int posY) {
        currentPosY = Math.max(0, posY);
    }

    public void setOffsetToRefresh(int offset) {
        // Clamped to at least 1, so the resting offset 0 never counts as past the threshold:
        // setOffsetToRefresh(0) stores 1.
        offsetToRefresh = Math.max(1, offset);
    }

    public int getOffsetToRefresh() {
        return offsetToRefresh;
    }

    public boolean isOverOffsetToRefresh() {
        return currentPosY >= offsetToRefresh;
    }
}
