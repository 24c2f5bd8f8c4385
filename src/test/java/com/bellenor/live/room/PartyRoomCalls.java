/*
 * Shared helpers for the room tests. signedIn resets the backend and Hawk storage, then opens a
 * session for a new user. await drives the main looper until a condition holds, and findText and
 * tapRow find a view by its visible text and tap the list row around it. RoomScreen is a bare
 * BaseActivity that tests build and launch other screens from.
 */
package com.bellenor.live.room;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.base.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.teamgame.top.R;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;

/** Test helper: the backend stand-in with a signed-in user, a host screen, and waiting on the main looper. */
public final class PartyRoomCalls {
    /**
     * Only the static members are meant to be used.
     */
    private PartyRoomCalls() {
    }

    /** A room screen as the app's are built (a BaseActivity), for the dialogs it opens. */
    public static class RoomScreen extends BaseActivity {
        @Override
        public int getContentViewId() {
            return R.layout.adapter_room_message_admin;
        }

        @Override
        public void onCreateNew(Bundle savedInstanceState) {
        }

        @Override
        public void getInitData() {
        }
    }

    /** Fresh backend state, Hawk as the application sets it up, and a new user signed in. */
    public static Store.User signedIn(BackendServer server) {
        server.reset();
        // Hawk is initialised before deleteAll, and clearing it drops values an earlier test
        // stored in the same process.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        Hawk.deleteAll();
        // The session is opened against the freshly reset store, so the new user's id comes from
        // the reset state.
        return BackendRun.session(server.store(), server.store().newUser());
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        BackendRun.idleUntil(done);
    }

    /** The view under root whose text is text, or null. */
    public static TextView findText(View root, CharSequence text) {
        // Searches depth-first in child order and returns the first match; the comparison is on
        // the whole content, so "Leo" does not match "Leo2".
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView hit = findText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Taps the list row that holds view. */
    public static void tapRow(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The loop above climbs from view to the direct child of its nearest RecyclerView
        // ancestor, the row itself, so view must sit inside a list row.
        view.performClick();
    }
}
