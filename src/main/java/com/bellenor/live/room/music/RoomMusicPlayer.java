/*
 * Declares the contract for the room music player. It covers playlist control (set, reset, add,
 * remove by index, clear), transport (play, pause, resume, stop, previous, next, seek), state
 * queries, volume and sound effects. It also defines two listener types, one for track events and
 * one for the end of a list. Callers obtain an instance through RoomMusicPlayers.get rather than
 * naming a concrete class.
 */
package com.bellenor.live.room.music;

import com.seldarel.bean.HnMediaFileInfo;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;

import java.util.List;

public interface RoomMusicPlayer {


    /**
     * Track-level callbacks; each one receives the playlist index and the file path of the track
     * concerned.
     */
    public interface OnPlayFinishListener {
        void onPlayStart(int index, String filePath);

        void onPlayFinish(int index, String filePath);

        void onPlayPause(int index, String filePath);
    }

    public interface OnPlayEndListener {
        //表示当前一个列表的音乐都播完了
        void onPlayEnd();
    }

    String getCurrentResId();
    void setCurrentResId(String currentResId);

    void addMusicPlayCallback(ZegoMusicPlayCallback callback);

    void removeMusicPlayCallback(ZegoMusicPlayCallback callback);

    void initData();

    int getCurrentPos();

    void setCurrentPos(int currentPos);

    List<HnMediaFileInfo> getPlayList();

    void setPlayList(List<HnMediaFileInfo> playList);

    void playMusicFromIndex(int position);

    void resetData(List<HnMediaFileInfo> playList);

    int getPlayMode();

    void setPlayMode(int playMode);

    void play();

    void pause();

    void stop();

    void stopRelease();

    void resume();

    void playPreviousMusic();

    void playNextMusic();

    boolean isPaused();

    boolean isPlaying();

    boolean isStopped();

    void setMusicVolume(int volume);

    void destroy();

    void playSoundEffect(String path);

    void setOnPlayFinishListener(OnPlayFinishListener listener);

    void setOnPlayEndListener(OnPlayEndListener listener);

    void setCurrentState(int currentState);

    long getCurrentTime();

    long getTotalDuration();

    void seekToTime(long time);

    void playMusicFromPath(int position, String currentResId, String currentResName);

    HnMediaFileInfo removeMusicFromPlaylistByIndex(int position);

    void addMusicsToCurrentPlaylist(HnMediaFileInfo files);

    void removeAllMusic();

    HnMediaFileInfo getCurrentResource();

    int getCurrentPosition();
}
