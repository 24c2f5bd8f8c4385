/*
 * Listener for a RangeSeekBar. Value changes always come with the fixed maximum and say whether a
 * finger caused them, and drag start and stop calls surround them.
 */
package com.hn.library.view.seekbar;

/**
 * Callbacks of a RangeSeekBar: while the value moves, and when a drag starts and ends.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
