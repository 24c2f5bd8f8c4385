/*
 * Shared helpers for the IM tests, which reach into the IM server class by reflection and drive
 * the app's launch. fresh and resetServer are run before a start so no listener, session, room or
 * waiting message carries over. coldStart then runs the launcher through to the main screen and
 * returns the backend's first user. device and sendTo sign in extra clients that act as other
 * users. Every read or clear of the server's static maps is synchronized on the server class.
 */
package app.im;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.HnSplashActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.config.NetConstant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import app.messaging.MessagingSdk;
import backend.BackendServer;
import backend.Store;
import io.agora.CallBack;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatMessage;
import io.agora.chat.ChatOptions;
import io.agora.chat.CustomMessageBody;

/** Shared by the IM tests: a fresh IM runtime and server, the app's start, other devices of the IM vendor. */
public final class ImRun {
    /**
     * Loaded by name, with its static maps read by reflection; a missing class fails class
     * initialisation, so every test using ImRun errors.
     */
    private static final Class<?> SERVER;

    static {
        try {
            SERVER = Class.forName("io.agora.chat.LocalChatServer");
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ImRun() {
    }

    /**
     * Drops the IM runtime that an earlier test put together (its SDK message listener goes with
     * it, so a message is not handled twice) and its session: the next start builds the app's own.
     */
    public static void fresh() {
        // Detaching the handler from the transport installed last stops it handling messages, and
        // clearing initialized lets the next start initialise the SDK again.
        if (MessagingSdk.installedTransport != null) MessagingSdk.installedTransport.setMessageHandler(null);
        MessagingSdk.initialized = false;
        ChatClient.getInstance().logout(true, null);
    }

    /**
     * The IM stand-in's server (LocalChatServer) keeps its sessions, rooms and offline messages in
     * static maps across test classes, keyed by user ids that the backend stand-in hands out again
     * after its reset: an earlier class's peer still holding this run's user ids, or its messages
     * waiting for them, would reach this run's clients. The app's start finds an empty server.
     */
    public static void resetServer() {
        // Each map is cleared under the lock on the server class, the same monitor joined() holds
        // while reading.
        for (String name : new String[]{"sessions", "rooms", "offline"}) {
            synchronized (SERVER) {
                ((Map<?, ?>) serverField(name)).clear();
            }
        }
    }

    /** Whether the chat room (at the IM stand-in's server) holds the app's client. */
    public static boolean joined(String chatRoomId) {
        synchronized (SERVER) {
            Object members = ((Map<?, ?>) serverField("rooms")).get(chatRoomId);
            // Membership is checked against the app's ChatClient instance itself, so a room
            // holding only other clients, or an unknown room id, gives false.
            return members != null && ((Set<?>) members).contains(ChatClient.getInstance());
        }
    }

    /**
     * Reads a static field through a null receiver; a missing field or failed access becomes an
     * AssertionError, so the test fails at this point.
     */
    private static Object serverField(String name) {
        try {
            Field field = SERVER.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher's start up to the main screen; the guest it signed in at the backend. */
    public static Store.User coldStart(BackendServer backend) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // BackendRun.next returns the intent the splash started; the assertion fails the test if
        // the start went anywhere but the main screen.
        Intent next = BackendRun.next(Robolectric.buildActivity(HnSplashActivity.class, launcher).setup().get());
        assertEquals(HnMainActivity.class.getName(), next.getComponent().getClassName());
        // Returns the first user in the store's map: with an empty store before the start, that is
        // the guest the start created.
        return backend.store().users.values().iterator().next();
    }

    /** Another device of the app's IM vendor, signed in as this user. */
    public static ChatClient device(String userId) {
        // Each device is a separate ChatClient with the app's own app key; signing in as an
        // existing user takes that user's session from the app, which the banner test relies on.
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
                // A failed login throws instead of quietly returning a client that is not signed
                // in.
                throw new AssertionError(code + " " + error);
            }
        });
        return other;
    }

    /** A private message carrying this frame, from another device to the user. */
    public static void sendTo(String userId, String frameJson) {
        // Sent from a client signed in as "operator", which is signed out once the message has
        // been handed to sendMessage.
        ChatClient other = device("operator");
        ChatMessage message = ChatMessage.createSendMessage(ChatMessage.Type.CUSTOM);
        message.setChatType(ChatMessage.ChatType.Chat);
        message.setTo(userId);
        CustomMessageBody body = new CustomMessageBody("c2c");
        body.setParams(Collections.singletonMap("data", frameJson));
        message.addBody(body);
        other.chatManager().sendMessage(message);
        other.logout(true, null);
    }
}
