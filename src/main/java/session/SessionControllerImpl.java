/*
 * Every join first asks the connection to reconnect, then joins the group through the transport.
 * Only when that succeeds is the session put in the registry and traced. Leaving removes the
 * session from the registry before telling the transport. Ensure calls skip the join when the
 * registry already holds the session on the same group and the transport is logged in. Callbacks
 * may be null, in which case succeed and fail do nothing.
 */
package session;

import chat.ChatConnectionApi;

import im.ChatService;
import im.ImSessionRef;
import im.ResultCallback;
import im.SessionKind;
import im.transport.ImTransport;

import java.util.Collections;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineDispatcher;

import registry.ChatRegistry;

import torvania.ImStage;
import torvania.TraceDispatcher;

/**
 * Joins and leaves the IM groups of sessions. A room's group id comes from the backend through
 * the group id resolver; a hot chat's group is its own id; the broadcast group is the user's.
 */
public final class SessionControllerImpl implements SessionController {
    /**
     * The broadcast session's only business key, so that session always has the same routing key.
     */
    private static final String BROADCAST_KEY = "broadcast";

    private final ImTransport transport;
    private final ChatConnectionApi connection;
    /**
     * Supplies group ids: getName for the broadcast group, format for a hot chat, and the
     * suspending resolveRoomGroupId for a room.
     */
    private final ChatService groupIdResolver;
    private final ChatRegistry registry;
    private final TraceDispatcher trace;
    private final CoroutineDispatcher ioDispatcher;

    public SessionControllerImpl(ImTransport transport, ChatConnectionApi connection, ChatService groupIdResolver,
                                 ChatRegistry registry, TraceDispatcher trace, CoroutineDispatcher ioDispatcher) {
        this.transport = transport;
        this.connection = connection;
        this.groupIdResolver = groupIdResolver;
        this.registry = registry;
        this.trace = trace;
        this.ioDispatcher = ioDispatcher;
    }

    @Override
    public ChatRegistry getRegistry() {
        return registry;
    }

    @Override
    public void start(ResultCallback<Unit> callback) {
        ensureBroadcastReady(callback);
    }

    @Override
    public void refresh(ResultCallback<Unit> callback) {
        // Walks a snapshot, because joins that complete meanwhile call put on the registry. Each
        // rejoin uses its stored group id and no callback, so its failures never reach the caller;
        // the callback reports only the broadcast step.
        for (ImSessionRef ref : registry.getSessions()) {
            if (ref.getKind() != SessionKind.BROADCAST) {
                join(ref.getKind(), ref.getBusinessKey(), ref.getGroupId(), null);
            }
        }
        ensureBroadcastReady(callback);
    }

    @Override
    public void ensureBroadcastReady(ResultCallback<Unit> callback) {
        String groupId = groupIdResolver.getName();
        // Without a broadcast group id the call fails with code -1 and joins nothing.
        if (groupId == null) {
            fail(callback, -1, "broadcast group missing");
            return;
        }
        ensure(SessionKind.BROADCAST, BROADCAST_KEY, groupId, callback);
    }

    @Override
    public void ensureRoomReady(String roomId, ResultCallback<Unit> callback) {
        // A probe ref without a group id supplies the routing key to look up.
        ImSessionRef ref = registry.findByRoutingKey(new ImSessionRef(SessionKind.ROOM, roomId, null).getRoutingKey());
        // If the room is registered and the transport is logged in, the call succeeds without
        // asking the backend. Otherwise the group id is resolved first and then the room is
        // joined.
        if (ref != null && transport.isLoggedIn()) {
            succeed(callback);
            return;
        }
        resolveRoomGroup(roomId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String groupId) {
                join(SessionKind.ROOM, roomId, groupId, callback);
            }

            @Override
            public void onError(int code, String message) {
                fail(callback, code, message);
            }
        });
    }

    @Override
    public void ensureHotChatReady(String hotChatId, ResultCallback<Unit> callback) {
        ensure(SessionKind.HOT_CHAT, hotChatId, groupIdResolver.format(hotChatId), callback);
    }

    @Override
    public void enterRoom(String roomId, ResultCallback<Unit> callback) {
        ensureRoomReady(roomId, callback);
    }

    @Override
    public void leaveRoom(String roomId, ResultCallback<Unit> callback) {
        leave(SessionKind.ROOM, roomId, callback);
    }

    @Override
    public void joinHotChat(String hotChatId, ResultCallback<Unit> callback) {
        ensureHotChatReady(hotChatId, callback);
    }

    @Override
    public void leaveHotChat(String hotChatId, ResultCallback<Unit> callback) {
        leave(SessionKind.HOT_CHAT, hotChatId, callback);
    }

    @Override
    public void joinGroup(String roomId, ResultCallback<Unit> callback) {
        ensureRoomReady(roomId, callback);
    }

    @Override
    public void quitGroup(String roomId, ResultCallback<Unit> callback) {
        leaveRoom(roomId, callback);
    }

    private void ensure(SessionKind kind, String key, String groupId, ResultCallback<Unit> callback) {
        ImSessionRef ref = registry.findByRoutingKey(new ImSessionRef(kind, key, null).getRoutingKey());
        // A group id that differs from the registered one forces a join: registered on g1 but now
        // g2 means joining g2, and the later put replaces the g1 entry.
        if (ref != null && groupId.equals(ref.getGroupId()) && transport.isLoggedIn()) {
            succeed(callback);
        } else {
            join(kind, key, groupId, callback);
        }
    }

    /** Connects if needed, joins the group and registers the session under it. */
    private void join(SessionKind kind, String key, String groupId, ResultCallback<Unit> callback) {
        // The ref is built now but registered only after joinRoom succeeds, so a failed connect or
        // join leaves the registry as it was.
        ImSessionRef ref = new ImSessionRef(kind, key, groupId);
        connection.reconnect(new ResultCallback<Unit>() {
            @Override
            public void onSuccess(Unit data) {
                transport.joinRoom(groupId, new ResultCallback<Unit>() {
                    @Override
                    public void onSuccess(Unit data) {
                        registry.put(ref);
                        // The code argument is null on success and the transport's code on
                        // failure. A failed reconnect is not traced.
                        trace.emit(ImStage.JOIN, "joined groupId=" + groupId, ref, null, null, Collections.emptyMap());
                        succeed(callback);
                    }

                    @Override
                    public void onError(int code, String message) {
                        trace.emit(ImStage.JOIN, message, ref, null, code, Collections.emptyMap());
                        fail(callback, code, message);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                fail(callback, code, message);
            }
        });
    }

    private void leave(SessionKind kind, String key, ResultCallback<Unit> callback) {
        // The session leaves the registry before the transport call, so it is gone even if leaving
        // the group fails. If there is no entry or no group id, the call succeeds at once.
        ImSessionRef ref = registry.remove(new ImSessionRef(kind, key, null).getRoutingKey());
        if (ref == null || ref.getGroupId() == null) {
            succeed(callback);
            return;
        }
        trace.emit(ImStage.LEAVE, "leave groupId=" + ref.getGroupId(), ref, null, null, Collections.emptyMap());
        // A missing callback is replaced by a no-op, so the transport always gets one.
        transport.leaveRoom(ref.getGroupId(), callback != null ? callback : new ResultCallback<Unit>() {
            @Override
            public void onSuccess(Unit data) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /** Asks the resolver (a suspending call) for the room's group id and reports it once. */
    private void resolveRoomGroup(String roomId, ResultCallback<String> callback) {
        // Receives the resolver's later result: a Result.Failure box on error, and the plain
        // String otherwise.
        Continuation<String> continuation = new Continuation<String>() {
            @Override
            public CoroutineContext getContext() {
                // With no interceptor, the callback runs on whichever thread resumes the
                // continuation.
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                if (result instanceof Result.Failure) {
                    Throwable error = ((Result.Failure) result).exception;
                    // String.valueOf turns a null message into the text "null" rather than passing
                    // null.
                    callback.onError(-1, String.valueOf(error.getMessage()));
                } else {
                    callback.onSuccess((String) result);
                }
            }
        };
        Object value;
        try {
            // Called from Java, a suspend function takes the continuation last. It either returns
            // COROUTINE_SUSPENDED and resumes the continuation later, or returns the value
            // directly, so each path calls the callback once.
            value = groupIdResolver.resolveRoomGroupId(roomId, continuation);
        } catch (RuntimeException e) {
            // A throw before suspending is reported as code -1.
            callback.onError(-1, String.valueOf(e.getMessage()));
            return;
        }
        if (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            callback.onSuccess((String) value);
        }
    }

    private static void succeed(ResultCallback<Unit> callback) {
        if (callback != null) {
            callback.onSuccess(Unit.INSTANCE);
        }
    }

    private static void fail(ResultCallback<Unit> callback, int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}
