/*
 * Plugs GlobalEnvelopeRouter into the messaging SDK's router as a Handler whose interest is the
 * Global route target. The handler forwards each envelope unchanged and returns the router's
 * result.
 */
package app.im;

import app.messaging.MessagingSdk;

import torvania.ImLog;
import torvania.ImStep;

import kotlin.jvm.internal.Intrinsics;

import im.HandleResult;
import im.ImEnvelope;
import im.RouteTarget;
import im.dispatch.Handler;

public final class GlobalEventBridgeHolder {

    private GlobalEventBridgeHolder() {
    }

    /**
     * Does nothing until the SDK is initialised, so it must be called after initialisation for
     * global envelopes to reach the bridge. Each call registers the same shared bridge instance.
     */
    public static final void register() {
        if (!MessagingSdk.isInitialized()) {
            return;
        }
        MessagingSdk.INSTANCE.getRouter().register(bridge);
        ImLog.debug(ImStep.BRIDGE, "ImGlobalEventBridge registered");
    }

    public static final class GlobalEventBridgeImpl implements Handler {
        private final String name = "GlobalEventBridge";
        private final RouteTarget protocol = RouteTarget.Global.INSTANCE;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public RouteTarget getInterest() {
            return protocol;
        }

        @Override
        public HandleResult resolve(ImEnvelope envelope) {
            Intrinsics.checkNotNullParameter(envelope, "envelope");
            return GlobalEnvelopeRouter.instance.routeEnvelope(envelope);
        }
    }

    /**
     * Created once in the static initialiser and reused by every register() call.
     */
    public static final GlobalEventBridgeImpl bridge;

    static {
        new GlobalEventBridgeHolder();
        bridge = new GlobalEventBridgeImpl();
    }
}
