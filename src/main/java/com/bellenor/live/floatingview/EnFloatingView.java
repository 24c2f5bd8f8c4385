/*
 * Floating room view that shows a blurred room cover, a sound toggle and an enter button, and
 * sends their actions to the FloatClickListener inherited from FloatingMagnetView. The sound state
 * lives in ConfigPrefs under "ROOM_SOUND_OPEN", which defaults to true, so it persists across
 * views and sessions. setRoomBean wires everything up and must be called after the child view
 * fields are assigned, since a null child is skipped.
 */
package com.bellenor.live.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.hn.library.fresco.FrescoImageView;
import com.seldarel.bean.HnRoomFloatBean;

import app.image.FrescoLoader;
import app.util.ConfigPrefs;

public class EnFloatingView extends FloatingMagnetView {
    public FrescoImageView coverImage;
    public ImageView soundButton;
    public ImageView enterButton;

    public EnFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static helper used by the sound click handler to re-read the preference and push it to the
     * button and the listener.
     */
    public static void updateSoundState(EnFloatingView view) {
        view.refreshSoundState();
    }

    private void setOtherMuteState(boolean muted) {
        if (floatClickListener != null) {
            floatClickListener.onMuteChanged(muted);
        }
    }

    public final void refreshSoundState() {
        if (soundButton == null) {
            return;
        }
        // The button's selected state mirrors the stored preference, which is true by default when
        // nothing has been saved.
        soundButton.setSelected(ConfigPrefs.getBoolean("ROOM_SOUND_OPEN", true));
        // The listener receives the same boolean as the preference: a stored true leads to
        // onMuteChanged(true), and false to onMuteChanged(false).
        if (ConfigPrefs.getBoolean("ROOM_SOUND_OPEN", true)) {
            setOtherMuteState(true);
        } else {
            setOtherMuteState(false);
        }
    }

    public void setRoomBean(HnRoomFloatBean data) {
        // roomId is kept on the inherited field, so enter clicks and view taps report the room
        // most recently set.
        roomId = data.getRoomId();
        if (coverImage != null) {
            FrescoLoader.loadBlurImage(coverImage, data.getRoomCover());
        }
        refreshSoundState();
        if (enterButton != null) {
            // Each call replaces the click listener, so repeated setRoomBean calls do not stack
            // handlers.
            enterButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (floatClickListener != null) {
                        floatClickListener.onEnterRoom(roomId);
                    }
                }
            });
        }
        if (soundButton != null) {
            soundButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the preference. For example, a stored true becomes false, then the
                    // refresh deselects the button and notifies onMuteChanged(false).
                    if (ConfigPrefs.getBoolean("ROOM_SOUND_OPEN", true)) {
                        ConfigPrefs.putBoolean("ROOM_SOUND_OPEN", false);
                    } else {
                        ConfigPrefs.putBoolean("ROOM_SOUND_OPEN", true);
                    }
                    updateSoundState(EnFloatingView.this);
                }
            });
        }
    }

}
