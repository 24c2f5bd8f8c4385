/*
 * Adapts the message router to InterestFlowSource by returning the router's flow of envelopes for
 * the requested route target, with no filtering or transformation of its own.
 */
package hub;

import kotlin.jvm.internal.Intrinsics;

import im.ImEnvelope;
import im.RouteTarget;
import kotlinx.coroutines.flow.Flow;

import im.dispatch.DefaultMessageRouter;

public final class HubInterestFlow implements InterestFlowSource {
    public final DefaultMessageRouter hub;

    public HubInterestFlow(DefaultMessageRouter hub) {
        Intrinsics.checkNotNullParameter(hub, "hub");
        this.hub = hub;
    }

    @Override
    public Flow<ImEnvelope> observe(RouteTarget interest) {
        Intrinsics.checkNotNullParameter(interest, "interest");
        return hub.observe(interest);
    }
}
