/*
 * Writes one crash log into the tianTongCrash folder under the app's external files directory,
 * then opens TestActivity, which lists those logs. The test taps the first row and finds the
 * TestCrashDialog among the activity's fragments. It checks that the dialog shows the log's text
 * and hides its image view.
 */
package app.testcrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.test.TestActivity;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** A tap on a crash log of the crash-log screen opens the crash dialog with the log's text. */
@RunWith(RobolectricTestRunner.class)
public class TestCrashDialogTest {

    @Test
    public void aTappedCrashLogShowsItsTextInTheDialog() throws Exception {
        // The log file is written before the activity is built, so the list already contains it
        // when setup runs.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "tianTongCrash");
        dir.mkdirs();
        Files.write(new File(dir, "crash-1.log").toPath(), "java.lang.IllegalStateException: boom".getBytes());

        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The RecyclerView has to be laid out before getChildAt(0) returns a row to click.
        start.Screens.layOut(rv);
        shadowOf(Looper.getMainLooper()).idle();
        rv.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TestCrashDialog dialog = null;
        // The dialog is found by type rather than by tag. If several match, the last one wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TestCrashDialog) dialog = (TestCrashDialog) f;
        }
        assertNotNull(dialog);
        TextView tv = dialog.getDialog().findViewById(R.id.tv);
        assertEquals(View.VISIBLE, tv.getVisibility());
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.iv).getVisibility());
        // trim makes the comparison ignore whitespace around the shown log text.
        assertEquals("java.lang.IllegalStateException: boom", tv.getText().toString().trim());
    }
}
