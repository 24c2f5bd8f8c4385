/*
 * Tests the settings screen for a signed-in user in three cases: logging out through its confirm
 * dialog, the password entry leading to the change-password screen, and a rank switch refreshed on
 * resume from HnUserControl's cached user info. State is shared through the HnUserControl
 * singleton, ConfigPrefs and SessionManager, so each test sets the cached user info it needs
 * before building the screen. The last test drives the ActivityController through pause, stop,
 * restart and resume, reaching the resume path without recreating the activity.
 */
package com.bellenor.live.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.newlogin.ui.NewLoginActivity;
import com.hn.library.control.HnUserControl;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util.ConfigPrefs;
import backend.BackendServer;
import session.AuthReason;
import session.SessionManager;

/** Settings, as the main screen's side menu opens it: logging out ends the session and opens the login. */
@RunWith(RobolectricTestRunner.class)
public class HnSettingActivityTest {

    @Test
    public void loggingOutEndsTheSessionOnTheServerAndOpensTheLogin() throws Exception {
        BackendServer server = BackendRun.backend();
        BackendRun.signIn(server, "me");
        // The cached user info is changed directly, before the screen reads it.
        HnUserControl.getInstance().getUserInfo().setAccount_login_method_flg("Y");
        // The token is saved before logout so the server can be checked for it afterwards.
        String token = ConfigPrefs.getString("TOKEN", "");
        HnSettingActivity settings = Robolectric.buildActivity(HnSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnSettingActivity.class)).setup().get();

        settings.findViewById(R.id.mTvLogout).performClick();
        // The latest dialog is the logout confirmation, and mTvRight confirms it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.mTvRight).performClick();

        Intent next = BackendRun.next(settings);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AuthReason.USER_LOGOUT, SessionManager.INSTANCE.snapshot().getReason());
        // The server no longer knows the old token.
        assertNull(server.store().userByToken(token));
    }

    @Test
    public void aUserWithAPasswordGoesToTheChangePasswordScreen() throws Exception {
        BackendServer server = BackendRun.backend();
        // signIn returns the store user, so the password is set on the server side only.
        BackendRun.signIn(server, "me").password = "secret1";
        HnUserControl.getInstance().getProfile(null);
        // getProfile reloads the cached user from the server; user_score being set is taken as the
        // sign that the load finished before the screen opens.
        BackendRun.waitFor(() -> HnUserControl.getInstance().getUserInfo().getUser_score() != null);
        HnSettingActivity settings = Robolectric.buildActivity(HnSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnSettingActivity.class)).setup().get();

        settings.findViewById(R.id.tvAccountPwd).performClick();

        assertEquals(HnUserSettingPwdUpdateActivity.class.getName(), BackendRun.next(settings).getComponent().getClassName());
    }

    @Test
    public void aSwitchChangedOnAnotherScreenShowsItOnReturnAndSendsNothingBack() throws Exception {
        BackendServer server = BackendRun.backend();
        BackendRun.signIn(server, "me");
        // Y makes the rank switch checked when the screen first binds.
        HnUserControl.getInstance().getUserInfo().setUser_rank_show_flg("Y");
        ActivityController<HnSettingActivity> screen = Robolectric.buildActivity(HnSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnSettingActivity.class)).setup();
        HnSettingActivity settings = screen.get();
        assertTrue(settings.mIvShowRank.isChecked());

        screen.pause().stop();
        // Changed while the screen is stopped, as another screen would change it.
        HnUserControl.getInstance().getUserInfo().setUser_rank_show_flg("N");
        screen.restart().resume();

        assertFalse(settings.mIvShowRank.isChecked());
        // The sleep and the idle give any update request time to reach the server before the test
        // asserts that none came; refreshing the switch from stored state must not send a change.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.received("/user/profile/update"));
        // The cached value is still N, so resuming did not write the old Y back.
        assertEquals("N", HnUserControl.getInstance().getUserInfo().getUser_rank_show_flg());
    }
}
