/*
 * Checks the crash log screen against real files in the app's external files directory: two logs
 * with set modification times are written before the screen starts, the list shows both with the
 * newer first and its name and byte size in the text, and the button empties the list and removes
 * both files from disk.
 */
package com.bellenor.live.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The crash log screen lists the saved crash logs, newest first, and its button deletes them all. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    /**
     * Writes a log file and sets its modification time; the assertion fails the test if the time
     * could not be set, since the ordering relies on it.
     */
    private static File log(File dir, String name, String text, long modified) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes());
        assertTrue(f.setLastModified(modified));
        return f;
    }

    @Test
    public void listsTheCrashLogsNewestFirstAndTheButtonDeletesThem() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "tianTongCrash");
        // mkdirs returns false if the directory already exists, so the test also requires a fresh
        // directory.
        assertTrue(dir.mkdirs());
        // 1,000,000 ms against 2,000,000 ms makes crash-new.log the newer file, which should be
        // listed first.
        File old = log(dir, "crash-old.log", "old", 1_000_000L);
        File recent = log(dir, "crash-new.log", "a longer trace", 2_000_000L);

        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        start.Screens.layOut(rv);
        // Layout and idling bind the rows so their text can be read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, rv.getAdapter().getItemCount());
        String first = ((TextView) rv.getChildAt(0).findViewById(R.id.tv)).getText().toString();
        assertTrue(first, first.contains("name：crash-new.log"));
        // "a longer trace" is 14 characters, written as 14 bytes, hence "14B".
        assertTrue(first, first.contains("文件大小：14B"));

        activity.findViewById(R.id.btn).performClick();

        assertEquals(0, rv.getAdapter().getItemCount());
        assertFalse(old.exists());
        assertFalse(recent.exists());
    }
}
