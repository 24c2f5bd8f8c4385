// Stand-in for the RTC engine (Agora live audio/video, a native engine that a JVM can't load) behind the app's AgoraVideoManager.
package com.bellenor.live.room.agora;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the channel, role, publish and audio-mixing state that callers read back, shows a plain
 * view where a video would render, and reports engine events to the listeners on the main thread:
 * join success, the first local frame once the camera is previewed or published, and, for an
 * audience member, the subscribed broadcaster joining with its first frame.
 */
public final class AgoraVideoManager {
    public static final int ERR_INVALID_ARGUMENT = -2;
    public static final int ERR_NOT_INITIALIZED = -7;

    private static final AgoraVideoManager INSTANCE = new AgoraVideoManager();

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String channel;
    private int localUid;
    private boolean broadcaster;
    private boolean joining;
    private int remoteUid;
    private boolean remoteJoinReported;
    private FrameLayout localContainer;
    private boolean previewing;
    private boolean publishing;
    private boolean localAudioMuted;
    private boolean micPublish = true;
    private boolean speakerphone;
    private boolean frontCamera = true;
    private int recordingVolume = 100;
    private String mixingPath;
    private boolean mixingLoop;
    private int mixingVolume = 100;
    private long mixingStartedAt;
    private long mixingOffset;
    private boolean mixingPaused;

    private AgoraVideoManager() {
    }

    public static AgoraVideoManager getInstance() {
        return INSTANCE;
    }

    /** A numeric user id is its own RTC uid; any other id maps to a positive hash; blank maps to 0. */
    public static int mapToRtcUid(String userId) {
        if (userId == null || userId.trim().isEmpty()) {
            return 0;
        }
        String id = userId.trim();
        try {
            long v = Long.parseLong(id);
            if (v > 0 && v <= Integer.MAX_VALUE) {
                return (int) v;
            }
        } catch (NumberFormatException ignored) {
        }
        int h = id.hashCode() & 0x7fffffff;
        return h == 0 ? 1 : h;
    }

    public boolean initialize(Context context) {
        if (context == null) {
            return this.context != null;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return true;
    }

    public void addEventListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEventListener(EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * The token and audioOnly are ignored, and once a context is set a non-empty channel always
     * joins; the real engine connects to Agora's servers and can fail, as on a bad token.
     */
    public int joinChannel(String channelId, String token, int uid, boolean asBroadcaster, boolean muteOnJoin, boolean audioOnly) {
        if (context == null) {
            return ERR_NOT_INITIALIZED;
        }
        if (channelId == null || channelId.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        // The same join asked again while it is still connecting is that one session: one success.
        if (joining && channelId.equals(channel) && uid == localUid && asBroadcaster == broadcaster) {
            return 0;
        }
        this.joining = true;
        this.channel = channelId;
        this.localUid = uid;
        this.broadcaster = asBroadcaster;
        this.localAudioMuted = muteOnJoin;
        this.remoteJoinReported = false;
        final String joined = channelId;
        main.post(() -> {
            joining = false;
            for (EventListener l : listeners) {
                l.onJoinChannelSuccess(joined, uid, 0);
            }
            if (!asBroadcaster && remoteUid > 0) {
                deliverRemote(remoteUid);
            }
        });
        return 0;
    }

    public void leaveChannel() {
        if (channel == null) {
            return;
        }
        channel = null;
        joining = false;
        broadcaster = false;
        publishing = false;
        remoteUid = 0;
        remoteJoinReported = false;
        stopAudioMixing();
    }

    public void setupLocalVideo(FrameLayout container) {
        localContainer = container;
        if (container != null) {
            render(container, Color.rgb(40, 60, 90));
        }
    }

    /**
     * An audience member gets onUserJoined and a first frame for uid whether or not anyone
     * publishes, while the engine reports only users and frames that really arrive.
     */
    public void setupRemoteVideo(int uid, FrameLayout container) {
        remoteUid = uid;
        if (container != null) {
            render(container, Color.rgb(30, 30, 30));
        }
        if (channel != null && !broadcaster) {
            main.post(() -> deliverRemote(uid));
        }
    }

    public void startLocalPreviewOnly() {
        previewing = true;
        reportLocalFrame();
    }

    public void stopLocalPreviewOnly() {
        previewing = false;
        if (!publishing && localContainer != null) {
            localContainer.removeAllViews();
        }
    }

    public void startPublishWithCamera() {
        publishing = true;
        reportLocalFrame();
    }

    public void stopPublish() {
        publishing = false;
        previewing = false;
    }

    public void switchCamera() {
        if (!previewing && !publishing) {
            throw new IllegalStateException("camera is not started");
        }
        frontCamera = !frontCamera;
    }

    /**
     * This and the audio setters below only store their values; no microphone, speaker or mixing
     * volume is applied.
     */
    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void setMicrophonePublishEnabled(boolean enable) {
        micPublish = enable;
    }

    public void setEnableSpeakerphone(boolean enable) {
        speakerphone = enable;
    }

    public void adjustRecordingSignalVolume(int volume) {
        recordingVolume = Math.max(0, Math.min(400, volume));
    }

    public boolean startAudioMixing(String path, boolean loop) {
        if (path == null || path.isEmpty() || channel == null) {
            return false;
        }
        mixingPath = path;
        mixingLoop = loop;
        mixingOffset = 0;
        mixingPaused = false;
        mixingStartedAt = SystemClock.elapsedRealtime();
        return true;
    }

    public void stopAudioMixing() {
        mixingPath = null;
        mixingOffset = 0;
        mixingPaused = false;
    }

    public void pauseAudioMixing() {
        if (mixingPath != null && !mixingPaused) {
            mixingOffset = getAudioMixingCurrentPosition();
            mixingPaused = true;
        }
    }

    public void resumeAudioMixing() {
        if (mixingPath != null && mixingPaused) {
            mixingPaused = false;
            mixingStartedAt = SystemClock.elapsedRealtime();
        }
    }

    public void adjustAudioMixingVolume(int volume) {
        mixingVolume = Math.max(0, Math.min(100, volume));
    }

    public int getAudioMixingDuration() {
        if (mixingPath == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mixingPath);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Integer.parseInt(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public int getAudioMixingCurrentPosition() {
        if (mixingPath == null) {
            return 0;
        }
        // No sound is decoded or played: the position is mixingOffset plus the clock time since
        // the start. For example, 5000 ms into a 3000 ms file gives 5000 % 3000 = 2000 when
        // looping, and 3000 without looping.
        long pos = mixingPaused ? mixingOffset : mixingOffset + SystemClock.elapsedRealtime() - mixingStartedAt;
        int duration = getAudioMixingDuration();
        if (duration > 0 && pos > duration) {
            pos = mixingLoop ? pos % duration : duration;
        }
        return (int) pos;
    }

    public void setAudioMixingPosition(long positionMs) {
        if (mixingPath == null) {
            return;
        }
        mixingOffset = Math.max(0, positionMs);
        mixingStartedAt = SystemClock.elapsedRealtime();
    }

    private void reportLocalFrame() {
        if (localContainer != null && localContainer.getChildCount() == 0) {
            render(localContainer, Color.rgb(40, 60, 90));
        }
        // The container's size goes out as the frame size, 0 before layout, with elapsed always 0,
        // while the engine reports the captured frame's size and the time since the join.
        final int w = localContainer != null ? localContainer.getWidth() : 0;
        final int h = localContainer != null ? localContainer.getHeight() : 0;
        main.post(() -> {
            for (EventListener l : listeners) {
                l.onFirstLocalFrameRendered(w, h, 0);
            }
        });
    }

    /** The subscribed broadcaster joins once per channel join; each view set up for it renders a first frame. */
    private void deliverRemote(int uid) {
        if (channel == null || broadcaster || uid != remoteUid) {
            return;
        }
        if (!remoteJoinReported) {
            remoteJoinReported = true;
            for (EventListener l : listeners) {
                l.onUserJoined(uid);
            }
        }
        for (EventListener l : listeners) {
            l.onFirstRemoteFrameRendered(uid);
        }
    }

    private static void render(FrameLayout container, int color) {
        container.removeAllViews();
        View surface = new View(container.getContext());
        surface.setBackgroundColor(color);
        container.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * onUserOffline and onError are never called here, while the engine reports remote users
     * leaving and errors.
     */
    public interface EventListener {
        void onJoinChannelSuccess(String channel, int uid, int elapsed);

        void onUserJoined(int uid);

        void onUserOffline(int uid, int reason);

        void onFirstLocalFrameRendered(int width, int height, int elapsed);

        void onFirstRemoteFrameRendered(int uid);

        void onError(int code, String message);
    }

    /** Empty implementations, so a listener overrides only what it needs. */
    public static class SimpleEventListener implements EventListener {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        }

        @Override
        public void onUserJoined(int uid) {
        }

        @Override
        public void onUserOffline(int uid, int reason) {
        }

        @Override
        public void onFirstLocalFrameRendered(int width, int height, int elapsed) {
        }

        @Override
        public void onFirstRemoteFrameRendered(int uid) {
        }

        @Override
        public void onError(int code, String message) {
        }
    }
}
