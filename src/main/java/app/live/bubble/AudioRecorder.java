/*
 * Drives one MediaRecorder at a time. start creates the cache file and the recorder, then
 * schedules updateStatus on the main-thread handler; updateStatus reads the peak amplitude and
 * re-posts itself every 100 ms. stop and cancel both go through release, which removes that
 * callback before stopping the recorder. stop then reports the length and path, while cancel
 * deletes the file. A null recorder field is the idle state that start, stop and cancel all check.
 */
package app.live.bubble;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Records a voice clip from the microphone into an AAC (.m4a) file in the app's cache. While it
 * records, the listener hears the sound level (decibels, 0 to about 90) and the elapsed time every
 * 100 ms; stop() hands it the clip's length in milliseconds and its path; cancel() drops the clip.
 */
public class AudioRecorder {

    public interface AudioStatusListener {
        void onStart();

        void onVolumeChanged(double db, long time);

        void onStop(long time, String path);

        /** The recorder could not start (no microphone, or it is busy). */
        default void onError() {
        }
    }

    private static final long UPDATE_INTERVAL_MS = 100;

    /**
     * Uses the main looper, so volume updates reach the listener on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioStatusListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;

    private final Runnable updateStatus = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            int amplitude = 0;
            try {
                amplitude = recorder.getMaxAmplitude();
            } catch (RuntimeException ignored) {
            }
            // Peak amplitude in decibels: 1000 gives 20 x 3 = 60, and the 16-bit maximum 32767
            // gives about 90.3; an amplitude of 0 or 1 gives 0.
            double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
            if (listener != null) {
                listener.onVolumeChanged(db, SystemClock.elapsedRealtime() - startTime);
            }
            // Re-posting keeps the updates running until release removes this callback.
            handler.postDelayed(this, UPDATE_INTERVAL_MS);
        }
    };

    public void setOnAudioStatusUpdateListener(AudioStatusListener listener) {
        this.listener = listener;
    }

    public void start(Context context) {
        // A second start while recording is ignored, and the first file and recorder are kept.
        if (recorder != null) {
            return;
        }
        File dir = new File(context.getCacheDir(), "voice");
        dir.mkdirs();
        // Named by the current time in milliseconds, so each recording gets a new file in
        // cache/voice.
        filePath = new File(dir, System.currentTimeMillis() + ".m4a").getAbsolutePath();
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            // On failure the recorder field stays null and the empty file is removed, so the next
            // start can try again.
            mediaRecorder.release();
            new File(filePath).delete();
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        recorder = mediaRecorder;
        startTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onStart();
        }
        handler.postDelayed(updateStatus, UPDATE_INTERVAL_MS);
    }

    /** Ends the recording and hands the clip, with its length in milliseconds, to the listener. */
    public void stop() {
        if (recorder == null) {
            return;
        }
        // Measured before release, from the moment start succeeded.
        long time = SystemClock.elapsedRealtime() - startTime;
        release();
        if (listener != null) {
            listener.onStop(time, filePath);
        }
    }

    /** Ends the recording and deletes the clip, without telling the listener. */
    public void cancel() {
        if (recorder == null) {
            return;
        }
        release();
        new File(filePath).delete();
    }

    private void release() {
        // Removed first, so no further volume updates are posted for this recording.
        handler.removeCallbacks(updateStatus);
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stop() right after start() fails when no audio was captured yet
        }
        recorder.release();
        recorder = null;
    }
}
