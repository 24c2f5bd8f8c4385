/*
 * Wires the IM runtime in dependency order: registry, flag resolver, routers, codec, transport,
 * connection, session controller and sender; a HubDispatcher registers a room-7 handler, and
 * SessionStarter starts the inbound path. A second ChatClient logs in as "peer", joins "group-7"
 * and collects what it receives in peerInbox. The tests drive ChatMessageSender and check three
 * things: the callback outcomes in results, what reached the peer, and which envelopes reached the
 * room handler in handled. setUp builds everything anew before each test, and tearDown logs both
 * clients out.
 */
package messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.chat2.AgoraImTransport;

import chat.ChatConnection;

import im.ChatService;
import im.HandleResult;
import im.ImEnvelope;
import im.ImSessionRef;
import im.ResultCallback;
import im.RouteTarget;
import im.SessionKind;
import im.dispatch.DefaultMessageRouter;
import im.dispatch.Handler;
import im.dispatch.HubDispatcher;
import im.dispatch.TargetRouter;
import im.transport.FrameCodec;
import im.transport.SendResult;
import im.transport.TransportConfig;

import io.agora.CallBack;
import io.agora.MessageListener;
import io.agora.ValueCallBack;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatMessage;
import io.agora.chat.ChatOptions;
import io.agora.chat.ChatRoom;
import io.agora.chat.CustomMessageBody;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;

import message2.ChatFlagResolver;
import message2.MessageParser;
import message2.SessionStarter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import registry.ChatRegistry;

import session.SessionControllerImpl;

import torvania.TraceDispatcher;

/**
 * The IM runtime put together as MessagingSdk.initialize does, over the chat SDK stand-in, with a
 * second SDK client as another user in the same room.
 */
@RunWith(RobolectricTestRunner.class)
public class ImPipelineTest {
    /**
     * Every callback made by recorder() appends here, either "sent" or "<code> <message>", so
     * assertions can check the outcomes of several sends in order.
     */
    private final List<String> results = new ArrayList<>();
    private final List<ChatMessage> peerInbox = new ArrayList<>();
    private final List<ImEnvelope> handled = new ArrayList<>();
    /**
     * The connection's token supplier reads this field each time it is called, so a test can blank
     * it just before a send to make that send fail, then restore it.
     */
    private String token = "my-token";
    private AgoraImTransport transport;
    private ChatConnection connection;
    private SessionControllerImpl session;
    private ChatMessageSender sender;
    private ChatClient peer;

    /** Room 7's IM group is "group-7", as the backend would answer. */
    private final ChatService groupIdResolver = new ChatService() {
        @Override
        public String getName() {
            return "broadcast-group";
        }

        @Override
        public String format(String toFormat) {
            return toFormat.trim();
        }

        @Override
        public Object resolveRoomGroupId(String roomId, Continuation<? super String> cont) {
            return "group-" + roomId;
        }
    };

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        TraceDispatcher trace = new TraceDispatcher(Collections.emptyList());
        ChatRegistry registry = new ChatRegistry();
        ChatFlagResolver flags = new ChatFlagResolver();
        TargetRouter targetRouter = new TargetRouter(registry, trace);
        // Routing is dispatched on the main dispatcher, so the test must idle the main looper
        // before handled can fill.
        DefaultMessageRouter router = new DefaultMessageRouter(targetRouter, flags, trace, Dispatchers.getMain().getImmediate());
        FrameCodec codec = new FrameCodec();
        transport = new AgoraImTransport(codec);
        // Uses the same app key as the peer's ChatOptions below, so both clients belong to one app
        // and can meet in "group-7".
        transport.init(RuntimeEnvironment.getApplication(), new TransportConfig("org#app", false));
        // The connection signs in as user "me" with whatever token currently holds.
        connection = new ChatConnection(transport, () -> token, () -> "me", null, trace);
        session = new SessionControllerImpl(transport, connection, groupIdResolver, registry, trace, Dispatchers.getIO());
        sender = new ChatMessageSender(transport, codec, connection, session, trace);
        // The handler subscribes to the room session with key "7", records each envelope it gets
        // and returns CONSUMED.
        new HubDispatcher(router).register(new Handler() {
            @Override
            public RouteTarget getInterest() {
                return new RouteTarget.BySession(SessionKind.ROOM, "7");
            }

            @Override
            public String getName() {
                return "room7";
            }

            @Override
            public HandleResult resolve(ImEnvelope envelope) {
                handled.add(envelope);
                return HandleResult.CONSUMED;
            }
        });
        // Starts the inbound path: messages from the transport are decoded with the codec, parsed
        // against the registry and passed to the router.
        new SessionStarter(transport, codec, new MessageParser(registry), flags, targetRouter, router, trace, Dispatchers.getIO()).start();

        peer = new ChatClient();
        ChatOptions options = new ChatOptions();
        options.setAppKey("org#app");
        peer.init(RuntimeEnvironment.getApplication(), options);
        // The login and join callbacks are empty, so a failure in either is not reported here; it
        // would show only as an empty peerInbox later.
        peer.loginWithToken("peer", "peer-token", new CallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        peer.chatroomManager().joinChatRoom("group-7", new ValueCallBack<ChatRoom>() {
            @Override
            public void onSuccess(ChatRoom room) {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        // A dynamic proxy implements MessageListener, so only onMessageReceived needs code; every
        // other listener call does nothing and returns null.
        peer.chatManager().addMessageListener((MessageListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MessageListener.class}, (p, m, a) -> {
                    if (m.getName().equals("onMessageReceived")) {
                        peerInbox.addAll((List<ChatMessage>) a[0]);
                    }
                    return null;
                }));
    }

    @After
    public void tearDown() {
        connection.logout(null);
        peer.logout(true, null);
    }

    private ResultCallback<SendResult> recorder() {
        return new ResultCallback<SendResult>() {
            @Override
            public void onSuccess(SendResult data) {
                results.add("sent");
            }

            @Override
            public void onError(int code, String message) {
                results.add(code + " " + message);
            }
        };
    }

    @Test
    public void roomMessageGoesOutThroughTheRoomGroupAndRoomMessagesComeBackToItsHandler() throws Exception {
        // The results and the peer's inbox are checked right after send returns, so this test
        // expects the send, including the "7" to "group-7" lookup, to finish within the call.
        sender.send(new ImSessionRef(SessionKind.ROOM, "7", null), "send_room_chat", new JSONObject().put("content", "hi"), recorder());

        assertEquals(List.of("sent"), results);
        assertEquals("group-7", peerInbox.get(0).getTo());
        // The payload travels as JSON in the custom body's "data" param, with the message type at
        // "type" and the caller's object at "data".
        JSONObject sent = new JSONObject(((CustomMessageBody) peerInbox.get(0).getBody()).getParams().get("data"));
        assertEquals("send_room_chat", sent.getString("type"));
        assertEquals("hi", sent.getJSONObject("data").getString("content"));

        ChatMessage reply = ChatMessage.createSendMessage(ChatMessage.Type.CUSTOM);
        reply.setChatType(ChatMessage.ChatType.ChatRoom);
        reply.setTo("group-7");
        CustomMessageBody body = new CustomMessageBody("group");
        // The peer's reply is built in the same frame shape the sender produced (type, msg, data),
        // with "group" as the custom event.
        body.setParams(Collections.singletonMap("data", "{\"type\":\"send_gift\",\"msg\":\"\",\"data\":{\"gift\":\"rose\"}}"));
        reply.addBody(body);
        peer.chatManager().sendMessage(reply);

        // Polls at most 200 times, 10 ms apart (about 2 s), idling the main looper each round so
        // that the router's main-dispatcher work can run.
        for (int i = 0; i < 200 && handled.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ImEnvelope envelope = handled.get(0);
        assertEquals("send_gift", envelope.getType());
        assertEquals(SessionKind.ROOM, envelope.getSession().getKind());
        assertEquals("7", envelope.getSession().getBusinessKey());
        // The sender id comes from the peer's login name.
        assertEquals("peer", envelope.getMeta().getSenderId());
    }

    @Test
    public void sendsFailWithoutASessionAndGroupsNeedAResolvedId() throws Exception {
        // Runs three sends in order. A blank token gives "-1 im user or token missing";
        // dispatchByType with a null group id gives "-1 groupId missing"; sendToPeer gives "sent".
        // The last two asserts show that the first failure did not stop the later sign-in, and
        // that only one message reached the peer.
        token = "";
        sender.send(new ImSessionRef(SessionKind.C2C, "peer", null), "privateMsg", new JSONObject(), recorder());
        token = "my-token";
        sender.dispatchByType(new ImSessionRef(SessionKind.C2C, "peer", null), null, new byte[0], recorder());
        sender.sendToPeer("peer", "{\"type\":\"privateMsg\"}", recorder());

        assertEquals(List.of("-1 im user or token missing", "-1 groupId missing", "sent"), results);
        assertTrue(connection.isConnected());
        assertEquals(1, peerInbox.size());
    }
}
