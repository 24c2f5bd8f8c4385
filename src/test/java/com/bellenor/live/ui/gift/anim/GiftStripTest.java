/*
 * Drives the strip engine over the two strip frames of the real gift layout. Gifts go in through
 * onConsume, and the main looper clock is moved forward so the animations can run. Each strip the
 * engine finishes is recorded through its callback. The first test checks that two strips show at
 * once and a third waits for a frame. The second checks that a strip cleared while flying in is
 * never reported. Each test builds its own engine, so views and ended describe only that test's
 * run.
 */
package com.bellenor.live.ui.gift.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bellenor.live.newcore.gift.animation.GiftAnimMessage;
import com.bellenor.live.newcore.gift.animation.engine.StripAnimationEngine;
import com.bellenor.live.room.PartyRoomCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.GiftAnimBinding;
import kotlin.Unit;

/**
 * The gift strips of a room, as the room's gift module (GiftView) builds them: its layout's two strip
 * frames under the strip engine. Two senders' gifts show side by side, a third waits for a free
 * frame, and each finished strip is handed back for its big animation.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftStripTest {
    /**
     * Set by stripsOnARoomScreen; the assertions look up the strip frames through it.
     */
    private GiftAnimBinding views;
    /**
     * Filled by the engine's callback, in the order the strips finish; the expected order is the
     * order of the sender names.
     */
    private final List<GiftModel> ended = new ArrayList<>();

    @Test
    public void twoStripsShowAtOnceAndTheThirdTakesTheFirstFreedFrame() {
        StripAnimationEngine strips = stripsOnARoomScreen();

        strips.onConsume(strip("amy", "1", "rose"));
        // Each gift is followed by idle(0), which runs what is already posted without moving the
        // clock, so every gift is placed before the next one arrives.
        idle(0);
        strips.onConsume(strip("bob", "2", "heart"));
        idle(0);
        strips.onConsume(strip("cat", "3", "car"));
        idle(0);
        // The first two gifts take the two frames in the order they arrive; the third is not
        // checked here, because it has no free frame yet.
        assertNotNull(PartyRoomCalls.findText(views.giftAnimStripFrame1, "amy"));
        assertNotNull(PartyRoomCalls.findText(views.giftAnimStripFrame2, "bob"));
        assertEquals(View.VISIBLE, views.giftAnimStripFrame2.getVisibility());

        // Ten seconds lets all three strips finish one after another, the third in whichever frame
        // frees first.
        idle(10_000);
        assertEquals(3, ended.size());
        assertEquals("amy", ended.get(0).getSendUserName());
        // Index 2 is the third gift, so a gift that waited still comes back for its big animation.
        assertEquals("cat", ended.get(2).getSendUserName());
    }

    @Test
    public void aStripClearedWhileFlyingInStopsThereAndTheNextGiftTakesItsFrame() {
        StripAnimationEngine strips = stripsOnARoomScreen();

        strips.onConsume(strip("amy", "1", "rose"));
        // The clear comes before any idle, so the first strip is stopped while it is still flying
        // in.
        strips.clear();
        strips.onConsume(strip("cat", "3", "car"));
        idle(0);
        // The frame the cleared strip held goes to the next gift.
        assertNotNull(PartyRoomCalls.findText(views.giftAnimStripFrame1, "cat"));

        idle(10_000);
        // Only "cat" finishes; the cleared strip never reaches the callback.
        assertEquals(1, ended.size());
        assertEquals("cat", ended.get(0).getSendUserName());
    }

    /** The gift layout on a room screen, its two strip frames under a strip engine that records each finished strip. */
    private StripAnimationEngine stripsOnARoomScreen() {
        // The room screen supplies the activity context that the layout is inflated in.
        PartyRoomCalls.RoomScreen room = Robolectric.buildActivity(PartyRoomCalls.RoomScreen.class).setup().get();
        FrameLayout parent = new FrameLayout(room);
        room.setContentView(parent);
        views = GiftAnimBinding.inflate(LayoutInflater.from(room), parent, true);
        // The lambda returns Unit.INSTANCE because the callback is a Kotlin function type.
        return new StripAnimationEngine(views.giftAnimStripFrame1, views.giftAnimStripFrame2, m -> {
            ended.add(m);
            return Unit.INSTANCE;
        });
    }

    private static GiftAnimMessage.Strip strip(String sender, String senderId, String gift) {
        // The sender id is put into the gift and message ids, so the three senders' strips have
        // different ids, for example "g1", "g2" and "g3".
        GiftModel model = GiftModel.create("g" + senderId, gift, 1, "", senderId, sender, "", "host", "100", null, true, false);
        return new GiftAnimMessage.Strip("t" + senderId, "100", "g" + senderId, model);
    }

    private static void idle(long ms) {
        // idleFor moves the clock and runs the tasks that fall due; the idle after it also runs
        // anything those tasks posted for the current time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
