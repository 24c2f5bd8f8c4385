package app.dialog2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import backend.BackendServer;
import backend.Store;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.newcore.ui.startlive.StartLiveActivity;
import com.bellenor.live.room.activity.HnRoomSetMessageActivity;
import com.bellenor.live.ui.main.HnMainMineFragment;
import com.bellenor.live.ui.main.P05Run;
import com.hn.library.control.HnUserControl;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mine tab's "my room" for a member of an organization: a sheet chooses between the agency live room and a party room. */
@RunWith(RobolectricTestRunner.class)
public class BottomEnterRoomDialogTest {
    @Test
    public void aMemberChoosesTheLiveRoomOrSetsUpAPartyRoom() throws Exception {
        BackendServer server = P05Run.backend();
        Store.User me = P05Run.signIn(server, "me");
        me.phone = "13800000000";
        me.profile.put("user_organization_id", "5");
        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class).setup().get();
        main.findViewById(R.id.mTabMine).performClick();
        HnMainMineFragment mine = (HnMainMineFragment) main.fragments.get(3);
        P05Run.waitFor(() -> HnUserControl.getInstance().hasOrganization() && HnUserControl.getInstance().hasPhone());

        assertEquals(HnRoomSetMessageActivity.class.getName(), choose(main, mine, R.id.tvPartyRoom).getComponent().getClassName());
        Intent live = choose(main, mine, R.id.tvMyLiveRoom);
        assertEquals(StartLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("Agency", live.getStringExtra("extra_default_mode"));
    }

    /** The shown sheet, by its type: its show() removes it first, which clears the tag it is shown under. */
    private static BottomEnterRoomDialog sheet(HnMainMineFragment mine) {
        for (Fragment f : mine.getParentFragmentManager().getFragments()) {
            if (f instanceof BottomEnterRoomDialog && f.isAdded()) return (BottomEnterRoomDialog) f;
        }
        return null;
    }

    /** Taps "my room", then the sheet's button; what starts. */
    private static Intent choose(HnMainActivity main, HnMainMineFragment mine, int button) throws InterruptedException {
        P05Run.enableBoundClicks();
        mine.lastClickTime = 0;
        mine.requireView().findViewById(R.id.mIvMyRoom).performClick();
        P05Run.waitFor(() -> sheet(mine) != null);
        sheet(mine).requireDialog().findViewById(button).performClick();
        return P05Run.next(main);
    }
}
