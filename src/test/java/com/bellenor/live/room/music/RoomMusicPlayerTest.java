/*
 * Drives the room music player through its public API alone. A two-track playlist is loaded with
 * resetData, then play, pause, resume, next and stop are checked through the state queries and
 * getCurrentResource. The first test opens the host's live room beforehand, the second uses no
 * room, and closeRooms runs after each test so no room outlives it.
 */
package com.bellenor.live.room.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellenor.live.newcore.ui.LiveRoomRun;
import com.seldarel.bean.HnMediaFileInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Room music (nothing in the tree starts it: driven as its player's API reads): a playlist mixed into the live's audio. */
@RunWith(RobolectricTestRunner.class)
public class RoomMusicPlayerTest {
    @After
    public void closeRooms() {
        LiveRoomRun.closeRooms();
    }

    @Test
    public void theHostsPlaylistPlaysPausesResumesAndLoopsInTheLivesChannel() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        run.open(run.goLive("Night show")); // the host's room is in its RTC channel
        // resetData comes before play in both tests, so each starts from its own two tracks
        // whatever list the player held before.
        RoomMusicPlayer player = RoomMusicPlayers.get();
        player.resetData(List.of(new HnMediaFileInfo(1, "/sdcard/Music/a.mp3", "a", null, 0),
                new HnMediaFileInfo(2, "/sdcard/Music/b.mp3", "b", null, 0)));
        player.play();
        assertTrue(player.isPlaying());
        assertEquals("a", player.getCurrentResource().getFileName());
        player.pause();
        assertTrue(player.isPaused());
        // Play on a paused player resumes the same track, a, rather than moving on or restarting
        // the list.
        player.play(); // a paused track resumes
        assertTrue(player.isPlaying());
        assertEquals("a", player.getCurrentResource().getFileName());
        player.playNextMusic();
        assertEquals("b", player.getCurrentResource().getFileName());
        // b is the last of two tracks, so next wraps back to the first, a.
        player.playNextMusic(); // the default mode loops the list
        assertEquals("a", player.getCurrentResource().getFileName());
        player.stop();
        assertTrue(player.isStopped());
    }

    @Test
    public void aLoopedPlaylistWhoseTracksHaveNoFileStopsInsteadOfSkippingForever() {
        RoomMusicPlayer player = RoomMusicPlayers.get();
        // Neither track has a file path, so no track in the looped list can be played.
        player.resetData(List.of(new HnMediaFileInfo(1, "", "a", null, 0),
                new HnMediaFileInfo(2, "", "b", null, 0)));
        // Play must give up and leave the player stopped; returning here at all shows it did not
        // keep looping over the unplayable tracks.
        player.play();
        assertTrue(player.isStopped());
    }
}
