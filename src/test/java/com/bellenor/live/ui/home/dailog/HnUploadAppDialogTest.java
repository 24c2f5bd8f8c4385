package com.bellenor.live.ui.home.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import android.app.Activity;

import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app update dialog: what it shows and whether it can be closed. */
@RunWith(RobolectricTestRunner.class)
public class HnUploadAppDialogTest {

    private static HnUploadAppDialog show(String url, String force) {
        Activity host = Robolectric.setupActivity(Activity.class);
        HnUploadAppDialog dialog = HnUploadAppDialog.newInstance(url, "2.0.1", force, "Bug fixes");
        dialog.show(host.getFragmentManager(), "update");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void forcedUpdateShowsTheNewVersionAndCannotBeClosed() {
        HnUploadAppDialog dialog = show("http://127.0.0.1/app-2.0.1.apk", "Y");

        assertTrue(dialog.getDialog().isShowing());
        assertEquals("2.0.1", dialog.mTvVersion.getText().toString());
        assertEquals("Bug fixes", dialog.mPxDialogDescription.getText().toString());
        assertEquals(string(R.string.now_start_updata), dialog.mPxDialogOk.getText().toString());
        assertEquals(View.INVISIBLE, dialog.mIvCancle.getVisibility());
        assertTrue(dialog.onKey(dialog.getDialog(), KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void optionalUpdateClosesFromItsCloseButton() {
        HnUploadAppDialog dialog = show("http://127.0.0.1/app-2.0.1.apk", "N");

        assertEquals(View.VISIBLE, dialog.mIvCancle.getVisibility());
        assertFalse(dialog.onKey(dialog.getDialog(), KeyEvent.KEYCODE_BACK, null));
        dialog.mIvCancle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
