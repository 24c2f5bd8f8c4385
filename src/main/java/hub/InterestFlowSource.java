package hub;

import im.ImEnvelope;
import im.RouteTarget;

/**
 * Supplies a stream of envelopes that match one routing interest.
 */
public interface InterestFlowSource {
    wo.b_2<ImEnvelope> observe(RouteTarget interest);
}
