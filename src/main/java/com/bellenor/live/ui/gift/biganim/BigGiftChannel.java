/*
 * Plays one large gift animation at a time inside a container inflated from live_layout_big_gift,
 * choosing the path from the entity's fields. An MP4 URL is handed off by posting a START wrapper
 * on EventBus, a scrawl gift draws through GraffitiDisplayView, and a .svga source loads through
 * SvgaHelper into an SVGAImageView. Each of these paths ends in finishPlay, which clears the
 * container, resets isRunning, posts the entity's bean and tells the listener. A 90-second
 * watchdog on a main-looper Handler forces finishPlay if nothing else does, and any non-START
 * wrapper event that arrives while running also ends the play. The view registers with EventBus in
 * init, so unregisterEventBus must be called before it is discarded.
 */
package com.bellenor.live.ui.gift.biganim;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.config.NetConstant;
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;
import com.bellenor.live.ui.gift.biganim.scrawl.GraffitiDisplayView;

import java.io.File;

import app.color.SvgaHelper;
import app.util.Logger;
import app.util.ScreenUtils;

import bitmap.BitmapUtils;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 大礼物容器
 */

public class BigGiftChannel extends RelativeLayout {

    /** Max wait per gift before the watchdog forces the playback to finish. */
    private static final long BIG_GIFT_PLAY_TIMEOUT_MS = 90_000L;

    /**
     * Holds the current animation view; emptied before a new view is added and again on every
     * finish.
     */
    private RelativeLayout mRlBigGift;

    private BigGiftActionInter danAction;

    /**
     * Set true by startBigGiftAnimation2 and false only by finishPlay or setIsRunning; the
     * watchdog and the video-status handler act only while it is true.
     */
    public boolean isRunning = false;

    /**
     * Replaced on each start but not cleared by finishPlay, so logs and the SVGA finish callback
     * still read the last gift.
     */
    public HnBigGiftBean mEntity;

    /**
     * Assigned only when still null, so the first listener passed to startBigGiftAnimation2 is
     * kept and later ones are ignored.
     */
    private BigGiftPlayListener listener;

    /**
     * Sent inside the MP4 START wrapper.
     */
    private String mRoomId;
    /**
     * Avatar copies made in onSvgaResourceReady; finishPlay recycles them.
     */
    private Bitmap mLeftBitmap, mRightBitmap;

    /**
     * Wall-clock start of the timed play; 0 means nothing is being timed, which makes isPlayStale
     * return false.
     */
    private long playStartMs = 0L;

    /**
     * Pending timeout runnable, or null when none is scheduled.
     */
    private Runnable playWatchdog;

    /**
     * Bound to the main looper so the watchdog runs on the UI thread whichever thread started the
     * play.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Removes any pending timeout and zeroes the start time so a stale check cannot report the
     * finished play.
     */
    private void cancelPlayWatchdog() {
        if (playWatchdog != null) {
            mainHandler.removeCallbacks(playWatchdog);
            playWatchdog = null;
        }
        playStartMs = 0L;
    }

    /**
     * Shared end of every play path. Cancelling the watchdog first stops a pending timeout from
     * firing after this play is over.
     */
    private void finishPlay() {
        cancelPlayWatchdog();
        isRunning = false;
        if (mEntity != null) {
            Logger.log("finish play gift_id：" + mEntity.getGiftid());
            if (mEntity.getBean() != null) {
                // Subscribers get the gift's bean only when playback ends; nothing is posted when
                // the bean is null.
                EventBus.getDefault().post(mEntity.getBean());
            }
        }
        if (mRlBigGift != null) {
            mRlBigGift.removeAllViews();
        }
        if (listener != null) {
            listener.onPlayFInish();
        }
        // Recycles the copies made by BitmapUtils.toAvatarBitmap; they must not be reused for the next
        // gift.
        if (mLeftBitmap != null && !mLeftBitmap.isRecycled()) {
            mLeftBitmap.recycle();
        }
        if (mRightBitmap != null && !mRightBitmap.isRecycled()) {
            mRightBitmap.recycle();
        }
    }

    /**
     * @return true if one gift has been playing longer than thresholdMs.
     */
    public boolean isPlayStale(long thresholdMs) {
        // Example: started at 1,000 ms, now 91,500 ms, threshold 90,000 gives 90,500 elapsed, so
        // true; at 80,000 ms it is false.
        return isRunning && playStartMs > 0 && (System.currentTimeMillis() - playStartMs) > thresholdMs;
    }

    /** Abort current playback. */
    public void forceFinishPlay() {
        // Logs an empty id when no entity was ever set.
        Logger.debug("BigGiftChannel", "force finish play gift_id：" + (mEntity != null ? mEntity.getGiftid() : ""));
        finishPlay();
    }

    public BigGiftChannel(Context context) {
        this(context, null);
    }

    public BigGiftChannel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigGiftChannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for ScreenUtils and Glide calls; assigned before init so it is ready for any later
        // play.
        this.context = context;
        init();
    }

    @TargetApi(21)
    public BigGiftChannel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    /**
     * Registering here means every constructed channel receives HnBigGiftVideoBeanWrapper events
     * until unregisterEventBus is called.
     */
    private void init() {
        EventBus.getDefault().register(this);
        View rootView = View.inflate(getContext(), R.layout.live_layout_big_gift, null);
        // The container id must exist in the inflated layout; a missing id leaves mRlBigGift null
        // and the null checks below skip view work.
        mRlBigGift = rootView.findViewById(R.id.mRlBigGife);
        addView(rootView);
    }

    /** 判断是否改版头像 */
    private boolean isChangeHead(String id) {
        // Always false, so playSVGAGift always goes straight to show without avatars.
        return false;
    }

    /**
     * 释放eventbus
     */
    public void unregisterEventBus() {
        // Counterpart of the register call in init.
        EventBus.getDefault().unregister(this);
    }

    public void setDanAction(BigGiftActionInter danAction) {
        this.danAction = danAction;
    }

    public BigGiftActionInter getDanAction() {
        return danAction;
    }

    private Context context;

    public void setIsRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }

    public boolean getIsRunning() {
        return isRunning;
    }

    /**
     * Removes views only; isRunning, the watchdog and the listener are left unchanged.
     */
    public void clearChildView() {
        if (mRlBigGift != null)
            mRlBigGift.removeAllViews();
    }

    /**
     * Marks the play running and arms the watchdog before any branch, so even a path that never
     * reports back ends within 90 seconds. Branch order is MP4, then scrawl, then .svga; anything
     * else or any exception finishes at once.
     */
    public void startBigGiftAnimation2(HnBigGiftBean entity, BigGiftPlayListener listener) {
        isRunning = true;
        schedulePlayWatchdog();
        mEntity = entity;
        if (this.listener == null)
            this.listener = listener;
        Logger.log("ScrawlPlay----1");
        try {
            // An MP4 URL wins even when SVGA fields or the scrawl flag are also set.
            if (entity != null && !TextUtils.isEmpty(entity.getBigGiftUrlMp4())) {
                // MP4播放
                Logger.log("play MP4 gift_" + entity.getGiftid());
                if (this.listener != null)
                    this.listener.onPlayBegin();
                // Nothing plays here; the START wrapper is posted and this channel ignores START
                // events, waiting for another status to finish.
                HnBigGiftVideoBeanWrapper hnBigGiftVideoBeanWrapper = new HnBigGiftVideoBeanWrapper(entity, HnBigGiftVideoBeanWrapper.STATUS.START,
                        mRoomId);
                EventBus.getDefault().post(hnBigGiftVideoBeanWrapper);
            } else if (mEntity != null && (!TextUtils.isEmpty(mEntity.getBigGiftAddress())
                    || !TextUtils.isEmpty(mEntity.getBigGiftUrl()) || mEntity.isScrawl())) {
                // Scrawl is checked before any SVGA source.
                if (mEntity.isScrawl()) {
                    final GraffitiDisplayView graffitiView = new GraffitiDisplayView(getContext());
                    graffitiView.setLayoutParams(
                            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    if (mRlBigGift != null) {
                        // Emptied first so only the graffiti view is shown.
                        mRlBigGift.removeAllViews();
                        mRlBigGift.addView(graffitiView);
                    }
                    if (this.listener != null)
                        this.listener.onPlayBegin();
                    // The callback given here starts the drawing animation, posted to the
                    // container, and its own completion callback ends the play.
                    graffitiView.display(ScreenUtils.getCachedScreenWidth(context), 0, mEntity.getmPointData(), mEntity.getmBitmapData(),
                            new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    if (mRlBigGift != null)
                                        mRlBigGift.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                graffitiView.startAnim(new Function0() {
                                                    @Override
                                                    public Object invoke() {
                                                        finishPlay();
                                                        return null;
                                                    }
                                                });
                                            }
                                        });
                                    else
                                        mRlBigGift.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                finishPlay();
                                            }
                                        });

                                    return null;
                                }
                            });
                } else {

                    // Either getter may be null; only a non-null one is checked. Only .svga assets
                    // play; any other asset finishes at once.
                    if ((mEntity.getBigGiftUrl() != null && mEntity.getBigGiftUrl().endsWith(".svga"))
                            || (mEntity.getBigGiftAddress() != null && mEntity.getBigGiftAddress().endsWith(".svga"))) {//SVG播放
                        if (this.listener != null)
                            this.listener.onPlayBegin();
                        Logger.log("play SVGA gift_" + entity.getGiftid());
                        // The gift id is passed for the avatar decision in playSVGAGift.
                        playSVGAGift(mEntity.getGiftid());
                    } else {
                        // A non-.svga asset is not played; finishing keeps isRunning and the
                        // listener consistent.
                        finishPlay();
                    }
                }
            } else {//礼物不能播放就隐藏起来
                // Nothing playable: finishing still sends onPlayFInish so the caller is not left
                // waiting.
                finishPlay();
            }
        } catch (Exception e) {
            // Any failure while choosing or starting a path ends the play rather than leaving
            // isRunning stuck.
            e.printStackTrace();
            finishPlay();
        }
    }

    /**
     * With avatars, loads the sender avatar, then the first user_list entry's avatar, both 300x300
     * center-cropped, and only then calls show(true); otherwise show(false). Any exception
     * finishes the play.
     */
    private void playSVGAGift(final String Id) {
        try {
            if (isChangeHead(Id) && mEntity.getBean().getUser_list().size() > 0) {
                Glide.with(context).asBitmap().load(
                        NetConstant.setImageUriMin(mEntity.getBean().getFuser().getUser_avatar()))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .centerCrop()
                            .override(300, 300)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {

                                // The nested load needs a context; returning leaves the play to
                                // the watchdog.
                                if (context == null) return;
                                Glide.with(context).asBitmap()
                                    .load(NetConstant.setImageUriMin(mEntity.getBean().getUser_list().get(0).getUser_avatar()))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .centerCrop()
                                        .override(300, 300)
                                    .into(new SimpleTarget<Bitmap>() {

                                            @Override
                                            public void onResourceReady(Bitmap bitmap2,
                                                                        Transition<? super Bitmap> transition) {

                                                if (context == null) return;
                                                try {
                                                    // An exception from show while building the SVGA
                                                    // view finishes the play.
                                                    show(true, bitmap, bitmap2);
                                                } catch (Exception e) {
                                                    //图片异常结束播放
                                                    finishPlay();
                                                }

                                            }
                                        });
                            }
                        });
            } else {
                show(false, null, null);
            }
        } catch (Exception e) {
            finishPlay();
        }
    }

    /**
     * Replaces any earlier timeout, records the start time, and posts a runnable after 90,000 ms
     * that acts only if the play is still running.
     */
    private void schedulePlayWatchdog() {
        cancelPlayWatchdog();
        playStartMs = System.currentTimeMillis();
        playWatchdog = new Runnable() {
            @Override
            public void run() {
                if (isRunning) {
                    Logger.debug("BigGiftChannel", "big gift play timeout gift_id：" + (mEntity != null ? mEntity.getGiftid() : ""));
                    forceFinishPlay();
                }
            }
        };
        mainHandler.postDelayed(playWatchdog, BIG_GIFT_PLAY_TIMEOUT_MS);
    }

    /**
     * Builds a one-loop SVGAImageView that is not attached yet; onSvgaResourceReady attaches it
     * once the resource is loaded. The failure callback passed to SvgaHelper finishes the play,
     * and the returned cache path is saved for deletion when playback ends.
     */
    private void show(final boolean isLoadHead, final Bitmap leftBitmap, final Bitmap rightBitmap) throws Exception {
        if (mRlBigGift == null || mEntity == null) return;

        final SVGAImageView svgaImageView = new SVGAImageView(mRlBigGift.getContext());
        svgaImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        svgaImageView.setClickable(false);
        // Frees the frame on stop or detach so a finished gift does not linger on screen.
        svgaImageView.setClearsAfterStop(true);
        svgaImageView.setClearsAfterDetached(true);
        svgaImageView.setLoops(1);//播放次数
        svgaImageView.setCallback(new SVGACallback() {

            @Override
            public void onPause() {

            }

            // Runs after the single loop: recycles the raw avatars passed in, stops and clears the
            // view, deletes the cached file recorded by show, then finishes.
            @Override
            public void onFinished() {
                if (leftBitmap != null && !leftBitmap.isRecycled()) {
                    leftBitmap.recycle();
                }
                if (rightBitmap != null && !rightBitmap.isRecycled()) {
                    rightBitmap.recycle();
                }
                if (null != svgaImageView) {
                    svgaImageView.stopAnimation(true);
                    svgaImageView.clearAnimation();
                    svgaImageView.clear();
                }
                if (mEntity != null && !TextUtils.isEmpty(mEntity.getSvgaGiftCachePath())) {
                    File file = new File(mEntity.getSvgaGiftCachePath());
                    if (file.exists()) {
                        file.delete();
                        Logger.log("svga文件删除");
                    }
                }
                finishPlay();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {

            }
        });


        // An empty id is passed when the entity has none.
        final String giftId = TextUtils.isEmpty(mEntity.getGiftid()) ? "" : mEntity.getGiftid();
        // The URL is preferred; when it is empty the address is used, so an empty URL with address
        // a.svga loads a.svga.
        String svgaSource = TextUtils.isEmpty(mEntity.getBigGiftUrl()) ? mEntity.getBigGiftAddress() : mEntity.getBigGiftUrl();
        String svgaCachePath = SvgaHelper.playCachedSvga(svgaSource, new Function1<SVGAVideoEntity, Unit>() {
            @Override
            public Unit invoke(SVGAVideoEntity svgaVideoItem) {
                onSvgaResourceReady(isLoadHead, svgaImageView, leftBitmap, rightBitmap, svgaVideoItem);
                return null;
            }
        }, () -> {
            finishPlay();
            return null;
        }, giftId);
        // Recorded so onFinished can delete the cached file.
        mEntity.setSvgaGiftCachePath(svgaCachePath);
    }

    /**
     * Attaches the view first, replacing any earlier child. With avatars it fills named slots
     * through an SVGADynamicEntity; without them it plays the plain video item.
     */
    private void onSvgaResourceReady(boolean isLoadHead, SVGAImageView svgaImageView, Bitmap leftHeadBitmap, Bitmap rightHeadBitmap, SVGAVideoEntity svgaVideoItem) {
        if (mRlBigGift != null && svgaImageView != null) {
            mRlBigGift.removeAllViews();
            mRlBigGift.addView(svgaImageView);
        }

        if (isLoadHead) {
            // A raw avatar recycled before use cannot be converted, so the play ends.
            if (svgaImageView == null || leftHeadBitmap.isRecycled() || rightHeadBitmap.isRecycled()) {
                finishPlay();
                return;
            }
            SVGADynamicEntity builder = new SVGADynamicEntity();
            // Kept in fields rather than locals so finishPlay can recycle them.
            mLeftBitmap = BitmapUtils.toAvatarBitmap(leftHeadBitmap);
            mRightBitmap = BitmapUtils.toAvatarBitmap(rightHeadBitmap);

            // The string keys must match image and text keys in that gift's SVGA file or the slot
            // stays as drawn in the file.
            if (mEntity != null && "711".equals(mEntity.getGiftid())) {
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(Color.parseColor("#FF5C00"));
                textPaint.setTextSize(16f);
                builder.setDynamicText(mEntity.getSendUserName(), textPaint, "anchor_nickname");
                builder.setDynamicImage(mLeftBitmap, "anchor_icon");
                // A missing first user leaves user_nickname unset but playback continues.
                try {
                    String userName = mEntity.getBean().getUser_list().get(0).getUser_nickname();
                    builder.setDynamicText(userName, textPaint, "user_nickname");
                } catch (Exception e) {
                }
                builder.setDynamicImage(mRightBitmap, "user_icon");
            } else if (mEntity != null && "780".equals(mEntity.getGiftid())) {
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(Color.parseColor("#d064f4"));
                textPaint.setTextSize(16f);
                // Gift 780 uses its own image keys and sets no text.
                builder.setDynamicImage(mLeftBitmap, "lift_image");
                builder.setDynamicImage(mRightBitmap, "right_image");
            } else {
                // Default image keys for every other gift shown with avatars.
                builder.setDynamicImage(mLeftBitmap, "hong-tou-xiang");
                builder.setDynamicImage(mRightBitmap, "lan-tou-xiang");
            }
            SVGADrawable drawable = new SVGADrawable(svgaVideoItem, builder);
            svgaImageView.setImageDrawable(drawable);
            // Jumps to frame 0 and starts playing; setting the drawable alone does not start it.
            svgaImageView.stepToFrame(0, true);
        } else {
            if (svgaImageView != null) {
                // Without avatars the loaded item is set and started directly.
                svgaImageView.setVideoItem(svgaVideoItem);
                svgaImageView.startAnimation();
            } else {
                finishPlay();
            }
        }
    }

    //视频动画不是开始状态时 直接结束
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayRoomBigGiftVideoAnimStatusChange(HnBigGiftVideoBeanWrapper wrapper) {
        // Runs on the main thread. Wrappers are not matched against mEntity or mRoomId, so any
        // non-START status ends whatever this channel is playing, while START, which this class
        // posts itself, is ignored.
        if (wrapper == null) {
            return;
        }
        if (wrapper.getStatus() == HnBigGiftVideoBeanWrapper.STATUS.START) {
            return;
        }
        if (!isRunning) {
            return;
        }
        finishPlay();
    }

    /**
     * Used in the wrapper posted by the next MP4 play.
     */
    public void setCurrentRoomId(String mRoomId) {
        this.mRoomId = mRoomId;
    }
}
