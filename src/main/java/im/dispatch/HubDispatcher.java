/*
 * Registers handlers by forwarding each one to the DefaultMessageRouter given at construction.
 * Both the router and every handler are rejected when null.
 */
package im.dispatch;

import kotlin.jvm.internal.Intrinsics;

public final class HubDispatcher implements Dispatcher {
    public final DefaultMessageRouter hub;

    public HubDispatcher(DefaultMessageRouter hub) {
        Intrinsics.checkNotNullParameter(hub, "hub");
        this.hub = hub;
    }

    @Override
    public void register(Handler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        hub.addHandler(handler);
    }
}
