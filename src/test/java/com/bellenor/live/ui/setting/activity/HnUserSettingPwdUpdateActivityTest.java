package com.bellenor.live.ui.setting.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.newlogin.ui.NewLoginActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.utils.AESCBCUtil;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.view.View;

import backend.BackendServer;
import backend.Store;

/** Changing the password from the settings, and resetting a forgotten one from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class HnUserSettingPwdUpdateActivityTest {

    /**
     * Sets an EditText on any of the screens these tests build.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void theOldPasswordChangesItForTheNewOne() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User me = BackendRun.signIn(server, "me");
        // The stored password is kept in its encrypted form, the same form the final assertion
        // compares with.
        me.password = AESCBCUtil.encryptPwd("oldpass1");
        // The cached profile is marked as having a password before the settings screen is built
        // and reads it.
        HnUserControl.getInstance().getUserInfo().setHas_password("Y");
        HnSettingActivity settings = Robolectric.buildActivity(HnSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnSettingActivity.class)).setup().get();
        settings.findViewById(R.id.tvAccountPwd).performClick();
        Activity update = Robolectric.buildActivity(HnUserSettingPwdUpdateActivity.class, BackendRun.next(settings)).setup().get();

        type(update, R.id.etPwd1, "oldpass1");
        type(update, R.id.etPwd2, "newpass2");
        type(update, R.id.etPwd3, "newpass2");
        update.findViewById(R.id.tvSure).performClick();

        // The screen finishes only after the backend has answered the change request.
        BackendRun.waitFor(update::isFinishing);
        assertEquals(AESCBCUtil.encryptPwd("newpass2"), me.password);
    }

    /** The login's password mode, the phone typed, then its "Forgot password?" screen. */
    private static Activity forgotPasswordFromLogin(String phone) throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // Switching the login to password mode is what shows the forgot-password link, so the
        // helper waits for it before using it.
        login.findViewById(R.id.tvSwitchMode).performClick();
        BackendRun.waitFor(() -> login.findViewById(R.id.tvForgotPassword).getVisibility() == View.VISIBLE);
        type(login, R.id.etPhone, phone);
        login.findViewById(R.id.tvForgotPassword).performClick();
        return Robolectric.buildActivity(HnUserSettingPwdForgetActivity.class, BackendRun.next(login)).setup().get();
    }

    @Test
    public void aCodeSentToThePhoneResetsAForgottenPassword() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User user = server.store().newUser();
        user.phone = "9876543210";
        // Only this user exists, with the same phone that is typed on the login screen.
        Activity forget = forgotPasswordFromLogin("9876543210");

        forget.findViewById(R.id.mBtnSendCode).performClick();
        BackendRun.waitFor(() -> server.store().smsCodes.containsKey("9876543210"));
        type(forget, R.id.etAuthCode, server.store().smsCodes.get("9876543210"));
        type(forget, R.id.etNewPwd1, "newpass2");
        type(forget, R.id.etNewPwd2, "newpass2");
        forget.findViewById(R.id.tvSure).performClick();

        BackendRun.waitFor(forget::isFinishing);
        assertEquals(AESCBCUtil.encryptPwd("newpass2"), user.password);
    }

    @Test
    public void aCodeCanBeAskedForAgainAfterANumberWithNoAccount() throws Exception {
        BackendServer server = BackendRun.backend();
        // The only account has a phone differing in its last digit from the one typed, so the
        // first code request finds no account.
        server.store().newUser().phone = "9876543210";
        Activity forget = forgotPasswordFromLogin("9876543219");

        forget.findViewById(R.id.mBtnSendCode).performClick();
        // Waiting for the request, then for the button to be enabled again, separates the failed
        // send from the retry.
        BackendRun.waitFor(() -> server.received("/account/verifycode/settingPassword") != null);
        BackendRun.waitFor(() -> forget.findViewById(R.id.mBtnSendCode).isEnabled());
        type(forget, R.id.etPhone, "9876543210");
        Thread.sleep(1100); // the send button takes one tap a second
        forget.findViewById(R.id.mBtnSendCode).performClick();
        BackendRun.waitFor(() -> server.store().smsCodes.containsKey("9876543210"));
    }
}
