/*
 * The contract an IM vendor adapter implements. Results of session calls and send calls come back
 * through ResultCallback, connection changes go to the TransportListener, and received frames go
 * to the handler set with setMessageHandler.
 */
package im.transport;

import android.content.Context;

import im.ResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The IM vendor behind the app: sessions, sends of encoded frames to a user or a group, and
 * inbound frames handed to the message handler.
 */
public interface ImTransport {
    String getCurrentUserId();

    void setListener(TransportListener listener);

    void init(Context context, TransportConfig config);

    /**
     * The handler is called with each inbound frame; SessionStarter.start installs it.
     */
    void setMessageHandler(Function1<? super ImTransportInboundFrame, Unit> messageHandler);

    void loginWithToken(String userId, String token, ResultCallback<Unit> callback);

    void logout(ResultCallback<Unit> callback);

    void renewToken(String token, ResultCallback<Unit> callback);

    boolean isLoggedIn();

    void updateUserInfo(String nickname, String avatarUrl, ResultCallback<Unit> callback);

    /**
     * On success, sendChatMessage and sendGroupMessage report the vendor's message id and time in
     * a SendResult.
     */
    void sendChatMessage(String userId, ImTransportFrame frame, ResultCallback<SendResult> callback);

    void sendGroupMessage(String groupId, ImTransportFrame frame, ResultCallback<SendResult> callback);

    void joinRoom(String groupId, ResultCallback<Unit> callback);

    void leaveRoom(String roomId, ResultCallback<Unit> callback);
}
