/*
 * Opens the chat's picture viewer, taps its save button, and follows the screen's
 * denied-permission branch. The refusal arrives asynchronously, so the test polls the main looper
 * until a tip dialog appears. It then checks that the dialog names the storage permission and that
 * its positive button opens this app's details settings page.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.calnotix.chatui.ui.HnLookImageActivity;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** A screen asks for a permission through PermissionManager, the user says no (start.PermissionBridgeShadow), and the screen's denied branch runs. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDeniedTest {

    @Test
    public void aDeniedStoragePermissionShowsItsNameAndOffersTheAppSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The chat's picture viewer, as a picture in the chat opens it; its save button needs storage.
        Intent look = new Intent(app, HnLookImageActivity.class)
                .putExtra("url", "http://127.0.0.1/p/cat.png").putExtra("dialog_id", "m1").putExtra("read_type", "normal");
        // setup() runs the activity through create, start and resume, so the layout containing
        // mIvDown exists before the click.
        HnLookImageActivity screen = Robolectric.buildActivity(HnLookImageActivity.class, look).setup().get();
        screen.findViewById(R.id.mIvDown).performClick();

        // Up to 200 rounds of 50 ms looper time plus 10 ms of real sleep are run. The loop stops
        // as soon as any alert dialog has been shown.
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        String message = ((TextView) tip.findViewById(android.R.id.message)).getText().toString();
        // Passing the message as the assertion text makes a failure print the dialog's actual
        // wording.
        assertTrue(message, message.contains("Storage"));
        // Activities recorded so far are cleared, so the intent read after the click is the one
        // the positive button starts.
        shadowOf(app).clearNextStartedActivities();
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is a "package:" URI built from the app's own package name, which makes the
        // settings page open on this app.
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
    }
}
