package app.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The app update download (the update dialog's UpdateManager task) against a local file server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    private HttpServer server;
    private final byte[] apk = new byte[50_000];

    @Before
    public void serveApk() throws Exception {
        new Random(7).nextBytes(apk);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app-2.0.apk", ex -> {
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

    private static class Result implements UpdateTask.UpdateListener {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String path;
        volatile String failure;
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

    private static void freeSpace(long blocks) {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (int) blocks, (int) blocks, (int) blocks);
    }

    @Test
    public void theNewVersionIsDownloadedIntoTheUpdateFolder() throws Exception {
        freeSpace(1_000_000);
        Result result = new Result();
        UpdateManager.getInstance().getTask("app2", " " + url("/app-2.0.apk") + " ").startDownload(result);

        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        File file = new File(result.path);
        assertEquals("app2.apk", file.getName());
        assertEquals("yuyinUpdata", file.getParentFile().getName());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(100, result.lastProgress);
    }

    @Test
    public void aMissingFileOrAFullDiskReportsTheReason() throws Exception {
        freeSpace(1_000_000);
        Result missing = new Result();
        UpdateManager.getInstance().getTask("gone", url("/gone.apk")).startDownload(missing);
        assertTrue(missing.done.await(10, TimeUnit.SECONDS));
        assertEquals("Upgrade download failed", missing.failure);

        freeSpace(0);
        Result full = new Result();
        UpdateManager.getInstance().getTask("full", url("/app-2.0.apk")).startDownload(full);
        assertTrue(full.done.await(10, TimeUnit.SECONDS));
        assertEquals("Upgrade insufficient storage", full.failure);
    }
}
