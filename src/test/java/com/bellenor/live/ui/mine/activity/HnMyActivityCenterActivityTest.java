/*
 * Seeds activity records into the test backend's store, opens the activity center the way a user
 * does through the Mine tab's menu, and checks the rows that come back. Each test seeds its
 * records before opening the screen, because the screen asks for its list as it opens. It then
 * polls with start.await, since the list fills only after the request returns.
 */
package com.bellenor.live.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.HnMainMineFragment;
import com.bellenor.live.ui.user.AppStart;
import com.teamgame.top.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The activity center, opened from the mine tab's menu, lists the started activities in order; one past its end carries the "ended" label. */
@RunWith(RobolectricTestRunner.class)
public class HnMyActivityCenterActivityTest {
    private final AppStart start = new AppStart();

    /**
     * Times are epoch seconds as strings, which the activityCenter route parses; a repeated id
     * replaces the earlier record.
     */
    private void activity(String id, long from, long to) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("activity_id", id);
        a.put("activity_start_time", String.valueOf(from));
        a.put("activity_end_time", String.valueOf(to));
        start.server.store().activities.put(id, a);
    }

    /** The activity center as the Mine tab's menu opens it. */
    private HnMyActivityCenterActivity openFromMine() throws Exception {
        HnMainActivity main = start.main();
        main.findViewById(R.id.mTabMine).performClick();
        // Index 3 is taken to be the Mine tab's fragment; the cast fails if that order changes.
        HnMainMineFragment mine = (HnMainMineFragment) main.fragments.get(3);
        // The menu: room, activity center, ..., setting.
        start.row(mine.mRecycler, mine.menuKeys.indexOf("activityCenter")).performClick();
        return start.next(main);
    }

    @Test
    public void startedActivitiesShowAndAnEndedOneIsMarked() throws Exception {
        // Seconds, to match the route's own now. "over" ended 60 s ago, so it gets
        // activity_end_flg Y. "later" starts in an hour, so the route skips it, leaving two rows.
        long now = System.currentTimeMillis() / 1000;
        activity("running", now - 3600, now + 3600);
        activity("over", now - 7200, now - 60);
        activity("later", now + 3600, now + 7200);
        HnMyActivityCenterActivity screen = openFromMine();
        RecyclerView list = screen.findViewById(R.id.mRecycler);
        assertTrue(start.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2));
        // Row 0 is "running" and row 1 "over" only while the list keeps the order they were seeded
        // in.
        assertEquals(View.GONE, start.row(list, 0).findViewById(R.id.tvActivityEnd).getVisibility());
        assertEquals(View.VISIBLE, start.row(list, 1).findViewById(R.id.tvActivityEnd).getVisibility());
    }

    @Test
    public void aLoadMoreAddsTheNextPageOnly() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // 21 records against the default page size of 20: the first page holds 20, the next
        // exactly 1.
        for (int i = 1; i <= 21; i++) activity("a" + i, now - 3600, now + 3600);
        HnMyActivityCenterActivity screen = openFromMine();
        RecyclerView list = screen.findViewById(R.id.mRecycler);
        assertTrue(start.await(() -> screen.getAdapter().getData().size() >= 20));
        list.scrollToPosition(19);
        start.row(list, 19); // scrolled to the end: the load-more fires
        assertTrue(start.await(() -> screen.getAdapter().getData().size() > 20));
        // Exactly 21 shows the load-more asked for the second page, not the first page again.
        assertEquals(21, screen.getAdapter().getData().size());
    }
}
