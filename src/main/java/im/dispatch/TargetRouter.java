/*
 * Decides which route interests an incoming envelope reaches, from its tags, its session kind and
 * the sessions currently in the ChatRegistry. route builds the list of dispatch targets and emits
 * a ROUTE-stage trace with the tags, the target labels and the reasons behind them. matches
 * applies the same rules to a single interest. Global also catches room and hot-chat messages when
 * no session of that kind is registered, so such messages are not lost. Both methods read the
 * registry's sessions at call time, so the results change as sessions are registered.
 */
package im.dispatch;

import kotlin.jvm.internal.Intrinsics;

import im.ImEnvelope;
import im.ImRouteTags;
import im.ImSessionRef;
import im.RouteTarget;
import im.SessionKind;

import torvania.ImStage;
import torvania.PayloadFormatter;
import torvania.TraceDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import registry.ChatRegistry;

public final class TargetRouter {

    public final ChatRegistry registry;

    public final TraceDispatcher trace;

    public TargetRouter(ChatRegistry registry, TraceDispatcher trace) {
        Intrinsics.checkNotNullParameter(registry, "registry");
        Intrinsics.checkNotNullParameter(trace, "trace");
        this.registry = registry;
        this.trace = trace;
    }

    /**
     * Linear scan; returns false when the registry holds no sessions.
     */
    private boolean hasSessionOfKind(SessionKind kind) {
        for (ImSessionRef session : this.registry.getSessions()) {
            if (session.getKind() == kind) {
                return true;
            }
        }
        return false;
    }

    /**
     * Predicate form of the rules in route, including the Global fallback for unregistered room or
     * hot chat sessions.
     */
    public final boolean matches(RouteTarget interest, ImEnvelope envelope, ImRouteTags tags) {
        Intrinsics.checkNotNullParameter(interest, "interest");
        Intrinsics.checkNotNullParameter(envelope, "envelope");
        Intrinsics.checkNotNullParameter(tags, "tags");
        // This must stay in line with addGlobal in route. Example: a room-channel message while no
        // ROOM session is registered matches Global through the fallback term.
        if (Intrinsics.areEqual(interest, RouteTarget.Global.INSTANCE)) {
            return tags.isGlobalApp() || (!tags.isPrivate() && !tags.isRoomChannel() && !tags.isHotChatChannel()) || (tags.isRoomChannel() && !hasSessionOfKind(SessionKind.ROOM)) || (tags.isHotChatChannel() && !hasSessionOfKind(SessionKind.HOT_CHAT));
        }
        if (Intrinsics.areEqual(interest, RouteTarget.AllPrivate.INSTANCE)) {
            return tags.isPrivate();
        }
        // A null business key on the interest matches any key. C2C and BROADCAST test the
        // envelope's session kind, while ROOM and HOT_CHAT test the tags.
        if (interest instanceof RouteTarget.BySession) {
            RouteTarget.BySession bySession = (RouteTarget.BySession) interest;
            switch (bySession.getKind()) {
                case C2C:
                    return envelope.getSession().getKind() == SessionKind.C2C && (bySession.getBusinessKey() == null || Intrinsics.areEqual(bySession.getBusinessKey(), envelope.getSession().getBusinessKey()));
                case ROOM:
                    return tags.isRoomChannel() && (bySession.getBusinessKey() == null || Intrinsics.areEqual(bySession.getBusinessKey(), envelope.getSession().getBusinessKey()));
                case HOT_CHAT:
                    return tags.isHotChatChannel() && (bySession.getBusinessKey() == null || Intrinsics.areEqual(bySession.getBusinessKey(), envelope.getSession().getBusinessKey()));
                case BROADCAST:
                    return envelope.getSession().getKind() == SessionKind.BROADCAST;
                default:
                    // An unexpected session kind throws instead of returning false.
                    throw new NoWhenBranchMatchedException();
            }
        }
        // Any RouteTarget other than Global, AllPrivate or BySession throws.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Order of targets is fixed: Global, AllPrivate, room, hot chat, then C2C. A C2C envelope
     * tagged private gets both an AllPrivate target and a BySession C2C target. An envelope with
     * no matching tags and a non-C2C session still gets Global through the second term of
     * addGlobal.
     */
    public final List<ImDispatchTarget> route(ImEnvelope envelope, ImRouteTags tags) {
        Intrinsics.checkNotNullParameter(envelope, "envelope");
        Intrinsics.checkNotNullParameter(tags, "tags");
        ArrayList targets = new ArrayList();
        // Sessions are read once here and scanned twice, so both flags come from the same
        // snapshot.
        List<ImSessionRef> sessions = this.registry.getSessions();
        boolean hasRoom = false;
        Iterator<ImSessionRef> it = sessions.iterator();
        while (it.hasNext()) {
            if (it.next().getKind() == SessionKind.ROOM) {
                hasRoom = true;
                break;
            }
        }
        boolean hasHotChat = false;
        Iterator<ImSessionRef> it2 = sessions.iterator();
        while (it2.hasNext()) {
            if (it2.next().getKind() == SessionKind.HOT_CHAT) {
                hasHotChat = true;
                break;
            }
        }
        // Global also receives room / hot chat messages when no session of that kind is registered
        boolean addGlobal = tags.isGlobalApp() || (!tags.isPrivate() && !tags.isRoomChannel() && !tags.isHotChatChannel()) || (tags.isRoomChannel() && !hasRoom) || (tags.isHotChatChannel() && !hasHotChat);
        // Example: tags with only isRoomChannel set and no ROOM session gives targets Global and
        // BySession(ROOM, key), with reasons "fallback=noRoomOrHotChatSub+roomChannel".
        if (addGlobal) {
            targets.add(new ImDispatchTarget(RouteTarget.Global.INSTANCE, envelope));
        }
        if (tags.isPrivate()) {
            targets.add(new ImDispatchTarget(RouteTarget.AllPrivate.INSTANCE, envelope));
        }
        if (tags.isRoomChannel()) {
            targets.add(new ImDispatchTarget(new RouteTarget.BySession(SessionKind.ROOM, envelope.getSession().getBusinessKey()), envelope));
        }
        if (tags.isHotChatChannel()) {
            targets.add(new ImDispatchTarget(new RouteTarget.BySession(SessionKind.HOT_CHAT, envelope.getSession().getBusinessKey()), envelope));
        }
        // This depends on the session kind, not on tags.isPrivate, so it can differ from the
        // AllPrivate check above.
        if (envelope.getSession().getKind() == SessionKind.C2C) {
            targets.add(new ImDispatchTarget(new RouteTarget.BySession(SessionKind.C2C, envelope.getSession().getBusinessKey()), envelope));
        }
        // Each reason is added under the same condition as its target above, so the two lists stay
        // parallel for the trace.
        List<String> reasons = CollectionsKt.mutableListOf();
        if (addGlobal) {
            // "catalog=global" wins whenever isGlobalApp is set, even if the fallback would also
            // apply.
            reasons.add(tags.isGlobalApp() ? "catalog=global" : "fallback=noRoomOrHotChatSub");
        }
        if (tags.isPrivate()) {
            reasons.add("session=C2C");
        }
        if (tags.isRoomChannel()) {
            reasons.add("roomChannel");
        }
        if (tags.isHotChatChannel()) {
            reasons.add("hotChatChannel");
        }
        if (envelope.getSession().getKind() == SessionKind.C2C) {
            reasons.add("c2cSession");
        }
        List<String> reasonsCopy = CollectionsKt.toList(reasons);
        // Labels come from InterestLabeler, so the trace shows each interest's description but not
        // the envelope.
        String targetsText = CollectionsKt.joinToString(targets, ", ", "", "", -1, "...", InterestLabeler.instance);
        // Emits a ROUTE trace whose text is the formatted tags followed by the target list, with
        // "why" holding the reasons joined by "+" and "payload" holding the formatted envelope.
        TraceDispatcher.emit$default(this.trace, ImStage.ROUTE, PayloadFormatter.instance.formatTags(tags) + " → [" + targetsText + ']', envelope.getSession(), envelope.getType(), null, MapsKt.mapOf(TuplesKt.to("why", CollectionsKt.joinToString(reasonsCopy, "+", "", "", -1, "...", null)), TuplesKt.to("payload", PayloadFormatter.instance.formatEnvelope(envelope))), 16, null);
        return targets;
    }
}
