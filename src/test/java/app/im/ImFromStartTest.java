package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.HnSplashActivity;
import com.bellenor.live.ui.chat.fragment.HnMessageFragment;
import com.bellenor.live.ui.main.HnMainMessageFragment;
import com.bellenor.live.ui.main.P05Run;
import com.hn.library.config.NetConstant;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.HnMessageListDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.messaging.MessagingSdk;
import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;
import io.agora.CallBack;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatMessage;
import io.agora.chat.ChatOptions;
import io.agora.chat.CustomMessageBody;

/** The IM as the app's start leaves it: the launcher's cold start signs the backend's guest in. */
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

    @Test
    public void theGuestSignedInAtTheBackendIsSignedIntoIm() throws Exception {
        Store.User guest = coldStart();

        assertTrue(ChatKit.isImLoggedIn());
        assertEquals(guest.id, ChatClient.getInstance().getCurrentUser());
    }

    @Test
    public void aPrivateMessageToTheUserIsListedWithItsUnreadCount() throws Exception {
        Store.User me = coldStart();
        Store.User peer = backend.store().newUser();
        peer.nickname = "Peer";
        backend.store().follows.add(me.id + ">" + peer.id);
        ChatClient other = new ChatClient();
        ChatOptions options = new ChatOptions();
        options.setAppKey(NetConstant.getAgoraImAppKey());
        other.init(RuntimeEnvironment.getApplication(), options);
        other.loginWithToken(peer.id, "peer-token", new CallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(code + " " + error);
            }
        });
        ChatMessage message = ChatMessage.createSendMessage(ChatMessage.Type.CUSTOM);
        message.setChatType(ChatMessage.ChatType.Chat);
        message.setTo(me.id);
        CustomMessageBody body = new CustomMessageBody("c2c");
        body.setParams(Collections.singletonMap("data",
                "{\"type\":\"privateMsg\",\"msg\":\"\",\"data\":{\"msgType\":\"word\",\"content\":\"hi there\"}}"));
        message.addBody(body);
        other.chatManager().sendMessage(message);
        other.logout(true, null);

        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();
        HnMainMessageFragment tab = (HnMainMessageFragment) main.fragments.get(2);
        P05Run.waitFor(() -> !tab.fragments.isEmpty() && !((HnMessageFragment) tab.fragments.get(0)).dialogs.isEmpty());
        HnMessageListDataModel.DBean.UserDialogBean dialog = ((HnMessageFragment) tab.fragments.get(0)).dialogs.get(0);
        assertEquals(peer.id, dialog.getUser_id());
        assertEquals("Peer", dialog.getUser_nickname());
        assertEquals("hi there", dialog.getContent());
        assertEquals(1, dialog.getUnread());
    }
}
