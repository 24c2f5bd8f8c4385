/*
 * Wires a GiftAnimSource to a queue and a dispatcher holding one GlobalNotifyAnimationEngine,
 * whose current room is always "room7". The engine's two callbacks record domain events and
 * messages played in the room, and its banner is a plain FrameLayout. Tests submit IM messages,
 * then check the source's return value, the recorded events and the banner's children.
 */
package com.bellenor.live.newcore.gift.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bellenor.live.newcore.domain.DomainEvent;
import com.bellenor.live.newcore.gift.animation.engine.GlobalNotifyAnimationEngine;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Runs under Robolectric because the banner and its TextView children need an Android context.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftAnimGlobalNotifyTest {

    /**
     * Every DomainEvent the engine emits, in order; JUnit makes a new instance per test, so the
     * lists start empty.
     */
    private final List<DomainEvent> events = new ArrayList<>();
    private final List<HnRoomImMsgEntity> playedInRoom = new ArrayList<>();
    private final FrameLayout banner = new FrameLayout(RuntimeEnvironment.getApplication());
    private final GiftAnimSource source;

    public GiftAnimGlobalNotifyTest() {
        GiftAnimDispatcher dispatcher = new GiftAnimDispatcher();
        // The Kotlin function parameters expect Unit back, so the Java lambdas return
        // Unit.INSTANCE.
        dispatcher.register(new GlobalNotifyAnimationEngine(() -> "room7", banner,
                e -> { events.add(e); return Unit.INSTANCE; },
                e -> { playedInRoom.add(e); return Unit.INSTANCE; }));
        // The source is given the same room id as the engine.
        source = new GiftAnimSource(new GiftAnimQueue(dispatcher), () -> "room7");
    }

    @Test
    public void superGiftOfThisRoomIsAnnouncedBannedAndPlayedInTheRoom() {
        // A non-null return means the source accepted the message.
        assertTrue(source.submitIm(superGift("room7")) != null);

        assertEquals(1, events.size());
        DomainEvent.SuperGiftPublicMessage line = (DomainEvent.SuperGiftPublicMessage) events.get(0);
        assertEquals("Rose", line.getGiftName());
        assertEquals("ann", line.getSenderNickname());
        assertEquals(1, playedInRoom.size());
        assertEquals(1, banner.getChildCount());
        assertTrue(((TextView) banner.getChildAt(0)).getText().toString().contains("Rose"));
    }

    @Test
    public void superGiftOfAnotherRoomIsOnlyAnnounced() {
        // room9 is not the engine's room7, so the message is announced but nothing plays in this
        // room.
        source.submitIm(superGift("room9"));

        assertEquals(1, events.size());
        assertTrue(playedInRoom.isEmpty());
    }

    @Test
    public void otherMessageTypesNeverReachTheBroadcast() {
        HnRoomImMsgEntity chat = superGift("room7");
        // Only the type changes and the data stays that of a super gift, so the type alone decides
        // the rejection.
        chat.setType("send_gift");

        assertNull(source.submitIm(chat));
        assertTrue(events.isEmpty());
        assertEquals(0, banner.getChildCount());
    }

    /**
     * A send_super_gift message from ann to bob: two of gift 3, Rose, in the given room.
     */
    private static HnRoomImMsgEntity superGift(String roomId) {
        HnRoomImMsgEntity e = new HnRoomImMsgEntity();
        e.setType("send_super_gift");
        HnRoomImMsgEntity.DataBean d = new HnRoomImMsgEntity.DataBean();
        d.setRoom_id(roomId);
        d.setUser_id("5");
        d.setUser_nickname("ann");
        d.setTo_user_nickname("bob");
        d.setGift_id("3");
        d.setGift_name("Rose");
        d.setGift_number("2");
        e.setData(d);
        return e;
    }
}
