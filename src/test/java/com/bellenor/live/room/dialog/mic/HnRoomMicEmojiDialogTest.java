/*
 * Drives the mic-seat emoticon sheet for room 88. openSheet shows it over a room screen, and
 * firstPage lays the dialog out and returns the pager's first page. The first test taps the first
 * emoticon. It expects the server to get sendSeatEmoticon and record the sent id on the sender's
 * seat. The second test stores nine emoticons and checks that the pager has two pages. It then
 * turns to the second page and inspects the circles the indicator draws.
 */
package com.bellenor.live.room.dialog.mic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.PartyRoomCalls;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCanvas;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/**
 * A tap on a free mic-seat emoticon sends it, and the room shows it on the sender's seat; the dots
 * under the pages fill the one of the page turned to.
 */
@RunWith(RobolectricTestRunner.class)
public class HnRoomMicEmojiDialogTest {

    private static RecyclerView firstPage(View root) {
        start.Screens.layOut(root, 480, 800);
        ViewGroup pager = root.findViewById(R.id.mViewPager);
        // Returns null until the pager has built its first page, so callers can keep polling.
        return pager.getChildCount() == 0 ? null : (RecyclerView) pager.getChildAt(0);
    }

    /** The room's emoji sheet for room 88, shown as the room shows it. */
    private static HnRoomMicEmojiDialog openSheet() {
        PartyRoomCalls.RoomScreen screen = Robolectric.buildActivity(PartyRoomCalls.RoomScreen.class).setup().get();
        HnRoomMicEmojiDialog dialog = HnRoomMicEmojiDialog.newInstance("88");
        dialog.show(screen.getSupportFragmentManager(), "emoji");
        return dialog;
    }

    @Test
    public void aTappedEmoticonIsShownOnTheSendersSeat() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = PartyRoomCalls.signedIn(server);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("room_id", "88");
        // The signed-in user is in the room's online set, and the seat_emoticons entry below is
        // keyed by that user's id.
        room.put("online", new LinkedHashSet<>(java.util.List.of(me.id)));
        server.store().rooms.put("88", room);

        HnRoomMicEmojiDialog dialog = openSheet();
        PartyRoomCalls.await(() -> dialog.getDialog() != null);
        // The decor view is the root of the dialog's window, which contains the pager.
        View root = dialog.getDialog().getWindow().getDecorView();
        // A one-slot array lets the lambda store the page it found, since captured locals must be
        // effectively final.
        RecyclerView[] page = new RecyclerView[1];
        // Layout and lookup repeat on every poll until a page exists with at least one emoticon
        // cell.
        PartyRoomCalls.await(() -> (page[0] = firstPage(root)) != null && page[0].getChildCount() > 0);

        page[0].getChildAt(0).findViewById(R.id.mLlClick).performClick();
        PartyRoomCalls.await(() -> server.received("/live/room/sendSeatEmoticon") != null);
        PartyRoomCalls.await(() -> room.containsKey("seat_emoticons"));
        String sent = server.received("/live/room/sendSeatEmoticon").param("emoticon_id");
        assertEquals(sent, ((Map<?, ?>) room.get("seat_emoticons")).get(me.id));
        // The sent id is matched against the stored emoticons, and the first tapped one must be
        // the one named smile.
        assertEquals("smile", server.store().gifts.values().stream()
                .filter(e -> sent.equals(e.get("seat_emoticon_id"))).findFirst().get().get("seat_emoticon_name"));
    }

    @Test
    public void theIndicatorFillsTheDotOfThePageTurnedTo() throws Exception {
        BackendServer server = BackendServer.start();
        PartyRoomCalls.signedIn(server);
        for (int i = 0; i < 9; i++) { // nine emoticons: two pages of eight
            // Each emoticon gets a fresh store id, used both as its seat_emoticon_id and inside
            // its gifts key.
            String id = server.store().nextId();
            Map<String, Object> e = new LinkedHashMap<>(Map.of("seat_emoticon_id", id, "seat_emoticon_name", "e" + i,
                    "seat_emoticon_icon", "", "seat_emoticon_gif", "", "nobility_level", 0));
            server.store().gifts.put("emoticon" + id, e);
        }
        HnRoomMicEmojiDialog dialog = openSheet();
        PartyRoomCalls.await(() -> dialog.mViewPager != null && dialog.mViewPager.getAdapter() != null);
        // Nine at eight per page puts eight on the first page and one on the second, so there are
        // two pages.
        assertEquals(2, dialog.mViewPager.getAdapter().getCount());

        dialog.mViewPager.setCurrentItem(1);
        // What onDraw draws, one circle a dot from the left (Robolectric's canvas records them).
        start.Screens.layOut(dialog.mIndicator, 100, 20);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888));
        dialog.mIndicator.draw(canvas);
        ShadowCanvas drawn = Shadows.shadowOf(canvas);
        // Two circles, one dot per page, drawn from the left.
        assertEquals(2, drawn.getCirclePaintHistoryCount());
        // Dot 0 belongs to the page just left and is not drawn in 0xFFFFFFFF. Dot 1, the current
        // page, is.
        assertNotEquals(0xFFFFFFFF, drawn.getDrawnCircle(0).paint.getColor());
        assertEquals(0xFFFFFFFF, drawn.getDrawnCircle(1).paint.getColor());
    }
}
