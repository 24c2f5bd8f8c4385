/*
 * Queues strip gift messages and hands them one at a time to a GiftAnimationControl built over two
 * frames, whose end listener forwards each finished model to the caller. consumeNext sets busy,
 * delivers the oldest message, then posts to the main looper to reset busy and try again. The
 * queue therefore drains one message per main-loop turn. onDestroy also removes posts still
 * pending.
 */
package com.bellenor.live.newcore.gift.animation.engine;

import com.bellenor.live.newcore.gift.animation.GiftAnimEngine;
import com.bellenor.live.newcore.gift.animation.GiftAnimKind;
import com.bellenor.live.newcore.gift.animation.GiftAnimMessage;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * 横幅礼物动画：复用 GiftAnimationControl 内置的双 GiftFrameLayout，本引擎在其上加一层待播队列。
 */
public final class StripAnimationEngine extends GiftAnimEngine {

    private final com.bellenor.live.ui.gift.anim.GiftAnimationControl control; /* 控制层 */
    private final android.os.Handler mainHandler; /* 队列消费用主线程 */
    /**
     * Receives each model the control reports as finished; the constructor wires it into the
     * control.
     */
    private final Function1<? super com.bellenor.live.ui.gift.anim.GiftModel, Unit> endListener; /* 透传调用方 */

    /** 待投递的 Strip。 */
    private final java.util.concurrent.CopyOnWriteArrayList<GiftAnimMessage.Strip> pending = new java.util.concurrent.CopyOnWriteArrayList<>(); /* 待投递 */
    /**
     * Set when a message is delivered and cleared by the posted main-thread task.
     */
    private volatile boolean busy; /* 已投递，待主线程复位 */

    public StripAnimationEngine(com.bellenor.live.ui.gift.anim.GiftFrameLayout frame1,
                                com.bellenor.live.ui.gift.anim.GiftFrameLayout frame2,
                                Function1<? super com.bellenor.live.ui.gift.anim.GiftModel, Unit> endListener) {
        super(GiftAnimKind.STRIP);
        this.endListener = endListener;
        this.control = new com.bellenor.live.ui.gift.anim.GiftAnimationControl(frame1, frame2);
        this.control.setGiftAnimationEndListener(model -> endListener.invoke(model));
        // Bound to the main looper, so the reset runs on the main thread whatever thread calls
        // onConsume.
        this.mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    }

    @Override
    public void onConsume(GiftAnimMessage m) {
        GiftAnimMessage.Strip strip = m instanceof GiftAnimMessage.Strip ? (GiftAnimMessage.Strip) m : null;
        if (strip == null) return;
        // Appends first, so a message arriving while busy waits for the next posted turn.
        pending.add(strip); /* 入队 */
        consumeNext(); /* 立即尝试投递 */
    }

    @Override
    public void clear() {
        pending.clear(); /* 清队 */
        busy = false;
        control.clearData(); /* 复位双通道 */
    }

    @Override
    public void onDestroy() {
        clear();
        // Drops posted resets so consumeNext does not run again after destroy.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** 从 pending 取一条丢进 control。 */
    private void consumeNext() {
        // Does nothing when destroyed, busy or empty.
        if (isDestroyed() || busy || pending.isEmpty()) return;
        busy = true; /* 占位，主线程下一轮复位 */
        // Oldest message first.
        GiftAnimMessage.Strip next = pending.remove(0);
        control.loadGift(next.getModel());
        /* 主线程下一轮复位 busy 并继续投递 */
        mainHandler.post(() -> {
            // The reset then continues draining until pending is empty.
            busy = false;
            consumeNext();
        });
    }
}
