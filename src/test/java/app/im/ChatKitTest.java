package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.bellenor.live.upload.AppRemoteUploadConfigFetcher;
import com.hn.library.base.AppContextHolder;
import com.hn.library.config.NetConstant;
import com.orhanobut.hawk.Hawk;
import com.seldarel.event.EventBusBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.im.login.ChatLoginHelper;
import app.log.FileLogger;
import app.sticky.EventChannel;
import app.util.ConfigPrefs;
import backend.BackendServer;
import config.RemoteConfigRegistry;
import io.agora.CallBack;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatMessage;
import io.agora.chat.ChatOptions;
import io.agora.chat.CustomMessageBody;

/**
 * The IM runtime as the app starts it (ChatKit.initImSdk) and signs in (ChatLoginHelper), over the
 * chat SDK stand-in; another user sends the app-wide messages that the global bridge routes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContextHolder.class)
public class ChatKitTest {
    private final List<EventBusBean> posted = new ArrayList<>();
    private BackendServer backend;
    private ChatClient operator;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        ConfigPrefs.init(app);
        Hawk.init(app).build();
        ConfigPrefs.putString2("UID", "u1");
        ConfigPrefs.putString2("userSig", "chat-token-u1");
        ChatKit.initImSdk(app);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> login = new ArrayList<>();
        ChatLoginHelper.ensureLogin(activity, () -> login.add("ok"), (code, msg) -> login.add(code + " " + msg));
        waitFor(() -> !login.isEmpty());
        assertEquals(Collections.singletonList("ok"), login);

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
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        operator.logout(true, null);
    }

    @Subscribe
    public void onEvent(EventBusBean bean) {
        posted.add(bean);
    }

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
        EventChannel.instance.<String>with("treasure_switch_mall").observeForever(mall::add);
        sendToMe("{\"type\":\"treasure_swtich\",\"data\":{\"switch_mall\":\"Y\",\"switch_gift\":\"N\"}}");
        sendToMe("{\"type\":\"posts_message\",\"data\":{\"posts_id\":\"9\"}}");
        waitFor(() -> !mall.isEmpty() && !posted.isEmpty());

        assertEquals(Collections.singletonList("Y"), mall);
        // A type with its own handling is not posted again as a plain bean; any other one is.
        assertEquals(1, posted.size());
        assertEquals("posts_message", posted.get(0).getType());
        assertEquals("9", new JSONObject((String) posted.get(0).getObj()).getJSONObject("data").getString("posts_id"));
    }

    @Test
    public void theLogUploadCommandSendsTheDaysAskedForUnderItsLogId() throws Exception {
        RemoteConfigRegistry.INSTANCE.register(new AppRemoteUploadConfigFetcher());
        waitFor(() -> RemoteConfigRegistry.INSTANCE.getUploadPatch() != null);
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "tianTongLogs");
        dir.mkdirs();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        long day = 86_400_000L;
        for (int back = 0; back < 3; back++) {
            String name = FileLogger.buildLogFileName(format.format(new Date(System.currentTimeMillis() - back * day)));
            Files.write(new File(dir, name).toPath(), ("day " + back).getBytes(StandardCharsets.UTF_8));
        }

        sendToMe("{\"type\":\"local_log_upload\",\"data\":{\"local_log_num\":2,\"log_id\":\"L5\"}}");
        waitFor(() -> !backend.store().userLogs.isEmpty());

        assertEquals("L5", backend.store().userLogs.get(0).get("log_id"));
        String[] urls = ((String) backend.store().userLogs.get(0).get("log_file_url")).split(",");
        assertEquals(2, urls.length);
        assertEquals(2, backend.store().storedObjects.size());
        assertTrue(posted.isEmpty());
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
