/*
 * Shows the password dialog over a bare activity. Its listener records each onSure password, or
 * the word "cancelled" for onCancle, in one list. A blank entry must leave the dialog open and the
 * list empty. A padded entry must reach onSure trimmed and close the dialog.
 */
package com.bellenor.live.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


/** The password step of entering a locked room. */
@RunWith(RobolectricTestRunner.class)
public class HnEditChatPwdDialogTest {

    @Test
    public void aBlankPasswordIsRefusedAndATypedOneIsHandedOnTrimmed() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> entered = new ArrayList<>();
        HnEditChatPwdDialog.newInstance().setOnSureListener(new HnEditChatPwdDialog.OnSureListener() {
            @Override
            public void onSure(String password) {
                entered.add(password);
            }

            @Override
            public void onCancle() {
                entered.add("cancelled");
            }
        }).show(screen.getSupportFragmentManager(), "roomPwd");
        // show() commits the fragment asynchronously, so the main looper is idled before the
        // dialog can be fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();

        ((EditText) dialog.findViewById(R.id.mEtTitle)).setText("   ");
        // Three spaces trim to empty, so this tap must count as a blank password.
        dialog.findViewById(R.id.mTvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertTrue(entered.isEmpty());

        ((EditText) dialog.findViewById(R.id.mEtTitle)).setText(" 2468 ");
        dialog.findViewById(R.id.mTvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list holds exactly the trimmed "2468", with nothing from the blank tap and no
        // cancel.
        assertEquals(List.of("2468"), entered);
        assertFalse(dialog.isShowing());
    }
}
