/*
 * Checks the remark dialog that is shown on a plain host activity. It opens prefilled with "Ann"
 * and shows a character count of 3. When longer text is submitted, the listener receives only the
 * first eight characters and the dialog removes itself. The main looper is idled after show and
 * after submit, because fragment transactions and clicks take effect there.
 */
package com.bellenor.live.ui.community.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.bellenor.live.ui.community.CommunityKit;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The remark box that the private chat opens on a friend: prefilled, at most 8 characters, handed back on submit. */
@RunWith(RobolectricTestRunner.class)
public class RemarksDialogTest {

    @Test
    public void theRemarkIsCutToEightCharactersAndHandedBackOnSubmit() {
        // Sets up the app the community tests expect; the returned server is not needed here.
        CommunityKit.agreedApp();
        CommunityKit.Host chat = Robolectric.buildActivity(CommunityKit.Host.class).setup().get();
        List<String> submitted = new ArrayList<>();
        // The listener is submitted::add, so every value the dialog hands back is appended to the
        // list and can be asserted in order.
        RemarksDialog dialog = RemarksDialog.newInstance("Ann").setListener(submitted::add);
        dialog.show(chat.getSupportFragmentManager(), "communityRemark");
        // Runs the pending show transaction, so that getDialog and the views are ready.
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = dialog.getDialog().findViewById(R.id.mTvNum);
        assertEquals("Ann", dialog.mEditText.getText().toString());
        // The count text is built from the same string resource with the length 3 of "Ann", so the
        // check does not depend on the wording.
        assertEquals(chat.getString(R.string.remarks_dialog_char_count, 3), count.getText().toString());

        dialog.mEditText.setText("Bestfriends");
        dialog.getDialog().findViewById(R.id.mTvSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // "Bestfriends" has 11 characters; only the first 8, "Bestfrie", reach the listener, and
        // exactly once.
        assertEquals("[Bestfrie]", submitted.toString());
        // After the submit tap, no fragment remains under the tag "communityRemark", so submitting
        // also closes the dialog.
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("communityRemark"));
    }
}
