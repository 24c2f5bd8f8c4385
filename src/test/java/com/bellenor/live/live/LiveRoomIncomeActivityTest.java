/*
 * Takes a host live through LiveRoomRun, adds one 1250-coin gift-log entry for the host's room
 * dated now, and opens the income screen from the room's more menu. It checks the total and the
 * English month title for the current month. Then it taps the left arrow and waits until a
 * roomStat request carries the previous month's first day and the title follows.
 */
package com.bellenor.live.live;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bellenor.live.newcore.ui.LiveRoomRun;
import com.bellenor.live.newcore.ui.NewLiveRoomActivity;
import com.bellenor.live.room.PartyRoomCalls;
import com.teamgame.top.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer;

/** The host's income screen, from the live room's more menu: the room's earnings (the gifts sent in it) for the current month, then the month before. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomIncomeActivityTest {
    /**
     * Runs after each test, pass or fail, to close the rooms opened through LiveRoomRun.
     */
    @After
    public void closeRooms() {
        LiveRoomRun.closeRooms();
    }


    @Test
    public void theHostsMoreMenuShowsTheRoomsEarningsAndStepsBackAMonth() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.open(run.goLive("Night show"));
        BackendServer server = run.server;
        Map<String, Object> gift = new LinkedHashMap<>();
        // Keyed by the host's id, so the gift counts toward this host's room.
        gift.put("room_id", run.host.id);
        gift.put("coin", 1250L);
        // Seconds since the epoch, so the gift falls in the current month.
        gift.put("create_time", System.currentTimeMillis() / 1000);
        server.store().giftLog.add(gift);

        room.findViewById(R.id.ivMore).performClick();
        PartyRoomCalls.tapRow(LiveRoomRun.sheetText(room, room.getString(R.string.live_room_income_title)));
        // The menu row only starts the activity; Robolectric records the intent, and the screen is
        // built from it here.
        Intent intent = shadowOf(room).getNextStartedActivity();
        assertEquals(LiveRoomIncomeActivity.class.getName(), intent.getComponent().getClassName());
        LiveRoomIncomeActivity screen = Robolectric.buildActivity(LiveRoomIncomeActivity.class, intent).setup().get();
        TextView total = screen.findViewById(R.id.tvTotalCoin);
        PartyRoomCalls.await(() -> "1250".contentEquals(total.getText()));

        Calendar now = Calendar.getInstance();
        // The expected title uses English month names, followed by a space and the year.
        String month = DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths()[now.get(Calendar.MONTH)];
        assertEquals(month + " " + now.get(Calendar.YEAR), ((TextView) screen.findViewById(R.id.tvDateTitle)).getText().toString());

        // Calendar.add moves the year as well: from January it lands on December of the year
        // before.
        now.add(Calendar.MONTH, -1);
        // MONTH counts from zero, hence the +1; month index 0 (January) formats as yyyy-01-01.
        String before = String.format(Locale.ENGLISH, "%d-%02d-01", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        screen.findViewById(R.id.ivToLeft).performClick();
        // Both the request and its year_month value are checked, so the wait ends only once a
        // request for the previous month has arrived.
        PartyRoomCalls.await(() -> server.received("/room/live/roomStat") != null
                && before.equals(server.received("/room/live/roomStat").param("year_month")));
        String title = DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths()[now.get(Calendar.MONTH)] + " " + now.get(Calendar.YEAR);
        PartyRoomCalls.await(() -> title.contentEquals(((TextView) screen.findViewById(R.id.tvDateTitle)).getText()));
    }
}
