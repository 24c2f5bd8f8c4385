/*
 * Each test starts from a reset backend and a saved UID u1 with its chat token, initialises the IM
 * runtime and signs in through ChatLoginHelper, requiring the single result "ok". It then signs a
 * second chat client in as "operator", which sends custom messages to u1 or to chat rooms. The
 * class also subscribes to EventBus, collecting every EventBusBean into posted from the end of
 * setUp until tearDown, and tearDown logs both clients out. The tests cover app-wide messages
 * routed to the sticky channel or to EventBus, a log-upload command that uploads recent log files,
 * and hot-chat and room sessions.
 */
package app.im;

import static com.bellenor.live.ui.main.BackendRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bellenor.live.upload.AppRemoteUploadConfigFetcher;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.orhanobut.hawk.Hawk;
import com.seldarel.event.EventBusBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.lang.reflect.Proxy;

import app.im.login.ChatLoginHelper;
import app.log.FileLogger;
import app.messaging.MessagingSdk;
import app.sticky.EventChannel;
import app.util.ConfigPrefs;
import backend.BackendServer;
import config.RemoteConfigRegistry;
import im.ImSessionRef;
import im.ResultCallback;
import im.transport.SendResult;
import im.SessionKind;
import io.agora.CallBack;
import io.agora.MessageListener;
import io.agora.ValueCallBack;
import io.agora.chat.ChatRoom;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatMessage;
import io.agora.chat.ChatOptions;
import io.agora.chat.CustomMessageBody;

/**
 * The IM runtime as the app starts it (ChatKit.initImSdk) and signs in (ChatLoginHelper), over the
 * chat SDK stand-in; another user sends the app-wide messages that the global bridge routes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatKitTest {
    /**
     * Filled by onEvent as EventBus delivers; the tests read it only after a waitFor, and a new
     * instance per test starts it empty.
     */
    private final List<EventBusBean> posted = new ArrayList<>();
    private BackendServer backend;
    private ChatClient operator;

    @BeforeClass
    public static void startIm() {
        // Another test class may have put the runtime together with its own parts.
        ImRun.fresh();
    }

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        ConfigPrefs.init(app);
        Hawk.init(app).build();
        // No user object from an earlier test: the signed-in user is the one saved in ConfigPrefs.
        HnUserControl.getInstance().setUserInfo(null);
        ConfigPrefs.putString("UID", "u1");
        ConfigPrefs.putString("userSig", "chat-token-u1");
        // The runtime must be initialised after the UID and token are saved and before
        // ensureLogin, which signs in with them.
        ChatKit.initImSdk(app);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> login = new ArrayList<>();
        // ensureLogin reports through exactly one of the two callbacks; the error form "code msg"
        // would show in the failed assertion below.
        ChatLoginHelper.ensureLogin(activity, () -> login.add("ok"), (code, msg) -> login.add(code + " " + msg));
        waitFor(() -> !login.isEmpty());
        assertEquals(Collections.singletonList("ok"), login);

        // A separate client with the same app key plays the other user; its login result is
        // ignored, and a failure would only show as messages that never arrive.
        operator = new ChatClient();
        ChatOptions options = new ChatOptions();
        options.setAppKey(NetConstant.getAgoraImAppKey());
        operator.init(app, options);
        operator.loginWithToken("operator", "operator-token", new CallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        // Registering last means beans are collected only from this point on.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        operator.logout(true, null);
        // Logging the app's client out leaves the next test's setUp to sign in from scratch.
        ChatClient.getInstance().logout(true, null);
    }

    @Subscribe
    public void onEvent(EventBusBean bean) {
        posted.add(bean);
    }

    /**
     * A one-to-one custom message to u1 with event "c2c" and the JSON under the "data" parameter,
     * the form in which app-wide messages arrive.
     */
    private void sendToMe(String json) {
        ChatMessage message = ChatMessage.createSendMessage(ChatMessage.Type.CUSTOM);
        message.setChatType(ChatMessage.ChatType.Chat);
        message.setTo("u1");
        CustomMessageBody body = new CustomMessageBody("c2c");
        body.setParams(Collections.singletonMap("data", json));
        message.addBody(body);
        operator.chatManager().sendMessage(message);
    }

    @Test
    public void signedInAppWideMessagesReachTheirHandlers() throws Exception {
        assertTrue(ChatKit.isImLoggedIn());
        assertEquals("u1", ChatKit.getImUserId());

        List<String> mall = new ArrayList<>();
        // Collects every value posted to the "treasure_switch_mall" channel, on which the first
        // message below should put "Y".
        EventChannel.instance.<String>with("treasure_switch_mall").observeForever(mall::add);
        sendToMe("{\"type\":\"treasure_swtich\",\"data\":{\"switch_mall\":\"Y\",\"switch_gift\":\"N\"}}");
        sendToMe("{\"type\":\"posts_message\",\"data\":{\"posts_id\":\"9\"}}");
        waitFor(() -> !mall.isEmpty() && !posted.isEmpty());

        assertEquals(Collections.singletonList("Y"), mall);
        // A type with its own handling is not posted again as a plain bean; any other one is.
        assertEquals(1, posted.size());
        assertEquals("posts_message", posted.get(0).getType());
        // getObj carries the whole message as a JSON string, so its data.posts_id reads "9".
        assertEquals("9", new JSONObject((String) posted.get(0).getObj()).getJSONObject("data").getString("posts_id"));
    }

    @Test
    public void theLogUploadCommandSendsTheDaysAskedForUnderItsLogId() throws Exception {
        // The log files are uploaded, which needs the upload patch, so the test waits for it
        // before sending the command.
        RemoteConfigRegistry.INSTANCE.register(new AppRemoteUploadConfigFetcher());
        waitFor(() -> RemoteConfigRegistry.INSTANCE.getUploadPatch() != null);
        // Writes three log files into the app's external tianTongLogs folder, named from today's
        // date and the two days before it, each step going back 86,400,000 ms.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "tianTongLogs");
        dir.mkdirs();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        long day = 86_400_000L;
        for (int back = 0; back < 3; back++) {
            String name = FileLogger.buildLogFileName(format.format(new Date(System.currentTimeMillis() - back * day)));
            Files.write(new File(dir, name).toPath(), ("day " + back).getBytes(StandardCharsets.UTF_8));
        }

        // local_log_num 2 asks for two days of logs, so two files are uploaded and two
        // comma-joined URLs are recorded under log id L5.
        sendToMe("{\"type\":\"local_log_upload\",\"data\":{\"local_log_num\":2,\"log_id\":\"L5\"}}");
        waitFor(() -> !backend.store().userLogs.isEmpty());

        assertEquals("L5", backend.store().userLogs.get(0).get("log_id"));
        String[] urls = ((String) backend.store().userLogs.get(0).get("log_file_url")).split(",");
        assertEquals(2, urls.length);
        assertEquals(2, backend.store().storedObjects.size());
        // The log command is handled on its own and is never posted as a bean.
        assertTrue(posted.isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void hotChatAndRoomSessionsCarryMessagesUntilLeft() throws Exception {
        List<String> heard = new ArrayList<>();
        // The session is joined as " h1 " but listened to and sent to as "h1"; the message
        // arriving shows that the joined id is used trimmed.
        ImSession.INSTANCE.joinHotChat(" h1 ");
        ImSession.INSTANCE.listenHotChat("h1", heard::add);
        operator.chatroomManager().joinChatRoom("h1", JOINED);
        sendToGroup("h1", "{\"type\":\"public_chat\",\"data\":{\"content\":\"hello\"}}");
        sendToGroup("h1", "{\"type\":\"public_top_msg_change\",\"data\":{\"msg_content\":\"pinned\"}}");
        waitFor(() -> !heard.isEmpty());
        // A waitFor that is already true gives any pending delivery one more pass before heard is
        // counted.
        waitFor(() -> true);
        // The pinned-message change goes to the top bar (EventBus), not to the chat list.
        assertEquals(1, heard.size());
        assertEquals("hello", new JSONObject(heard.get(0)).getJSONObject("data").getString("content"));

        // After leaving, a later message to h1 must not reach the listener, so heard stays at one
        // entry.
        ImSession.INSTANCE.leaveHotChat("h1");
        sendToGroup("h1", "{\"type\":\"public_chat\",\"data\":{\"content\":\"late\"}}");
        waitFor(() -> true);
        assertEquals(1, heard.size());

        // A room's chat group comes from the backend; messages the app sends to the room reach it.
        Map<String, Object> room = new HashMap<>();
        room.put("room_id", "7");
        // The room's base info comes from this store entry; the operator then joins "room-7", the
        // group the app's room messages are expected to reach.
        backend.store().rooms.put("7", room);
        List<ChatMessage> inRoom = new ArrayList<>();
        List<String> sent = new ArrayList<>();
        operator.chatroomManager().joinChatRoom("room-7", JOINED);
        // A dynamic proxy collects the messages the operator receives; every listener method other
        // than onMessageReceived returns null and does nothing.
        operator.chatManager().addMessageListener((MessageListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MessageListener.class}, (p, m, a) -> {
                    if (m.getName().equals("onMessageReceived")) inRoom.addAll((List<ChatMessage>) a[0]);
                    return null;
                }));
        ImSession.INSTANCE.enterRoom("7");
        waitFor(() -> backend.received("/live/room/roomBaseInfo") != null);
        waitFor(() -> true);
        // Sends through the app's messaging layer to room 7, recording "sent" on success or "code
        // message" on failure.
        MessagingSdk.INSTANCE.getSend().send(new ImSessionRef(SessionKind.ROOM, "7", null), "send_room_chat",
                new JSONObject().put("content", "hi room"), new ResultCallback<SendResult>() {
                    @Override
                    public void onSuccess(SendResult data) {
                        sent.add("sent");
                    }

                    @Override
                    public void onError(int code, String message) {
                        sent.add(code + " " + message);
                    }
                });
        waitFor(() -> !inRoom.isEmpty());
        assertEquals(Collections.singletonList("sent"), sent);
        // The message is addressed to room-7, showing that room 7 maps to that chat group.
        assertEquals("room-7", inRoom.get(0).getTo());
    }

    /**
     * Shared join callback that fails the test on a join error and accepts any success.
     */
    private static final ValueCallBack<ChatRoom> JOINED = new ValueCallBack<ChatRoom>() {
        @Override
        public void onSuccess(ChatRoom room) {
        }

        @Override
        public void onError(int code, String error) {
            throw new AssertionError(code + " " + error);
        }
    };

    /**
     * Like sendToMe, but as a chat-room message with event "group" addressed to the given group.
     */
    private void sendToGroup(String group, String json) {
        ChatMessage message = ChatMessage.createSendMessage(ChatMessage.Type.CUSTOM);
        message.setChatType(ChatMessage.ChatType.ChatRoom);
        message.setTo(group);
        CustomMessageBody body = new CustomMessageBody("group");
        body.setParams(Collections.singletonMap("data", json));
        message.addBody(body);
        operator.chatManager().sendMessage(message);
    }
}
