/*
 * Base for gift animation engines, each bound to one kind at construction. deliver is the single
 * path to onConsume and drops messages once the engine is destroyed or when their kind differs;
 * exceptions from onConsume are logged and swallowed. destroy sets a volatile flag and then runs
 * onDestroy, which by default calls clear.
 */
package com.bellenor.live.newcore.gift.animation;

import kotlin.jvm.internal.Intrinsics;

import app.util.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * 礼物动画引擎基类。
 *
 * 生命周期：
 *  - [deliver]：仅在未销毁且 kind 匹配时调用 [onConsume]，异常会被捕获并记录
 *  - [destroy]：只执行一次，调用 [onDestroy]
 */
public abstract class GiftAnimEngine {

    public static final String TAG = "Live[GiftAnim]";
    public static final Companion Companion = new Companion();

    private final GiftAnimKind kind;
    /**
     * Volatile so a destroy on one thread is seen by deliver on another.
     */
    private volatile boolean destroyed;

    public GiftAnimEngine(@NotNull GiftAnimKind kind) {
        this.kind = kind;
    }

    public final void deliver(@NotNull GiftAnimMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (destroyed) {
            Logger.w(TAG, "engine destroyed, drop kind=" + kind + " trace=" + message.getTraceId());
            return;
        }
        if (message.getKind() != kind) {
            Logger.w(TAG, "kind mismatch, drop expected=" + kind + " actual=" + message.getKind() + " trace=" + message.getTraceId());
            return;
        }
        try {
            onConsume(message);
        } catch (Throwable t) {
            String error = t.getMessage();
            // A null exception message is logged as an empty string.
            Logger.d(TAG, "consume failed kind=" + kind + " trace=" + message.getTraceId() + " err=" + (error == null ? "" : error));
        }
    }

    public final void destroy() {
        // Later calls return at once, so calls from both unregister and destroyAllEngines run
        // onDestroy only once.
        if (destroyed) return;
        // Set before onDestroy, so deliveries are dropped even while onDestroy runs or if it
        // throws.
        destroyed = true;
        try {
            onDestroy();
        } catch (Throwable ignored) {
        }
    }

    public final GiftAnimKind getKind() {
        return kind;
    }

    public final boolean isDestroyed() {
        return destroyed;
    }

    /** 子类实现：消费一条动画消息。 */
    public abstract void onConsume(GiftAnimMessage message);

    /** 子类可覆盖：释放资源，默认调用 [clear] */
    public void onDestroy() { clear(); }

    /** 子类可覆盖：清空动画任务 */
    public void clear() { }

    public static final class Companion {
        private Companion() {}
    }
}
