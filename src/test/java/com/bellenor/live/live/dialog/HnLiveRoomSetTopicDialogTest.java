/*
 * Shows the topic dialog fragment over a bare AppCompatActivity, with a list as its confirm
 * listener. The test taps confirm with the unchanged topic and then with an empty one, and checks
 * that nothing was confirmed and the dialog stays open. A new topic updates the counter, reaches
 * the listener once and closes the dialog.
 */
package com.bellenor.live.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The host's room topic: only a changed, non-empty topic is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class HnLiveRoomSetTopicDialogTest {

    @Test
    public void anEmptyOrUnchangedTopicKeepsTheDialogAndANewOneIsConfirmed() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> confirmed = new ArrayList<>();
        HnLiveRoomSetTopicDialog dialogFragment = HnLiveRoomSetTopicDialog.newInstance("Welcome");
        dialogFragment.setOnItemClickListener(confirmed::add);
        dialogFragment.show(screen.getSupportFragmentManager(), "topic");
        // Fragment transactions run on the main looper; idling it creates the dialog before
        // ShadowDialog looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText content = dialog.findViewById(R.id.mEtContent);
        assertEquals("Welcome", content.getText().toString());
        // The counter is length/limit: "Welcome" is 7 of 500 characters.
        assertEquals("7/500", ((TextView) dialog.findViewById(R.id.mTvNum)).getText().toString());

        // The text still equals the topic given to newInstance, so this tap must be refused.
        dialog.findViewById(R.id.tvSure).performClick();
        content.setText("");
        dialog.findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertTrue(confirmed.isEmpty());

        content.setText("Tonight: karaoke");
        // "Tonight: karaoke" is 16 characters, counting the colon and the space.
        assertEquals("16/500", ((TextView) dialog.findViewById(R.id.mTvNum)).getText().toString());
        dialog.findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Tonight: karaoke"), confirmed);
        assertFalse(dialog.isShowing());
    }
}
