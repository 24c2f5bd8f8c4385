package com.bellenor.live.ui.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.HnApplication;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Call;
import backend.Store;

/**
 * Tests of parts 15 and 17: the backend stand-in, a signed-in user past the privacy agreement (the
 * services start as the splash starts them then), and screens opened with the intent their caller sends.
 */
public final class AppStart {
    public final BackendServer server = BackendServer.start();
    public final Store.User me;

    public AppStart() {
        server.reset();
        me = server.store().newUser();
        Application app = RuntimeEnvironment.getApplication();
        ConfigPrefs.init(app);
        ConfigPrefs.saveUserInfo(me.id, "", server.store().openSession(me));
        ConfigPrefs.putBoolean2("first_agree_urle", true);
        ((HnApplication) app).initServices();
    }

    /** Runs the caller (as the app calls it) from a plain screen and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T open(Consumer<Activity> caller) throws Exception {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        caller.accept(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    public void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The last request to the path whose param key has the value, or null. */
    public Call call(String path, String key, String value) {
        Call found = null;
        for (Call c : server.receivedAll()) {
            if (c.path.equals(path) && (key == null || value.equals(c.param(key)))) found = c;
        }
        return found;
    }

    public boolean awaitCall(String path, String key, String value) throws InterruptedException {
        await(() -> call(path, key, value) != null);
        return call(path, key, value) != null;
    }

    /** Whether a shown text view of the screen holds the text. */
    public boolean awaitText(Activity screen, String text) throws InterruptedException {
        await(() -> find(screen.getWindow().getDecorView(), text));
        return find(screen.getWindow().getDecorView(), text);
    }

    /** Rows in the screen's first list that has any, once it has some. */
    public int awaitRows(Activity screen) throws InterruptedException {
        await(() -> rows(screen.getWindow().getDecorView()) > 0);
        return rows(screen.getWindow().getDecorView());
    }

    private static boolean find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static int rows(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return ((RecyclerView) v).getAdapter().getItemCount();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                int n = rows(((ViewGroup) v).getChildAt(i));
                if (n > 0) return n;
            }
        }
        return 0;
    }
}
