/*
 * Serves a fixed pseudo-random APK from the JDK HttpServer on a loopback port and checks two
 * update paths. In the first, the main screen's version check opens HnUploadAppDialog, and its
 * button downloads the file into a yuyinUpdata folder with identical bytes. In the second,
 * UpdateManager tasks report a failure message for a missing file and for a full disk. Result
 * collects the listener callbacks so the test thread can wait on them.
 */
package app.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.home.dailog.HnUploadAppDialog;
import com.bellenor.live.ui.main.BackendRun;
import com.teamgame.top.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import backend.BackendServer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The app update: the main screen's version check and the update dialog's download, against a local file server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    private HttpServer server;
    /**
     * The 50,000 bytes are filled from seed 7, so the content is the same on every run. The byte
     * comparison catches a truncated download.
     */
    private final byte[] apk = new byte[50_000];

    @Before
    public void serveApk() throws Exception {
        new Random(7).nextBytes(apk);
        // Port 0 lets the system pick a free port, and url() reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler. Any other path gets the server's 404 response.
        server.createContext("/app-2.0.apk", ex -> {
            // The exact length is announced up front, so the client receives a known content
            // length.
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * The latch is released once, on either success or failure. The fields are volatile because
     * the download thread writes them and the test thread reads them after await.
     */
    private static class Result implements UpdateTask.UpdateListener {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String path;
        volatile String failure;
        /**
         * A value of -1 means no progress has been reported yet.
         */
        volatile int lastProgress = -1;

        @Override
        public void onProgress(int progress) {
            lastProgress = progress;
        }

        @Override
        public void onSuccess(String filePath) {
            path = filePath;
            done.countDown();
        }

        @Override
        public void onFailure(String message) {
            failure = message;
            done.countDown();
        }
    }

    @Test
    public void theMainScreenOffersANewerVersionAndItsButtonDownloadsIt() throws Exception {
        BackendServer server = BackendRun.backend();
        Map<String, Object> version = new LinkedHashMap<>();
        // The test expects 999 to count as newer than the installed version, so the dialog is
        // offered.
        version.put("app_version_code", 999);
        version.put("app_version_name", "2.0");
        version.put("app_version_is_force", "N");
        version.put("app_version_content", "Fixes");
        version.put("app_version_download_url", url("/app-2.0.apk"));
        server.store().appConfig.put("version", version);
        BackendRun.signIn(server, "me");
        Application app = RuntimeEnvironment.getApplication();
        // Storage permission is granted up front, so the download runs without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class,
                new Intent(app, HnMainActivity.class)).setup().get();
        // The dialog is looked up on the platform fragment manager, not the support one.
        BackendRun.waitFor(() -> main.getFragmentManager().findFragmentByTag("HnUploadAppDialog") != null);
        HnUploadAppDialog dialog = (HnUploadAppDialog) main.getFragmentManager().findFragmentByTag("HnUploadAppDialog");
        assertEquals("2.0", dialog.mTvVersion.getText().toString());

        dialog.mPxDialogOk.performClick();
        // The button's text switches to now_start_install only after the download has finished.
        BackendRun.waitFor(() -> app.getString(R.string.now_start_install).contentEquals(dialog.mPxDialogOk.getText()));
        File file = new File(dialog.apkPath);
        assertEquals("yuyinUpdata", file.getParentFile().getName());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aMissingFileOrAFullDiskReportsTheReason() throws Exception {
        Result missing = new Result();
        // No handler exists for /gone.apk, so the task is expected to fail with "Download failed".
        UpdateManager.getInstance().getTask("gone", url("/gone.apk")).startDownload(missing);
        assertTrue(missing.done.await(10, TimeUnit.SECONDS));
        assertEquals("Download failed", missing.failure);

        // External storage is registered with 1,000,000 total blocks and 0 free and 0 available,
        // so the space check fails before anything is written.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 0, 0);
        Result full = new Result();
        UpdateManager.getInstance().getTask("full", url("/app-2.0.apk")).startDownload(full);
        // await returns false after 10 seconds without a callback, which makes the assertion fail
        // instead of hanging.
        assertTrue(full.done.await(10, TimeUnit.SECONDS));
        assertEquals("Not enough storage space for the update", full.failure);
    }
}
