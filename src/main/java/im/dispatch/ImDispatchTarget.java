/*
 * Pairs a route interest with the envelope it applies to, as built by TargetRouter.route. The
 * constructor rejects null for either field. Equality and hashing both combine the two fields, so
 * two targets are equal only when interest and envelope are each equal.
 */
package im.dispatch;

import kotlin.jvm.internal.Intrinsics;

import im.ImEnvelope;
import im.RouteTarget;

public final class ImDispatchTarget {

    public final ImEnvelope envelope;

    public final RouteTarget interest;

    public ImDispatchTarget(RouteTarget interest, ImEnvelope envelope) {
        Intrinsics.checkNotNullParameter(interest, "interest");
        Intrinsics.checkNotNullParameter(envelope, "envelope");
        this.interest = interest;
        this.envelope = envelope;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImDispatchTarget)) {
            return false;
        }
        ImDispatchTarget imDispatchTarget = (ImDispatchTarget) obj;
        return Intrinsics.areEqual(this.interest, imDispatchTarget.interest) && Intrinsics.areEqual(this.envelope, imDispatchTarget.envelope);
    }

    public final RouteTarget getInterest() {
        return this.interest;
    }

    @Override
    public int hashCode() {
        // Interest hash times 31 plus envelope hash; for example, hashes 2 and 5 give 67.
        return (this.interest.hashCode() * 31) + this.envelope.hashCode();
    }

    @Override
    public String toString() {
        return "ImDispatchTarget(interest=" + this.interest + ", envelope=" + this.envelope + ')';
    }
}
