/*
 * Applies the room music volume from the left thumb of a RangeSeekBar when a drag ends, and saves
 * the slider value under "music_sound_index". The player is fetched from RoomMusicPlayers.get() at
 * that moment, so the listener holds no player of its own.
 */
package com.bellenor.live.room.dialog;

import com.hn.library.view.seekbar.OnRangeChangedListener;
import com.hn.library.view.seekbar.RangeSeekBar;
import com.hn.library.view.seekbar.SeekBar;
import com.bellenor.live.room.music.RoomMusicPlayer;
import com.bellenor.live.room.music.RoomMusicPlayers;


import app.util.ConfigPrefs;

public final class MusicVolumeListener implements OnRangeChangedListener {
    @Override
    public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {

    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    /**
     * Volume is applied and stored only when the drag ends, never while moving, so a drag makes
     * one player call and one pref write.
     */
    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        try {
            SeekBar leftSeekBar = view.getLeftSeekBar();
            if (leftSeekBar != null) {
                float progress = leftSeekBar.getProgress();
                RoomMusicPlayer player = RoomMusicPlayers.get();
                // The cast binds before the doubling: 37.6 becomes 37 and then 74. With no player
                // the volume call is skipped, yet the value below is still saved.
                if (player != null)
                    player.setMusicVolume((int) progress * 2);
                // The raw slider value is stored, not the doubled volume, so the slider is
                // restored to the same position next time.
                ConfigPrefs.putInt("music_sound_index", (int) progress);
            }
        } catch (Exception unused) {
        }
    }
}
