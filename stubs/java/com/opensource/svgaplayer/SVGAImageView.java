// Stand-in for SVGAPlayer's (com.opensource.svgaplayer) SVGAImageView. The vector renderer is not rebuilt:
// the view holds the movie in an SVGADrawable and runs its frame clock (fps, frame count, loops), so the
// callbacks (onStep, onRepeat, onPause, onFinished) come as a player gives them.
package com.opensource.svgaplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teamgame.top.R;

import java.net.MalformedURLException;
import java.net.URL;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean animating;
    private int loopsPlayed;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVGAImageView, defStyleAttr, 0);
        loops = a.getInt(R.styleable.SVGAImageView_loopCount, 0);
        clearsAfterStop = a.getBoolean(R.styleable.SVGAImageView_clearsAfterStop, true);
        clearsAfterDetached = a.getBoolean(R.styleable.SVGAImageView_clearsAfterDetached, true);
        boolean autoPlay = a.getBoolean(R.styleable.SVGAImageView_autoPlay, true);
        String source = a.getString(R.styleable.SVGAImageView_source);
        a.recycle();
        if (source != null && !source.isEmpty()) {
            loadSource(source, autoPlay);
        }
    }

    private void loadSource(String source, boolean autoPlay) {
        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity item) {
                setVideoItem(item);
                if (autoPlay) {
                    startAnimation();
                }
            }

            @Override
            public void onError() {
            }
        };
        SVGAParser parser = new SVGAParser(getContext());
        if (source.startsWith("http://") || source.startsWith("https://")) {
            try {
                parser.decodeFromURL(new URL(source), completion);
            } catch (MalformedURLException ignored) {
            }
        } else {
            parser.decodeFromAssets(source, completion);
        }
    }

    public int getLoops() {
        return loops;
    }

    /** Times the movie plays before onFinished; 0 plays it on and on. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        stopAnimation(false);
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem, dynamicItem));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        videoItem = drawable instanceof SVGADrawable ? ((SVGADrawable) drawable).getVideoItem() : null;
    }

    private SVGADrawable svgaDrawable() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }

    public void startAnimation() {
        play(0);
    }

    private void play(int fromFrame) {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        handler.removeCallbacks(tick);
        drawable.cleared = false;
        drawable.currentFrame = Math.max(0, fromFrame);
        loopsPlayed = 0;
        animating = true;
        invalidate();
        // This stub moves one frame per posted tick, so a busy main thread slows the movie instead
        // of skipping frames, while SVGAPlayer drives frames from a ValueAnimator that follows
        // elapsed time.
        handler.postDelayed(tick, frameMillis());
    }

    private long frameMillis() {
        int fps = videoItem == null ? 0 : videoItem.getFPS();
        return fps > 0 ? 1000L / fps : 50L;
    }

    private void onTick() {
        SVGADrawable drawable = svgaDrawable();
        if (!animating || drawable == null) {
            animating = false;
            return;
        }
        int frames = videoItem.getFrames();
        int next = drawable.currentFrame + 1;
        if (next < frames) {
            drawable.currentFrame = next;
            invalidate();
            if (callback != null) {
                callback.onStep(next, (next + 1) / (double) frames);
            }
            handler.postDelayed(tick, frameMillis());
            return;
        }
        loopsPlayed++;
        if (loops > 0 && loopsPlayed >= loops) {
            animating = false;
            if (clearsAfterStop) {
                clear();
            }
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        drawable.currentFrame = 0;
        invalidate();
        if (callback != null) {
            callback.onRepeat();
        }
        handler.postDelayed(tick, frameMillis());
    }

    public void pauseAnimation() {
        stopAnimation(false);
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        handler.removeCallbacks(tick);
        animating = false;
        if (clear) {
            clear();
        }
    }

    /** Shows the given frame; with andPlay the movie plays on from there. */
    public void stepToFrame(int frame, boolean andPlay) {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        pauseAnimation();
        int frames = videoItem.getFrames();
        drawable.currentFrame = Math.max(0, Math.min(frame, Math.max(frames - 1, 0)));
        drawable.cleared = false;
        invalidate();
        if (andPlay) {
            play(drawable.currentFrame);
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Clears what the movie shows; the movie stays set and can play again. */
    public void clear() {
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) {
            drawable.cleared = true;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }
}
