/*
 * Builds the shared starting state for the chat screen tests: a reset backend with one freshly
 * created user whose session is saved in ConfigPrefs, and the application's services started once
 * per instance. Tests construct ChatScreens first, because launch() and the tests read the store
 * and prefs it leaves. launch() then drives the splash through to the main screen. The static
 * helpers model a second IM client (peer, send, inbox), give a recorder's file some bytes, pump
 * the main looper until a condition holds, and collect the texts shown under a view.
 */
package com.bellenor.live.ui.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.im.ImRun;
import app.live.bubble.AudioRecorder;
import app.util.ConfigPrefs;

import com.bellenor.live.HnApplication;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.HnSplashActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.control.HnUserControl;

import backend.BackendServer;
import backend.Store;

import io.agora.CallBack;
import io.agora.MessageListener;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatMessage;
import io.agora.chat.ChatOptions;
import io.agora.chat.CustomMessageBody;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import session.AccountKind;

/**
 * Shared setup of the chat screens' tests: the backend stand-in with a signed-in user who has agreed
 * to the terms at the splash (which then runs the Application's services: HnSplashActivity calls
 * HnApplication.initServices).
 */
public final class ChatScreens {
    /**
     * Created with the instance, before the constructor body runs, so the reset() call below acts
     * on this server.
     */
    public final BackendServer backend = BackendServer.start();
    public final Store store;
    public final Store.User me;

    public ChatScreens() {
        // Reset before store() is read, so the user created below starts from the state reset()
        // leaves and not from earlier tests' data.
        backend.reset();
        // A fresh start has no cached user (other tests leave theirs in the singleton).
        HnUserControl.getInstance().setUserInfo(null);
        store = backend.store();
        me = store.newUser();
        // ConfigPrefs must be initialised against the application before saveUserInfo writes the
        // new user's id and the session opened for them. The services started below and the splash
        // then find the user already signed in.
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.saveUserInfo(me.id, "sig", store.openSession(me));
        // An earlier test may have left an IM runtime of its own: the services make the app's.
        ImRun.fresh();
        ((HnApplication) RuntimeEnvironment.getApplication()).initServices();
    }

    /**
     * The app's start for the signed-in user: the launcher intent (splash, which starts the
     * services and signs in to IM) up to the main screen that it opens.
     */
    public HnMainActivity launch() throws InterruptedException {
        // The shared client is signed out first, so the splash performs its own IM sign-in instead
        // of inheriting one left by setup or an earlier test.
        ChatClient.getInstance().logout(true, null);
        BackendRun.enableBoundClicks();
        // Preset before the splash is built, because it reads them during setup. The account kind
        // is stored as the enum constant's name string.
        ConfigPrefs.putBoolean("first_agree_urle", true);
        ConfigPrefs.putBoolean("ACTIVITY_DEVICE", true);
        ConfigPrefs.putString("SESSION_ACCOUNT_KIND", AccountKind.REGISTERED.name());
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent is resolved from the package manager, so the test starts from
        // whatever the manifest declares for launch and hands that intent to the splash.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HnSplashActivity splash = Robolectric.buildActivity(HnSplashActivity.class, launcher).setup().get();
        // BackendRun.next yields the intent the splash started. Checking its component before
        // building it makes the test fail at once if the splash routes anywhere but the main
        // screen.
        Intent next = BackendRun.next(splash);
        assertEquals(HnMainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HnMainActivity.class, next).setup().get();
    }

    /** Another device: the user signed in to the IM stand-in, its received frames ("data" of each custom message) in inbox. */
    public static ChatClient peer(String userId, List<JSONObject> inbox) {
        // A separate ChatClient from the getInstance() one the app uses, initialised with its own
        // app key so both can be signed in side by side.
        ChatClient peer = new ChatClient();
        ChatOptions options = new ChatOptions();
        options.setAppKey("peer#app");
        peer.init(RuntimeEnvironment.getApplication(), options);
        // The callbacks are empty, so the test sees the peer only through what lands in inbox. A
        // failed login shows up as a wait that never sees a frame.
        peer.loginWithToken(userId, "peer-token", new CallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        // A dynamic proxy implements MessageListener, so only onMessageReceived needs handling.
        // Every other listener method reaches the same handler and returns null.
        peer.chatManager().addMessageListener((MessageListener) Proxy.newProxyInstance(ChatScreens.class.getClassLoader(),
                new Class<?>[]{MessageListener.class}, (p, m, a) -> {
                    if (m.getName().equals("onMessageReceived")) {
                        for (Object o : (List<?>) a[0]) {
                            // Each message's body is cast to CustomMessageBody and its "data"
                            // param is parsed into a JSONObject, which is the shape send()
                            // produces.
                            inbox.add(new JSONObject(((CustomMessageBody) ((ChatMessage) o).getBody()).getParams().get("data")));
                        }
                    }
                    return null;
                }));
        return peer;
    }

    /** Sends a private message frame from the peer to the user. */
    public static void send(ChatClient peer, String to, String frameJson) {
        // The frame travels as a one-to-one (Chat) custom message with event "c2c" and the frame
        // text under the "data" key, the same layout peer() unpacks. frameJson must therefore be a
        // JSON object string.
        ChatMessage m = ChatMessage.createSendMessage(ChatMessage.Type.CUSTOM);
        m.setChatType(ChatMessage.ChatType.Chat);
        m.setTo(to);
        CustomMessageBody body = new CustomMessageBody("c2c");
        body.setParams(Collections.singletonMap("data", frameJson));
        m.addBody(body);
        peer.chatManager().sendMessage(m);
    }

    public static List<JSONObject> inbox() {
        // A copy-on-write list, so the listener's appends and the test's reads need no locking if
        // they run on different threads.
        return new CopyOnWriteArrayList<>();
    }

    /** Stands in for the microphone: a recorder under Robolectric writes no file, so the clip it is recording gets some bytes. */
    public static void speak(AudioRecorder recorder) throws Exception {
        // The recorder's private filePath field is read by reflection and four bytes are written
        // there, so the later upload finds a non-empty clip. The path must already be set, so this
        // is called after recording starts; if it is still null, the FileOutputStream constructor
        // throws.
        try (FileOutputStream clip = new FileOutputStream((String) ReflectionHelpers.getField(recorder, "filePath"))) {
            clip.write(new byte[] {1, 2, 3, 4});
        }
    }

    /** Runs the main looper until done (backend answers come on other threads), 10 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        BackendRun.idleUntil(done);
    }

    /** The texts a laid-out list shows. */
    public static void texts(View v, List<String> out) {
        // A view without a parent, or any RecyclerView, is laid out first, because a RecyclerView
        // creates its rows only during layout.
        if (v.getParent() == null || v instanceof androidx.recyclerview.widget.RecyclerView) {
            start.Screens.layOut(v);
        }
        // The walk is depth-first, so out lists texts in child order. Subclasses of TextView, such
        // as buttons and edit fields, are collected too.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
