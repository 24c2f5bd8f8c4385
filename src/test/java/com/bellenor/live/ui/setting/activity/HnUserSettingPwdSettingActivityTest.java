/*
 * Checks the password-setting screen for a signed-in user who has a phone: matching passwords and
 * a tap on send ask the backend for a code, and that code with the sure button sets the password
 * and finishes the screen. Each test gets a freshly reset backend, a new user with a phone, a
 * session for that user and a cached profile in the HnUserControl singleton before the screen is
 * built, since the screen reads them when it starts. Passwords that differ send no code request at
 * all.
 */
package com.bellenor.live.ui.setting.activity;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.control.HnUserControl;
import com.seldarel.model.HnLoginModel;
import com.teamgame.top.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** Setting a password: a code goes to the user's phone, and the password is set with it. */
@RunWith(RobolectricTestRunner.class)
public class HnUserSettingPwdSettingActivityTest {
    private BackendServer server;
    private Store.User user;
    private HnUserSettingPwdSettingActivity activity;

    @Before
    public void signedInUserWithPhone() {
        // Resetting the started server keeps users and codes from earlier tests out of this one.
        server = BackendServer.start();
        server.reset();
        user = server.store().newUser();
        user.phone = "9876543210";
        BackendRun.session(server.store(), user);
        // The cached profile is given an empty AgoraBean before the screen starts; hasPassword is
        // later read from this same singleton.
        HnLoginModel.DBean info = new HnLoginModel.DBean();
        info.setAgora(new HnLoginModel.DBean.AgoraBean());
        HnUserControl.getInstance().setUserInfo(info);
        activity = Robolectric.buildActivity(HnUserSettingPwdSettingActivity.class).setup().get();
    }

    /**
     * Sets the text of an EditText on the screen under test.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theCodeSentToThePhoneSetsThePassword() throws Exception {
        type(R.id.etPwd1, "secret12");
        type(R.id.etPwd2, "secret12");
        activity.findViewById(R.id.mBtnSendCode).performClick();
        // The backend stores the sent code under the phone number, so its key appearing means the
        // code request was handled.
        idleUntil(() -> server.store().smsCodes.containsKey("9876543210"));

        // The code is read back from the backend store, as the user would read it from the
        // message.
        type(R.id.etAuthCode, server.store().smsCodes.get("9876543210"));
        activity.findViewById(R.id.tvSure).performClick();
        idleUntil(activity::isFinishing);

        // The password the backend stored must be the exact new_password value the screen sent.
        assertEquals(server.received("/user/profile/settingPassword").param("new_password"), user.password);
        assertFalse(user.password.isEmpty());
        assertTrue(HnUserControl.getInstance().hasPassword());
    }

    @Test
    public void passwordsThatDifferSendNoCode() {
        type(R.id.etPwd1, "secret12");
        type(R.id.etPwd2, "secret13");
        activity.findViewById(R.id.mBtnSendCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // received returns null here, meaning the code endpoint was never called.
        assertNull(server.received("/account/verifycode/settingPassword"));
        assertFalse(activity.isFinishing());
    }
}
