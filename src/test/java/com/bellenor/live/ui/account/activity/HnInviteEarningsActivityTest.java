/*
 * Checks the invite earnings screen against an in-process backend. signIn starts and resets the
 * server and opens a session for a new user. earning writes rows straight into the store's coin
 * log. Each test then builds the activity and waits for its dataList to fill or for the empty view
 * to appear before asserting.
 */
package com.bellenor.live.ui.account.activity;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.base.AppContextHolder;
import com.teamgame.top.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import backend.Store;

/** The invite earnings screen lists the signed-in user's own earnings log from the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContextHolder.class)
public class HnInviteEarningsActivityTest {
    private BackendServer server;
    private Store.User me;

    @Before
    public void signIn() {
        server = BackendServer.start();
        // reset clears the store, so no rows from an earlier test can reach this test's list.
        server.reset();
        me = BackendRun.session(server.store(), server.store().newUser());
    }

    /**
     * Adds one coin-log row for the given user, with cash and dot set to the same text and
     * create_time in whole epoch seconds (for example, 1700000000123 ms gives 1700000000).
     */
    private void earning(Store.User user, String remark, String cash) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("log_id", server.store().nextId());
        row.put("user_id", user.id);
        row.put("category_id", "2");
        row.put("remark", remark);
        row.put("cash", cash);
        row.put("dot", cash);
        row.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        server.store().coinLog.add(row);
    }

    @Test
    public void showsOnlyTheUsersOwnEarnings() throws Exception {
        earning(me, "Friend joined", "12.50");
        // A row belonging to a second user, which must be filtered out: only one row is expected
        // below.
        earning(server.store().newUser(), "Someone else's", "99");
        HnInviteEarningsActivity screen = Robolectric.buildActivity(HnInviteEarningsActivity.class).setup().get();
        // The list loads asynchronously, so the test waits for dataList to fill instead of
        // asserting straight after setup.
        idleUntil(() -> !screen.dataList.isEmpty());

        assertEquals(1, screen.dataList.size());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Laid out first so that child 0 and its text views exist to be read.
        start.Screens.layOut(list);
        TextView name = list.getChildAt(0).findViewById(R.id.mTvName);
        TextView cash = list.getChildAt(0).findViewById(R.id.mTvDot);
        assertEquals("Friend joined", name.getText().toString());
        assertEquals("12.50", cash.getText().toString());
    }

    @Test
    public void withNoEarningsTheEmptyViewShows() throws Exception {
        HnInviteEarningsActivity screen = Robolectric.buildActivity(HnInviteEarningsActivity.class).setup().get();
        // With no rows in the store the list stays empty, so the wait is for the adapter's empty
        // view instead.
        idleUntil(() -> screen.adapter.hasEmptyView());

        assertTrue(screen.dataList.isEmpty());
        assertTrue(screen.adapter.hasEmptyView());
    }
}
