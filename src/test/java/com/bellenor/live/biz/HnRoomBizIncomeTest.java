/*
 * Builds a room for the signed-in host with a live session running today and one that ended
 * yesterday, logs three gifts, and reads HnRoomBiz.getRoomIncome for this month and for last
 * month. Times come from the system clock and the default zone, so the expected values are derived
 * at run time. Gift times are epoch seconds, while session bounds are epoch milliseconds. The
 * income helper sets a fresh listener for each call and checks the LiveRoomIncome tag.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldarel.model.HnLiveRoomIncomeModel;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** The host's income month (HnRoomBiz.getRoomIncome): the room's gifts and live time by day. */
@RunWith(RobolectricTestRunner.class)
public class HnRoomBizIncomeTest {

    @Test
    public void theMonthCountsOnlyThisRoomsGiftsAndTheLiveTimeOfEachDay() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User host = BizCalls.signedIn(server);
        Store store = server.store();
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        long now = System.currentTimeMillis();
        long todayStart = today.atStartOfDay(zone).toInstant().toEpochMilli();
        long yesterdayStart = today.minusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        // On live since a minute ago (or since midnight), after three hours yesterday.
        long liveStart = Math.max(todayStart, now - 60_000);
        List<long[]> ended = new ArrayList<>();
        // One to four o'clock yesterday: three hours, or 10800 seconds.
        ended.add(new long[]{yesterdayStart + 3_600_000, yesterdayStart + 4 * 3_600_000});
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("room_id", host.id);
        room.put("owner_id", host.id);
        room.put("on_live_flg", "Y");
        room.put("live_start", liveStart);
        room.put("live_sessions", ended);
        store.rooms.put(host.id, room);
        YearMonth lastMonth = YearMonth.from(today).minusMonths(1);
        gift(store, host.id, 30, now / 1000);
        gift(store, host.id, 100, lastMonth.atDay(5).atStartOfDay(zone).toEpochSecond());
        // Seven coins sent in another room, which must not count for this host.
        gift(store, "another room", 7, now / 1000);
        HnRoomBiz biz = new HnRoomBiz(null);

        HnLiveRoomIncomeModel.DBean month = income(biz, host.id, "");
        assertEquals(YearMonth.from(today).toString(), month.getYear_month());
        // The total of 30 + 100 = 130 covers all of this room's gifts. Today and this month both
        // hold only the 30, and the 7 is left out everywhere.
        assertEquals("130", month.getTotal_live_dot());
        assertEquals("30", month.getToday_live_dot());
        assertEquals("30", month.getMonth_total_dot());
        // This checks at least rather than equal, because the session keeps running between setup
        // and the read.
        assertTrue(Long.parseLong(month.getToday_live_duration()) >= (now - liveStart) / 1000);
        assertEquals("10800", month.getYesterday_live_duration());

        // A yyyy-MM-01 date picks that month, where the empty string above gave the current one.
        HnLiveRoomIncomeModel.DBean earlier = income(biz, host.id, lastMonth + "-01");
        assertEquals(lastMonth.toString(), earlier.getYear_month());
        assertEquals("100", earlier.getMonth_total_dot());
        assertEquals(1, earlier.getMonth_list().size());
        // The single day row is the 5th, dated by its midnight in epoch seconds.
        assertEquals(lastMonth.atDay(5).atStartOfDay(zone).toEpochSecond(), earlier.getMonth_list().get(0).getDate_timestamp());
    }

    private static HnLiveRoomIncomeModel.DBean income(HnRoomBiz biz, String roomId, String yearMonth) throws Exception {
        BizCalls answer = new BizCalls();
        biz.setListener(answer);
        biz.getRoomIncome(roomId, yearMonth);
        answer.await();
        assertEquals("LiveRoomIncome", answer.type);
        return ((HnLiveRoomIncomeModel) answer.obj).getD();
    }

    /** A gift sent in a room, as the gift paths log it. */
    private static void gift(Store store, String roomId, long coin, long seconds) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", "9");
        row.put("get_user_id", roomId);
        row.put("room_id", roomId);
        row.put("coin", coin);
        row.put("create_time", seconds);
        store.giftLog.add(row);
    }
}
