/*
 * Helpers that every UI test starts from. backend() clears static state earlier tests leave behind
 * (ButterKnife's debounce flag and HnRoomEnterActivity's entry guard), starts and resets the
 * backend server, sets up ConfigPrefs and Hawk, and runs the first-launch setup when the agreement
 * flag is unset. signIn and session put a user's session where the app reads it, and room adds a
 * room map to the store. waitFor, idleUntil and next drive the main looper until a condition
 * holds, failing after 10 s of wall-clock time.
 */
package com.bellenor.live.ui.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bellenor.live.HnSplashActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.hn.library.control.HnUserControl;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.HnLoginModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util.ConfigPrefs;
import butterknife.internal.DebouncingOnClickListener;
import session.SessionManager;
import backend.BackendServer;
import backend.Store;

/** Shared test setup: the backend stand-in, a signed-in user, a room, waiting. */
public final class BackendRun {
    /**
     * Only static helpers, so no instances.
     */
    private BackendRun() {
    }

    /**
     * ButterKnife's click debouncer is static and enables itself again through a main-looper post;
     * Robolectric drops posts left at a test's end, which would leave every bound click of the
     * next test ignored.
     */
    public static void enableBoundClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the target object passed is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * HnRoomEnterActivity blocks a second entry while one is open (a static flag that its
     * onDestroy clears) and for a moment after the last: screens of earlier tests are never
     * destroyed, which would block this test's entries.
     */
    public static void allowRoomEntry() {
        try {
            for (String name : new String[]{"sEntering", "sLastEnterAttemptMs"}) {
                Field field = HnRoomEnterActivity.class.getDeclaredField(name);
                field.setAccessible(true);
                // field.set unboxes the Boolean or Long into the primitive field. Each name
                // therefore gets a value of its own type: false for the flag, 0L for the
                // timestamp.
                field.set(null, field.getType() == boolean.class ? (Object) false : (Object) 0L);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static BackendServer backend() {
        enableBoundClicks();
        allowRoomEntry();
        BackendServer server = BackendServer.start();
        // The server object is shared across tests in the process, so its data is reset each time.
        server.reset();
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        // The flag lives in ConfigPrefs, which is why ConfigPrefs is set up just above. The setup
        // only runs while the flag reads false.
        if (!ConfigPrefs.getBoolean("first_agree_urle", false)) {
            // The user's agreement on the first start: the splash then starts the services (IM, login).
            Robolectric.buildActivity(HnSplashActivity.class).get().runFirstLaunchSetup();
        }
        return server;
    }

    /** A registered user with a session, as the login leaves it. */
    public static Store.User signIn(BackendServer server, String nickname) {
        Store.User user = server.store().newUser();
        user.nickname = nickname;
        HnLoginModel.DBean info = new HnLoginModel.DBean();
        info.setUser_id(user.id);
        // The token comes from a session the store opens for this user, so the backend accepts the
        // app's requests as this user.
        info.setAccess_token(server.store().openSession(user));
        // The Agora bean is set to an empty object, not left null.
        info.setAgora(new HnLoginModel.DBean.AgoraBean());
        HnLoginModel model = new HnLoginModel();
        model.setD(info);
        // The same DBean is saved through SessionManager and put in HnUserControl, so the stored
        // login and the in-memory user agree.
        SessionManager.INSTANCE.saveLoginModel(model, nickname);
        HnUserControl.getInstance().setUserInfo(info);
        return user;
    }

    /** A session of this user as the app stores it (ConfigPrefs), with no profile in memory. */
    public static Store.User session(Store store, Store.User user) {
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        // Only the id and a fresh token are saved. HnUserControl is left untouched, so the screen
        // must load the profile itself.
        ConfigPrefs.saveUserInfo(user.id, "", store.openSession(user));
        return user;
    }

    public static Map<String, Object> room(BackendServer server, Store.User owner, String name, String category) {
        Map<String, Object> room = new LinkedHashMap<>();
        // Room id, number and user id are all the owner's id, and the store is keyed by it too. A
        // second call for the same owner replaces the first room.
        room.put("room_id", owner.id);
        room.put("room_number", owner.id);
        room.put("room_name", name);
        room.put("room_user_id", owner.id);
        room.put("owner_id", owner.id);
        room.put("user_nickname", owner.nickname);
        room.put("room_category", category);
        // Counts and values are strings, matching the shape the rooms carry in the store.
        room.put("room_online_count", "3");
        room.put("room_hot_reward_number", "0");
        room.put("pk_title", "");
        room.put("room_show_tag", "");
        room.put("room_hot_value", "0");
        room.put("room_seat_list", new java.util.ArrayList<>());
        server.store().rooms.put(owner.id, room);
        return room;
    }

    /** Runs the main looper with its clock, 100 ms a step (timers fire), until done holds: 10 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor("timed out", done);
    }

    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        until(what, Duration.ofMillis(100), done);
    }

    /**
     * Runs what is due on the main looper, its clock standing (no countdown, delay or heartbeat
     * fires), until done holds: 10 s at most. Runs it at least once, and once more at the end.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // A zero step makes until call idle() rather than idleFor, so the looper clock stands
        // still.
        until("timed out", Duration.ZERO, done);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void until(String what, Duration step, BooleanSupplier done) throws InterruptedException {
        // The 10 s limit is wall-clock time. With 100 ms steps and a 10 ms sleep, up to about 1000
        // steps can run, moving the looper clock up to about 100 s.
        long end = System.currentTimeMillis() + 10_000;
        boolean held;
        // done is checked before each step and its last result kept, so the assert reports the
        // condition as last seen.
        while (!(held = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            if (step.isZero()) shadowOf(Looper.getMainLooper()).idle(); else shadowOf(Looper.getMainLooper()).idleFor(step);
            // The short sleep gives the backend's threads time to answer between looper steps.
            Thread.sleep(10);
        }
        assertTrue(what, held);
    }

    /** The next activity that the screen (or the app) starts, waiting for the backend's answers. */
    public static Intent next(Activity activity) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Once an intent is found it is not polled again, so a later start stays queued for
            // the next call.
            if (next[0] == null) {
                next[0] = shadowOf(activity).getNextStartedActivity();
            }
            if (next[0] == null) {
                // Starts made through the application context are recorded on the application's
                // shadow, so that is checked as well.
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }
}
