/*
 * Checks the debug page and its log upload against a fresh in-process backend. The set-up loads
 * the upload settings as the splash does. Each test writes today's log file where the uploader
 * reads it. The first test waits until a report is stored and the button is enabled again, then
 * follows the report's file URL back to the stored object. It also checks that the snapshot
 * directory is empty while the log itself remains. The second test clears the settings first and
 * checks that nothing is stored or reported and the button still comes back.
 */
package com.bellenor.live.ui.debug;

import static com.bellenor.live.ui.main.BackendRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.bellenor.live.upload.AppRemoteUploadConfigFetcher;
import com.hn.library.config.NetConstant;
import com.teamgame.top.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.log.FileLogger;
import app.util.ConfigPrefs;
import backend.BackendServer;
import config.RemoteConfigRegistry;

/** The debug page: what it shows, and its upload of the local logs (storage, then the report). */
@RunWith(RobolectricTestRunner.class)
public class DebugInfoActivityTest {
    /**
     * Started and reset before each test, so stored objects and user logs from one test never
     * reach the next.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        // The preferences are initialised before the fetcher runs.
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        // As the splash does at start: the upload settings come from the backend.
        RemoteConfigRegistry.INSTANCE.uploadPatch = null;
        RemoteConfigRegistry.INSTANCE.register(new AppRemoteUploadConfigFetcher());
        waitFor(() -> RemoteConfigRegistry.INSTANCE.getUploadPatch() != null);
    }

    @Test
    public void todaysLogIsUploadedAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The log is written before the activity starts.
        File log = writeTodaysLog();

        DebugInfoActivity activity = Robolectric.buildActivity(DebugInfoActivity.class).setup().get();
        String info = ((TextView) activity.findViewById(R.id.tvDebugInfo)).getText().toString();
        // The message argument prints the whole debug text if the base URL is missing from it.
        assertTrue(info, info.contains(NetConstant.getBaseHttpUrl()));

        TextView upload = activity.findViewById(R.id.tvUploadLog);
        upload.performClick();
        // Both conditions are needed: the report shows the upload reached the server, and the
        // enabled button shows the page has finished its upload handling.
        waitFor(() -> !backend.store().userLogs.isEmpty() && upload.isEnabled());

        Map<String, Object> report = backend.store().userLogs.get(0);
        // "-1" is the log id the stored report holds.
        assertEquals("-1", report.get("log_id"));
        String url = (String) report.get("log_file_url");
        // 9 is the length of "/storage/"; a URL ending in "/storage/app-media/log/a.txt" gives the
        // key "app-media/log/a.txt".
        String key = url.substring(url.indexOf("/storage/") + 9);
        // startsWith allows the stored object to hold more than the two lines that were written.
        assertTrue(backend.store().storedObjects.get(key).startsWith("line one\nline two\n"));
        assertTrue(key, key.startsWith("app-media/log/"));
        // An alpha of 1 shows the button looks active again, not only enabled.
        assertEquals(1f, upload.getAlpha(), 0f);
        // The snapshot copies are gone; the log itself stays.
        assertEquals(0, new File(app.getCacheDir(), "log_upload_snap").list().length);
        // Only the snapshot copies are removed after upload; the source log must remain.
        assertTrue(log.exists());
    }

    @Test
    public void withoutUploadSettingsNothingIsReportedAndTheButtonComesBack() throws Exception {
        writeTodaysLog();
        // With the settings cleared after set-up, the upload has nothing to send to.
        RemoteConfigRegistry.INSTANCE.uploadPatch = null;
        DebugInfoActivity activity = Robolectric.buildActivity(DebugInfoActivity.class).setup().get();
        TextView upload = activity.findViewById(R.id.tvUploadLog);
        upload.performClick();
        // The button turns enabled again even though the upload could not run.
        waitFor(upload::isEnabled);
        assertEquals(1f, upload.getAlpha(), 0f);
        assertTrue(backend.store().storedObjects.isEmpty());
        assertNull(backend.received("/app/basic/uploadUserLog"));
        String[] snapshots = new File(RuntimeEnvironment.getApplication().getCacheDir(), "log_upload_snap").list();
        // The snapshot directory may never have been made, in which case list returns null, so
        // null and empty both pass.
        assertTrue(snapshots == null || snapshots.length == 0);
    }

    /**
     * Writes two lines into today's log file in the external files directory.
     */
    private static File writeTodaysLog() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "tianTongLogs");
        dir.mkdirs();
        // The date is formatted with Locale.US, so the digits in the file name do not depend on
        // the device language.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // The name comes from FileLogger.buildLogFileName, so the test and the logger agree on it.
        File log = new File(dir, FileLogger.buildLogFileName(day));
        Files.write(log.toPath(), "line one\nline two\n".getBytes(StandardCharsets.UTF_8));
        return log;
    }
}
