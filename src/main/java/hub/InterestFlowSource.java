/*
 * Supplies a flow of message envelopes for a given route target.
 */
package hub;

import im.ImEnvelope;
import im.RouteTarget;
import kotlinx.coroutines.flow.Flow;

public interface InterestFlowSource {
    Flow<ImEnvelope> observe(RouteTarget interest);
}
