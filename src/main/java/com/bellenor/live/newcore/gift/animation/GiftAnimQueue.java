/*
 * FIFO buffer between message producers and the dispatcher. offer appends and triggers a drain on
 * the main thread, inline when already there and otherwise through a posted task. drain removes
 * messages from the head one by one and dispatches each until the list is empty, and the draining
 * flag stops nested drains.
 */
package com.bellenor.live.newcore.gift.animation;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 事件队列 —— 多消息到达时按"队列 FIFO"逐条分发。
 * 消费在主线程完成。
 */
public final class GiftAnimQueue {

    private final GiftAnimDispatcher dispatcher;
    /**
     * Lets offers from any thread append while the main thread removes; each add or remove copies
     * the backing array.
     */
    private final CopyOnWriteArrayList<GiftAnimMessage> pending = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean draining = false;

    public GiftAnimQueue(@NotNull GiftAnimDispatcher dispatcher) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.dispatcher = dispatcher;
    }

    public final void offer(@NotNull GiftAnimMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        pending.add(message);
        scheduleDrain();
    }

    /** 清空队列 */
    public final void clear() { pending.clear(); }

    /** 当前积压数量 */
    public final int depth() { return pending.size(); }

    private void scheduleDrain() {
        // On the main thread the message is dispatched synchronously inside offer.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            drain();
        } else {
            mainHandler.post(() -> {
                Intrinsics.checkNotNullParameter(this, "this$0");
                this.drain();
            });
        }
    }

    private void drain() {
        // If a dispatch offers a new message on the main thread, the nested drain returns here and
        // the outer loop dispatches that message next, keeping FIFO order.
        if (draining) return;
        draining = true;
        try {
            while (!pending.isEmpty()) {
                GiftAnimMessage message = pending.remove(0);
                Intrinsics.checkNotNullExpressionValue(message, "next");
                dispatcher.dispatch(message);
            }
        } finally {
            // Reset even when dispatch throws; messages still pending wait for the next offer to
            // drain them.
            draining = false;
        }
    }
}
