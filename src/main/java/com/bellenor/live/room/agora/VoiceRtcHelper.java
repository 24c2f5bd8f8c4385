/*
 * Static entry points that drive the shared AgoraVideoManager instance for voice rooms. Joining
 * starts the engine, maps the current user id to an RTC uid and joins the channel. Leaving stops
 * the shared room music player before leaving the channel. Releasing destroys that player instead,
 * then leaves the channel the same way.
 */
package com.bellenor.live.room.agora;

import android.content.Context;
import android.text.TextUtils;

import com.hn.library.control.HnUserControl;
import com.bellenor.live.room.music.RoomMusicPlayers;

/**
 * Voice room RTC entry points, backed by AgoraVideoManager.
 */
public final class VoiceRtcHelper {
    private VoiceRtcHelper() {
    }

    public static void ensureEngine(Context context) {
        AgoraVideoManager.getInstance().initialize(context);
    }

    /**
     * Returns at once when context is null or the channel is null or empty, so no engine is set up
     * for a missing channel.
     */
    public static void joinVoiceChannel(Context context, String channel, String agoraToken) {
        if (context == null || TextUtils.isEmpty(channel)) {
            return;
        }
        ensureEngine(context);
        int rtcUid = AgoraVideoManager.mapToRtcUid(HnUserControl.getInstance().getUserId());
        // A null token becomes an empty string, so joinChannel always gets a non-null value.
        String token = agoraToken != null ? agoraToken : "";
        AgoraVideoManager.getInstance().joinChannel(channel, token, rtcUid, true, false, true);
        // Speakerphone is switched on after every join, whatever setSpeakerEnabled set before.
        AgoraVideoManager.getInstance().setEnableSpeakerphone(true);
    }

    public static void leaveVoiceChannel() {
        RoomMusicPlayers.get().stop();
        AgoraVideoManager.getInstance().leaveChannel();
    }

    public static void joinPkRoom(String pkRoomId) {
    }

    public static void leavePkRoom(String pkRoomId) {
    }

    public static void setMicrophoneEnabled(boolean enable) {
        AgoraVideoManager.getInstance().setMicrophonePublishEnabled(enable);
    }

    public static void setSpeakerEnabled(boolean enable) {
        AgoraVideoManager.getInstance().setEnableSpeakerphone(enable);
    }

    public static void setCaptureVolume(int volume100) {
        AgoraVideoManager.getInstance().adjustRecordingSignalVolume(volume100);
    }

    /**
     * Unlike leaveVoiceChannel, this destroys the music player rather than stopping it, but on the
     * RTC side it only leaves the channel.
     */
    public static void releaseVoiceEngine() {
        RoomMusicPlayers.get().destroy();
        AgoraVideoManager.getInstance().leaveChannel();
    }
}
