/*
 * Opens both code screens directly with the extras they read and issues a code for a phone through
 * the backend store. Each test then types that code into the split code field. The activity signs
 * up a third-party account, binds the phone and starts the main screen. The dialog activity binds
 * the phone to the signed-in user when "isFirst" is absent, and with "isFirst" false it moves the
 * account to the new phone. Results are checked in the backend store, not on screen.
 */
package com.bellenor.live.ui.login.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/**
 * The code screens, which no screen of the app opens (third-party sign-in has no entry on the
 * login screen): opened with the extras they read, the typed code reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class HnVerifyCodeActivityTest {

    @Test
    public void aThirdPartySignUpBindsThePhoneWithItsCodeAndOpensTheMainScreen() throws Exception {
        BackendServer server = BackendRun.backend();
        // The returned code is the one the backend will accept for this phone, so no message step
        // is needed.
        String code = server.store().issueSmsCode("5550123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HnVerifyCodeActivity.class)
                .putExtra("isThirdPartyRegi", true).putExtra("open_id", "g-42").putExtra("auth_access_token", "t")
                .putExtra("category", "google").putExtra("param_phone_num", "5550123");
        HnVerifyCodeActivity screen = Robolectric.buildActivity(HnVerifyCodeActivity.class, open).setup().get();

        ((EditText) screen.findViewById(R.id.splitEditText)).setText(code);

        // No button is clicked: typing the full code is what submits it. next therefore waits for
        // the main screen that the screen starts once the backend answers.
        assertEquals(HnMainActivity.class.getName(), BackendRun.next(screen).getComponent().getClassName());
        // The account key joins the category extra and open_id as "category:id". The phone on that
        // account must be the one given in param_phone_num.
        assertEquals("5550123", server.store().userByAccount("google:g-42").phone);
    }

    @Test
    public void theBindDialogBindsTheCodesPhoneToTheSignedInAccount() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User me = BackendRun.signIn(server, "me");
        String code = server.store().issueSmsCode("5550124");
        HnVerifyCodeDiaActivity dialog = Robolectric.buildActivity(HnVerifyCodeDiaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnVerifyCodeDiaActivity.class)
                        .putExtra("param_phone_num", "5550124")).setup().get();

        ((EditText) dialog.findViewById(R.id.splitEditText)).setText(code);

        // me is the store's own user object and the backend changes its phone in place, so polling
        // it sees the bind. After that the dialog must finish itself.
        BackendRun.waitFor(() -> "5550124".equals(me.phone));
        BackendRun.waitFor(dialog::isFinishing);
    }

    @Test
    public void theChangeDialogMovesTheAccountToTheCodesPhone() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User me = BackendRun.signIn(server, "me");
        // The user already has a phone, so this run takes the change path rather than a first
        // bind.
        me.phone = "5550125";
        String code = server.store().issueSmsCode("5550126");
        HnVerifyCodeDiaActivity dialog = Robolectric.buildActivity(HnVerifyCodeDiaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnVerifyCodeDiaActivity.class)
                        .putExtra("param_phone_num", "5550126").putExtra("isFirst", false)).setup().get();

        ((EditText) dialog.findViewById(R.id.splitEditText)).setText(code);

        // Only the store's phone is checked here; this test does not wait for the dialog to
        // finish.
        BackendRun.waitFor(() -> "5550126".equals(me.phone));
    }
}
