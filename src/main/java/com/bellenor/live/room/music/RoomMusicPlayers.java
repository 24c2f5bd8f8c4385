/*
 * Supplies the process-wide music player: an installed custom implementation if there is one,
 * otherwise the LocalMusicPlayer singleton.
 */
package com.bellenor.live.room.music;

import com.bellenor.live.room.music.util.LocalMusicPlayer;

public final class RoomMusicPlayers {
    private RoomMusicPlayers() {
        //工具类，不可实例化
    }

    private static volatile RoomMusicPlayer customImpl;

    public static RoomMusicPlayer get() {
        // Reads the volatile field once so the null check and the return see the same value;
        // install(null) restores the default.
        RoomMusicPlayer customImpl = RoomMusicPlayers.customImpl;
        return customImpl != null ? customImpl : LocalMusicPlayer.getInstance();
    }

    public static void install(RoomMusicPlayer customImpl) {
        RoomMusicPlayers.customImpl = customImpl;
    }
}
