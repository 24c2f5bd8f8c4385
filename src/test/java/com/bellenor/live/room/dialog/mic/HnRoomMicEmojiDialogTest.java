package com.bellenor.live.room.dialog.mic;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.PartyRoomCalls;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/** A tap on a free mic-seat emoticon sends it, and the room shows it on the sender's seat. */
@RunWith(RobolectricTestRunner.class)
public class HnRoomMicEmojiDialogTest {

    private static RecyclerView firstPage(View root) {
        start.Screens.layOut(root, 480, 800);
        ViewGroup pager = root.findViewById(R.id.mViewPager);
        return pager.getChildCount() == 0 ? null : (RecyclerView) pager.getChildAt(0);
    }

    @Test
    public void aTappedEmoticonIsShownOnTheSendersSeat() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = PartyRoomCalls.signedIn(server);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("room_id", "88");
        room.put("online", new LinkedHashSet<>(java.util.List.of(me.id)));
        server.store().rooms.put("88", room);

        PartyRoomCalls.RoomScreen screen = Robolectric.buildActivity(PartyRoomCalls.RoomScreen.class).setup().get();
        HnRoomMicEmojiDialog dialog = HnRoomMicEmojiDialog.newInstance("88");
        dialog.show(screen.getSupportFragmentManager(), "emoji");
        PartyRoomCalls.await(() -> dialog.getDialog() != null);
        View root = dialog.getDialog().getWindow().getDecorView();
        RecyclerView[] page = new RecyclerView[1];
        PartyRoomCalls.await(() -> (page[0] = firstPage(root)) != null && page[0].getChildCount() > 0);

        page[0].getChildAt(0).findViewById(R.id.mLlClick).performClick();
        PartyRoomCalls.await(() -> server.received("/live/room/sendSeatEmoticon") != null);
        PartyRoomCalls.await(() -> room.containsKey("seat_emoticons"));
        String sent = server.received("/live/room/sendSeatEmoticon").param("emoticon_id");
        assertEquals(sent, ((Map<?, ?>) room.get("seat_emoticons")).get(me.id));
        assertEquals("smile", server.store().gifts.values().stream()
                .filter(e -> sent.equals(e.get("seat_emoticon_id"))).findFirst().get().get("seat_emoticon_name"));
    }
}
