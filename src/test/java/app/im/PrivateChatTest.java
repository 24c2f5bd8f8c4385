/*
 * Checks a private text round trip through the messaging runtime. loginBoth initialises
 * MessagingSdk with a client from ChatClientFactory for user 1001, registers the private-message
 * bridge and connects. It also signs a second SDK client in as 2002, with a listener that fills
 * peerInbox. The test sends through PrivateMsgSender and expects the peer to get the privateMsg
 * frame; the peer then replies, and the test waits for a MessageInfo posted on EventBus, which
 * onMessage collects. tearDown unregisters, signs the peer out and resets the runtime.
 */
package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.chat2.ChatClientFactory;
import app.messaging.MessagingSdk;

import com.calnotix.chatui.enity.MessageBuilder;
import com.calnotix.chatui.enity.MessageInfo;

import im.ChatService;
import im.ResultCallback;
import im.transport.SendResult;

import io.agora.CallBack;
import io.agora.MessageListener;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatMessage;
import io.agora.chat.ChatOptions;
import io.agora.chat.CustomMessageBody;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Private chat over the IM runtime as the app starts it (MessagingSdk on the chat SDK stand-in,
 * the private-message bridge on its router), with a second SDK client as the peer user.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {
    /**
     * Swallows both outcomes, for the peer login whose result is not checked.
     */
    private static final CallBack IGNORE = new CallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }
    };

    /**
     * MessageInfo objects posted to EventBus while this test is subscribed.
     */
    private final List<MessageInfo> received = new ArrayList<>();
    /**
     * Messages delivered to the peer client, in arrival order.
     */
    private final List<ChatMessage> peerInbox = new ArrayList<>();
    /**
     * Outcome strings from connect and send, asserted together and in order.
     */
    private final List<String> results = new ArrayList<>();
    private ChatClient peer;

    @BeforeClass
    public static void startIm() {
        // Runs once before the class, so a runtime left by an earlier test class does not receive
        // this class's messages.
        ImRun.fresh();
    }

    @Subscribe
    public void onMessage(MessageInfo info) {
        received.add(info);
    }

    @SuppressWarnings("unchecked")
    private void loginBoth() {
        // Formats ids unchanged and returns null from the room-to-group lookup, which private chat
        // does not need.
        ChatService noGroups = new ChatService() {
            @Override
            public String getName() {
                return "";
            }

            @Override
            public String format(String toFormat) {
                return toFormat;
            }

            @Override
            public Object resolveRoomGroupId(String roomId, Continuation<? super String> cont) {
                return null;
            }
        };
        // The token refresher always fails with -1, so a connect that needed a new token would
        // show up in results as "connect -1".
        MessagingSdk.initialize(RuntimeEnvironment.getApplication(), ChatClientFactory.INSTANCE.create(
                "org#app", () -> "my-token", () -> "1001", noGroups, callback -> callback.onError(-1, "no refresh"), false));
        PrivateMessageBridge.register();
        // An earlier test class may have left the app's client signed in.
        ChatClient.getInstance().logout(true, null);
        // The outcome is appended to results, where the test expects "connected" to come before
        // the send's entry.
        MessagingSdk.INSTANCE.getConnection().connect(new ResultCallback<Unit>() {
            @Override
            public void onSuccess(Unit data) {
                results.add("connected");
            }

            @Override
            public void onError(int code, String message) {
                results.add("connect " + code);
            }
        });
        peer = new ChatClient();
        ChatOptions options = new ChatOptions();
        // Same app key as the app's runtime, so both clients meet on the same server.
        options.setAppKey("org#app");
        peer.init(RuntimeEnvironment.getApplication(), options);
        peer.loginWithToken("2002", "peer-token", IGNORE);
        // The proxy records only onMessageReceived batches; every other listener call returns
        // null.
        peer.chatManager().addMessageListener((MessageListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MessageListener.class}, (p, m, a) -> {
                    if (m.getName().equals("onMessageReceived")) {
                        peerInbox.addAll((List<ChatMessage>) a[0]);
                    }
                    return null;
                }));
        // Subscribed last, so only MessageInfo posted after both clients are set up is collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        peer.logout(true, null);
        // The runtime put together here (its own app key and group resolver) goes: the next
        // test's start puts the app's own together again.
        ImRun.fresh();
    }

    @Test
    public void textGoesToThePeerAndItsReplyComesBackAsAMessageInfo() throws Exception {
        loginBoth();
        MessageInfo hello = new MessageInfo(MessageBuilder.createTextMessage("2002", "p2p", "hello"));
        PrivateMsgSender.send("2002", hello, new PrivateMsgSender.SendCallback() {
            @Override
            public void onFailure(int code, String desc, boolean retryable) {
                results.add("failed " + code);
            }

            @Override
            public void onSuccess(SendResult sendResult, String isStranger) {
                // Packs two checks into one string: whether the send got a non-empty message id,
                // and whether the payload bytes contain the text.
                results.add("sent " + !sendResult.getMsgId().isEmpty() + " " + new String(sendResult.getPayload()).contains("hello"));
            }
        });

        // Asserted right after send without waiting, so both connect and send must have called
        // back by the time send returns.
        assertEquals(List.of("connected", "sent true true"), results);
        // The peer sees the app's frame in the custom body's data param: type privateMsg, with a
        // word message carrying "hello".
        JSONObject frame = new JSONObject(((CustomMessageBody) peerInbox.get(0).getBody()).getParams().get("data"));
        assertEquals("privateMsg", frame.getString("type"));
        assertEquals("hello", frame.getJSONObject("data").getString("content"));
        assertEquals("word", frame.getJSONObject("data").getString("msgType"));

        ChatMessage reply = ChatMessage.createSendMessage(ChatMessage.Type.CUSTOM);
        reply.setChatType(ChatMessage.ChatType.Chat);
        // Addressed to 1001, the user id the app's runtime was built with.
        reply.setTo("1001");
        CustomMessageBody body = new CustomMessageBody("c2c");
        body.setParams(Collections.singletonMap("data",
                "{\"type\":\"privateMsg\",\"msg\":\"\",\"data\":{\"msgType\":\"word\",\"content\":\"hi back\"}}"));
        reply.addBody(body);
        peer.chatManager().sendMessage(reply);

        // Polls up to 200 times, sleeping 10 ms and running the main looper each time (about 2 s);
        // received.get(0) below throws if nothing arrived.
        for (int i = 0; i < 200 && received.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MessageInfo info = received.get(0);
        assertEquals("hi back", info.getImMessage().getContent());
        assertEquals("privateMsg", info.getType());
        // The raw message behind the MessageInfo must be present and carry a non-empty message id.
        assertNotNull(info.getRawMessage());
        assertFalse(info.getRawMessage().getMsgId().isEmpty());
    }
}
