package com.bellenor.live.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.bellenor.live.room.PartyRoomCalls;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/** The host's income screen: the room's earnings (the gifts sent in it) for the current month, then the month before. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomIncomeActivityTest {

    @Test
    public void showsTheRoomsEarningsAndStepsBackAMonth() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User host = PartyRoomCalls.signedIn(server);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("room_id", host.id);
        room.put("owner_id", host.id);
        server.store().rooms.put(host.id, room);
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("room_id", host.id);
        gift.put("coin", 1250L);
        gift.put("create_time", System.currentTimeMillis() / 1000);
        server.store().giftLog.add(gift);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomIncomeActivity.class)
                .putExtra(LiveRoomIncomeActivity.ROOM_ID, host.id);
        LiveRoomIncomeActivity screen = Robolectric.buildActivity(LiveRoomIncomeActivity.class, intent).setup().get();
        TextView total = screen.findViewById(R.id.tvTotalCoin);
        PartyRoomCalls.await(() -> "1250".contentEquals(total.getText()));

        Calendar now = Calendar.getInstance();
        String month = DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths()[now.get(Calendar.MONTH)];
        assertEquals(month + " " + now.get(Calendar.YEAR), ((TextView) screen.findViewById(R.id.tvDateTitle)).getText().toString());

        now.add(Calendar.MONTH, -1);
        String before = String.format(Locale.ENGLISH, "%d-%02d-01", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        screen.findViewById(R.id.ivToLeft).performClick();
        PartyRoomCalls.await(() -> server.received("/room/live/roomStat") != null
                && before.equals(server.received("/room/live/roomStat").param("year_month")));
        String title = DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths()[now.get(Calendar.MONTH)] + " " + now.get(Calendar.YEAR);
        PartyRoomCalls.await(() -> title.contentEquals(((TextView) screen.findViewById(R.id.tvDateTitle)).getText()));
    }
}
