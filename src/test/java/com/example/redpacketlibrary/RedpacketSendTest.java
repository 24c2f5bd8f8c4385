/*
 * Each test gets a freshly reset backend with a new user holding 5000 coins. That user's session
 * token goes into ConfigPrefs and the balance is copied into HnUserControl. roomTab launches
 * LyRedpacketSendActivity for room "77" and returns the fragment whose isAll argument is false.
 * send fills the amount and count fields and taps send. The tests check three cases: a 1000 coin,
 * 5 packet send reaches sendRedEnvelopeT with the room's data and costs 1000; 6000 over a 5000
 * balance sends nothing; an over-long amount keeps the button disabled.
 */
package com.example.redpacketlibrary;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Call;
import backend.Store;

import com.example.redpacketlibrary.activity.LyRedpacketSendActivity;
import com.example.redpacketlibrary.fragment.LyRedpackSendFragment;
import com.hn.library.control.HnUserControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A room red packet: the amount and count typed on the first tab go to the server, which takes the coins. */
@RunWith(RobolectricTestRunner.class)
public class RedpacketSendTest {
    /**
     * Shared by setup and the tests; received() on it reports the calls the app made.
     */
    private BackendServer backend;
    /**
     * The signed-in user; its coin field is the server's view of the balance.
     */
    private Store.User me;

    @Before
    public void signIn() {
        backend = BackendServer.start();
        // Clears what earlier tests left, so received() sees only this test's calls and store
        // data.
        backend.reset();
        me = backend.store().newUser();
        backend.store().changeCoin(me, 5000, "test");
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        // Stores the session token under TOKEN so the app's requests are made as this user.
        ConfigPrefs.putString("TOKEN", backend.store().openSession(me));
        // The balance the app holds after sign-in.
        HnUserControl.getInstance().setUserInfo(null);
        HnUserControl.getInstance().setUserCoin(String.valueOf(me.coin));
    }

    /**
     * Set by roomTab so the tests can check whether the screen finished.
     */
    private LyRedpacketSendActivity activity;

    private LyRedpackSendFragment roomTab() {
        // As the room's gift panel opens it on its red packet entry: the room and its seats taken.
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        LyRedpacketSendActivity.companion.start(room, "77", "12");
        Intent intent = shadowOf(room).getNextStartedActivity();
        activity = Robolectric.buildActivity(LyRedpacketSendActivity.class, intent).setup().get();
        // Idling lets the activity attach its fragments before the loop below reads them.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Picks the tab whose isAll argument is false; a tab with it true is passed over.
            if (f instanceof LyRedpackSendFragment && !f.requireArguments().getBoolean("isAll")) {
                return (LyRedpackSendFragment) f;
            }
        }
        // Fails with a clear message instead of a null that would break later.
        throw new AssertionError("no room tab");
    }

    /**
     * Taps through performClick, which calls the click listener directly whatever the button's
     * state, so the last test types without calling this.
     */
    private void send(LyRedpackSendFragment tab, String coins, String count) {
        ((EditText) tab.requireView().findViewById(R.id.mEtCoin)).setText(coins);
        ((EditText) tab.requireView().findViewById(R.id.mEtNum)).setText(count);
        tab.requireView().findViewById(R.id.mTvSend).performClick();
    }

    @Test
    public void theRoomPacketIsSentAndPaidFromTheBalance() throws Exception {
        send(roomTab(), "1000", "5");
        // Polls until the backend has recorded the send.
        idleUntil(() -> backend.received("/live/redenvelopet/sendRedEnvelopeT") != null);
        Call sent = backend.received("/live/redenvelopet/sendRedEnvelopeT");
        assertEquals("1000", sent.param("money"));
        assertEquals("5", sent.param("list_count"));
        assertEquals("77", sent.param("room_id"));
        assertEquals("room", sent.param("get_type"));
        idleUntil(() -> activity.isFinishing());
        // 5000 - 1000 = 4000 coins left.
        assertEquals(4000, me.coin);
        // The server stored exactly one packet for the single send.
        assertEquals(1, backend.store().redPackets.size());
    }

    @Test
    public void aboveTheBalanceNothingIsSent() {
        send(roomTab(), "6000", "5");
        // Nothing should happen, so there is nothing to wait for; ten idles give any queued work a
        // chance to run before checking.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(backend.received("/live/redenvelopet/sendRedEnvelopeT"));
        assertFalse(activity.isFinishing());
        // Unchanged at 5000, since 6000 exceeds it.
        assertEquals(5000, me.coin);
    }

    @Test
    public void anAmountTooLongForANumberKeepsSendOffAndSendsNothing() {
        LyRedpackSendFragment tab = roomTab();
        // Typed only: a real tap on the button that stays off does nothing.
        ((EditText) tab.requireView().findViewById(R.id.mEtNum)).setText("5");
        ((EditText) tab.requireView().findViewById(R.id.mEtCoin)).setText("99999999999");
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The button never enabled, so no send could start.
        assertFalse(tab.requireView().findViewById(R.id.mTvSend).isEnabled());
        assertNull(backend.received("/live/redenvelopet/sendRedEnvelopeT"));
        assertFalse(activity.isFinishing());
        assertEquals(5000, me.coin);
    }
}
