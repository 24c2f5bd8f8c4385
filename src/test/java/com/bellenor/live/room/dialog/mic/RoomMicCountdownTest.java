/*
 * Follows the host's path to a seat countdown. The seat menu is shown with a listener whose
 * onTimer opens the timer dialog. The timer's item click calls HnRoomBiz.setMicCountDown for seat
 * 3 with the chosen time. The biz listener records either the success type or the failure message.
 * The test checks that the menu offers to start, waits for the five choices from the server and
 * picks the fourth. It expects RoomMicTimer, a closed dialog, and 300 seconds both on seat 3 and
 * in /live/room/countDown.
 */
package com.bellenor.live.room.dialog.mic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.PartyRoomCalls;
import com.hn.library.base.RequestCallback;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/**
 * The host's mic operations: from the seat menu the host starts a countdown, picks its length
 * from the server's choices, and the seat gets it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMicCountdownTest {

    private static RecyclerView list(Dialog dialog) {
        RecyclerView rv = dialog.findViewById(R.id.mRecycler);
        // A 2000-pixel height lets all five rows exist as children before getChildAt reads them.
        start.Screens.layOut(rv, 480, 2000);
        return rv;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void hostStartsASeatCountdownChosenFromTheServersChoices() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User host = PartyRoomCalls.signedIn(server);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("room_id", host.id);
        room.put("owner_id", host.id);
        // The room is keyed by the host id with owner_id set to the host, so the room id passed to
        // setMicCountDown names this room.
        server.store().rooms.put(host.id, room);
        PartyRoomCalls.RoomScreen screen = Robolectric.buildActivity(PartyRoomCalls.RoomScreen.class).setup().get();

        List<String> picked = new ArrayList<>();
        // A one-slot array so the callback can hand the failure message back to the test.
        String[] failure = new String[1];
        HnRoomBiz biz = new HnRoomBiz(screen);
        biz.setListener(new RequestCallback() {
            @Override
            public void requesting() {
            }

            @Override
            public void requestSuccess(String type, String response, Object obj) {
                // Only the request type is kept; response and obj are not checked.
                picked.add(type);
            }

            @Override
            public void requestFail(String type, int code, String msg) {
                failure[0] = msg;
            }
        });
        // No countdown runs on the seat (time 0): the menu offers to start one.
        HnRoomHostMicOperateDialog.newInstance("N", 0).setOnItemClickListener(new HnRoomHostMicOperateDialog.OnItemClickListener() {
            @Override
            public void onClearHeartbeat() {
            }

            @Override
            public void onDownHostMic() {
            }

            @Override
            public void onTimer(boolean isStart) {
                // Only the start case opens the timer choices; a stop does nothing in this
                // listener.
                if (isStart) {
                    HnRoomMicTimerDialog.newInstance()
                            .setOnItemTimeClickListener((position, time) -> biz.setMicCountDown(host.id, "3", time, "Y"))
                            .show(screen.getSupportFragmentManager(), "timer");
                }
            }
        }).show(screen.getSupportFragmentManager(), "micOperate");
        PartyRoomCalls.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog menu = ShadowDialog.getLatestDialog();
        // With these arguments the timer row reads as start countdown and the clear-heartbeat row
        // is gone.
        assertEquals(screen.getString(R.string.start_countdown), ((TextView) menu.findViewById(R.id.mTvTimer)).getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.mTvClearHeartbeat).getVisibility());
        menu.findViewById(R.id.mTvTimer).performClick();

        // Waits for a dialog other than the menu whose list holds all five choices from the
        // server.
        PartyRoomCalls.await(() -> ShadowDialog.getLatestDialog() != menu
                && ShadowDialog.getLatestDialog().findViewById(R.id.mRecycler) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.mRecycler)).getAdapter().getItemCount() == 5);
        Dialog timer = ShadowDialog.getLatestDialog();
        RecyclerView rv = list(timer);
        // Index 3 is the fourth choice, shown as 5min.
        assertEquals("5min", ((TextView) rv.getChildAt(3).findViewById(R.id.mTvTime)).getText().toString());
        rv.getChildAt(3).performClick();

        // Waits for either callback, so a failure ends the wait and is reported by the next
        // assertion instead of a timeout.
        PartyRoomCalls.await(() -> !picked.isEmpty() || failure[0] != null);
        assertNull(failure[0]);
        assertEquals("RoomMicTimer", picked.get(0));
        assertFalse(timer.isShowing());
        Map<String, Object> seat = ((Map<String, Map<String, Object>>) room.get("seats")).get("3");
        // 5min is 300 seconds, stored as a number on the seat and sent as the string "300".
        assertEquals(300, seat.get("count_down_second"));
        assertEquals("300", server.received("/live/room/countDown").param("count_down_second"));
    }
}
