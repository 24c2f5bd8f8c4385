/*
 * Plays a room's background-music playlist through the Agora audio mixer, which AgoraVideoManager
 * wraps, and plays short sound effects on a separate MediaPlayer. Playback state is held in
 * mCurrentState, mCurrentIndex and mPlaylist. play, playNextMusic and playPreviousMusic pick an
 * index from the play mode and pass it to playMusicFromIndex, which stops the mixer, starts the
 * file and starts a 300 ms progress poll on the main-thread handler. That poll reports progress
 * and, near the end of a track, calls handleMixingEnded, which replays the track or advances. A
 * failed start goes to onPlayError, which reports it and then either skips to the next track or
 * stops; callbacks are always delivered by posts to the main thread.
 */
package com.bellenor.live.room.music.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.seldarel.bean.HnMediaFileInfo;
import com.bellenor.live.room.agora.AgoraVideoManager;
import com.bellenor.live.room.music.RoomMusicPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log.FileLogger;

import app.util.Logger;

/**
 * 本地音乐播放控制，音乐通过声网混音播放，音效使用 MediaPlayer 播放。
 */
public class LocalMusicPlayer implements RoomMusicPlayer {


    private static final String TAG = "LocalMusicPlayer";


    /**
     * Shared instance, created on the first getInstance call; the public constructor still allows
     * separate instances.
     */
    private static LocalMusicPlayer INSTANCE;

    /**
     * Handler on the main looper; the progress poll and every callback notification are posted
     * here, so callbacks run on the UI thread.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());

    /**
     * 播放列表
     */
    private CopyOnWriteArrayList<HnMediaFileInfo> mPlaylist = new CopyOnWriteArrayList<>();


    /**
     * Set by startProgressLoop and cleared by stopProgressLoop, or by the poll when it finds the
     * player no longer PLAYING.
     */
    private boolean mProgressLoopRunning;


    /**
     * Self-rescheduling poll that runs while the state is PLAYING; when the state becomes PAUSED
     * or STOPPED, the next run returns without reposting, so the chain ends by itself.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying()) {
                mProgressLoopRunning = false;
                return;
            }
            long currentTime = getCurrentTime();
            long totalDuration = getTotalDuration();
            HnMediaFileInfo currentResource = getCurrentResource();

            // Progress goes out only while getCurrentResource finds an entry at mCurrentIndex, and
            // the index reported is mCurrentIndex.
            if (mMusicPlayCallbacks != null && !mMusicPlayCallbacks.isEmpty() && currentResource != null) {
                for (ZegoMusicPlayCallback callback : mMusicPlayCallbacks) {
                    callback.onMusicPlayProgress(mCurrentIndex, currentTime, totalDuration);
                }
            }

            // Treat the track as ended 300 ms before the reported duration, one poll interval
            // early, because the poller may never see currentTime equal to totalDuration. Example:
            // duration 180000 ends at the first poll reading 179700 or more. A zero duration never
            // ends the track here, nor does a path-based track, which the mixer loops itself.
            if (!mPathLooping && totalDuration > 0 && currentTime >= totalDuration - 300) {
                handleMixingEnded();
            } else {
                // Each run posts at most one follow-up, so after startProgressLoop's
                // removeCallbacks only one chain is alive.
                mUiHandler.postDelayed(this, 300);
            }
        }
    };

    /**
     * Caller-supplied position of the last path-based track, set by playMusicFromPath on success
     * or by setCurrentPos; it stays -2 until then and is separate from mCurrentIndex.
     */
    private int mCurrentPos = -2;
    /**
     * Resource id paired with mCurrentPos and set on the same occasions.
     */
    private String mCurrentResId;
    /**
     * True while a playMusicFromPath track is mixing; it stops the progress poll from ending that
     * track, and stopInner clears it.
     */
    private boolean mPathLooping;
    /**
     * Count of consecutive failed starts; a successful playMusicFromIndex resets it, and
     * onPlayError stops playback once it reaches the playlist size.
     */
    private int mPlayErrorCount;

    /**
     * Holds one of the ZegoMusicPlayContans states; its initial 0 equals STOPPED.
     */
    private int mCurrentState;


    /**
     * Volume from 0 to 100, clamped by setMusicVolume and applied again each time
     * playMusicFromIndex starts a track.
     */
    private int mMusicVolume = 50;

    private int mPlayMode = ZegoMusicPlayContans.LOOP;

    /**
     * Registered callbacks, which are iterated inside runnables posted to the main thread.
     */
    private ArrayList<ZegoMusicPlayCallback> mMusicPlayCallbacks = new ArrayList<>();


    private Random mRandom = new Random();


    /**
     * Told when a sound effect completes or fails to start.
     */
    private OnPlayEndListener mOnPlayEndListener;
    /**
     * Player for the current sound effect; a new effect releases the previous player first.
     */
    private MediaPlayer mSoundEffectPlayer;
    /**
     * Told through onPlayStart when a path-based track starts.
     */
    private OnPlayFinishListener onPlayFinishListener;
    /**
     * stop and removeAllMusic set it to -1; removals and setPlayList move it.
     */
    private int mCurrentIndex = -1;//-1为空闲。 >-1为正在播放的歌



    /**
     * initData only calls initBgMusic, whose body is empty, so construction just sets up the
     * fields.
     */
    public LocalMusicPlayer() {
        initData();
    }

    /**
     * The check and the creation both run under the class lock, so concurrent first calls still
     * create a single instance.
     */
    public static LocalMusicPlayer getInstance() {
        synchronized (LocalMusicPlayer.class) {
            if (INSTANCE == null) {
                synchronized (LocalMusicPlayer.class) {
                    if (INSTANCE == null) {
                        INSTANCE = new LocalMusicPlayer();
                    }
                }
            }
            return INSTANCE;
        }
    }

    /**
     * 获取下一首要播放的歌索引，根据播放模式来获取
     *
     * @return
     */
    private int getNextPlayIndex() {
        if (mPlaylist.isEmpty()) {
            return -1;
        }
        // With 3 tracks in LOOP or REPEAT, index 2 wraps to 0 and idle (-1) starts at 0; LIST_LOOP
        // returns -1 after the last track so playback ends, and from idle it gives 0.
        switch (mPlayMode) {
            case ZegoMusicPlayContans.LOOP:
                if (mCurrentIndex == -1) {
                    return 0;
                }
                if (mCurrentIndex >= mPlaylist.size() - 1) {
                    return 0;
                } else {
                    return mCurrentIndex + 1;
                }
            case ZegoMusicPlayContans.LIST_LOOP:
                // 列表播放到最后一首后结束
                if (mCurrentIndex >= mPlaylist.size() - 1) {
                    return -1;
                }
                return mCurrentIndex + 1;
            case ZegoMusicPlayContans.RANDOM:
                return getRandonPlayIndex();
            // REPEAT advances here like LOOP; replaying the same track happens only in
            // handleMixingEnded, so next and previous still move between tracks.
            case ZegoMusicPlayContans.REPEAT:
                if (mCurrentIndex == -1) {
                    return 0;
                }
                if (mCurrentIndex >= mPlaylist.size() - 1) {
                    return 0;
                } else {
                    return mCurrentIndex + 1;
                }
        }
        return -1;
    }

    /**
     * 获取上一首要播放的歌的索引，根据播放模式来获取
     *
     * @return 当前没有曲库的情况下返回-1，播放模式不在约定范围内，也返回-1
     */
    private int getPreviousPlayIndex() {
        if (mPlaylist.isEmpty()) {
            return -1;
        }
        // LIST_LOOP has no case here, so in that mode previous yields -1 and playMusicFromIndex
        // does nothing. In LOOP with 3 tracks, index 0 or idle goes to 2.
        switch (mPlayMode) {
            case ZegoMusicPlayContans.LOOP:
                if (mCurrentIndex == -1) {
                    return mPlaylist.size() - 1;
                }
                if (mCurrentIndex == 0) {
                    return mPlaylist.size() - 1;
                } else {
                    return mCurrentIndex - 1;
                }
            case ZegoMusicPlayContans.RANDOM:
                return getRandonPlayIndex();
            case ZegoMusicPlayContans.REPEAT:
                if (mCurrentIndex == -1) {
                    return mPlaylist.size() - 1;
                }
                if (mCurrentIndex == 0) {
                    return mPlaylist.size() - 1;
                } else {
                    return mCurrentIndex - 1;
                }
        }
        return -1;
    }

    private int getRandonPlayIndex() {
        // Draws from [0, size). With two or more tracks, a draw equal to the current index moves
        // one step on with wrap-around: size 3, current 2, draw 2 gives 0. One track gives 0.
        // Callers check for an empty list first, since nextInt(0) throws.
        int randomIndex = mRandom.nextInt(mPlaylist.size());
        if (mPlaylist.size() > 1 && randomIndex == mCurrentIndex) {
            randomIndex = mCurrentIndex + 1;
            if (randomIndex >= mPlaylist.size()) {
                randomIndex = 0;
            }
        }
        return randomIndex;
    }

    /**
     * Runs from the progress poll at the end of a playlist track: it sets STOPPED and notifies,
     * then replays the same index in REPEAT or otherwise advances through getNextPlayIndex.
     */
    private void handleMixingEnded() {
        stopProgressLoop();
        // Determine the current song file and play state
        HnMediaFileInfo currentResource = getCurrentResource();
        mCurrentState = ZegoMusicPlayContans.STOPPED;
        notifyPlayState(currentResource, ZegoMusicPlayContans.STOPPED);
        // 单曲循环模式下重新播放当前歌曲
        if (mPlayMode == ZegoMusicPlayContans.REPEAT && currentResource != null) {
            playMusicFromIndex(mCurrentIndex);
            return;
        }
        playNextMusic();
    }

    private void notifyPlayState(final HnMediaFileInfo musicInfo, final int stateCode) {
        // Nothing is posted when there is no current track to report.
        if (musicInfo == null || mMusicPlayCallbacks == null || mMusicPlayCallbacks.isEmpty()) {
            return;
        }

        // The lambda keeps the same list object, not a copy, so callbacks added or removed before
        // the post runs are included or left out.
        final ArrayList<ZegoMusicPlayCallback> finalDataContainer = mMusicPlayCallbacks;
        mUiHandler.post(() -> {
            // Send callbacks
            for (ZegoMusicPlayCallback playCallback : finalDataContainer) {
                playCallback.onMusicPlayStateChange(musicInfo, stateCode, ZegoResultCode.RESULT_CODE_SUCCESS);
            }
        });
    }

    private void initBgMusic() {
    }

    private void onPlayStop() {
        mCurrentState = ZegoMusicPlayContans.STOPPED;
        // The resource is taken now, before stop() sets the index to -1 or playMusicFromIndex
        // moves it. The STOPPED callback therefore names the track that was playing, which may be
        // null.
        final HnMediaFileInfo resource = getCurrentResource();
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Send callbacks
                if (mMusicPlayCallbacks != null && !mMusicPlayCallbacks.isEmpty()) {
                    for (ZegoMusicPlayCallback playCallback : mMusicPlayCallbacks) {
                        playCallback.onMusicPlayStateChange(resource, ZegoMusicPlayContans.STOPPED, ZegoResultCode.RESULT_CODE_SUCCESS);
                    }
                }
            }
        });
    }

    private void releaseSoundEffectPlayer() {
        if (null != mSoundEffectPlayer) {
            // Errors from stop or release are ignored so that the field is still cleared.
            try {
                mSoundEffectPlayer.stop();
                mSoundEffectPlayer.release();
            } catch (Exception ex) {
            }
            mSoundEffectPlayer = null;
        }
    }

    /**
     * Removing first leaves a single poll chain; the first poll runs on the next pass of the main
     * loop.
     */
    private void startProgressLoop() {
        stopProgressLoop();
        mProgressLoopRunning = true;
        mUiHandler.post(mProgressRunnable);
    }

    /**
     * Shared teardown used before any track starts and by stop. It leaves mCurrentIndex unchanged,
     * and stop() clears that separately.
     */
    private void stopInner() {
        Logger.debug(TAG, "stopInner");
        mPathLooping = false;
        stopProgressLoop();
        AgoraVideoManager.getInstance().stopAudioMixing();
        onPlayStop();
    }

    private void stopProgressLoop() {
        mProgressLoopRunning = false;
        mUiHandler.removeCallbacks(mProgressRunnable);
    }

    @Override
    public void addMusicPlayCallback(ZegoMusicPlayCallback zegoMusicPlayCallback) {
        if (mMusicPlayCallbacks != null) {
            mMusicPlayCallbacks.add(zegoMusicPlayCallback);
        }
    }

    @Override
    public void addMusicsToCurrentPlaylist(HnMediaFileInfo music) {
        // Appends without changing the current index or playback.
        mPlaylist.add(music);
    }

    @Override
    public void destroy() {
        // Stops the mixer and drops every callback; the playlist, mCurrentState and the shared
        // instance are kept.
        stopProgressLoop();
        AgoraVideoManager.getInstance().stopAudioMixing();

        if (mMusicPlayCallbacks != null) {
            mMusicPlayCallbacks.clear();
        }

        releaseSoundEffectPlayer();
    }

    @Override
    public int getCurrentPos() {
        return this.mCurrentPos;
    }

    @Override
    public int getCurrentPosition() {
        // Returns the playlist index, not mCurrentPos.
        return mCurrentIndex;
    }

    @Override
    public String getCurrentResId() {
        return mCurrentResId;
    }

    @Override
    public HnMediaFileInfo getCurrentResource() {
        // Null when idle or when the index lies past the end of the list.
        if(mCurrentIndex != -1 && mCurrentIndex < mPlaylist.size()){
            return mPlaylist.get(mCurrentIndex);
        }
        return null;
    }

    @Override
    public long getCurrentTime() {
        // Read from the mixer; the poll and seekToTime compare it with getTotalDuration.
        return AgoraVideoManager.getInstance().getAudioMixingCurrentPosition();
    }

    @Override
    public List<HnMediaFileInfo> getPlayList() {
        // Returns the live list itself, so changes made through it shift what mCurrentIndex points
        // at.
        return mPlaylist;
    }

    @Override
    public int getPlayMode() {
        return mPlayMode;
    }

    @Override
    public long getTotalDuration() {
        return AgoraVideoManager.getInstance().getAudioMixingDuration();
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == ZegoMusicPlayContans.PAUSED;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState == ZegoMusicPlayContans.PLAYING;
    }

    @Override
    public boolean isStopped() {
        return mCurrentState == ZegoMusicPlayContans.STOPPED;
    }

    /**
     * The index argument is not used; notification uses mCurrentIndex. Afterwards an idle player
     * stops and otherwise skips to the next track, until as many errors in a row as the list has
     * tracks stop it.
     */
    public void onPlayError(int error, int index) {
        mCurrentState = ZegoMusicPlayContans.STOPPED;
        //出错了通知出错
        final ZegoResultCode resultCode = ZegoMusicPlayErrorHelper.createResultCodeByMediaPlayerReason(error);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Send callbacks
                if (mMusicPlayCallbacks != null && !mMusicPlayCallbacks.isEmpty()) {
                    Iterator<ZegoMusicPlayCallback> iterator = mMusicPlayCallbacks.iterator();
                    try {
                        while (iterator.hasNext()) {
                            // Callbacks are skipped while this condition is false. The catch also
                            // covers get(-1) when mCurrentIndex is -1.
                            ZegoMusicPlayCallback playCallback = iterator.next();
                            if (mCurrentIndex < mPlaylist.size()) {
                                playCallback.onMusicPlayStateChange(mPlaylist.get(mCurrentIndex), mCurrentState, resultCode);
                                FileLogger.logTagged(TAG, "onPlayError：" + resultCode);
                            }
                        }
                    }catch (Exception e){
                        FileLogger.logTagged(TAG, "onPlayError：Exception " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        });

        // The counter bounds the chain playNextMusic → playMusicFromIndex → onPlayError when
        // tracks keep failing. With 3 failing tracks, errors 1 and 2 advance and the third reaches
        // 3 and stops. An idle index stops at once.
        if (mCurrentIndex == -1 || ++mPlayErrorCount >= mPlaylist.size()) {
            mPlayErrorCount = 0;
            stop();
        } else {
            playNextMusic();
        }
    }

    @Override
    public void pause() {
        Logger.info(TAG, String.format("pause() isPlaying: %1$b", isPlaying()));
        // Only a PLAYING player pauses, and no state callback is posted.
        if (isPlaying()) {
            AgoraVideoManager.getInstance().pauseAudioMixing();
            mCurrentState = ZegoMusicPlayContans.PAUSED;
            stopProgressLoop();

        }
    }

    @Override
    public void play() {
        // Does nothing while playing. A paused track resumes; otherwise the next index from the
        // play mode starts, which is 0 in LOOP when idle.
        if (!isPlaying()) {
            if (isPaused()) {
                //恢复
                AgoraVideoManager.getInstance().resumeAudioMixing();
                mCurrentState = ZegoMusicPlayContans.PLAYING;
                startProgressLoop();
            } else {
                playMusicFromIndex(getNextPlayIndex());
            }
        }
    }

    @Override
    public void initData() {
        initBgMusic();
    }

    @Override
    public void playMusicFromIndex(int index) {
        // -1 comes from the index helpers when the list is empty or the mode has no next or
        // previous track. Any other index must lie within the list, because get throws otherwise.
        if (index == -1) {
            Logger.warn(TAG, "playMusicFromIndex index == INDEX_NOT_FOUND");
            return;
        }

        HnMediaFileInfo musicInfo = mPlaylist.get(index);

        // Stopping before mCurrentIndex changes makes the STOPPED notice from onPlayStop name the
        // previous track.
        stopInner();
        // REPEAT is passed as the second startAudioMixing argument, which playMusicFromPath always
        // sets to true.
        boolean isRepeat = mPlayMode == ZegoMusicPlayContans.REPEAT;

        // The index is set before the path check, so a track with an empty path becomes the one
        // onPlayError reports and skips past.
        mCurrentIndex = index;
        //去加载继续播放的歌
        String filePath = musicInfo.getFilePath();
        //filepath 多一层判断
        if (TextUtils.isEmpty(filePath)) {
            onPlayError(-1, index);
            return;
        }
        boolean success = AgoraVideoManager.getInstance().startAudioMixing(filePath, isRepeat);
        // On success the error streak resets, the stored volume is applied to the new mixing
        // session, and PLAYING is posted before the poll starts.
        if(success){
            mPlayErrorCount = 0;
            AgoraVideoManager.getInstance().adjustAudioMixingVolume(mMusicVolume);
            mCurrentState = ZegoMusicPlayContans.PLAYING;
            notifyPlayState(musicInfo, ZegoMusicPlayContans.PLAYING);
            startProgressLoop();
        }else {
            onPlayError(-1, index);
        }
        // Logged whether or not mixing started.
        FileLogger.logTagged(TAG, "音乐播放 startAudioMixing:" + filePath);
    }

    @Override
    public void playMusicFromPath(final int index, String path, String resId) {
        // Plays one file outside the playlist and leaves mCurrentIndex unchanged; success reports
        // onPlayStart instead of a playlist state callback. An empty path returns without stopping
        // the current track.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        stopInner();
        boolean success = AgoraVideoManager.getInstance().startAudioMixing(path, true);
        if(success){
            mCurrentPos = index;
            mCurrentResId = resId;
            mPathLooping = true;
            mCurrentState = ZegoMusicPlayContans.PLAYING;
            if (onPlayFinishListener != null) {
                onPlayFinishListener.onPlayStart(index, resId);
            }
            startProgressLoop();
        }else {
            // onPlayError ignores the -2 index.
            onPlayError(-1, -2);
        }
        // On failure mCurrentResId still holds the previous id.
        FileLogger.logTagged(TAG, "音乐播放 startAudioMixing path:" + mCurrentResId);
    }

    @Override
    public void playNextMusic() {
        Logger.info(TAG, "playNextMusic");
        playMusicFromIndex(getNextPlayIndex());
    }

    @Override
    public void playPreviousMusic() {
        Logger.info(TAG, "playPreviousMusic");
        playMusicFromIndex(getPreviousPlayIndex());
    }

    @Override
    public synchronized void playSoundEffect(String soundEffectFilePath) {
        // Synchronized on this player. prepare() loads the file on the calling thread before
        // start, and completion or any failure releases the player and notifies
        // mOnPlayEndListener.
        if (TextUtils.isEmpty(soundEffectFilePath)) {
            return;
        }

        // A running effect is stopped and released, so only one plays at a time.
        releaseSoundEffectPlayer();

        try {
            mSoundEffectPlayer = new MediaPlayer();
            mSoundEffectPlayer.setDataSource(soundEffectFilePath);
            mSoundEffectPlayer.setOnCompletionListener(mediaPlayer -> {
                releaseSoundEffectPlayer();
                if (mOnPlayEndListener != null) {
                    mOnPlayEndListener.onPlayEnd();
                }
            });

            mSoundEffectPlayer.prepare();
            mSoundEffectPlayer.start();


        } catch (Exception exception) {
            releaseSoundEffectPlayer();

            if (mOnPlayEndListener != null) {
                mOnPlayEndListener.onPlayEnd();
            }
        }
    }

    @Override
    public void removeAllMusic() {
        // Stops only when a track is selected, then clears the index and the list.
        if (mCurrentIndex != -1) {
            stop();
        }
        mCurrentIndex = -1;
        if (mPlaylist != null) {
            mPlaylist.clear();
        }
    }

    @Override
    public HnMediaFileInfo removeMusicFromPlaylistByIndex(int index) {
        // Parameter check
        if (index >= mPlaylist.size()) {
            // An index at or past the end returns null and changes nothing.
            return null;
        }

        HnMediaFileInfo musicInfo = mPlaylist.get(index);
        mPlaylist.remove(index);

        // Determine if other songs need to be played, return directly if not
        if (mCurrentIndex == -1) {
            return musicInfo;
        }
        // Determine if the current playlist after removing this song is empty, if empty, stop playing and clear
        boolean isPaused = isPaused();
        // isPaused was read first because starting a replacement track sets PLAYING; it is used
        // afterwards to pause that track again.
        if (mPlaylist.isEmpty()) {
            stop();
            return musicInfo;
        }
        // Removing non-current song index, no need to play
        if (mCurrentIndex != index) {
            // Playing index 3 and removing index 1 moves the current track to 2, and it keeps
            // playing.
            if (mCurrentIndex > index) {
                mCurrentIndex -= 1;
            }
            return musicInfo;
        }
        // Random mode, play the next song
        if (mPlayMode == ZegoMusicPlayContans.RANDOM) {
            playNextMusic();
            if (isPaused)
                pause();
            return musicInfo;
        }
        // Normal mode, play song at the same index
        playMusicFromIndex(mCurrentIndex >= mPlaylist.size() ? 0 : mCurrentIndex);
        // Having restarted at the same index, which now holds the following track, or at 0 when
        // the last one was removed (3 tracks, current 2 removed, plays 0), a paused player is
        // paused again.
        if (isPaused)
            pause();
        return musicInfo;
    }

    @Override
    public void removeMusicPlayCallback(ZegoMusicPlayCallback callback) {
        if (mMusicPlayCallbacks != null && !mMusicPlayCallbacks.isEmpty()) {
            mMusicPlayCallbacks.remove(callback);
        }
    }

    @Override
    public void resetData(List<HnMediaFileInfo> playlist) {
        // Replaces the entries without stopping or adjusting mCurrentIndex, which then points into
        // the new list.
        mPlaylist.clear();
        mPlaylist.addAll(playlist);
    }

    @Override
    public void resume() {
        // Unlike play(), this resumes and sets PLAYING without checking the current state.
        AgoraVideoManager.getInstance().resumeAudioMixing();
        mCurrentState = ZegoMusicPlayContans.PLAYING;
        startProgressLoop();
    }

    @Override
    public void seekToTime(final long timeInMs) {
        // A stopped player ignores seeks. The target is clamped to [0, duration]: with duration
        // 180000, 200000 becomes 180000 and -5 becomes 0. A seek into the last 300 ms ends the
        // track at the next poll.
        if (isStopped()) {
            return;
        }
        long totalDuration = getTotalDuration();
        long finalTimeInMs = timeInMs;
        if (timeInMs >= totalDuration) {
            finalTimeInMs = totalDuration;
        }
        if (finalTimeInMs < 0) {
            finalTimeInMs = 0;
        }
        AgoraVideoManager.getInstance().setAudioMixingPosition(finalTimeInMs);
        final long seekPosition = finalTimeInMs;

        mUiHandler.post(() -> {
            if (mMusicPlayCallbacks != null && !mMusicPlayCallbacks.isEmpty()) {
                for (ZegoMusicPlayCallback playCallback : mMusicPlayCallbacks) {
                    playCallback.onMusicSeekTo(seekPosition);
                }
            }
        });
    }

    @Override
    public void setCurrentPos(int currentPos) {
        this.mCurrentPos = currentPos;
    }

    @Override
    public void setCurrentResId(String currentResId) {
        this.mCurrentResId = currentResId;
    }

    @Override
    public void setCurrentState(int state) {
        // Sets the state only; the mixer and the poll are left as they are.
        this.mCurrentState = state;
    }

    @Override
    public void setMusicVolume(int volume) {
        // Clamped to 0..100: 150 becomes 100 and -3 becomes 0.
        if (volume > 100) {
            volume = 100;
        }
        if (volume < 0) {
            volume = 0;
        }
        mMusicVolume = volume;


        AgoraVideoManager.getInstance().adjustAudioMixingVolume(mMusicVolume);
    }

    @Override
    public void setOnPlayEndListener(OnPlayEndListener onPlayEndListener) {
        mOnPlayEndListener = onPlayEndListener;
    }

    @Override
    public void setOnPlayFinishListener(OnPlayFinishListener onPlayFinishListener) {
        this.onPlayFinishListener = onPlayFinishListener;
    }

    @Override
    public void setPlayList(List<HnMediaFileInfo> newPlaylist) {
        // Stop playback if the current song is not in the new playlist
        HnMediaFileInfo currentMusic = getCurrentResource();
        // indexOf uses HnMediaFileInfo.equals. With no current track it searches for null, which
        // gives -1 unless the new list holds null.
        int currentItemIndex = newPlaylist.indexOf(currentMusic);

        // A current track missing from the new list stops playback. One that is present keeps
        // playing under its new position: a track at 0 that is now at 4 becomes index 4.
        if (mCurrentIndex != -1 && currentItemIndex == -1) {
            stop();
        }
        mCurrentIndex = currentItemIndex;

        mPlaylist.clear();
        mPlaylist.addAll(newPlaylist);
    }

    @Override
    public void setPlayMode(int index) {
        // Applies at the next index choice or track start; the current track is not restarted.
        this.mPlayMode = index;
    }

    @Override
    public void stop() {
        // stopInner posts STOPPED for the current track before the index is cleared.
        stopInner();
        mCurrentIndex = -1;
    }

    @Override
    public void stopRelease() {
        // Sets STOPPED without stopping the mixer; the next progress poll sees this and ends its
        // chain.
        mCurrentState = ZegoMusicPlayContans.STOPPED;
    }



}
