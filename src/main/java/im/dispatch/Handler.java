/*
 * Contract for a message handler: its route interest, its name, and how it resolves an envelope.
 */
package im.dispatch;

import im.HandleResult;
import im.ImEnvelope;
import im.RouteTarget;

public interface Handler {
    RouteTarget getInterest();

    String getName();

    HandleResult resolve(ImEnvelope imEnvelope);
}
