/*
 * Bundles every collaborator that MessagingSdk.initialize needs into one immutable value: the
 * transport with its codec and config, token and user-id providers, an optional token refresher, a
 * group-id resolver, an optional conversation, and the trace observers. initialize reads each
 * through its getter and wires it into the objects it builds. Seven arguments are null-checked on
 * construction; tokenRefresher and conversation are not, although initialize later throws if
 * conversation is null. A second constructor fills in defaults for omitted arguments from a
 * bitmask.
 */
package app.messaging;

import conversation.Conversation;
import im.ChatService;
import im.Identified;
import im.Labeled;
import im.Subscribable;
import torvania.LogTraceObserver;
import torvania.TraceObserver;
import kotlin.jvm.internal.DefaultConstructorMarker;
import im.transport.FrameCodec;
import im.transport.ImTransport;
import im.transport.TransportConfig;

import java.util.List;

/**
 * Composition root inputs for {@link MessagingSdk} initialization.
 */
public final class MessagingDependencies {
    public final ImTransport transport;
    public final FrameCodec frameCodec;
    public final TransportConfig transportConfig;
    public final Identified tokenProvider;
    public final Labeled userIdProvider;
    /**
     * May be null; passed on to the chat connection unchanged.
     */
    public final Subscribable tokenRefresher;
    public final ChatService groupIdResolver;
    /**
     * Nullable here, but MessagingSdk.initialize throws IllegalStateException when it is null.
     */
    public final Conversation conversation;
    /**
     * Observers handed to the trace dispatcher that initialize builds first.
     */
    public final List<TraceObserver> traceObservers;

    /**
     * Throws on a null transport, codec, config, token provider, user-id provider, group resolver
     * or observer list. The list reference is stored as given, through an unchecked cast to
     * List<TraceObserver>, not copied.
     */
    public MessagingDependencies(ImTransport transport,
                                 FrameCodec frameCodec,
                                 TransportConfig transportConfig,
                                 Identified tokenProvider,
                                 Labeled userIdProvider,
                                 Subscribable tokenRefresher,
                                 ChatService groupIdResolver,
                                 Conversation conversation,
                                 List<? extends TraceObserver> traceObservers) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transport, "transport");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(frameCodec, "frameCodec");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transportConfig, "transportConfig");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tokenProvider, "tokenProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userIdProvider, "userIdProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupIdResolver, "groupIdResolver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(traceObservers, "traceObservers");
        this.transport = transport;
        this.frameCodec = frameCodec;
        this.transportConfig = transportConfig;
        this.tokenProvider = tokenProvider;
        this.userIdProvider = userIdProvider;
        this.tokenRefresher = tokenRefresher;
        this.groupIdResolver = groupIdResolver;
        this.conversation = conversation;
        this.traceObservers = (List<TraceObserver>) traceObservers;
    }

    /**
     * Defaulting constructor: each set bit in i marks an argument to replace. Bit 32 nulls
     * tokenRefresher, 128 nulls conversation and 256 substitutes a one-element list holding a new
     * LogTraceObserver; other bits and the marker argument have no effect. For example, i = 288
     * (32 + 256) keeps the passed conversation but drops the refresher and uses the default
     * observer list.
     */
    public /* synthetic */ MessagingDependencies(
            ImTransport imTransport,
            FrameCodec frameCodec,
            TransportConfig transportConfig,
            Identified identified,
            Labeled labeled,
            Subscribable subscribable,
            ChatService chatService,
            Conversation conversation,
            List list,
            int i,
            DefaultConstructorMarker defaultConstructorMarker) {
        this(imTransport, frameCodec, transportConfig, identified, labeled, (i & 32) != 0 ? null : subscribable, chatService, (i & 128) != 0 ? null : conversation, (i & 256) != 0 ? kotlin.collections.CollectionsKt.listOf(new LogTraceObserver()) : list);
    }

    public final Conversation getConversation() {
        return conversation;
    }

    public final FrameCodec getFrameCodec() {
        return frameCodec;
    }

    public final ChatService getGroupIdResolver() {
        return groupIdResolver;
    }

    public final Identified getTokenProvider() {
        return tokenProvider;
    }

    public final Subscribable getTokenRefresher() {
        return tokenRefresher;
    }

    public final List<TraceObserver> getTraceObservers() {
        return traceObservers;
    }

    public final ImTransport getTransport() {
        return transport;
    }

    public final TransportConfig getTransportConfig() {
        return transportConfig;
    }

    public final Labeled getUserIdProvider() {
        return userIdProvider;
    }

    /**
     * Compares all nine fields with null-tolerant equality, so two bundles holding equal
     * collaborators are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessagingDependencies)) {
            return false;
        }
        MessagingDependencies other = (MessagingDependencies) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(transport, other.transport)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(frameCodec, other.frameCodec)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(transportConfig, other.transportConfig)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(tokenProvider, other.tokenProvider)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(userIdProvider, other.userIdProvider)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(tokenRefresher, other.tokenRefresher)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(groupIdResolver, other.groupIdResolver)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(conversation, other.conversation)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(traceObservers, other.traceObservers)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Non-null fields are hashed directly; the nullable tokenRefresher and conversation
        // contribute 0 when absent.
        int result = ((((transport.hashCode() * 31 + frameCodec.hashCode()) * 31 + transportConfig.hashCode()) * 31
                + tokenProvider.hashCode()) * 31 + userIdProvider.hashCode()) * 31;
        Subscribable refresher = tokenRefresher;
        int result2 = ((result + (refresher == null ? 0 : refresher.hashCode())) * 31 + groupIdResolver.hashCode()) * 31;
        Conversation current = conversation;
        // A list's hash depends on its elements, so adding an observer to the stored list after
        // construction changes this hash.
        return (result2 + (current != null ? current.hashCode() : 0)) * 31 + traceObservers.hashCode();
    }

    @Override
    public String toString() {
        return "ImDependencies(transport=" + transport + ", frameCodec=" + frameCodec + ", transportConfig=" + transportConfig
                + ", tokenProvider=" + tokenProvider + ", userIdProvider=" + userIdProvider + ", tokenRefresher=" + tokenRefresher
                + ", groupIdResolver=" + groupIdResolver + ", conversation=" + conversation
                + ", traceObservers=" + traceObservers + ")";
    }
}
