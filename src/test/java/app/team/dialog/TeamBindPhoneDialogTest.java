/*
 * Tests the bind-phone dialog that BindPhoneDialogLauncher opens. setUp signs in a store user
 * without a phone, puts a local user info into HnUserControl, and builds a FragmentActivity to
 * host the dialog. sendCodeTo types the phone, taps send, and waits until the store holds a code
 * and the send label shows a countdown ending in "s". The tests cover a successful bind with its
 * callback, a wrong code, and a phone of the wrong length.
 */
package app.team.dialog;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.widget.CommonInputRowView;
import com.bellenor.live.widget.PhoneInputRowView;
import com.hn.library.control.HnUserControl;
import com.seldarel.model.HnLoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import backend.Store;

/** The bind-phone dialog: a code is sent to the phone, and the phone is bound with it. */
@RunWith(RobolectricTestRunner.class)
public class TeamBindPhoneDialogTest {
    private BackendServer server;
    private Store.User user;
    private FragmentActivity activity;

    @Before
    public void signedInUserWithoutPhone() {
        server = BackendServer.start();
        server.reset();
        // The user returned here is the one whose phone field the tests later check on the server
        // side.
        user = BackendRun.session(server.store(), server.store().newUser());
        HnLoginModel.DBean info = new HnLoginModel.DBean();
        info.setAgora(new HnLoginModel.DBean.AgoraBean());
        // The local user info starts without a phone. That lets the success test prove the dialog
        // also updates the local copy, through loadUserInfo.
        HnUserControl.getInstance().setUserInfo(info);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private TeamBindPhoneDialog shown() {
        // Fragment transactions commit on the main looper, so it must be idled before looking the
        // dialog up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (TeamBindPhoneDialog) activity.getSupportFragmentManager().findFragmentByTag("TeamBindPhoneDialog");
    }

    private void sendCodeTo(TeamBindPhoneDialog dialog, String phone) throws InterruptedException {
        PhoneInputRowView phoneRow = (PhoneInputRowView) dialog.findNamedView("phone");
        phoneRow.etPhone.setText(phone);
        shadowOf(Looper.getMainLooper()).idle();
        phoneRow.tvSend.performClick();
        // The countdown suffix only appears once the send response has been handled, so this waits
        // for both the server and the UI.
        idleUntil(() -> server.store().smsCodes.containsKey(phone) && phoneRow.tvSend.getText().toString().endsWith("s"));
    }

    @Test
    public void theCodeSentToThePhoneBindsItAndTheDialogCloses() throws Exception {
        AtomicInteger succeeded = new AtomicInteger();
        BindPhoneDialogLauncher.showWithSuccess(activity, succeeded::incrementAndGet);
        TeamBindPhoneDialog dialog = shown();
        assertNotNull(dialog);
        // A second launch while the dialog is up is dropped.
        BindPhoneDialogLauncher.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment count stays at 1, so the second launch added nothing while the first dialog
        // was showing.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        sendCodeTo(dialog, "9876543210");
        // With a phone entered but no code, the confirm button stays disabled.
        assertFalse(dialog.getBinding().rightButton.isEnabled());
        ((CommonInputRowView) dialog.findNamedView("verifyCode")).inputEdit.setText(server.store().smsCodes.get("9876543210"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getBinding().rightButton.isEnabled());
        dialog.getBinding().rightButton.performClick();

        idleUntil(() -> succeeded.get() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9876543210", user.phone);
        assertEquals("9876543210", HnUserControl.getInstance().loadUserInfo().getUser_phone());
        // After a successful bind, both the server user and the local user info hold the phone,
        // and the dialog tag is gone.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TeamBindPhoneDialog"));
    }

    @Test
    public void aWrongCodeKeepsTheDialogAndBindsNothing() throws Exception {
        AtomicInteger succeeded = new AtomicInteger();
        BindPhoneDialogLauncher.showWithSuccess(activity, succeeded::incrementAndGet);
        TeamBindPhoneDialog dialog = shown();
        sendCodeTo(dialog, "9876543210");
        // The wrong code is guaranteed to differ from the real one: "1111" if the real code is
        // "0000", otherwise "0000".
        String wrong = server.store().smsCodes.get("9876543210").equals("0000") ? "1111" : "0000";
        ((CommonInputRowView) dialog.findNamedView("verifyCode")).inputEdit.setText(wrong);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getBinding().rightButton.performClick();

        // The test waits until the bind request reached the server and the button is enabled
        // again, which shows the failure response was handled.
        idleUntil(() -> server.received("/user/bind/phone") != null && dialog.getBinding().rightButton.isEnabled());
        // The phone stays at the empty value the new store user started with.
        assertEquals("", user.phone);
        assertEquals(0, succeeded.get());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TeamBindPhoneDialog"));
    }

    @Test
    public void aPhoneOfTheWrongLengthShowsAnErrorAndSendsNoCode() {
        BindPhoneDialogLauncher.show(activity);
        TeamBindPhoneDialog dialog = shown();
        PhoneInputRowView phoneRow = (PhoneInputRowView) dialog.findNamedView("phone");
        // This is an 8-digit number, which the test expects the dialog to reject before any
        // request is sent.
        phoneRow.etPhone.setText("98765432");
        shadowOf(Looper.getMainLooper()).idle();
        phoneRow.tvSend.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(com.teamgame.top.R.string.phone_account_true), phoneRow.tvError.getText().toString());
        // An empty smsCodes map shows that no send-code request reached the server.
        assertTrue(server.store().smsCodes.isEmpty());
    }
}
