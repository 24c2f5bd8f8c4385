/*
 * Holds one thumb's value. Only classes in this package can set it, and no clamping happens here,
 * so callers keep it within range.
 */
package com.hn.library.view.seekbar;

/**
 * One thumb of a RangeSeekBar and the value it stands at.
 */
public class SeekBar {
    private float progress;

    public float getProgress() {
        return progress;
    }

    void setProgress(float progress) {
        this.progress = progress;
    }
}
