/*
 * Checks under Robolectric how a bare anonymous subclass of BaseDialog, shown over a started
 * activity, answers an up-press of the back key. With a freshly built config it lets back through;
 * once the config's outCancel is false it consumes the key and stays on screen.
 */
package com.bellenor.live.base.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.DialogBuilder;

/** A dialog over an activity that keeps itself open on back unless its config lets it cancel. */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    @Test
    public void backIsKeptFromTheDialogOnlyWhenItMayNotCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDialog dialog = new BaseDialog(activity) { };
        dialog.dialogConfig = new DialogBuilder();
        dialog.show();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

        // A new DialogBuilder leaves cancelling allowed, so onKey returns false and leaves back to
        // the dialog's normal handling.
        assertFalse(dialog.onKey(dialog, KeyEvent.KEYCODE_BACK, back));
        dialog.dialogConfig.outCancel = false;
        assertTrue(dialog.onKey(dialog, KeyEvent.KEYCODE_BACK, back));
        assertTrue(dialog.isShowing());
    }
}
