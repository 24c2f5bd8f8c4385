/*
 * Plays mount or noble entry animations (SVGA) one at a time in a single container and queues any
 * that arrive while the container is busy. onConsume either starts a bean at once or appends it to
 * pending. startOne inflates the entry layout and marks the channel busy, then loadSvga fetches
 * the file through SvgaHelper.playSvga. Success, failure and the end of playback all lead to
 * nextAnim, which resets the channel and starts the oldest queued bean. Container visibility
 * together with running is the shared busy state, and clear resets it.
 */
package com.bellenor.live.newcore.gift.animation.engine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.color.SvgaHelper;

import com.opensource.svgaplayer.SVGAImageView;
import com.orhanobut.hawk.Hawk;
import com.teamgame.top.R;
import com.bellenor.live.newcore.gift.animation.GiftAnimEngine;
import com.bellenor.live.newcore.gift.animation.GiftAnimKind;
import com.bellenor.live.newcore.gift.animation.GiftAnimMessage;
import com.bellenor.live.ui.gift.biganim.HnBigGiftBean;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import app.util.Logger;

import kotlin.text.StringsKt;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 坐骑/贵族进场 — SVGA：单通道串行 + 待播队列。
 */
public final class MountAnimationEngine extends GiftAnimEngine {

    private static final String TAG = "Live[GiftAnim]";

    private final FrameLayout container; /* 通道 */
    private final Context context;
    /**
     * Beans waiting for the channel; nextAnim removes index 0, so they play in arrival order.
     */
    private final CopyOnWriteArrayList<HnBigGiftBean> pending = new CopyOnWriteArrayList<>(); /* 待播 */
    /**
     * Set in startOne and reset in nextAnim and clear; onConsume checks it alongside container
     * visibility.
     */
    private volatile boolean running; /* 播放中 */
    /**
     * Path returned by SvgaHelper.playSvga for the item now loading; nulled once
     * deleteCurrentDecryptFile removes the file.
     */
    private String currentDecryptPath; /* 当次解密缓存 */

    public MountAnimationEngine(FrameLayout container, Context context) {
        super(GiftAnimKind.MOUNT);
        this.container = container;
        this.context = context;
    }

    @Override
    public void onConsume(GiftAnimMessage m) {
        // Messages of any other kind are ignored.
        GiftAnimMessage.Mount mount = m instanceof GiftAnimMessage.Mount ? (GiftAnimMessage.Mount) m : null;
        if (mount == null) return;
        // The stored flag defaults to false when unset; while it is true, arriving messages are
        // dropped rather than queued.
        Object has = Hawk.get("app_in_background", false);
        if ((Boolean) has) {
            return;
        }
        // Starts at once only if the container is hidden and nothing is running; otherwise the
        // bean is queued.
        if (container.getVisibility() != View.VISIBLE && !running) {
            startOne(mount.getBean()); /* 空闲直播 */
        } else {
            pending.add(mount.getBean()); /* 入队 */
        }
    }

    @Override
    public void clear() {
        pending.clear(); /* 清队列 */
        running = false; /* 复位 */
        container.removeAllViews(); /* 清通道 */
        container.setVisibility(View.GONE); /* 隐藏 */
    }

    @Override
    public void onDestroy() {
        clear(); /* 销毁等同清场 */
    }

    private void startOne(HnBigGiftBean bean) {
        try {
            // Keeps at most one entry layout in the container at a time.
            if (container.getChildCount() != 0) {
                container.removeAllViews(); /* 清残帧 */
            }
            View item = LayoutInflater.from(context).inflate(R.layout.room_enter_mount_layout, container, false); /* 进场布局 */
            container.addView(item); /* 入通道 */
            final SVGAImageView svgaView = item.findViewById(R.id.mSVGAImage);
            svgaView.setClearsAfterStop(true); /* 停播清屏 */
            svgaView.setClearsAfterDetached(true); /* 脱离清屏 */
            svgaView.setCallback(new SVGACallback() {
                @Override
                public void onStep(int frame, double percentage) {
                }

                @Override
                public void onFinished() {
                    // The stop and clear calls can throw on a detached view; errors are swallowed
                    // so the file cleanup and chaining below still run.
                    try {
                        svgaView.stopAnimation(true); /* 播完释放 */
                        svgaView.clearAnimation();
                        svgaView.clear();
                    } catch (Throwable ignored) {
                    }
                    // Must come before nextAnim, because starting the next item overwrites
                    // currentDecryptPath.
                    deleteCurrentDecryptFile(); /* 清解密缓存 */
                    nextAnim(); /* 链下一条 */
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onRepeat() {
                }
            });
            // Visibility and running are set before loadSvga because a blank URL or a load failure
            // calls nextAnim synchronously, which resets both; set afterwards, they would leave
            // the channel marked busy with nothing playing.
            container.setVisibility(View.VISIBLE); /* 给通道 */
            running = true; /* 占通道 */
            loadSvga(bean, svgaView); /* 拉 svga */
        } catch (Exception e) {
            Logger.log(TAG, "mount startOne failed: " + e.getMessage());
            // Any inflate or setup failure moves on to the next bean.
            nextAnim(); /* 避免 container 卡住 */
        }
    }

    private void loadSvga(HnBigGiftBean bean, SVGAImageView svgaView) {
        String url = bean.getBigGiftUrl();
        // Whitespace-only URLs are treated the same as null.
        if (url == null || StringsKt.isBlank(url)) {
            stopSvgaSafely(svgaView);
            nextAnim(); /* 无 url 跳过 */
            return;
        }
        try {
            // Success and failure are passed as Kotlin lambdas, so each returns Unit.
            currentDecryptPath = SvgaHelper.playSvga(url, entity -> {
                onSvgaReady(bean, svgaView, entity); /* 就绪 */
                return Unit.INSTANCE;
            }, () -> {
                stopSvgaSafely(svgaView);
                nextAnim(); /* 失败跳过 */
                return Unit.INSTANCE;
            });
        } catch (Exception e) {
            Logger.log(TAG, "mount svga load failed: " + e.getMessage());
            stopSvgaSafely(svgaView);
            nextAnim();
        }
    }

    private void onSvgaReady(HnBigGiftBean bean, SVGAImageView svgaView, SVGAVideoEntity entity) {
        // Drops results that arrive after the engine is destroyed.
        if (isDestroyed()) {
            return; /* onDestroy 之后的回调直接返回 */
        }
        String giftName = bean.getGiftName();
        // A null name is passed as an empty string so contains never sees null.
        String nobleKey = nobleHideKeyOf(giftName == null ? "" : giftName); /* 判贵族 */
        if (nobleKey != null) {
            SVGADynamicEntity b = new SVGADynamicEntity(); /* 动态实体 */
            b.setHidden(true, nobleKey); /* 隐藏该图层 */
            // A noble entry is drawn through a drawable whose dynamic entity hides one layer; any
            // other entry plays the video item unchanged.
            svgaView.setImageDrawable(new SVGADrawable(entity, b)); /* 自绘 */
        } else {
            svgaView.setVideoItem(entity); /* 普通 */
        }
        svgaView.startAnimation(); /* 播 */
    }

    /** 贵族名按 context.getString 动态判定要隐藏的 psd key；非贵族返回 null。 */
    private String nobleHideKeyOf(String name) {
        // Checks run in this order and the first match wins; a name containing both the knight and
        // baron strings gets the knight key.
        if (name.contains(context.getString(R.string.knighthood_rank_knight))) return "psd_1248";
        if (name.contains(context.getString(R.string.knighthood_rank_baron))) return "psd_17";
        if (name.contains(context.getString(R.string.knighthood_rank_viscount))) return "psd_1319";
        if (name.contains(context.getString(R.string.knighthood_rank_earl))) return "psd_1602";
        if (name.contains(context.getString(R.string.knighthood_rank_marquis))) return "psd_1857";
        if (name.contains(context.getString(R.string.knighthood_rank_duke))) return "psd_2003";
        if (name.contains(context.getString(R.string.knighthood_rank_emperor))) return "psd_2277";
        return null;
    }

    /** 释放解密缓存文件。 */
    private void deleteCurrentDecryptFile() {
        if (currentDecryptPath == null) return;
        // The field is cleared before deletion, so a repeated call does nothing.
        String p = currentDecryptPath;
        currentDecryptPath = null;
        try {
            File f = new File(p);
            if (f.exists()) {
                f.delete();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Throwables are swallowed so the caller can always go on to nextAnim.
     */
    private void stopSvgaSafely(SVGAImageView svgaView) {
        try {
            svgaView.stopAnimation(true);
            svgaView.clearAnimation();
            svgaView.clear();
        } catch (Throwable ignored) {
        }
    }

    private void nextAnim() {
        // After destroy, teardown and queue draining are skipped.
        if (isDestroyed()) {
            return; /* onDestroy 后链式回调直接收敛 */
        }
        // Restores the idle state that onConsume checks (container GONE, running false) before any
        // next item starts.
        container.clearAnimation();
        container.removeAllViews(); /* 清残留 */
        container.setVisibility(View.GONE); /* 收起 */
        running = false; /* 释放通道 */
        if (!pending.isEmpty()) {
            // startOne marks the channel busy again for this bean.
            HnBigGiftBean next = pending.remove(0); /* 取最早 */
            startOne(next); /* 串播 */
        }
    }
}
