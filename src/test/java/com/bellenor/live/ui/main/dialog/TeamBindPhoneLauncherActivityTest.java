/*
 * Navigates the ARouter path for the bind-phone screen, then builds the activity from the routed
 * intent; that activity shows TeamBindPhoneDialog. The test types a phone, taps send so the
 * backend issues a code, reads the code from the store, enters it and confirms. The launcher must
 * then finish, and the signed-in user's phone must be the one entered.
 */
package com.bellenor.live.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bellenor.live.ui.main.BackendRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bellenor.live.widget.CommonInputRowView;
import com.bellenor.live.widget.PhoneInputRowView;
import app.team.dialog.TeamBindPhoneDialog;
import backend.BackendServer;
import backend.Store;

/** The bind-phone screen that the red packets route to: the phone is bound with its code, then it closes. */
@RunWith(RobolectricTestRunner.class)
public class TeamBindPhoneLauncherActivityTest {

    @Test
    public void theRoutedScreenBindsThePhoneAndCloses() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User me = BackendRun.signIn(server, "me");
        // No context is passed to navigation, so the start is recorded on the application's
        // shadow, which is where the next line reads it.
        ARouter.getInstance().build("/main/HnBindPhoneActivity", "app").navigation();
        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TeamBindPhoneLauncherActivity launcher = Robolectric.buildActivity(TeamBindPhoneLauncherActivity.class, routed).setup().get();
        // Lets the launcher show its dialog before the fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        TeamBindPhoneDialog dialog = (TeamBindPhoneDialog) launcher.getSupportFragmentManager().findFragmentByTag("TeamBindPhoneDialog");

        PhoneInputRowView phone = (PhoneInputRowView) dialog.findNamedView("phone");
        phone.etPhone.setText("9876543210");
        phone.tvSend.performClick();
        // The code exists only once the send request reaches the backend, so the test waits for it
        // in the store before reading it.
        BackendRun.waitFor(() -> server.store().smsCodes.containsKey("9876543210"));
        ((CommonInputRowView) dialog.findNamedView("verifyCode")).inputEdit.setText(server.store().smsCodes.get("9876543210"));
        // Runs work posted by the text changes before the confirm tap.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getBinding().rightButton.performClick();

        BackendRun.waitFor(launcher::isFinishing);
        assertEquals("9876543210", me.phone);
    }
}
