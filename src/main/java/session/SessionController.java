/*
 * Declares the calls that keep IM group membership in step with the app's sessions, each reporting
 * its outcome through a ResultCallback. getRegistry exposes the shared registry that these calls
 * fill.
 */
package session;

import im.ResultCallback;

import kotlin.Unit;

import registry.ChatRegistry;

/**
 * The IM groups the app is in: the broadcast group, live rooms and hot chats. Each session is
 * joined through its IM group and kept in the registry.
 */
public interface SessionController {
    ChatRegistry getRegistry();

    /** After login: connects and joins the broadcast group. */
    void start(ResultCallback<Unit> callback);

    /** After a new login: joins again every session the registry holds, and the broadcast group. */
    void refresh(ResultCallback<Unit> callback);

    /**
     * In SessionControllerImpl, the ensure calls succeed at once when the session is registered
     * and the transport is logged in, and join otherwise.
     */
    void ensureBroadcastReady(ResultCallback<Unit> callback);

    void ensureRoomReady(String roomId, ResultCallback<Unit> callback);

    void ensureHotChatReady(String hotChatId, ResultCallback<Unit> callback);

    /**
     * In SessionControllerImpl, enterRoom and joinGroup act as ensureRoomReady, and quitGroup acts
     * as leaveRoom.
     */
    void enterRoom(String roomId, ResultCallback<Unit> callback);

    void leaveRoom(String roomId, ResultCallback<Unit> callback);

    void joinHotChat(String hotChatId, ResultCallback<Unit> callback);

    void leaveHotChat(String hotChatId, ResultCallback<Unit> callback);

    void joinGroup(String roomId, ResultCallback<Unit> callback);

    void quitGroup(String roomId, ResultCallback<Unit> callback);
}
