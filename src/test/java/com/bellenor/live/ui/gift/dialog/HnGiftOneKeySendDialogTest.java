/*
 * Checks the backpack's one-key send dialog against a BackendServer that records each request and
 * keeps users, backpack stacks and a gift log in its Store. Setup signs one user in, fills that
 * user's backpack with two stacks, shows the dialog to another user and waits until both stacks
 * are listed. One test checks everything and sends it, then reads the Store to see that every
 * stack left the backpack and was logged as a gift to the host. The other test sends with nothing
 * checked and expects no request at all.
 */
package com.bellenor.live.ui.gift.dialog;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The backpack's one-key send: every checked stack goes to the user in one go. The bound click
 * handler is called as ButterKnife's listener calls it (its debounce flag is process-wide).
 */
@RunWith(RobolectricTestRunner.class)
public class HnGiftOneKeySendDialogTest {
    /**
     * Each test gets a fresh server, store and dialog, because the setup below runs before every
     * test method.
     */
    private BackendServer backend;
    private Store store;
    private Store.User me;
    private Store.User host;
    private HnGiftOneKeySendDialog dialog;

    @Before
    public void openTheBackpack() throws Exception {
        backend = BackendServer.start();
        // Reset clears whatever an earlier test left in the shared server, so the counts asserted
        // below start from zero.
        backend.reset();
        store = backend.store();
        me = store.newUser();
        host = store.newUser();
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        // The dialog's calls authenticate with this session token, so every backpack request is
        // made as me.
        ConfigPrefs.putString("TOKEN", store.openSession(me));
        // Two stacks: three roses at 1 coin each and two hearts at 10 coins each, worth 23 coins
        // together.
        item("rose", "1", "3");
        item("heart", "10", "2");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The host's id is the recipient the gift log is checked against below.
        dialog = HnGiftOneKeySendDialog.newInstance("Mia", host.id, "", "", "gift", false, false, true);
        dialog.show(activity.getSupportFragmentManager(), "oneKey");
        // The adapter is filled from a backend reply that comes back later, so the test waits
        // until both stacks are shown before it clicks anything.
        idleUntil(() -> dialog.mRecycler != null && dialog.mRecycler.getAdapter() != null && dialog.mRecycler.getAdapter().getItemCount() == 2);
    }

    @Test
    public void selectAllThenSendGivesEveryStackAndEmptiesTheBackpack() throws Exception {
        // Select-all is clicked before send; clicking send first would leave nothing checked,
        // which is the second test's case.
        dialog.onBindClick(dialog.mTvSelectAll);
        dialog.onBindClick(dialog.mTvSend);
        // Two log rows mean both stacks were sent, and a null dialog means it closed itself once
        // sending finished.
        idleUntil(() -> store.giftLog.size() == 2 && dialog.getDialog() == null);

        for (Map<String, Object> g : store.gifts.values()) {
            // A stack still holding its owner's id would mean it stayed in the backpack.
            assertNull("backpack item left: " + g, g.get("knapsack_user_id"));
        }
        long coins = 0;
        for (Map<String, Object> row : store.giftLog) {
            assertEquals(me.id, row.get("user_id"));
            assertEquals(host.id, row.get("get_user_id"));
            coins += ((Number) row.get("coin")).longValue();
        }
        // Coins add up per stack as count times price: 3 × 1 for the roses plus 2 × 10 for the
        // hearts, 23.
        assertEquals(3 * 1 + 2 * 10, coins);
        // The recorded sendGift request is checked for is_last_gift set to 1.
        assertEquals("1", backend.received("/user/knapsack/sendGift").param("is_last_gift"));
    }

    @Test
    public void sendWithNothingCheckedSendsNothingAndStaysOpen() {
        dialog.onBindClick(dialog.mTvSend);
        // Idling the main looper runs any posted work, so a send that was going to start would
        // already be recorded.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(backend.received("/user/knapsack/sendGift"));
        assertTrue(dialog.isShowing());
    }

    /** A backpack stack of the signed-in user, as the mall or a task reward leaves it. */
    private void item(String name, String coin, String number) {
        // The id from nextId serves as both the backpack item id and the gift id, which keeps the
        // two linked in the Store.
        String id = store.nextId();
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("knapsack_item_id", id);
        g.put("knapsack_user_id", me.id);
        g.put("gift_id", id);
        g.put("gift_name", name);
        g.put("gift_coin", coin);
        g.put("gift_number", number);
        g.put("gift_logo", "");
        store.gifts.put(id, g);
    }
}
