/*
 * Drives the profile editor through its two pickers. A tap on the birthday row opens a date
 * dialog, and the confirmed date must reach the signed-in user's backend profile and the row's
 * text. A tap on the city row then opens a list picker, and its confirmed default choice must do
 * the same. Each change is awaited before it is asserted, because the save completes
 * asynchronously.
 */
package com.hn.library.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.user.AppStart;
import com.bellenor.live.ui.user.activity.HnEditMessageActivity;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile editor's birthday (date) and city (address) pickers: the picked value is saved at the backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePickersTest {

    @Test
    public void thePickedBirthdayAndCityAreSavedAndShown() throws Exception {
        AppStart start = new AppStart();
        HnEditMessageActivity edit = start.open(f -> f.startActivity(new Intent(f, HnEditMessageActivity.class)));

        // Called before every performClick in this test, including each retry of the city tap
        // below.
        BackendRun.enableBoundClicks();
        edit.findViewById(R.id.mTvBirth).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 2 is March: 2000, 2, 7 is saved and shown as 2000-03-07.
        date.updateDate(2000, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        start.await(() -> "2000-03-07".equals(start.me.profile.get("user_birth")));
        assertEquals("2000-03-07", start.me.profile.get("user_birth"));
        start.await(() -> "2000-03-07".equals(((TextView) edit.findViewById(R.id.mTvBirth)).getText().toString()));
        assertEquals("2000-03-07", ((TextView) edit.findViewById(R.id.mTvBirth)).getText().toString());

        // The region list loads off the main thread; the city row opens its picker once it has.
        Dialog[] picker = new Dialog[1];
        // Each retry taps the row again and takes the latest dialog. Until the regions arrive, the
        // latest dialog is still the date dialog from the birthday step, so the loop ends once a
        // different dialog appears.
        start.await(() -> {
            BackendRun.enableBoundClicks();
            edit.findViewById(R.id.mTvCity).performClick();
            picker[0] = ShadowDialog.getLatestDialog();
            return !(picker[0] instanceof DatePickerDialog);
        });
        assertTrue(picker[0] instanceof AlertDialog && !(picker[0] instanceof DatePickerDialog));
        ((AlertDialog) picker[0]).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming without scrolling saves the picker's initial selection. The await ends when
        // the key appears, and the value is then checked against the first city.
        start.await(() -> start.me.profile.containsKey("user_city"));
        assertEquals("北京市", start.me.profile.get("user_city"));
        assertEquals("北京市", ((TextView) edit.findViewById(R.id.mTvCity)).getText().toString());
    }
}
