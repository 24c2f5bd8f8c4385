/*
 * Drives the login screen against the backend through three paths: phone sign-up with an SMS code,
 * account-and-password sign-in, and a password sign-in that needs an extra SMS step because the
 * account's stored device differs. The setup builds a bare host activity, lets BootstrapRunner
 * start the login in SMS mode, and builds NewLoginActivity from the intent the host started, so
 * each test begins on the screen the bootstrap opens. Each test types into fields, clicks, waits
 * on the store, and ends with signedInToTheMainScreen. That helper checks that the main screen
 * opened with a registered session and maps the saved token back to a store user.
 */
package com.bellenor.live.ui.newlogin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.utils.AESCBCUtil;
import com.teamgame.top.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.login.bootstrap.BootstrapRunner;
import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;
import login.LoginModeStore;
import session.AccountKind;
import session.SessionManager;

/** The login screen as the start opens it: a phone with its code, or an account with its password. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {
    private BackendServer server;
    private NewLoginActivity login;

    @Before
    public void openTheLoginScreen() throws Exception {
        // The backend whose store each test seeds and reads for codes and users.
        server = BackendRun.backend();
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        BootstrapRunner.startLogin(host, LoginModeStore.LoginMode.SMS, null, false, false, false);
        // The screen is built from the intent the host actually started, not from a hand-made one,
        // so it carries whatever extras the bootstrap added.
        login = Robolectric.buildActivity(NewLoginActivity.class, BackendRun.next(host)).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** The user whose session the app now holds, once it has opened the main screen. */
    private Store.User signedInToTheMainScreen() throws Exception {
        Intent next = BackendRun.next(login);
        assertEquals(HnMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AccountKind.REGISTERED, SessionManager.INSTANCE.currentAccountKind());
        // Looks up the token saved under TOKEN in the store; a null result means no user owns it,
        // which the callers' equality checks would reject.
        return server.store().userByToken(ConfigPrefs.getString("TOKEN", ""));
    }

    @Test
    public void theCodeSentToANewPhoneSignsUpAndIn() throws Exception {
        type(R.id.etPhone, "9876543210");
        login.findViewById(R.id.btnSendCode).performClick();
        // The code can only be read once the server has recorded it, so the wait is on the store
        // rather than on the screen.
        BackendRun.waitFor(() -> server.store().smsCodes.containsKey("9876543210"));
        type(R.id.etCode, server.store().smsCodes.get("9876543210"));
        login.findViewById(R.id.tvSignIn).performClick();

        Store.User user = signedInToTheMainScreen();
        assertEquals("9876543210", user.phone);
    }

    @Test
    public void anAccountSignsInWithItsPassword() throws Exception {
        Store.User user = server.store().newUser();
        user.account = "anna";
        user.password = AESCBCUtil.encryptPwd("secret12"); // as the settings screen sets it
        // Switches from phone-and-code mode to account-and-password mode; the account name is
        // still typed into etPhone.
        login.findViewById(R.id.tvSwitchMode).performClick();
        type(R.id.etPhone, "anna");
        type(R.id.etPassword, "secret12");
        login.findViewById(R.id.tvSignIn).performClick();

        assertEquals(user, signedInToTheMainScreen());
    }

    @Test
    public void aPasswordSignInFromAnotherDeviceNeedsTheCodeSentToThePhone() throws Exception {
        Store.User user = server.store().newUser();
        user.account = "anna";
        user.phone = "9876500001";
        // The device on record differs from the one the test runs on, and that difference is what
        // the test expects to trigger the code step.
        user.device = "her-old-phone";
        user.password = AESCBCUtil.encryptPwd("secret12");
        login.findViewById(R.id.tvSwitchMode).performClick();
        type(R.id.etPhone, "anna");
        type(R.id.etPassword, "secret12");
        login.findViewById(R.id.tvSignIn).performClick();

        // The password alone does not finish here: the server is expected to send a code to the
        // account's phone and the screen to reveal the code field.
        BackendRun.waitFor(() -> server.store().smsCodes.containsKey("9876500001"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.etCode).getVisibility());
        type(R.id.etCode, server.store().smsCodes.get("9876500001"));
        // The second tap of the same button completes the sign-in with the code.
        login.findViewById(R.id.tvSignIn).performClick();

        assertEquals(user, signedInToTheMainScreen());
        // After the sign-in with the code, the stored device has been replaced.
        assertNotEquals("her-old-phone", user.device);
    }
}
