/*
 * One shared instance whose create wires the caller's token, user id, group id and token-refresh
 * providers into a MessagingDependencies. It adds the Agora transport, the conversation mapping
 * and a single log trace observer.
 */
package app.chat2;

import app.messaging.MessagingDependencies;

import im.ChatService;
import im.Identified;
import im.Labeled;
import im.Subscribable;
import im.transport.FrameCodec;
import im.transport.TransportConfig;

import java.util.Collections;

import torvania.LogTraceObserver;

/** Puts the IM runtime together on the Agora chat SDK. */
public final class ChatClientFactory {
    public static final ChatClientFactory INSTANCE = new ChatClientFactory();

    private ChatClientFactory() {
    }

    public MessagingDependencies create(String appKey, Identified tokenProvider, Labeled userIdProvider,
                                        ChatService groupIdResolver, Subscribable tokenRefresher, boolean verbose) {
        // One codec instance is shared by the transport and the dependencies, so both encode and
        // decode frames the same way.
        FrameCodec codec = new FrameCodec();
        return new MessagingDependencies(new AgoraImTransport(codec), codec, new TransportConfig(appKey, verbose),
                tokenProvider, userIdProvider, tokenRefresher, groupIdResolver, new AgoraConversation(),
                Collections.singletonList(new LogTraceObserver()));
    }
}
