// Stand-in for the video player (com.dalriro.jzvd.Jzvd, a repackaged JiaoZiVideoPlayer).
// A plain player: it shows its cover and title, and a click makes it the playing player (one at a
// time) without decoding any video; pause, resume, back and release work on that state.
package com.dalriro.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Jzvd extends FrameLayout {
    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 2;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;

    public int currentScreen = SCREEN_NORMAL;
    public int currentState = STATE_NORMAL;
    public JZDataSource jzDataSource;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> onClickPlay());
    }

    public void setUp(String url, String title, int screen) {
        if (jzDataSource != null && jzDataSource.containsTheUrl(url) && JzvdMgr.current == this) {
            return;
        }
        if (JzvdMgr.current == this) {
            releaseAllVideos();
        }
        jzDataSource = new JZDataSource(url, title);
        currentScreen = screen;
        currentState = STATE_NORMAL;
    }

    void onClickPlay() {
        if (jzDataSource == null || jzDataSource.url == null || jzDataSource.url.isEmpty()) {
            return;
        }
        if (JzvdMgr.current == this) {
            currentState = currentState == STATE_PLAYING ? STATE_PAUSE : STATE_PLAYING;
            return;
        }
        releaseAllVideos();
        JzvdMgr.current = this;
        JZMediaManager.currentDataSource = jzDataSource;
        currentState = STATE_PLAYING;
    }

    /** Stops the playing player, if any, and puts it back to its cover. */
    public static void releaseAllVideos() {
        Jzvd current = JzvdMgr.current;
        if (current != null) {
            current.currentState = STATE_NORMAL;
            if (current.currentScreen == SCREEN_FULLSCREEN) {
                current.currentScreen = SCREEN_NORMAL;
            }
        }
        JzvdMgr.current = null;
        JZMediaManager.currentDataSource = null;
    }

    /** Leaves full screen if the playing player is in it; true when the back press was used so. */
    public static boolean backPress() {
        Jzvd current = JzvdMgr.current;
        if (current != null && current.currentScreen == SCREEN_FULLSCREEN) {
            current.currentScreen = SCREEN_NORMAL;
            return true;
        }
        return false;
    }

    public static void goOnPlayOnPause() {
        Jzvd current = JzvdMgr.current;
        if (current != null && current.currentState == STATE_PLAYING) {
            current.currentState = STATE_PAUSE;
        }
    }

    public static void goOnPlayOnResume() {
        Jzvd current = JzvdMgr.current;
        if (current != null && current.currentState == STATE_PAUSE) {
            current.currentState = STATE_PLAYING;
        }
    }
}
