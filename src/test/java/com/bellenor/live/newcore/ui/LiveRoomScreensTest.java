package com.bellenor.live.newcore.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live room's screens as the app opens them: the start-live page, then a viewer entering the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomScreensTest {

    @Test
    public void aHostGoesLiveFromTheStartPage() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        run.goLive("Night show");
        assertEquals("Y", run.server.store().rooms.get(run.host.id).get("on_live_flg"));
        assertEquals("Night show", run.server.store().rooms.get(run.host.id).get("room_name"));
    }

    @Test
    public void aViewerEnteringFromAListSeesTheHostOfTheLiveRoom() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        run.viewerInRoom("Leo");
        assertEquals(run.host.id, run.server.received("/live/room/enter").param("room_id"));
    }
}
