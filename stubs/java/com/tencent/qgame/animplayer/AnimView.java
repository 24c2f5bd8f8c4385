// Stand-in for VAP's (com.tencent.qgame.animplayer) AnimView, the player of MP4 gift animations. No video
// decoder runs here: startPlay reads the MP4's boxes (the movie header's duration, and the "vapc" box's
// JSON config when there is one) to learn the frame rate and frame count, then runs that many frames on
// a clock and calls the listener as a player does; a file that can't be read or holds no MP4 fails.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class AnimView extends FrameLayout {
    public static final int ERROR_TYPE_FILE = 10007;

    /**
     * Every listener call here comes on the main thread through this handler, while VAP's player
     * calls its listener from its own decoding threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private IAnimListener listener;
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private boolean version1;
    private int videoMode;
    private AnimConfig config;
    private int frame;
    private boolean running;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(IAnimListener listener) {
        this.listener = listener;
    }

    public void setScaleType(ScaleType scaleType) {
        // The scale type is only stored and nothing is drawn, so it has no effect here, while
        // VAP's view uses it to scale the video.
        this.scaleType = scaleType;
    }

    /** Lets files without a "vapc" config box play (the config then comes from the movie header). */
    public void enableVersion1(boolean enable) {
        version1 = enable;
    }

    public void setVideoMode(int mode) {
        // The mode is only stored and no frames are decoded, while VAP's player uses it to find
        // the alpha half of each frame.
        videoMode = mode;
    }

    public void startPlay(File file) {
        stopPlay();
        AnimConfig read;
        try {
            // The file is read on the caller's thread before startPlay returns, so onFailed or
            // onVideoConfigReady can run inside this call, while VAP reads the file on its own
            // thread.
            read = readConfig(file);
        } catch (IOException e) {
            fail("read " + file + ": " + e.getMessage());
            return;
        }
        if (read == null) {
            fail("no vapc config in " + file);
            return;
        }
        if (listener != null && !listener.onVideoConfigReady(read)) {
            return;
        }
        config = read;
        frame = 0;
        running = true;
        if (listener != null) {
            listener.onVideoStart();
        }
        handler.postDelayed(tick, 1000L / config.fps);
    }

    public void stopPlay() {
        handler.removeCallbacks(tick);
        if (running) {
            running = false;
            if (listener != null) {
                listener.onVideoDestroy();
            }
        }
    }

    private void fail(String msg) {
        if (listener != null) {
            listener.onFailed(ERROR_TYPE_FILE, msg);
        }
    }

    private void onTick() {
        if (!running) {
            return;
        }
        if (frame < config.totalFrames) {
            if (listener != null) {
                listener.onVideoRender(frame, config);
            }
            frame++;
            handler.postDelayed(tick, 1000L / config.fps);
            return;
        }
        running = false;
        if (listener != null) {
            listener.onVideoComplete();
            listener.onVideoDestroy();
        }
    }

    /** Reads the MP4's top-level boxes: moov/mvhd for the duration, vapc for VAP's JSON config. */
    private AnimConfig readConfig(File file) throws IOException {
        AnimConfig cfg = new AnimConfig();
        boolean hasMovie = false;
        boolean hasVapc = false;
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long pos = 0;
            long length = in.length();
            double seconds = 0;
            while (pos + 8 <= length) {
                in.seek(pos);
                long size = in.readInt() & 0xffffffffL;
                byte[] type = new byte[4];
                in.readFully(type);
                String name = new String(type, StandardCharsets.ISO_8859_1);
                int header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = length - pos;
                }
                if (size < header) {
                    throw new IOException("bad box " + name);
                }
                if (name.equals("moov")) {
                    seconds = movieSeconds(in, pos + header, pos + size);
                    hasMovie = true;
                } else if (name.equals("vapc")) {
                    byte[] json = new byte[(int) (size - header)];
                    in.readFully(json);
                    try {
                        JSONObject info = new JSONObject(new String(json, StandardCharsets.UTF_8)).getJSONObject("info");
                        cfg.totalFrames = info.optInt("f", 0);
                        cfg.fps = info.optInt("fps", cfg.fps);
                        cfg.width = info.optInt("w", 0);
                        cfg.height = info.optInt("h", 0);
                        cfg.videoWidth = info.optInt("videoW", 0);
                        cfg.videoHeight = info.optInt("videoH", 0);
                        hasVapc = true;
                    } catch (Exception e) {
                        throw new IOException("bad vapc config", e);
                    }
                }
                pos += size;
            }
            if (!hasMovie || (!hasVapc && !version1)) {
                return null;
            }
            if (cfg.fps <= 0) {
                cfg.fps = 20;
            }
            if (!hasVapc) {
                cfg.totalFrames = (int) Math.round(seconds * cfg.fps);
            }
        }
        return cfg;
    }

    private static double movieSeconds(RandomAccessFile in, long from, long to) throws IOException {
        long pos = from;
        while (pos + 8 <= to) {
            in.seek(pos);
            long size = in.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            in.readFully(type);
            if (size < 8) {
                break;
            }
            if ("mvhd".equals(new String(type, StandardCharsets.ISO_8859_1))) {
                int version = in.readUnsignedByte();
                in.skipBytes(3);
                long timescale;
                long duration;
                if (version == 1) {
                    in.skipBytes(16);
                    timescale = in.readInt() & 0xffffffffL;
                    duration = in.readLong();
                } else {
                    in.skipBytes(8);
                    timescale = in.readInt() & 0xffffffffL;
                    duration = in.readInt() & 0xffffffffL;
                }
                return timescale > 0 ? duration / (double) timescale : 0;
            }
            pos += size;
        }
        return 0;
    }
}
