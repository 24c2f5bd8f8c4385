/*
 * Shared integer codes for play modes 0–3 and play states 0–2. The two groups overlap (LOOP and
 * STOPPED are both 0), so each value must be read in its own context.
 */
package com.bellenor.live.room.music.util;

public class ZegoMusicPlayContans {
    /***
     * 顺序循环
     * */
    public static final int LOOP = 0;
    /***
     * 随机播放
     * */
    public static final int RANDOM = 1;
    /***
     * 单曲循环
     * */
    public static final int REPEAT = 2;
    /***
     * 列表播放，播放顺序从第一首开始播放至最后一首结束。非顺序循环。
     * */
    public static final int LIST_LOOP = 3;
    /**
     * Play state：stopped
     */
    public static final int STOPPED = 0;
    /**
     * Play state：Playing
     */
    public static final int PLAYING = 1;
    /**
     * Play state：paused
     */
    public static final int PAUSED = 2;
}
