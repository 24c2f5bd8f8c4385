/*
 * Signs in a user, puts a phone on the in-memory profile, and opens the edit screen the way
 * launch(host, true) starts it, by replaying the intent the host recorded. It then sets a
 * birthday, picks female and taps complete. It checks two things: that the main screen is started,
 * and that the backend's profile update received user_gender "female".
 */
package com.bellenor.live.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.control.HnUserControl;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** The first profile edit after sign-up, as the code screen opens it: the gender picked is saved, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HnFirstEditMessageActivityTest {

    @Test
    public void thePickedGenderIsSavedAndTheMainScreenOpens() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User me = BackendRun.signIn(server, "me");
        HnUserControl.getInstance().getUserInfo().setUser_phone("9876543210");
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        HnFirstEditMessageActivity.launch(host, true);
        // BackendRun.next returns the intent that launch started from the host. Building the
        // activity from it gives the screen exactly those extras.
        HnFirstEditMessageActivity edit = Robolectric.buildActivity(HnFirstEditMessageActivity.class, BackendRun.next(host)).setup().get();

        edit.mTvBirth.setText("2000-01-01"); // as the birthday picker leaves it
        edit.findViewById(R.id.mTvSelectGirl).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // a second tap, not a double tap
        edit.findViewById(R.id.mTvComplete).performClick();

        assertEquals(HnMainActivity.class.getName(), BackendRun.next(edit).getComponent().getClassName());
        // Reads the user_gender field from the request the backend received on the profile update
        // path.
        assertEquals("female", server.received("/user/profile/update").param("user_gender"));
    }
}
