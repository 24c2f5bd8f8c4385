/*
 * Exercises AgoraImTransport with a FrameCodec against the io.agora chat SDK under Robolectric,
 * using a second ChatClient logged in as "peer" and joined to "room1". The transport's message
 * handler appends frames to inbound, the peer's message listener appends to peerInbox, and both
 * recorder() and callback() append outcome strings to results in call order. Assertions follow the
 * calls directly with no waiting, so the tests expect sends, deliveries and callbacks to have
 * finished by the time each call returns.
 */
package app.chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import im.ChatType;
import im.ResultCallback;
import im.transport.FrameCodec;
import im.transport.FrameContext;
import im.transport.ImTransportInboundFrame;
import im.transport.SendResult;
import im.transport.TransportConfig;
import im.transport.TransportListener;

import io.agora.CallBack;
import io.agora.MessageListener;
import io.agora.ValueCallBack;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatMessage;
import io.agora.chat.ChatOptions;
import io.agora.chat.ChatRoom;
import io.agora.chat.CustomMessageBody;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's IM transport against the chat SDK, with a second client as the other user. */
@RunWith(RobolectricTestRunner.class)
public class AgoraImTransportTest {
    /**
     * Frames given to the transport's message handler, in arrival order.
     */
    private final List<ImTransportInboundFrame> inbound = new ArrayList<>();
    private final List<ChatMessage> peerInbox = new ArrayList<>();
    /**
     * Outcomes as "ok", "sent" plus the message id, or the code and message, shared by recorder()
     * and callback().
     */
    private final List<String> results = new ArrayList<>();
    private AgoraImTransport transport;
    private ChatClient peer;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        transport = new AgoraImTransport(new FrameCodec());
        // The same app key as the peer's options below, so both clients belong to one app.
        transport.init(RuntimeEnvironment.getApplication(), new TransportConfig("org#app", false));
        // The handler is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        transport.setMessageHandler(frame -> {
            inbound.add(frame);
            return Unit.INSTANCE;
        });
        peer = new ChatClient();
        ChatOptions options = new ChatOptions();
        options.setAppKey("org#app");
        peer.init(RuntimeEnvironment.getApplication(), options);
        // A dynamic proxy implements MessageListener so only onMessageReceived needs code; every
        // other method does nothing and returns null.
        peer.chatManager().addMessageListener((MessageListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MessageListener.class}, (p, m, a) -> {
                    if (m.getName().equals("onMessageReceived")) {
                        peerInbox.addAll((List<ChatMessage>) a[0]);
                    }
                    return null;
                }));
        peer.loginWithToken("peer", "peer-token", recorder());
        // The peer joins room1 so it is a member when the tests send to that room; its join result
        // is ignored.
        peer.chatroomManager().joinChatRoom("room1", new ValueCallBack<ChatRoom>() {
            @Override
            public void onSuccess(ChatRoom room) {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        // Drops the peer's login outcome so results holds only the test's own calls.
        results.clear();
    }

    @After
    public void tearDown() {
        // The handler is removed before logout so nothing more is appended to inbound during
        // teardown.
        transport.setMessageHandler(null);
        transport.logout(null);
        peer.logout(true, null);
    }

    private CallBack recorder() {
        return new CallBack() {
            @Override
            public void onSuccess() {
                results.add("ok");
            }

            @Override
            public void onError(int code, String error) {
                results.add(code + " " + error);
            }
        };
    }

    private <T> ResultCallback<T> callback() {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T data) {
                // A SendResult is recorded with its message id so the test can match it against
                // the id the peer received.
                results.add(data instanceof SendResult ? "sent " + ((SendResult) data).getMsgId() : "ok");
            }

            @Override
            public void onError(int code, String message) {
                results.add(code + " " + message);
            }
        };
    }

    /**
     * Sends from the peer with a custom body whose event is "c2c" and whose params are the given
     * map; type sets the message type, so a TXT message can carry this body too.
     */
    private void peerSends(ChatMessage.ChatType chatType, String to, ChatMessage.Type type, Map<String, String> params) {
        ChatMessage message = ChatMessage.createSendMessage(type);
        message.setChatType(chatType);
        message.setTo(to);
        CustomMessageBody body = new CustomMessageBody("c2c");
        body.setParams(params);
        message.addBody(body);
        peer.chatManager().sendMessage(message);
    }

    @Test
    public void loggedInUserExchangesFramesWithAPeer() throws Exception {
        transport.loginWithToken("me", "my-token", callback());
        assertEquals("me", transport.getCurrentUserId());

        byte[] payload = "{\"type\":\"privateMsg\"}".getBytes(StandardCharsets.UTF_8);
        // The payload is framed for a C2C chat with "peer" before it is sent.
        transport.sendChatMessage("peer", new FrameCodec().encode(payload, new FrameContext(ChatType.C2C, "peer")), callback());
        // The peer receives a custom body with event "c2c" whose data param is the original JSON
        // text, sent from "me".
        CustomMessageBody sent = (CustomMessageBody) peerInbox.get(0).getBody();
        assertEquals("c2c", sent.event());
        assertEquals("{\"type\":\"privateMsg\"}", sent.getParams().get("data"));
        assertEquals("me", peerInbox.get(0).getFrom());

        peerSends(ChatMessage.ChatType.Chat, "me", ChatMessage.Type.CUSTOM, Collections.singletonMap("data", "{\"x\":1}"));
        ImTransportInboundFrame frame = inbound.get(0);
        assertEquals(ChatType.C2C, frame.getChatType());
        assertEquals("peer", frame.getPeerOrGroupId());
        // The inbound payload is JSON wrapping event, senderId, params and fallbackTimeSec, the
        // SDK timestamp in whole seconds: 1234567 ms gives 1234.
        JSONObject json = new JSONObject(new String(frame.getPayload(), StandardCharsets.UTF_8));
        assertEquals("c2c", json.getString("event"));
        assertEquals("peer", json.getString("senderId"));
        assertEquals("{\"x\":1}", json.getJSONObject("params").getString("data"));
        assertEquals(frame.getVendorMeta().getTimestampMs() / 1000, json.getLong("fallbackTimeSec"));
        // Login gives ok, then the send gives its message id, which equals the id the peer saw.
        assertEquals(List.of("ok", "sent " + peerInbox.get(0).getMsgId()), results);
    }

    @Test
    public void roomFramesAreKeyedByTheRoomAndNeedMembership() throws Exception {
        transport.loginWithToken("me", "my-token", callback());
        // Sending to a room before joining it fails with code 602.
        transport.sendGroupMessage("room1", new FrameCodec().encode(new byte[]{'{', '}'}, new FrameContext(ChatType.GROUP, "room1")), callback());
        assertEquals("602 send failed: 602", results.get(results.size() - 1));

        // After joining, frames from the room arrive keyed by the room id rather than by the
        // sender.
        transport.joinRoom("room1", callback());
        Map<String, String> params = new HashMap<>();
        params.put("data", "{}");
        params.put("empty", "");
        peerSends(ChatMessage.ChatType.ChatRoom, "room1", ChatMessage.Type.CUSTOM, params);
        ImTransportInboundFrame frame = inbound.get(0);
        assertEquals(ChatType.GROUP, frame.getChatType());
        assertEquals("room1", frame.getPeerOrGroupId());
        JSONObject json = new JSONObject(new String(frame.getPayload(), StandardCharsets.UTF_8));
        assertEquals("peer", json.getString("senderId"));
        // params with an empty value are left out of the payload
        assertEquals("{\"data\":\"{}\"}", json.getJSONObject("params").toString());

        // After leaving, the peer's next room message is not delivered, so inbound keeps its one
        // frame.
        transport.leaveRoom("room1", callback());
        peerSends(ChatMessage.ChatType.ChatRoom, "room1", ChatMessage.Type.CUSTOM, params);
        assertEquals(1, inbound.size());
    }

    @Test
    public void onlyCustomMessagesReachTheHandlerWhileOneIsSet() {
        transport.loginWithToken("me", "my-token", callback());
        // A TXT message is not passed to the handler even with the same params.
        peerSends(ChatMessage.ChatType.Chat, "me", ChatMessage.Type.TXT, Collections.singletonMap("data", "{}"));
        assertTrue(inbound.isEmpty());

        // With the handler cleared, even a custom message is not collected.
        transport.setMessageHandler(null);
        peerSends(ChatMessage.ChatType.Chat, "me", ChatMessage.Type.CUSTOM, Collections.singletonMap("data", "{}"));
        assertTrue(inbound.isEmpty());
    }

    @Test
    public void sessionErrorsAndForcedLogoutReachTheCaller() {
        List<String> events = new ArrayList<>();
        // Records login start, connection, disconnection and logout; the token expiry callbacks
        // are left empty.
        transport.setListener(new TransportListener() {
            @Override
            public void onLoginStarted() {
                events.add("started");
            }

            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public void onDisconnected(int code, String reason) {
                events.add("disconnected");
            }

            @Override
            public void onLogout() {
                events.add("logout");
            }

            @Override
            public void onTokenExpired() {
            }

            @Override
            public void onTokenWillExpire() {
            }
        });
        assertNull(transport.getCurrentUserId());
        // renewToken before any login fails with 201.
        transport.renewToken("t", callback());
        // A blank token fails with 104, yet the expected events show a login start for it as well
        // as for the next call.
        transport.loginWithToken("me", "", callback());
        transport.loginWithToken("me", "my-token", callback());
        // a blank room id succeeds at once, without a session
        transport.leaveRoom(" ", callback());

        ChatClient otherDevice = new ChatClient();
        ChatOptions options = new ChatOptions();
        options.setAppKey("org#app");
        otherDevice.init(RuntimeEnvironment.getApplication(), options);
        // The same user logging in on another client forces this transport out, giving the logout
        // event and isLoggedIn() false.
        otherDevice.loginWithToken("me", "other-token", recorder());

        // Outcomes in order: renew, blank-token login, login, blank-room leave, then the other
        // device's login.
        assertEquals(List.of("201 user not logged in", "104 invalid token", "ok", "ok", "ok"), results);
        assertEquals(List.of("started", "started", "connected", "logout"), events);
        assertFalse(transport.isLoggedIn());
        otherDevice.logout(true, null);
    }
}
