/*
 * Process-wide holder for the messaging runtime. initialize builds the object graph once from a
 * MessagingDependencies bundle, calls start on a SessionStarter, and publishes the connection,
 * session controller, sender, interest flow, dispatcher and conversation in static fields. The
 * components share one TraceDispatcher, ChatRegistry and ChatFlagResolver created at the start of
 * initialize. The getters on INSTANCE read those fields and throw until initialize has assigned
 * them.
 */
package app.messaging;

import android.content.Context;

import chat.ChatConnection;
import chat.ChatConnectionApi;
import conversation.Conversation;
import im.dispatch.DefaultMessageRouter;
import im.dispatch.Dispatcher;
import im.dispatch.HubDispatcher;
import im.dispatch.TargetRouter;
import hub.HubInterestFlow;
import hub.InterestFlowSource;
import im.ResultCallback;
import torvania.TraceDispatcher;
import kotlin.Unit;
import message2.ChatFlagResolver;
import message2.MessageParser;
import message2.SessionStarter;
import messaging.ChatMessageSender;
import messaging.ChatSender;
import registry.ChatRegistry;
import session.SessionController;
import session.SessionControllerImpl;
import kotlinx.coroutines.Dispatchers;
import im.transport.ImTransport;

/**
 * Holds the IM SDK runtime singletons, created once by {@link #initialize}.
 */
public final class MessagingSdk {

    /**
     * Stateless handle for calling the getters; all state lives in static fields.
     */
    public static final MessagingSdk INSTANCE = new MessagingSdk();

    public static ChatConnectionApi connection;
    public static SessionController session;
    public static ChatSender send;
    public static InterestFlowSource subscribe;
    public static Dispatcher router;
    public static Conversation conversation;

    /**
     * Set only as the last step of a successful initialize; guards both repeat initialization and
     * loginWithToken.
     */
    public static boolean initialized;

    /**
     * The same transport as dependencies.getTransport(), recorded for loginWithToken.
     */
    public static ImTransport installedTransport;

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns immediately once a previous call has completed. The flag is read and written without
     * synchronization, so two first calls must not run concurrently.
     */
    public static void initialize(Context context, MessagingDependencies dependencies) {
        if (initialized) {
            return;
        }
        // Created first because it is passed to most components below, so all of them report to
        // the same observers.
        TraceDispatcher traceDispatcher = new TraceDispatcher(dependencies.getTraceObservers());
        ChatRegistry chatRegistry = new ChatRegistry();
        ChatFlagResolver chatFlagResolver = new ChatFlagResolver();
        TargetRouter targetRouter = new TargetRouter(chatRegistry, traceDispatcher);
        // Routed messages are delivered on the main dispatcher's immediate variant, which runs
        // inline when already on the main thread instead of re-posting.
        DefaultMessageRouter defaultMessageRouter = new DefaultMessageRouter(targetRouter, chatFlagResolver, traceDispatcher, Dispatchers.getMain().getImmediate());
        MessageParser messageParser = new MessageParser(chatRegistry);

        ImTransport imTransport = dependencies.getTransport();
        // Only the application context reaches the transport, never the passed context itself;
        // init runs before any component that uses the transport is constructed.
        Context applicationContext = context.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        imTransport.init(applicationContext, dependencies.getTransportConfig());

        ChatConnection chatConnection = new ChatConnection(
                dependencies.getTransport(),
                dependencies.getTokenProvider(),
                dependencies.getUserIdProvider(),
                dependencies.getTokenRefresher(),
                traceDispatcher
        );
        // Session work, and the SessionStarter below, run on the IO dispatcher.
        SessionControllerImpl sessionControllerImpl = new SessionControllerImpl(
                dependencies.getTransport(),
                chatConnection,
                dependencies.getGroupIdResolver(),
                chatRegistry,
                traceDispatcher,
                Dispatchers.getIO()
        );
        ChatMessageSender chatMessageSender = new ChatMessageSender(
                dependencies.getTransport(),
                dependencies.getFrameCodec(),
                chatConnection,
                sessionControllerImpl,
                traceDispatcher
        );
        HubInterestFlow hubInterestFlow = new HubInterestFlow(defaultMessageRouter);
        HubDispatcher hubDispatcher = new HubDispatcher(defaultMessageRouter);
        SessionStarter sessionStarter = new SessionStarter(
                dependencies.getTransport(),
                dependencies.getFrameCodec(),
                messageParser,
                chatFlagResolver,
                targetRouter,
                defaultMessageRouter,
                traceDispatcher,
                Dispatchers.getIO()
        );
        sessionStarter.start();

        connection = chatConnection;
        session = sessionControllerImpl;
        send = chatMessageSender;
        subscribe = hubInterestFlow;
        router = hubDispatcher;
        conversation = dependencies.getConversation();
        // This check runs after connection, session, send, subscribe and router are assigned and
        // after start was called; if it throws, initialized stays false and a later call rebuilds
        // the whole graph and initializes the transport again.
        if (conversation == null) {
            throw new IllegalStateException("ImDependencies.conversation is required");
        }
        installedTransport = dependencies.getTransport();
        // Set last, so isInitialized reports true only after every field above holds a value.
        initialized = true;
    }

    /**
     * Logs the user into the installed transport with the given token; before initialize has
     * finished it does nothing and never invokes the callback.
     */
    public static void loginWithToken(String userId, String token, ResultCallback<Unit> callback) {
        if (!initialized) {
            return;
        }
        // Goes straight to the installed transport, not through the connection that tracks the login state.
        ImTransport imTransport = installedTransport;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached.
        if (imTransport == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("installedTransport");
            imTransport = null;
        }
        imTransport.loginWithToken(userId, token, callback);
    }

    /**
     * Each getter returns its static field or else throws UninitializedPropertyAccessException
     * naming that field, so a call before initialize fails at once instead of returning null.
     */
    public final ChatConnectionApi getConnection() {
        ChatConnectionApi current = connection;
        if (current != null) {
            return current;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("connection");
        return null;
    }

    /**
     * Unlike the other published fields, conversation comes straight from the caller's bundle
     * instead of being built here; after a successful initialize it is never null.
     */
    public final Conversation getConversation() {
        Conversation current = conversation;
        if (current != null) {
            return current;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("conversation");
        return null;
    }

    public final Dispatcher getRouter() {
        Dispatcher current = router;
        if (current != null) {
            return current;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    public final ChatSender getSend() {
        ChatSender current = send;
        if (current != null) {
            return current;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("send");
        return null;
    }

    public final SessionController getSession() {
        SessionController current = session;
        if (current != null) {
            return current;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("session");
        return null;
    }

    public final InterestFlowSource getSubscribe() {
        InterestFlowSource current = subscribe;
        if (current != null) {
            return current;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("subscribe");
        return null;
    }
}
