package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.HnSplashActivity;
import com.bellenor.live.ui.chat.fragment.HnMessageFragment;
import com.bellenor.live.ui.main.HnMainMessageFragment;
import com.bellenor.live.ui.main.P05Run;
import com.hn.library.config.NetConstant;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.HnMessageListDataModel;
import com.teamgame.top.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.messaging.MessagingSdk;
import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;
import io.agora.CallBack;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatMessage;
import io.agora.chat.ChatOptions;
import io.agora.chat.CustomMessageBody;
import torvania.ImLog;

/**
 * The IM as the app's start leaves it: the launcher's cold start signs the backend's guest in, its
 * trace goes to the log file, the main screen's banner shows the connection, and private messages
 * reach the message list.
 */
@RunWith(RobolectricTestRunner.class)
public class ImFromStartTest {
    private BackendServer backend;

    @BeforeClass
    public static void freshIm() {
        // The app's start (HnApplication) puts the IM runtime together again, with its own listener.
        if (MessagingSdk.installedTransport != null) MessagingSdk.installedTransport.setMessageHandler(null);
        MessagingSdk.initialized = false;
    }

    @Before
    public void setUp() {
        backend = P05Run.backend();
        Application app = RuntimeEnvironment.getApplication();
        ConfigPrefs.init(app);
        Hawk.init(app).build();
        // Signed out of the chat server: an earlier test may have left a user signed in.
        ChatClient.getInstance().logout(true, null);
    }

    @After
    public void tearDown() {
        ChatClient.getInstance().logout(true, null);
    }

    /** The launcher's start up to the main screen; the guest it signed in at the backend. */
    private Store.User coldStart() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent next = P05Run.next(Robolectric.buildActivity(HnSplashActivity.class, launcher).setup().get());
        assertEquals(HnMainActivity.class.getName(), next.getComponent().getClassName());
        return backend.store().users.values().iterator().next();
    }

    private static HnMainActivity openMain() {
        return Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();
    }

    /** Another device of the app's IM vendor, signed in as this user. */
    private static ChatClient device(String userId) {
        ChatClient other = new ChatClient();
        ChatOptions options = new ChatOptions();
        options.setAppKey(NetConstant.getAgoraImAppKey());
        other.init(RuntimeEnvironment.getApplication(), options);
        other.loginWithToken(userId, "other-token", new CallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(code + " " + error);
            }
        });
        return other;
    }

    @Test
    public void anotherDeviceTakingTheSessionShowsTheBannerAndATapSignsBackIn() throws Exception {
        Store.User me = coldStart();
        TextView banner = openMain().mTvImConnectionBanner;
        P05Run.waitFor(() -> banner.getVisibility() == View.GONE);

        ChatClient other = device(me.id);
        P05Run.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nl_im_banner_disconnected), banner.getText().toString());

        banner.performClick();
        P05Run.waitFor(() -> banner.getVisibility() == View.GONE);
        assertEquals(me.id, ChatClient.getInstance().getCurrentUser());
        assertFalse(other.isLoggedInBefore());
    }

    @Test
    public void theGuestSignedInAtTheBackendIsSignedIntoImAndItsTraceIsLogged() throws Exception {
        // The IM trace (torvania) goes to the app's log file through the sink that the start
        // installed; what reaches the sink is noted on its way (the file itself is encrypted).
        ImLog.FileSink appSink = ImLog.fileSink;
        List<String> traced = new CopyOnWriteArrayList<>();
        ImLog.fileSink = (step, level, message) -> {
            traced.add(ImLogSink.instance.tagFor(step, message) + ":" + message);
            appSink.write(step, level, message);
        };
        try {
            Store.User guest = coldStart();

            assertTrue(ChatKit.isImLoggedIn());
            assertEquals(guest.id, ChatClient.getInstance().getCurrentUser());
            assertTrue(traced.toString(), traced.contains("[Im]-connect:session=- login ok uid=" + guest.id));
        } finally {
            ImLog.fileSink = appSink;
        }
    }

    @Test
    public void aPrivateMessageToTheUserIsListedWithItsUnreadCount() throws Exception {
        Store.User me = coldStart();
        Store.User peer = backend.store().newUser();
        peer.nickname = "Peer";
        backend.store().follows.add(me.id + ">" + peer.id);
        ChatClient other = device(peer.id);
        ChatMessage message = ChatMessage.createSendMessage(ChatMessage.Type.CUSTOM);
        message.setChatType(ChatMessage.ChatType.Chat);
        message.setTo(me.id);
        CustomMessageBody body = new CustomMessageBody("c2c");
        body.setParams(Collections.singletonMap("data",
                "{\"type\":\"privateMsg\",\"msg\":\"\",\"data\":{\"msgType\":\"word\",\"content\":\"hi there\"}}"));
        message.addBody(body);
        other.chatManager().sendMessage(message);
        other.logout(true, null);

        HnMainMessageFragment tab = (HnMainMessageFragment) openMain().fragments.get(2);
        P05Run.waitFor(() -> !tab.fragments.isEmpty() && !((HnMessageFragment) tab.fragments.get(0)).dialogs.isEmpty());
        HnMessageListDataModel.DBean.UserDialogBean dialog = ((HnMessageFragment) tab.fragments.get(0)).dialogs.get(0);
        assertEquals(peer.id, dialog.getUser_id());
        assertEquals("Peer", dialog.getUser_nickname());
        assertEquals("hi there", dialog.getContent());
        assertEquals(1, dialog.getUnread());
    }
}
