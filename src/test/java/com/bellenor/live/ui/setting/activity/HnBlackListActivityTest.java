/*
 * Tests the black list and account cancellation against a BackendServer that is reset before each
 * test, with a new store user made the session owner and kept as me. Blocks live in the store as
 * me.id>other.id strings. The unblock test seeds one, waits for its row, taps remove, then checks
 * both the request sent and the store. The cancellation test uses CommDialog.current to press left
 * and then right, and checks that only the right press deletes the user.
 */
package com.bellenor.live.ui.setting.activity;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.dialog.CommDialog;
import com.teamgame.top.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** The settings' black list (unblocking a user) and account cancellation, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HnBlackListActivityTest {
    private BackendServer server;
    private Store.User me;

    @Before
    public void signedIn() {
        server = BackendServer.start();
        server.reset();
        // The user returned from session is kept as me, for building block keys and for the
        // cancellation checks.
        me = BackendRun.session(server.store(), server.store().newUser());
    }

    @Test
    public void unblockingDropsTheRowAndTheBlock() throws Exception {
        Store.User other = server.store().newUser();
        other.nickname = "Blocked One";
        // The key's order matters: it records that me blocks other, not the reverse.
        server.store().blocks.add(me.id + ">" + other.id);
        HnBlackListActivity activity = Robolectric.buildActivity(HnBlackListActivity.class).setup().get();
        // The list loads from the server, so the test idles until the adapter holds the one
        // blocked user.
        idleUntil(() -> activity.adapter.getData().size() == 1);
        RecyclerView list = activity.findViewById(R.id.mRecycler);
        start.Screens.layOut(list);
        View row = list.getChildAt(0);
        assertEquals("Blocked One", ((TextView) row.findViewById(R.id.mTvName)).getText().toString());

        row.findViewById(R.id.mTvRemove).performClick();
        idleUntil(() -> activity.adapter.getData().isEmpty());
        // The recorded setBlack request must carry remove_flg Y, the unblock form of that call.
        assertEquals("Y", server.received("/user/user/setBlack").param("remove_flg"));
        assertFalse(server.store().blocks.contains(me.id + ">" + other.id));
        // Once the last row is gone, the empty label shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mTvEmpty).getVisibility());
    }

    @Test
    public void cancellingTheAccountNeedsTheConfirmation() throws Exception {
        HnCancelAccountActivity activity = Robolectric.buildActivity(HnCancelAccountActivity.class).setup().get();
        activity.findViewById(R.id.mTvSure).performClick();
        // The left button dismisses the dialog; one idle pass lets any posted work run before the
        // test checks that the user still exists.
        CommDialog.current.leftButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.store().users.containsKey(me.id));

        // A second click opens a new dialog, so current now refers to it.
        activity.findViewById(R.id.mTvSure).performClick();
        CommDialog.current.rightButton.performClick();
        idleUntil(() -> server.received("/user/user/cancelAccount") != null);
        idleUntil(() -> !server.store().users.containsKey(me.id));
        // The token sent with the cancel request no longer maps to any user.
        assertEquals(null, server.store().userByToken(server.received("/user/user/cancelAccount").token()));
    }
}
