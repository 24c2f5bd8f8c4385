/*
 * Sets the microphone capture volume from the left thumb of a RangeSeekBar once a drag ends, and
 * saves the slider value under the "music_sound" pref key. Moves during the drag and the start of
 * a touch do nothing, so one drag makes one engine call.
 */
package com.bellenor.live.room.dialog;

import com.hn.library.view.seekbar.OnRangeChangedListener;
import com.hn.library.view.seekbar.RangeSeekBar;
import com.hn.library.view.seekbar.SeekBar;
import com.bellenor.live.room.agora.VoiceRtcHelper;


import app.util.ConfigPrefs;

public final class CaptureVolumeListener implements OnRangeChangedListener {
    @Override
    public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {

    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    /**
     * Capture volume is applied only when the drag ends; any exception is swallowed so a slider
     * never crashes the room.
     */
    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        try {
            SeekBar leftSeekBar = view.getLeftSeekBar();
            if (leftSeekBar != null) {
                // The float progress is truncated, not rounded: 49.9 becomes 49, and the engine
                // then gets 98.
                int progress = (int) leftSeekBar.getProgress();
                // Slider value is doubled for the engine: 50 becomes 100. The unscaled value is
                // what gets saved.
                VoiceRtcHelper.setCaptureVolume(progress * 2);
                // The pref is written only after setCaptureVolume returns without throwing; an
                // exception there skips the save too.
                ConfigPrefs.putInt("music_sound", progress);
            }
        } catch (Exception unused) {
        }
    }
}
