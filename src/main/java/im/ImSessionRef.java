/*
 * Immutable reference to a session, keyed by SessionKind and businessKey with an optional groupId.
 * The constructor derives routingKey once from kind and businessKey, and copy goes back through
 * the constructor so the key is recomputed. equals and hashCode use kind, businessKey and groupId
 * only, so two refs that differ in groupId are unequal yet share one routingKey.
 */
package im;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImSessionRef {
    public final SessionKind kind;
    public final String businessKey;
    public final String groupId;
    public final String routingKey;

    public ImSessionRef(SessionKind kind, String businessKey, String group) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(businessKey, "businessKey");
        this.kind = kind;
        this.businessKey = businessKey;
        this.groupId = group;
        // For kind ROOM and businessKey "123" the routing key is "ROOM:123"; groupId plays no part
        // in it.
        this.routingKey = kind.name() + ':' + businessKey;
    }

    public ImSessionRef(SessionKind kind, String businessKey, String groupId, int mask, DefaultConstructorMarker marker) {
        // Bit 4 of mask drops the given groupId and stores null instead.
        this(kind, businessKey, (mask & 4) != 0 ? null : groupId);
    }

    public final SessionKind getKind() {
        return this.kind;
    }

    public final String getBusinessKey() {
        return this.businessKey;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getRoutingKey() {
        return this.routingKey;
    }

    // Keeps the current value for every argument not flagged in mask.
    public static ImSessionRef copy$default(ImSessionRef ref, SessionKind kind, String businessKey, String groupId, int mask, Object marker) {
        // Each set bit picks the stored value for its slot: with mask 4 the result takes kind and
        // businessKey from the arguments and keeps ref.groupId.
        return ref.copy((mask & 1) != 0 ? ref.kind : kind, (mask & 2) != 0 ? ref.businessKey : businessKey,
                (mask & 4) != 0 ? ref.groupId : groupId);
    }

    public final ImSessionRef copy(SessionKind kind, String businessKey, String groupId) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(businessKey, "businessKey");
        return new ImSessionRef(kind, businessKey, groupId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImSessionRef)) {
            return false;
        }
        ImSessionRef other = (ImSessionRef) o;
        if (kind != other.kind) {
            return false;
        }
        if (!Intrinsics.areEqual(businessKey, other.businessKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(groupId, other.groupId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (kind.hashCode() * 31 + businessKey.hashCode()) * 31;
        // A null groupId adds 0, matching equals, which treats two null groupIds as equal.
        return result + (groupId == null ? 0 : groupId.hashCode());
    }

    @Override
    public String toString() {
        return "ImSessionRef(kind=" + kind + ", businessKey=" + businessKey + ", groupId=" + groupId + ")";
    }

}
