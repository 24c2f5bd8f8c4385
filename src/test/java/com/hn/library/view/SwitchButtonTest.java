/*
 * Opens the settings screen as a signed-in user and taps its in-room privacy switch. The switch
 * must turn on at once and disable itself while the save is in flight. It must re-enable once the
 * backend has stored the flag as Y.
 */
package com.hn.library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bellenor.live.ui.setting.activity.HnSettingActivity;
import com.bellenor.live.ui.user.AppStart;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' switches: a tap turns a privacy flag on at the backend, and the switch waits for the answer. */
@RunWith(RobolectricTestRunner.class)
public class SwitchButtonTest {

    @Test
    public void aTapOnASettingsSwitchSavesItsFlag() throws Exception {
        AppStart start = new AppStart();
        // As the side menu's settings row opens it.
        HnSettingActivity settings = start.open(f -> f.startActivity(new Intent(f, HnSettingActivity.class)));
        SwitchButton inRoom = settings.findViewById(R.id.mIvInRoom);
        assertFalse(inRoom.isChecked());

        // The switch flips before the backend answers. The await then treats isEnabled as the sign
        // that the answer has come back.
        inRoom.performClick();
        assertTrue(inRoom.isChecked());
        assertFalse("no second request while the first is on its way", inRoom.isEnabled());
        start.await(() -> inRoom.isEnabled());
        assertEquals("Y", start.me.profile.get("user_enter_room_info_show_flg"));
        // The switch is still on after the answer, so the state shown on the tap was kept rather
        // than reverted.
        assertTrue(inRoom.isChecked());
    }
}
