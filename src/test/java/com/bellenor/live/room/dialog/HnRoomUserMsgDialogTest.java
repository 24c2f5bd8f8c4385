/*
 * Opens a guest's user card in a party room owned by the signed-in user, then makes the guest an
 * admin from it. The room goes into the server store by hand with owner_id set to the owner. The
 * card loads the guest through /live/room/user. Clicking the admin row must end with the guest's
 * id in the room's admins collection.
 */
package com.bellenor.live.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bellenor.live.room.PartyRoomCalls;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/** A user's card in a party room: the owner sees a guest's card and makes the guest an admin from it. */
@RunWith(RobolectricTestRunner.class)
public class HnRoomUserMsgDialogTest {

    @Test
    public void theOwnerMakesAGuestAnAdminFromTheGuestsCard() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User owner = PartyRoomCalls.signedIn(server);
        Store.User guest = server.store().newUser();
        guest.nickname = "Leo";
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("room_id", owner.id);
        room.put("owner_id", owner.id);
        // owner_id equals the signed-in user, so this user is the room owner, the role whose card
        // shows the admin row.
        server.store().rooms.put(owner.id, room);

        PartyRoomCalls.RoomScreen screen = Robolectric.buildActivity(PartyRoomCalls.RoomScreen.class).setup().get();
        // Passes the guest's id and the room id, which is the owner's id; the first and last
        // arguments are null and false.
        HnRoomUserMsgDialog card = HnRoomUserMsgDialog.newInstance(null, guest.id, owner.id, false);
        card.show(screen.getSupportFragmentManager(), "user");
        // mTvName is bound only once the card's view exists, hence the null check before reading
        // the name.
        PartyRoomCalls.await(() -> card.mTvName != null && "Leo".contentEquals(card.mTvName.getText()));
        assertEquals(guest.id, server.received("/live/room/user").param("to_user_id"));

        View makeAdmin = PartyRoomCalls.findText(card.mRecycler, screen.getString(R.string.room_admin_set));
        PartyRoomCalls.tapRow(makeAdmin);
        PartyRoomCalls.await(() -> server.received("/live/room/setAdmin") != null);
        // admins may be missing until setAdmin is handled, so getOrDefault supplies an empty set
        // in the meantime.
        PartyRoomCalls.await(() -> ((Collection<?>) room.getOrDefault("admins", java.util.Collections.emptySet())).contains(guest.id));
        assertTrue(((Collection<?>) room.get("admins")).contains(guest.id));
    }
}
