/*
 * Routes gift animation messages to one engine per kind. register keeps at most one engine per
 * kind in a concurrent map, and dispatch looks up the message's kind, logging and dropping the
 * message when no engine is registered. unregister, clearAllEngines and destroyAllEngines drive
 * the engines' own clear and destroy hooks.
 */
package com.bellenor.live.newcore.gift.animation;

import java.util.concurrent.ConcurrentHashMap;

import app.util.Logger;

/**
 * 礼物动画发布/订阅派发器：按 [GiftAnimKind] 把 [GiftAnimMessage] 交给已注册的引擎。
 */
public final class GiftAnimDispatcher {

    private static final String TAG = "Live[GiftAnim]";
    public static final Companion Companion = new Companion();

    private final ConcurrentHashMap<GiftAnimKind, GiftAnimEngine> engines = new ConcurrentHashMap<>();

    public final void register(GiftAnimEngine engine) {
        // A second engine of the same kind replaces the first in the map; the replaced engine is
        // neither cleared nor destroyed here.
        engines.put(engine.getKind(), engine);
    }

    public final void unregister(GiftAnimKind kind) {
        // Removed before destroy, so a destroyed engine can no longer be reached through dispatch.
        GiftAnimEngine engine = engines.remove(kind);
        if (engine != null) {
            engine.destroy();
        }
    }

    public final void dispatch(GiftAnimMessage message) {
        GiftAnimEngine engine = engines.get(message.getKind());
        if (engine == null) {
            Logger.w(TAG, "no engine for kind=" + message.getKind() + " trace=" + message.getTraceId());
            return;
        }
        engine.deliver(message);
    }

    public final GiftAnimEngine engineOf(GiftAnimKind kind) {
        return engines.get(kind);
    }

    /**
     * Each engine's exception is swallowed so the rest are still cleared; engines stay registered.
     */
    public final void clearAllEngines() {
        for (GiftAnimEngine engine : engines.values()) {
            try {
                engine.clear();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * After this the map is empty, so every later dispatch logs "no engine" until engines are
     * registered again.
     */
    public final void destroyAllEngines() {
        for (GiftAnimEngine engine : engines.values()) {
            try {
                engine.destroy();
            } catch (Throwable ignored) {
            }
        }
        engines.clear();
    }

    public static final class Companion {
        private Companion() {}
    }
}
