/*
 * Sets up the rank tests. Constructing a RankScreens resets the backend and creates one user for
 * each nickname given. room() and gift() then write rooms and gift-log rows straight into the
 * store, and tests do this before they open a screen so its first requests can see the data. The
 * static helpers launch screens from captured intents, poll until a condition holds, and read rows
 * and texts from the views.
 */
package com.bellenor.live.ui.userrank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import backend.Call;
import backend.Store;

import com.bellenor.live.ui.main.BackendRun;

/** The rank tests' setup: the backend stand-in with users, rooms and their gifts, a signed-in user, waits. */
public final class RankScreens {
    public final BackendServer server = BackendServer.start();
    public final Store store = server.store();
    /**
     * Maps each nickname to its user in insertion order; a repeated name replaces the earlier
     * entry, so id() returns the user created last under that name.
     */
    private final Map<String, Store.User> users = new LinkedHashMap<>();

    public RankScreens(String... names) {
        // The reset comes before any user is created, so users, rooms and gifts from earlier tests
        // can't show up in any list.
        server.reset();
        for (String name : names) {
            Store.User u = store.newUser();
            u.nickname = name;
            users.put(name, u);
        }
    }

    public String id(String name) {
        // A name not passed to the constructor gives null from the map, and reading its id throws
        // NullPointerException.
        return users.get(name).id;
    }

    public RankScreens signIn(String name) {
        // Returns this so a test can create and sign in on one line.
        BackendRun.session(store, users.get(name));
        return this;
    }

    /** An open room of this owner ("live" or "party"); its id is the owner's id. */
    public String room(String owner, String category) {
        Map<String, Object> r = new LinkedHashMap<>();
        // room_id and room_user_id are both the owner's id, so each owner has at most one room,
        // and a second call replaces the first in store.rooms.
        r.put("room_id", id(owner));
        r.put("room_name", owner + "'s room");
        r.put("room_cover", "file:///covers/" + owner + ".png");
        r.put("room_category", category);
        r.put("room_user_id", id(owner));
        r.put("room_open_flg", "Y");
        store.rooms.put(id(owner), r);
        return id(owner);
    }

    public Map<String, Object> gift(String from, String to, String roomId, long coin, long secondsAgo) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("user_id", id(from));
        g.put("get_user_id", id(to));
        g.put("room_id", roomId);
        // Coins and times are stored as strings; create_time is in Unix seconds, so secondsAgo 600
        // puts the gift ten minutes before the current clock.
        g.put("coin", String.valueOf(coin));
        g.put("create_time", String.valueOf(System.currentTimeMillis() / 1000 - secondsAgo));
        store.giftLog.add(g);
        // The row is returned so that a test can add fields to it afterwards, such as "pk".
        return g;
    }

    /** The values of one parameter over the requests the app sent to a path. */
    public Set<String> sent(String path, String param) {
        // A TreeSet sorts and removes duplicates, so two requests with the same value count once
        // and toString lists the values in order, for example [this_month, this_week].
        Set<String> out = new TreeSet<>();
        for (Call c : server.receivedAll()) if (c.path.equals(path)) out.add(c.param(param));
        return out;
    }

    /** Runs the main looper and its clock until done holds (backend answers come on other threads), 10 s at most. */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        BackendRun.waitFor(what, done);
    }

    /** The intent that a caller's launch sends from a screen. */
    public static Intent launched(Consumer<Activity> caller) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        caller.accept(from);
        // Returns null if the caller started nothing.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen that the launcher's splash goes on to (first start: agreement, guest sign-in, main screen). */
    public static Activity fromLauncher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // A lambda can't assign a local variable, so the one-element array holds the intent that
        // the poll captures.
        Intent[] next = new Intent[1];
        // The splash starts its next screen from the application, so the poll reads the
        // application's shadow and not the splash's.
        await("the splash went on", () -> (next[0] = shadowOf((android.app.Application) app).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    /** Opens the screen that the intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the component name, so an intent without a component throws
        // NullPointerException here.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The row at this adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling the main looper lets the scroll bind the holder; if the position still has no
        // holder, reading itemView throws.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        TextView v = root.findViewById(id);
        // Gives null when root has no such view, so an assertion can tell a missing view from
        // empty text.
        return v == null ? null : v.getText().toString();
    }
}
