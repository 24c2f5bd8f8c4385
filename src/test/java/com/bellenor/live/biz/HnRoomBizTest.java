/*
 * Sets up a room owned by the signed-in user with one guest online. It checks that the owner's
 * blacklist call drops the guest from the online set, and that a request to set an admin, made
 * while signed in as the guest, is refused. The online set is the same object the store holds, so
 * the test reads it directly after the call.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import backend.BackendServer;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class HnRoomBizTest {

    @SuppressWarnings("unchecked")
    @Test
    public void theOwnerPutsAGuestOnTheBlackListAndAGuestCanNot() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User owner = BizCalls.signedIn(server);
        Store.User guest = server.store().newUser();
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("room_id", owner.id);
        room.put("owner_id", owner.id);
        Set<String> online = new LinkedHashSet<>();
        online.add(guest.id);
        room.put("online", online);
        server.store().rooms.put(owner.id, room);
        HnRoomBiz biz = new HnRoomBiz(null);

        BizCalls blacked = new BizCalls();
        biz.setListener(blacked);
        biz.setUserBlack(owner.id, guest.id, "N", 4);
        blacked.await();
        assertEquals("RoomSetUserBlack", blacked.type);
        assertNull(blacked.failCode);
        assertFalse(online.contains(guest.id));
        // server.received exposes a request the backend got on that path, so the sent parameters
        // can be checked.
        assertEquals(guest.id, server.received("/live/room/setBlack").param("to_user_id"));

        // From here on, requests run as the guest, who does not own the room.
        BizCalls.signIn(server, guest);
        BizCalls refused = new BizCalls();
        biz.setListener(refused);
        biz.setUserAdmin(owner.id, guest.id, "N", 0);
        refused.await();
        assertEquals("RoomSetUserAdmin", refused.type);
        assertEquals("not your room", refused.failMsg);
    }
}
