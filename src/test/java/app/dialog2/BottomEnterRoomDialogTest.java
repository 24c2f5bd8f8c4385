/*
 * Drives the main activity against a backend run signed in as a user who has a phone and an
 * organization id, opens the mine tab and taps its my-room icon. The tap shows a sheet, and the
 * test picks its live-room choice. Before tapping, the test waits until the user control reports
 * both the organization and the phone, so the tap runs with both already loaded. It then reads the
 * next activity started from the main screen and checks that it is the start-live screen with
 * "Agency" as its default mode.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import backend.BackendServer;
import backend.Store;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.newcore.ui.startlive.StartLiveActivity;
import com.bellenor.live.ui.main.HnMainMineFragment;
import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.control.HnUserControl;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mine tab's "my room" for a member of an organization: a sheet offers the agency live room (or a party room). */
@RunWith(RobolectricTestRunner.class)
public class BottomEnterRoomDialogTest {
    @Test
    public void aMemberChoosesTheAgencyLiveRoom() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User me = BackendRun.signIn(server, "me");
        me.phone = "13800000000";
        me.profile.put("organization_id", "5");
        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class).setup().get();
        main.findViewById(R.id.mTabMine).performClick();
        // Slot 3 of the main activity's fragment list must hold the mine tab's fragment, or the
        // cast fails the test.
        HnMainMineFragment mine = (HnMainMineFragment) main.fragments.get(3);
        BackendRun.waitFor(() -> HnUserControl.getInstance().hasOrganization() && HnUserControl.getInstance().hasPhone());

        BackendRun.enableBoundClicks();
        mine.requireView().findViewById(R.id.mIvMyRoom).performClick();
        // The sheet is shown asynchronously after the tap, so the test polls until it is added
        // rather than reading it at once.
        BackendRun.waitFor(() -> sheet(mine) != null);
        // (The sheet's party room choice: HnRoomSetMessageActivityTest.)
        sheet(mine).requireDialog().findViewById(R.id.tvMyLiveRoom).performClick();

        // Yields the intent of the next activity the main screen starts; the two checks below read
        // its target class and its default-mode extra.
        Intent live = BackendRun.next(main);
        assertEquals(StartLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("Agency", live.getStringExtra("extra_default_mode"));
    }

    /** The shown sheet, by its type: its show() removes it first, which clears the tag it is shown under. */
    private static BottomEnterRoomDialog sheet(HnMainMineFragment mine) {
        // Looks in the mine fragment's parent manager; a removed earlier instance that is still
        // listed is skipped by the isAdded check, and null means no sheet is showing yet.
        for (Fragment f : mine.getParentFragmentManager().getFragments()) {
            if (f instanceof BottomEnterRoomDialog && f.isAdded()) return (BottomEnterRoomDialog) f;
        }
        return null;
    }
}
