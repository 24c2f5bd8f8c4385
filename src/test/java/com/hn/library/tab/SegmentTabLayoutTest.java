/*
 * Opens the live room as a viewer, opens the contribution ranking, and checks which ranking
 * request the backend receives. The first request must ask for the day's list, and a tap on the
 * second segment tab must ask for the week's. The helper reads the category from the backend's
 * recorded calls, and rooms are closed after each test.
 */
package com.hn.library.tab;

import static org.junit.Assert.assertEquals;

import com.bellenor.live.newcore.ui.LiveRoomRun;
import com.bellenor.live.newcore.ui.NewLiveRoomActivity;
import com.bellenor.live.room.PartyRoomCalls;
import com.teamgame.top.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Call;

/** The live room's contribution ranking: its segment tabs switch between the session's and the week's list. */
@RunWith(RobolectricTestRunner.class)
public class SegmentTabLayoutTest {

    /**
     * Scans every recorded call and keeps the last one to the rich-ranking path, so a later
     * request wins over an earlier one. It returns null while no such call has arrived, which the
     * awaits treat as not yet.
     */
    private static String lastRankCategory(BackendServer server) {
        Call last = null;
        for (Call c : server.receivedAll()) {
            if (c.path.equals("/live/rank/rich")) last = c;
        }
        return last == null ? null : last.param("category");
    }

    /**
     * Runs after each test, pass or fail, so a room opened here does not stay open for the next
     * test.
     */
    @After
    public void closeRooms() {
        LiveRoomRun.closeRooms();
    }

    @Test
    public void theSecondSegmentLoadsTheWeeksRanking() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        BackendServer server = run.server;
        // A viewer in the live room of a host who went live from the home screen's form.
        NewLiveRoomActivity room = run.viewerInRoom("Ann");

        // The rank button may not exist until the room has loaded, so the test waits for it before
        // the tap.
        PartyRoomCalls.await(() -> room.findViewById(R.id.tvContributionRank) != null);
        room.findViewById(R.id.tvContributionRank).performClick();
        PartyRoomCalls.await(() -> "day".equals(lastRankCategory(server)));
        assertEquals("day", lastRankCategory(server));

        SegmentTabLayout tabs = room.findViewById(R.id.slidTitleTab);
        // Child 1 is the second segment, matching the zero-based tab index checked below.
        tabs.getChildAt(1).performClick();
        PartyRoomCalls.await(() -> "week".equals(lastRankCategory(server)));
        assertEquals("week", lastRankCategory(server));
        assertEquals(1, tabs.getCurrentTab());
    }
}
