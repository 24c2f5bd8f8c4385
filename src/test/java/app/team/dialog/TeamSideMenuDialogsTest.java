/*
 * Signs in through BackendRun, opens HnMainActivity, and taps two side-menu rows.
 * BackendRun.waitFor waits for each dialog to appear by tag and for its effect on the backend. In
 * the invite test, the inviter's user id is the invite code: it is sent to /user/bind/inviteBind,
 * stored on the signed-in user's profile, and the dialog then closes. In the about-us test, one
 * service_list entry in the app config must appear as text in the dialog.
 */
package app.team.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.widget.CommonInputRowView;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** The team dialogs that the home screen's side menu opens: binding an inviter's code, and about us. */
@RunWith(RobolectricTestRunner.class)
public class TeamSideMenuDialogsTest {

    private static HnMainActivity home() {
        // The activity is built from an explicit intent that targets HnMainActivity itself.
        return Robolectric.buildActivity(HnMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();
    }

    @Test
    public void theSideMenuBindsTheInvitersCodeOnce() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User inviter = server.store().newUser();
        Store.User me = BackendRun.signIn(server, "me");
        HnMainActivity main = home();
        main.findViewById(R.id.rowBindInviteCode).performClick();
        // A one-element array lets the waitFor lambda store the dialog it finds, because a lambda
        // can only capture effectively final locals.
        TeamBindInvitationDialog[] dialog = new TeamBindInvitationDialog[1];
        BackendRun.waitFor(() -> (dialog[0] = (TeamBindInvitationDialog) main.getSupportFragmentManager().findFragmentByTag("TeamBindInvitationDialog")) != null
                && dialog[0].findNamedView("inviteCode") != null);
        ((CommonInputRowView) dialog[0].findNamedView("inviteCode")).inputEdit.setText(inviter.id);
        // The confirm button becomes enabled only after the code has been entered, so the click
        // waits for it.
        BackendRun.waitFor(() -> dialog[0].getBinding().rightButton.isEnabled());
        dialog[0].getBinding().rightButton.performClick();
        // The store writes the bound code into the user's profile under user_register_invite_code.
        BackendRun.waitFor(() -> inviter.id.equals(me.profile.get("user_register_invite_code")));
        BackendRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("TeamBindInvitationDialog") == null);
        assertEquals(inviter.id, server.received("/user/bind/inviteBind").param("invite_code"));
    }

    @Test
    public void theSideMenusAboutUsListsTheOperatorsContacts() throws Exception {
        BackendServer server = BackendRun.backend();
        server.store().appConfig.put("service_list", java.util.List.of(java.util.Map.of("name", "Live support", "value", "https://t.me/support")));
        BackendRun.signIn(server, "me");
        HnMainActivity main = home();
        main.findViewById(R.id.rowAboutUs).performClick();
        TeamAboutUsDialog[] dialog = new TeamAboutUsDialog[1];
        // The contact text is only searched once the dialog's window exists. It appears after the
        // aboutUs response has filled the list.
        BackendRun.waitFor(() -> (dialog[0] = (TeamAboutUsDialog) main.getSupportFragmentManager().findFragmentByTag("TeamAboutUsDialog")) != null
                && dialog[0].getDialog() != null
                && com.bellenor.live.room.PartyRoomCalls.findText(dialog[0].getDialog().getWindow().getDecorView(), "Live support") != null);
        assertTrue(server.received("/app/basic/aboutUs") != null);
    }
}
