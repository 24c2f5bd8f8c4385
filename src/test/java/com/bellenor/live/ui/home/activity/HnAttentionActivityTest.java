package com.bellenor.live.ui.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** The follow feed, from the messages tab: the followed users' open rooms, a tap enters one. */
@RunWith(RobolectricTestRunner.class)
public class HnAttentionActivityTest {

    @Test
    public void theFollowedHostsRoomIsListedAndATapEntersIt() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User host = server.store().newUser();
        // the host's party room as its settings page made it (no hot, PK or seat fields yet)
        java.util.Map<String, Object> room = new java.util.LinkedHashMap<>();
        // Room ids equal owner ids, so the rooms map is keyed by the host's id.
        room.put("room_id", host.id);
        room.put("owner_id", host.id);
        room.put("room_name", "Night talk");
        room.put("room_category", "party");
        server.store().rooms.put(host.id, room);
        Store.User stranger = server.store().newUser();
        // The stranger's room is open too but not followed, so it must stay out of the feed.
        BackendRun.room(server, stranger, "Other room", "party");
        Store.User me = BackendRun.signIn(server, "me");
        // A follow is stored as the string "follower>followed".
        server.store().follows.add(me.id + ">" + host.id);
        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();
        // The fragment at index 2 holds the messages tab whose header carries the feed icon.
        main.fragments.get(2).getView().findViewById(R.id.mIvAttention).performClick();
        // Robolectric does not start the next activity, so the intent the click produced is taken
        // and built by hand.
        HnAttentionActivity feed = Robolectric.buildActivity(HnAttentionActivity.class, BackendRun.next(main)).setup().get();

        // The list is filled from a backend reply, so the test waits until exactly one room is
        // shown.
        BackendRun.waitFor(() -> feed.attentionFragment.partyingAdapter.getData().size() == 1);
        assertEquals("Night talk", feed.attentionFragment.partyingAdapter.getData().get(0).getRoom_name());
        feed.attentionFragment.rvPartying.getChildAt(0).performClick();
        // The tap's result is read from the next started intent's component.
        assertEquals(HnRoomEnterActivity.class.getName(), BackendRun.next(feed).getComponent().getClassName());
    }
}
