/*
 * Keeps session refs in a list guarded by the instance lock. Lookups scan the list in order, and
 * put keeps at most one ref per routing key.
 */
package registry;

import im.ImSessionRef;

import java.util.ArrayList;
import java.util.List;

/**
 * The sessions the app is in (rooms, hot chats, the broadcast group), each with the IM group it
 * was joined through. Shared by the session controller, which fills it, and the router and
 * parser, which read it.
 */
public final class ChatRegistry {
    private final List<ImSessionRef> sessions = new ArrayList<>();

    /** A snapshot, so callers can scan it while sessions change. */
    public synchronized List<ImSessionRef> getSessions() {
        return new ArrayList<>(sessions);
    }

    /** The session joined through the given IM group, or null. */
    public synchronized ImSessionRef findSession(String groupId) {
        for (ImSessionRef ref : sessions) {
            // A null groupId matches nothing. If several refs share a group, the first one added
            // is returned.
            if (groupId != null && groupId.equals(ref.getGroupId())) {
                return ref;
            }
        }
        return null;
    }

    public synchronized ImSessionRef findByRoutingKey(String routingKey) {
        for (ImSessionRef ref : sessions) {
            if (ref.getRoutingKey().equals(routingKey)) {
                return ref;
            }
        }
        return null;
    }

    /** Adds the session, replacing the one with the same routing key. */
    public synchronized void put(ImSessionRef ref) {
        // Removing before adding keeps routing keys unique, and a replaced session moves to the
        // end. The nested calls re-enter the same lock.
        remove(ref.getRoutingKey());
        sessions.add(ref);
    }

    /**
     * Returns the removed ref, or null when no session had the key.
     */
    public synchronized ImSessionRef remove(String routingKey) {
        ImSessionRef ref = findByRoutingKey(routingKey);
        if (ref != null) {
            sessions.remove(ref);
        }
        return ref;
    }
}
