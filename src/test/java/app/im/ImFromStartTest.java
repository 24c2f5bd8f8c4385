/*
 * Drives the app's real start against the test backend and the IM server that ImRun resets, then
 * checks what the IM layer leaves behind. setUp rebuilds the IM runtime and empties the IM server
 * before each test, then initialises both preference stores on the test application. Each test
 * next calls coldStart, which runs the launcher's splash through to the main screen and returns
 * the guest the backend signed in. IM callbacks arrive asynchronously, so tests poll with
 * BackendRun.waitFor rather than assert at once. tearDown logs the app's client out so no session
 * carries into the next start.
 */
package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.chat.ChatScreens;
import com.bellenor.live.ui.chat.fragment.HnChatPublicFragment;
import com.bellenor.live.ui.chat.fragment.HnMessageFragment;
import com.bellenor.live.ui.home.activity.HnHotChatActivity;
import com.bellenor.live.ui.main.HnMainMessageFragment;
import com.bellenor.live.ui.main.BackendRun;
import com.calnotix.chatui.enity.IMessage;
import com.hn.library.control.HnUserControl;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.HnMessageListDataModel;
import com.teamgame.top.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;
import io.agora.MessageListener;
import io.agora.ValueCallBack;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatMessage;
import io.agora.chat.ChatRoom;
import io.agora.chat.CustomMessageBody;
import torvania.ImLog;

/**
 * The IM as the app's start leaves it: the launcher's cold start signs the backend's guest in, its
 * trace goes to the log file, the main screen's banner shows the connection, private messages
 * reach the message list, and the hot-chat hall's page joins and leaves its chat room.
 */
@RunWith(RobolectricTestRunner.class)
public class ImFromStartTest {
    /**
     * Backend handed out by BackendRun for this test; coldStart reads the guest from its store,
     * and tests add users and follows to the same store.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Each test is an app start: the start (HnApplication) puts the IM runtime together again,
        // with its own listener and no sessions, against an empty IM server.
        ImRun.fresh();
        // Done before the start: sessions, rooms or waiting messages left under reused user ids
        // would otherwise reach this run's clients.
        ImRun.resetServer();
        backend = BackendRun.backend();
        Application app = RuntimeEnvironment.getApplication();
        // Both preference stores are initialised on the test's application before any activity is
        // built.
        ConfigPrefs.init(app);
        Hawk.init(app).build();
    }

    @After
    public void tearDown() {
        // Signs the app's client out so a session from this test cannot carry over into the next
        // test's start.
        ChatClient.getInstance().logout(true, null);
    }

    private Store.User coldStart() throws InterruptedException {
        return ImRun.coldStart(backend);
    }

    /**
     * setup() creates, starts and resumes the activity, so its fragments and banner view exist
     * before a test reads them.
     */
    private static HnMainActivity openMain() {
        return Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();
    }

    /**
     * A second device signing in as the same user takes the session away from the app; the banner
     * must show the disconnected text, and a tap must sign the app back in and push the other
     * device out.
     */
    @Test
    public void anotherDeviceTakingTheSessionShowsTheBannerAndATapSignsBackIn() throws Exception {
        Store.User me = coldStart();
        TextView banner = openMain().mTvImConnectionBanner;
        // Waiting for GONE first makes sure the later VISIBLE is caused by the second device, not
        // by a banner still showing from the start.
        BackendRun.waitFor(() -> banner.getVisibility() == View.GONE);

        ChatClient other = ImRun.device(me.id);
        BackendRun.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nl_im_banner_disconnected), banner.getText().toString());

        banner.performClick();
        BackendRun.waitFor(() -> banner.getVisibility() == View.GONE);
        assertEquals(me.id, ChatClient.getInstance().getCurrentUser());
        // The re-login takes the session back, so the second device must end up signed out.
        assertFalse(other.isLoggedInBefore());
    }

    @Test
    public void theGuestSignedInAtTheBackendIsSignedIntoImAndItsTraceIsLogged() throws Exception {
        // The IM trace (torvania) goes to the app's log file through the sink that the start
        // installed; what reaches the sink is noted on its way (the file itself is encrypted).
        ImLog.FileSink appSink = ImLog.fileSink;
        // Copy-on-write, because the sink may be called from IM threads while the assertion below
        // reads the list.
        List<String> traced = new CopyOnWriteArrayList<>();
        // Wraps the sink the start installed: each line is recorded as ImLogSink's tag, a colon
        // and the message, and is still passed on to the app's file sink.
        ImLog.fileSink = (step, level, message) -> {
            traced.add(ImLogSink.instance.tagFor(step, message) + ":" + message);
            appSink.write(step, level, message);
        };
        try {
            Store.User guest = coldStart();

            assertTrue(ChatKit.isImLoggedIn());
            assertEquals(guest.id, ChatClient.getInstance().getCurrentUser());
            // The expected entry holds the guest's id, so it checks both the tag and that the
            // login step traced this user; the whole list is printed if it fails.
            assertTrue(traced.toString(), traced.contains("[Im]-connect:session=- login ok uid=" + guest.id));
        } finally {
            // Restored in finally so a failed assertion does not leave later tests writing through
            // this wrapper.
            ImLog.fileSink = appSink;
        }
    }

    @Test
    public void aPrivateMessageToTheUserIsListedWithItsUnreadCount() throws Exception {
        Store.User me = coldStart();
        Store.User peer = backend.store().newUser();
        peer.nickname = "Peer";
        // Records a follow from me to the peer in the store's "from>to" string form before the
        // message is sent.
        backend.store().follows.add(me.id + ">" + peer.id);
        // The peer signs in on its own client under its backend id, so the message arrives with
        // that sender.
        ChatClient other = ImRun.device(peer.id);
        ChatMessage message = ChatMessage.createSendMessage(ChatMessage.Type.CUSTOM);
        message.setChatType(ChatMessage.ChatType.Chat);
        message.setTo(me.id);
        CustomMessageBody body = new CustomMessageBody("c2c");
        // The data param carries the app's frame JSON: type privateMsg with a word message whose
        // content is the text the list must show.
        body.setParams(Collections.singletonMap("data",
                "{\"type\":\"privateMsg\",\"msg\":\"\",\"data\":{\"msgType\":\"word\",\"content\":\"hi there\"}}"));
        message.addBody(body);
        other.chatManager().sendMessage(message);
        // The peer's client is signed out once the message is sent, so afterwards only the app's
        // client holds a session.
        other.logout(true, null);

        // Index 2 of the main activity's fragments is the messages tab; its first child fragment
        // holds the private message list.
        HnMainMessageFragment tab = (HnMainMessageFragment) openMain().fragments.get(2);
        // Both the tab's child fragments and the first one's dialogs are filled asynchronously, so
        // the wait covers both before index 0 is read.
        BackendRun.waitFor(() -> !tab.fragments.isEmpty() && !((HnMessageFragment) tab.fragments.get(0)).dialogs.isEmpty());
        HnMessageListDataModel.DBean.UserDialogBean dialog = ((HnMessageFragment) tab.fragments.get(0)).dialogs.get(0);
        assertEquals(peer.id, dialog.getUser_id());
        assertEquals("Peer", dialog.getUser_nickname());
        assertEquals("hi there", dialog.getContent());
        // One message was sent and none read, so the unread count must be exactly 1.
        assertEquals(1, dialog.getUnread());
    }

    @Test
    public void theHallOfTheMessagesTabJoinsItsChatRoomCarriesLinesBothWaysAndLeavesOnClose() throws Exception {
        Store.User me = coldStart();
        // Only a user with a bound phone may talk in the hall: the profile brings the phone bound at the backend.
        me.phone = "5550100";
        HnUserControl.getInstance().getProfile(null);
        BackendRun.waitFor(() -> HnUserControl.getInstance().hasPhone());
        // What the app's IM client receives.
        List<String> toApp = new CopyOnWriteArrayList<>();
        // A dynamic proxy implements MessageListener so only onMessageReceived needs code; it
        // collects each message's data param. Every other callback returns null except equals,
        // which answers by identity so removeMessageListener can later find this same listener.
        MessageListener app = (MessageListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MessageListener.class}, (p, m, a) -> {
                    if (m.getName().equals("onMessageReceived")) {
                        for (Object o : (List<?>) a[0]) toApp.add(((CustomMessageBody) ((ChatMessage) o).getBody()).getParams().get("data"));
                    }
                    return m.getName().equals("equals") ? (Object) (p == a[0]) : null;
                });
        ChatClient.getInstance().chatManager().addMessageListener(app);
        HnMainActivity main = openMain();
        // Tapping the hot-chat icon makes the main activity start the hall; BackendRun.next takes
        // the intent that was started, so the hall is built from what the tap produced.
        main.fragments.get(2).getView().findViewById(R.id.mIvHotChat).performClick();
        ActivityController<HnHotChatActivity> hall = Robolectric.buildActivity(HnHotChatActivity.class, BackendRun.next(main)).setup();
        // The hall's chat fragment and its room id appear only after the hall has set up its room,
        // so both are awaited before use.
        BackendRun.waitFor(() -> hall.get().chatFragment.chatFragment != null && hall.get().chatFragment.chatFragment.getRoomId() != null);
        HnChatPublicFragment chat = hall.get().chatFragment.chatFragment;
        String hallRoom = chat.getRoomId();

        // Another member of the hall's chat room: its line reaches the hall's list.
        Store.User peerUser = backend.store().newUser();
        List<JSONObject> toPeer = new CopyOnWriteArrayList<>();
        // ChatScreens.peer gives a second client whose received frames are collected as JSON
        // objects into toPeer.
        ChatClient peer = ChatScreens.peer(peerUser.id, toPeer);
        peer.chatroomManager().joinChatRoom(hallRoom, new ValueCallBack<ChatRoom>() {
            @Override
            public void onSuccess(ChatRoom room) {
            }

            @Override
            public void onError(int code, String error) {
                // A failed join fails the test rather than leaving the peer outside the room.
                throw new AssertionError(error);
            }
        });
        // Waits until the app's client is a member of the room at the server, so the peer's line
        // goes to a room that holds the app.
        BackendRun.waitFor(() -> ImRun.joined(hallRoom));
        sayInRoom(peer, hallRoom, peerUser.id, "hi hall");
        // The peer's line must appear in the hall's message list, showing the received frame was
        // parsed into a message.
        BackendRun.waitFor(() -> contents(chat).contains("hi hall"));

        // The app's line goes through the server, which sends it to the room's members.
        chat.chatFragment.mEtInput.setText("hello peer");
        // The send button belongs to the chat UI library's layout, hence that library's R class.
        chat.chatFragment.getView().findViewById(com.calnotix.chatui.R.id.btn_send).performClick();
        BackendRun.waitFor(() -> !toPeer.isEmpty());
        // The peer receives the app's line as a public_chat frame whose data holds the content and
        // the sender's user id.
        assertEquals("public_chat", toPeer.get(0).getString("type"));
        assertEquals("hello peer", toPeer.get(0).getJSONObject("data").getString("content"));
        assertEquals(me.id, toPeer.get(0).getJSONObject("data").getJSONObject("fromUser").getString("user_id"));

        // Closing the hall leaves the room: the next line no longer reaches the app.
        hall.pause().stop().destroy();
        assertFalse(ImRun.joined(hallRoom));
        sayInRoom(peer, hallRoom, peerUser.id, "bye");
        // toApp holds every data param the app's client was given: "hi hall" must be among them,
        // and "bye", sent after leaving, must not.
        ChatClient.getInstance().chatManager().removeMessageListener(app);
        assertTrue(toApp.toString(), toApp.stream().anyMatch(d -> d.contains("hi hall")));
        assertFalse(toApp.toString(), toApp.stream().anyMatch(d -> d.contains("bye")));
        peer.logout(true, null);
    }

    /**
     * Sends one hall line as the peer: a custom chat-room message whose data param is a
     * public_chat frame with msgType public_chat_word, the content and fromUser.user_id, the same
     * shape the app's own line is checked against above.
     */
    private static void sayInRoom(ChatClient peer, String room, String peerId, String text) {
        Map<String, Object> line = new HashMap<>();
        line.put("msgType", "public_chat_word");
        line.put("content", text);
        line.put("fromUser", Collections.singletonMap("user_id", peerId));
        ChatMessage message = ChatMessage.createSendMessage(ChatMessage.Type.CUSTOM);
        message.setChatType(ChatMessage.ChatType.ChatRoom);
        message.setTo(room);
        CustomMessageBody body = new CustomMessageBody("public_chat");
        body.setParams(Collections.singletonMap("data", new JSONObject(Map.of("type", "public_chat", "data", line)).toString()));
        message.addBody(body);
        peer.chatManager().sendMessage(message);
    }

    /**
     * Gathers the content text of every message now in the hall's list, so a test can wait for one
     * particular line.
     */
    private static List<String> contents(HnChatPublicFragment chat) {
        List<String> texts = new ArrayList<>();
        for (IMessage m : chat.chatFragment.getMessages()) texts.add(m.getContent());
        return texts;
    }
}
