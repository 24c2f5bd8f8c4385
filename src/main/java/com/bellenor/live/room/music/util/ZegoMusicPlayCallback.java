/*
 * Receives playback events from LocalMusicPlayer, which posts progress, state changes and seeks on
 * the main thread; that player never calls onSoundEffectStart.
 */
package com.bellenor.live.room.music.util;

import com.seldarel.bean.HnMediaFileInfo;

/**
 * Music playback status monitoring callback
 *
 */
public interface ZegoMusicPlayCallback {

    void onMusicPlayProgress(int index, long currentTime, long duration);

    void onMusicPlayStateChange(HnMediaFileInfo musicInfo, int stateCode, ZegoResultCode errorCode);

    void onMusicSeekTo(long curPosition);

    void onSoundEffectStart(HnMediaFileInfo resource);
}
