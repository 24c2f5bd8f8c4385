package hub;

import am.Intrinsics;

import im.ImEnvelope;
import im.RouteTarget;

import im.dispatch.DefaultMessageRouter;

/**
 * Serves subscriptions directly from the message router.
 */
public final class HubInterestFlow implements InterestFlowSource {
    public final DefaultMessageRouter hub;

    public HubInterestFlow(DefaultMessageRouter hub) {
        Intrinsics.e(hub, "hub");
        this.hub = hub;
    }

    @Override
    public wo.b_2<ImEnvelope> observe(RouteTarget interest) {
        Intrinsics.e(interest, "interest");
        // Each call opens a new subscription on the hub for this interest.
        return hub.subscribe(interest);
    }
}
