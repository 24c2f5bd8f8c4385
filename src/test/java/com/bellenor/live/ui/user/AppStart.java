package com.bellenor.live.ui.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.HnApplication;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.control.HnUserControl;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import android.net.Uri;
import app.permission.PermissionConstants;
import com.bellenor.live.upload.AppRemoteUploadConfigFetcher;
import config.RemoteConfigRegistry;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Call;
import backend.Store;

/**
 * Setup of the screen tests: the backend stand-in, a signed-in user past the privacy agreement (the
 * services start as the splash starts them then), and screens opened with the intent their caller sends.
 */
public final class AppStart {
    /**
     * Every AppStart uses the server from BackendServer.start and resets it in its constructor
     * before any user is made.
     */
    public final BackendServer server = BackendServer.start();
    /**
     * The user signed in by the constructor; tests read its id, nickname and score and change its
     * fields directly.
     */
    public final Store.User me;

    public AppStart() {
        server.reset();
        // A fresh start has no cached user (other tests leave theirs in the singleton).
        HnUserControl.getInstance().setUserInfo(null);
        // The new user gets a session before the services start, so they start signed in.
        me = BackendRun.session(server.store(), server.store().newUser());
        Application app = RuntimeEnvironment.getApplication();
        // The agreement flag has to be stored before initServices runs.
        ConfigPrefs.putBoolean("first_agree_urle", true);
        ((HnApplication) app).initServices();
        BackendRun.enableBoundClicks();
    }

    /** The main screen as the sign-in opens it, once it has loaded the signed-in profile (HnUserControl). */
    public HnMainActivity main() throws InterruptedException {
        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();
        // The main screen loads the profile asynchronously; it counts as loaded only once the
        // cached profile has the signed-in user's id.
        await(() -> HnUserControl.getInstance().loadUserInfo() != null
                && me.id.equals(HnUserControl.getInstance().loadUserInfo().getUser_id()));
        return main;
    }

    /** The screen that this one starts next, opened as the system opens it. */
    public <T extends Activity> T next(Activity from) throws Exception {
        // The one-slot array lets the lambda keep the intent; once found, the short-circuit stops
        // further calls, since getNextStartedActivity consumes what it returns.
        Intent[] started = new Intent[1];
        await(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return build(started[0]);
    }

    /** Picture uploads as the splash sets them up: storage granted, the upload config fetched. */
    public void uploads() throws InterruptedException {
        // Storage permission is granted up front so the picker opens without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.PermissionGroup.PICK_IMAGE);
        RemoteConfigRegistry.INSTANCE.register(new AppRemoteUploadConfigFetcher());
        // The upload config comes from the backend, so the looper runs until the patch is
        // registered.
        await(() -> RemoteConfigRegistry.INSTANCE.getUploadPatch() != null);
    }

    /** Answers the gallery that the screen opened (app.picker.MediaPicker) with a small picture. */
    public void pickPicture(Activity screen) throws Exception {
        // Each poll consumes one started-for-result intent; any that is not a GET_CONTENT pick is
        // dropped and polling goes on.
        Intent[] pick = new Intent[1];
        await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
            if (started != null && Intent.ACTION_GET_CONTENT.equals(started.intent.getAction())) pick[0] = started.intent;
            return pick[0] != null;
        });
        File picture = new File(screen.getCacheDir(), "picked.png");
        // A four-byte file in the screen's cache directory is enough for the pick result.
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // The result is delivered with the exact intent the screen started, so the screen's result
        // handling matches it to its request.
        shadowOf(screen).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The row at this position of a list, laid out. */
    public View row(RecyclerView list, int position) throws InterruptedException {
        // Waits until the adapter has more items than the position before laying out, so the view
        // holder exists.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        start.Screens.layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the caller (as the app calls it) from a plain screen and opens the screen it starts. */
    public <T extends Activity> T open(Consumer<Activity> caller) throws Exception {
        // A plain AppCompatActivity stands in as the caller; if the caller starts nothing,
        // getNextStartedActivity returns null and build fails on it.
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        caller.accept(from);
        return build(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T build(Intent started) throws ClassNotFoundException {
        // The screen class is looked up from the component name the intent carries; the cast to T
        // is not checked, so a wrong target type fails where the caller uses it.
        Class<T> screen = (Class<T>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Runs the main looper until done holds (10 s at most, else the test fails); true. */
    public boolean await(BooleanSupplier done) throws InterruptedException {
        // Always returns true, so calls can sit inside assertTrue.
        BackendRun.idleUntil(done);
        return true;
    }

    /** The last request to the path whose param key has the value, or null. */
    public Call call(String path, String key, String value) {
        // Later matches overwrite earlier ones, so the last request wins; a null key matches any
        // request to the path, while a non-null key needs a non-null value.
        Call found = null;
        for (Call c : server.receivedAll()) {
            if (c.path.equals(path) && (key == null || value.equals(c.param(key)))) found = c;
        }
        return found;
    }

    public boolean awaitCall(String path, String key, String value) throws InterruptedException {
        await(() -> call(path, key, value) != null);
        // The call is looked up again after waiting, so the result holds the match found then.
        return call(path, key, value) != null;
    }

    /** Whether a shown text view of the screen holds the text. */
    public boolean awaitText(Activity screen, String text) throws InterruptedException {
        await(() -> find(screen.getWindow().getDecorView(), text));
        // The text is matched with contains, so a longer text holding it also counts.
        return find(screen.getWindow().getDecorView(), text);
    }

    /** Rows in the screen's first list that has any, once it has some. */
    public int awaitRows(Activity screen) throws InterruptedException {
        await(() -> rows(screen.getWindow().getDecorView()) > 0);
        // Counted again after the wait, so the result is the row count at that moment.
        return rows(screen.getWindow().getDecorView());
    }

    /**
     * Searches the views depth-first and stops at the first TextView whose text contains the given
     * text.
     */
    private static boolean find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Returns the item count of the first RecyclerView with items in depth-first order; lists
     * without an adapter or with no items are passed over, and 0 means none was found.
     */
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
