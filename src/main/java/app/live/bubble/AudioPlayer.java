/*
 * Holds one static MediaPlayer shared by all callers, and the methods that touch it are
 * synchronized. play releases any current clip, prepares the new one asynchronously and starts it
 * from the prepared callback. pause, resume and release act on that same player; the paused flag
 * lets resume restart only a clip that pause stopped. The stop, suspend and release variants are
 * other names for the same operations.
 */
package app.live.bubble;

import android.media.MediaPlayer;

/**
 * Plays one voice clip (a file path or URL) at a time: a new play stops the clip before it.
 */
public class AudioPlayer {
    private static MediaPlayer player;
    private static boolean paused;

    public static synchronized void play(String path, MediaPlayer.OnCompletionListener onCompletion) {
        play(path, onCompletion, null);
    }

    /** As play(path, onCompletion), and tells onPrepared when the clip starts. */
    public static synchronized void play(String path, MediaPlayer.OnCompletionListener onCompletion,
                                         MediaPlayer.OnPreparedListener onPrepared) {
        // Releasing first keeps at most one player alive; it also means an empty path stops
        // whatever was playing.
        release();
        if (path == null || path.isEmpty()) {
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        // Assigned before setup, so the catch below can free this player through release().
        player = mp;
        try {
            mp.setDataSource(path);
            mp.setOnCompletionListener(done -> {
                if (onCompletion != null) {
                    onCompletion.onCompletion(done);
                }
            });
            mp.setOnPreparedListener(ready -> {
                // Playback starts here because prepareAsync returns before the clip is ready.
                ready.start();
                if (onPrepared != null) {
                    onPrepared.onPrepared(ready);
                }
            });
            mp.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    public static synchronized void play(String path) {
        play(path, null);
    }

    public static synchronized boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static synchronized void pause() {
        if (isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static synchronized void suspend() {
        pause();
    }

    public static synchronized void resume() {
        // Only a clip stopped by pause resumes. After release the player is null and paused is
        // false, so nothing happens.
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    /** Stops the clip; it can't be resumed. */
    public static synchronized void stop() {
        release();
    }

    public static void stopPlaying() {
        stop();
    }

    public static void stopPlay() {
        stop();
    }

    public static synchronized void release() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            player.release();
            player = null;
        }
        paused = false;
    }

    public static void releasePlayer() {
        release();
    }
}
