/*
 * Connects the ImTransport interface to the ChatClient singleton. init hands the context and app
 * key to the client and registers the connection listener, so it comes before the calls that use
 * the client. Login, logout, token renewal, profile updates and room joins are forwarded with
 * small adapter callbacks that turn SDK results into ResultCallback calls. Outgoing frames are
 * sent as CUSTOM messages whose event is the frame event and whose "data" param is the frame bytes
 * as text. Incoming custom messages are logged, rebuilt into ImTransportInboundFrame objects
 * carrying a JSON payload, and passed to the message handler, whose presence decides whether the
 * SDK message listener is registered at all.
 */
package app.chat2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import torvania.ImLog;
import torvania.ImStep;

import im.transport.FrameCodec;
import im.transport.ImTransport;
import im.transport.ImTransportFrame;
import im.transport.ImTransportInboundFrame;
import im.transport.MessageMeta;
import im.transport.SendResult;
import im.transport.TransportConfig;
import im.transport.TransportListener;

import io.agora.ConnectionListener;
import io.agora.MessageListener;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatMessage;
import io.agora.chat.ChatOptions;
import io.agora.chat.CustomMessageBody;
import io.agora.chat.LoginExtensionInfo;
import io.agora.chat.MessageBody;
import io.agora.chat.MessagePinInfo;
import io.agora.chat.UserInfo;

import java.util.List;
import java.util.Map;


import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import im.ChatType;
import im.ResultCallback;

import kotlin.jvm.functions.Function1;

public final class AgoraImTransport implements ImTransport {
    /**
     * Used only when sending, to turn frame bytes into the string stored under the "data" param.
     */
    public final FrameCodec frameCodec;

    /**
     * May be null; every relay, including the login-started signal, checks it before calling.
     */
    public TransportListener listener;

    /**
     * Receives each converted inbound frame; setting it to null also unregisters the SDK message
     * listener through updateMessageRegistration.
     */
    public Function1<? super ImTransportInboundFrame, Unit> messageHandler;

    /**
     * True while messageListener is added to the chat manager, so the listener is added at most
     * once and removed only when it was added.
     */
    public boolean listening;

    /**
     * Built once in the constructor so the same instance can later be passed to both
     * addMessageListener and removeMessageListener.
     */
    public final MessageListener messageListener;

    /**
     * Registered with the client in init; until then no connection events reach the
     * TransportListener.
     */
    public final ConnectionListener connectionListener;

    /**
     * Both listeners read listener and messageHandler at event time through the static accessors,
     * so later calls to setListener or setMessageHandler take effect without re-registering
     * anything.
     */
    public AgoraImTransport(FrameCodec messageCodec) {
        Intrinsics.checkNotNullParameter(messageCodec, "frameCodec");
        this.frameCodec = messageCodec;
        this.messageListener = new MessageListener() {

            @Override
            public void onMessageReceived(List<ChatMessage> messages) {
                // A null batch from the SDK is ignored rather than failing the loop.
                if (messages == null) {
                    return;
                }
                for (ChatMessage chatMessage : messages) {
                    // Only CUSTOM messages with a CustomMessageBody are delivered; other types, or
                    // a custom type with a different body, are dropped without notice.
                    if (chatMessage.getType() == ChatMessage.Type.CUSTOM) {
                        MessageBody body = chatMessage.getBody();
                        CustomMessageBody messageBox = body instanceof CustomMessageBody ? (CustomMessageBody) body : null;
                        if (messageBox != null) {
                            ImTransportInboundFrame inboundFrame;
                            try {
                                // Logging runs before conversion, so a message is logged even when
                                // conversion yields null; both build JSON and may throw
                                // JSONException.
                                AgoraImTransport.dispatchCustomMessage(AgoraImTransport.this, chatMessage, messageBox);
                                inboundFrame = AgoraImTransport.convertCustomMessage(AgoraImTransport.this, chatMessage, messageBox);
                            } catch (JSONException e) {
                                // the listener interface declares no checked exceptions
                                throw new IllegalStateException(e);
                            }
                            // A null frame means the chat type was null or not Chat, GroupChat or
                            // ChatRoom.
                            if (inboundFrame != null) {
                                // The handler is read again for each message, so if it is cleared
                                // during a batch the rest of that batch is not delivered.
                                Function1<? super ImTransportInboundFrame, Unit> handler = AgoraImTransport.getMessageHandler(AgoraImTransport.this);
                                if (handler != null) {
                                    handler.invoke(inboundFrame);
                                }
                            }
                        }
                    }
                }
            }

            @Override // io.agora.MessageListener
            public void onCmdMessageReceived(List list) {
                // the listener interface gives this callback no default: nothing to do
            }

            @Override // io.agora.MessageListener
            public void onGroupMessageRead(List list) {
                // the listener interface gives this callback no default: nothing to do
            }

            @Override // io.agora.MessageListener
            public void onMessageChanged(ChatMessage chatMessage, Object obj) {
                // the listener interface gives this callback no default: nothing to do
            }

            @Override // io.agora.MessageListener
            public void onMessageContentChanged(ChatMessage chatMessage, String operatorId, long operationTime) {
                // the listener interface gives this callback no default: nothing to do
            }

            @Override // io.agora.MessageListener
            public void onMessageDelivered(List list) {
                // the listener interface gives this callback no default: nothing to do
            }

            @Override // io.agora.MessageListener
            public void onMessagePinChanged(String messageId, String conversationId, MessagePinInfo.PinOperation pinOperation, MessagePinInfo messagePinInfo) {
                // the listener interface gives this callback no default: nothing to do
            }

            @Override // io.agora.MessageListener
            public void onMessageRead(List list) {
                // the listener interface gives this callback no default: nothing to do
            }

            @Override // io.agora.MessageListener
            public void onMessageRecalled(List list) {
                // the listener interface gives this callback no default: nothing to do
            }

            @Override // io.agora.MessageListener
            public void onMessageRecalledWithExt(List list) {
                // the listener interface gives this callback no default: nothing to do
            }

            @Override // io.agora.MessageListener
            public void onReactionChanged(List list) {
                // the listener interface gives this callback no default: nothing to do
            }

            @Override // io.agora.MessageListener
            public void onReadAckForGroupMessageUpdated() {
                // the listener interface gives this callback no default: nothing to do
            }
        };
        this.connectionListener = new ConnectionListener() {
            @Override // io.agora.ConnectionListener
            public void onConnected() {
                TransportListener transportListener = AgoraImTransport.getListener(AgoraImTransport.this);
                if (transportListener != null) {
                    transportListener.onConnected();
                }
            }

            @Override // io.agora.ConnectionListener
            public void onDisconnected(int errorCode) {
                TransportListener transportListener = AgoraImTransport.getListener(AgoraImTransport.this);
                if (transportListener != null) {
                    // The SDK error code is passed through, but the text is always the fixed
                    // "disconnected".
                    transportListener.onDisconnected(errorCode, "disconnected");
                }
            }

            @Override // io.agora.ConnectionListener
            public void onLogout(int errorCode) {
                // only logouts that carry an error code are reported
                if (errorCode != 0) {
                    TransportListener transportListener = AgoraImTransport.getListener(AgoraImTransport.this);
                    if (transportListener != null) {
                        transportListener.onLogout();
                    }
                }
            }

            @Override // io.agora.ConnectionListener
            public void onTokenExpired() {
                TransportListener transportListener = AgoraImTransport.getListener(AgoraImTransport.this);
                if (transportListener != null) {
                    transportListener.onTokenExpired();
                }
            }

            @Override // io.agora.ConnectionListener
            public void onTokenWillExpire() {
                TransportListener transportListener = AgoraImTransport.getListener(AgoraImTransport.this);
                if (transportListener != null) {
                    transportListener.onTokenWillExpire();
                }
            }

            @Override // io.agora.ConnectionListener
            public void onLogout(int i, LoginExtensionInfo loginExtensionInfo) {
                // the listener interface gives this callback no default: nothing to do
            }

            @Override // io.agora.ConnectionListener
            public void onLogout(int i, String str) {
                // the listener interface gives this callback no default: nothing to do
            }

            @Override // io.agora.ConnectionListener
            public void onOfflineMessageSyncFinish() {
                // the listener interface gives this callback no default: nothing to do
            }

            @Override // io.agora.ConnectionListener
            public void onOfflineMessageSyncStart() {
                // the listener interface gives this callback no default: nothing to do
            }
        };
    }

    /**
     * Static accessors through which the anonymous listeners reach the enclosing instance's
     * current state.
     */
    public static final TransportListener getListener(AgoraImTransport transport) {
        return transport.listener;
    }

    public static final Function1<? super ImTransportInboundFrame, Unit> getMessageHandler(AgoraImTransport transport) {
        return transport.messageHandler;
    }

    /**
     * Only logs the message; it has no effect on what is delivered.
     */
    public static final void dispatchCustomMessage(AgoraImTransport transport, ChatMessage chatMessage, CustomMessageBody messageBox) throws JSONException {
        transport.logCustomMessage(chatMessage, messageBox);
    }

    public static final ImTransportInboundFrame convertCustomMessage(AgoraImTransport transport, ChatMessage chatMessage, CustomMessageBody messageBox) throws JSONException {
        return transport.toIncomingMessage(chatMessage, messageBox);
    }

    @Override // im.transport.ImTransport
    public String getCurrentUserId() {
        // Null and empty both become null, so callers see one "no user" value.
        String currentUser = ChatClient.getInstance().getCurrentUser();
        if (currentUser == null || currentUser.length() <= 0) {
            return null;
        }
        return currentUser;
    }

    @Override // im.transport.ImTransport
    public void setListener(TransportListener listener) {
        this.listener = listener;
    }

    @Override // im.transport.ImTransport
    public void init(Context context, TransportConfig transportConfig) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(transportConfig, "config");
        // Only the app key is set on the options; every other ChatOptions setting keeps its
        // default.
        ChatOptions options = new ChatOptions();
        options.setAppKey(transportConfig.getAppKey());
        ChatClient.getInstance().init(context, options);
        ChatClient.getInstance().setDebugMode(transportConfig.isDebugMode());
        ChatClient.getInstance().addConnectionListener(this.connectionListener);
        ImLog.debug(ImStep.TRANSPORT, "AgoraImTransport init appKey=" + transportConfig.getAppKey());
    }

    @Override // im.transport.ImTransport
    public void setMessageHandler(Function1<? super ImTransportInboundFrame, Unit> messageHandler) {
        // The handler is stored before registration changes, so a message arriving right after the
        // listener is added already finds it; for example setMessageHandler(h) while not listening
        // adds the listener, and setMessageHandler(null) later removes it.
        this.messageHandler = messageHandler;
        updateMessageRegistration(messageHandler != null);
    }

    @Override // im.transport.ImTransport
    public void loginWithToken(String userId, String token, ResultCallback<Unit> callback) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // onLoginStarted fires before the SDK call, whatever the login's outcome.
        TransportListener transportListener = this.listener;
        if (transportListener != null) {
            transportListener.onLoginStarted();
        }
        ChatClient.getInstance().loginWithToken(userId, token, new LoginCallback(callback));
    }

    @Override // im.transport.ImTransport
    public void logout(ResultCallback<Unit> callback) {
        // The callback is not null-checked here; LogoutCallback accepts a null callback and then
        // drops the result.
        ChatClient.getInstance().logout(true, new LogoutCallback(callback));
    }

    @Override // im.transport.ImTransport
    public void renewToken(String token, ResultCallback<Unit> callback) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ChatClient.getInstance().renewToken(token, new RenewTokenCallback(callback));
    }

    @Override // im.transport.ImTransport
    public boolean isLoggedIn() {
        return ChatClient.getInstance().isLoggedInBefore();
    }

    @Override // im.transport.ImTransport
    public void updateUserInfo(String nickname, String avatarUrl, ResultCallback<Unit> callback) {
        // Null or empty nickname and avatar values are left unset on the UserInfo rather than set
        // to empty text.
        UserInfo userInfo = new UserInfo();
        if (!(nickname == null || nickname.length() == 0)) {
            userInfo.setNickname(nickname);
        }
        if (!(avatarUrl == null || avatarUrl.length() == 0)) {
            userInfo.setAvatarUrl(avatarUrl);
        }
        ChatClient.getInstance().userInfoManager().updateOwnInfo(userInfo, new UpdateUserInfoCallback(callback));
    }

    @Override // im.transport.ImTransport
    public void sendChatMessage(String userId, ImTransportFrame frame, ResultCallback<SendResult> callback) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(frame, "frame");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Direct and group sends share sendMessage and differ only in the SDK chat type.
        sendMessage(ChatMessage.ChatType.Chat, userId, frame, callback);
    }

    @Override // im.transport.ImTransport
    public void sendGroupMessage(String groupId, ImTransportFrame frame, ResultCallback<SendResult> callback) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(frame, "frame");
        Intrinsics.checkNotNullParameter(callback, "callback");
        sendMessage(ChatMessage.ChatType.GroupChat, groupId, frame, callback);
    }

    @Override // im.transport.ImTransport
    public void joinRoom(String groupId, ResultCallback<Unit> callback) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ChatClient.getInstance().chatroomManager().joinChatRoom(groupId, new JoinRoomCallback(callback));
    }

    @Override // im.transport.ImTransport
    public void leaveRoom(String roomId, ResultCallback<Unit> callback) {
        Intrinsics.checkNotNullParameter(roomId, "groupId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A blank room id succeeds at once without any SDK call; for example "  " gives onSuccess.
        if (StringsKt.isBlank(roomId)) {
            callback.onSuccess(Unit.INSTANCE);
        } else {
            ChatClient.getInstance().chatroomManager().leaveChatRoom(roomId, new LeaveRoomCallback(callback));
        }
    }

    /**
     * Builds a CUSTOM message whose body event is frame.getEvent() and whose single param "data"
     * is the frame bytes as text from the FrameCodec, addressed to a user or group id by chatType.
     */
    public final void sendMessage(ChatMessage.ChatType chatType, String to, ImTransportFrame frame, ResultCallback<SendResult> callback) {
        CustomMessageBody messageBody = new CustomMessageBody(frame.getEvent());
        messageBody.setParams(MapsKt.mapOf(TuplesKt.to("data", this.frameCodec.bytesToString(frame.getData()))));
        ChatMessage message = ChatMessage.createSendMessage(ChatMessage.Type.CUSTOM);
        message.setChatType(chatType);
        message.setTo(to);
        message.addBody(messageBody);
        // The status callback is attached before sendMessage, so the outcome reaches
        // SendMessageCallback together with the message it reads the id and time from.
        message.setMessageStatusCallback(new SendMessageCallback(callback, message));
        ChatClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Maps the SDK chat type to C2C or GROUP, then picks the conversation id: the sender for C2C,
     * and the target (group or room id) for GROUP, with null ids turned into empty strings.
     */
    public final ImTransportInboundFrame toIncomingMessage(ChatMessage chatMessage, CustomMessageBody messageBox) throws JSONException {
        ChatType type;
        ChatMessage.ChatType chatType = chatMessage.getChatType();
        if (chatType == null) {
            return null;
        }
        switch (chatType) {
            case Chat:
                type = ChatType.C2C;
                break;
            case GroupChat:
            // Group chats and chat rooms both become GROUP, so receivers of the frame cannot tell
            // them apart.
            case ChatRoom:
                type = ChatType.GROUP;
                break;
            default:
                return null;
        }
        // The first switch only yields C2C or GROUP, so the default branch here is not reached by
        // the shown mapping.
        switch (type) {
            case C2C:
                String sender = chatMessage.getFrom();
                if (sender == null) {
                    sender = "";
                }
                return new ImTransportInboundFrame(type, sender, buildPayload(chatMessage, messageBox), toMessageMeta(chatMessage));
            case GROUP:
                String groupId = chatMessage.getTo();
                if (groupId == null) {
                    groupId = "";
                }
                return new ImTransportInboundFrame(type, groupId, buildPayload(chatMessage, messageBox), toMessageMeta(chatMessage));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Of the four combinations, only enabled-while-not-listening adds the listener and
     * disabled-while-listening removes it; the other two return without any SDK call, so repeated
     * calls with the same value change nothing.
     */
    public final void updateMessageRegistration(boolean enabled) {
        if (enabled && !this.listening) {
            ChatClient.getInstance().chatManager().addMessageListener(this.messageListener);
            this.listening = true;
        } else {
            if (enabled || !this.listening) {
                return;
            }
            ChatClient.getInstance().chatManager().removeMessageListener(this.messageListener);
            this.listening = false;
        }
    }

    /**
     * Logs the message's routing fields and event, then its params as JSON, with entries whose key
     * or value is null or empty left out.
     */
    public final void logCustomMessage(ChatMessage chatMessage, CustomMessageBody messageBox) throws JSONException {
        String event = messageBox.event();
        if (event == null) {
            event = "";
        }
        ImLog.debug(ImStep.TRANSPORT, "sdk custom chatType=" + chatMessage.getChatType() + " from=" + chatMessage.getFrom() + " to=" + chatMessage.getTo() + " msgId=" + chatMessage.getMsgId() + " event=" + event);
        JSONObject paramsJson = new JSONObject();
        Map<String, String> params = messageBox.getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!(key == null || key.length() == 0) && !(value == null || value.length() == 0)) {
                    paramsJson.put(key, value);
                }
            }
        }
        ImLog.logPayload(ImStep.TRANSPORT, "sdk.custom", paramsJson.toString());
    }

    /**
     * Wraps the message into JSON with event, senderId, fallbackTimeSec and params, then encodes
     * it as UTF-8 bytes.
     */
    private final byte[] buildPayload(ChatMessage chatMessage, CustomMessageBody messageBox) throws JSONException {
        JSONObject paramsJson = new JSONObject();
        Map<String, String> params = messageBox.getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with a null or empty key or value are omitted; for example params
                // {"data":"", "k":"v"} become {"k":"v"}.
                if (!(key == null || key.length() == 0) && !(value == null || value.length() == 0)) {
                    paramsJson.put(key, value);
                }
            }
        }
        JSONObject wrapper = new JSONObject();
        String event = messageBox.event();
        if (event == null) {
            event = "";
        }
        wrapper.put("event", event);
        String from = chatMessage.getFrom();
        if (from == null) {
            from = "";
        }
        wrapper.put("senderId", from);
        // Milliseconds become whole seconds by integer division, so msgTime 12345 gives 12; zero
        // or negative times give 0.
        wrapper.put("fallbackTimeSec", chatMessage.getMsgTime() > 0 ? chatMessage.getMsgTime() / 1000 : 0L);
        wrapper.put("params", paramsJson);
        String wrapperJson = wrapper.toString();
        Intrinsics.checkNotNullExpressionValue(wrapperJson, "wrapper.toString()");
        byte[] bytes = wrapperJson.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    /**
     * Null id or sender become empty strings; the time is kept in milliseconds, unlike the seconds
     * in the payload.
     */
    private final MessageMeta toMessageMeta(ChatMessage chatMessage) {
        String msgId = chatMessage.getMsgId();
        if (msgId == null) {
            msgId = "";
        }
        String from = chatMessage.getFrom();
        if (from == null) {
            from = "";
        }
        return new MessageMeta(msgId, from, chatMessage.getMsgTime());
    }
}
