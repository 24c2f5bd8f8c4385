/*
 * Serves a fixed picture from a local JDK HttpServer and checks the save button of
 * HnLookImageActivity. The before step starts the server and grants storage permissions, and each
 * test opens the viewer on an address, clicks save and waits until a media scanner broadcast
 * appears. saved() and scanned() read the results back: files whose names begin with "tt" under
 * hnlive/images in the app's external files, and the scan intent. The after step stops the server
 * so each test gets a new one.
 */
package com.calnotix.chatui.ui;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.calnotix.chatui.R;
import com.sun.net.httpserver.HttpServer;

import download.DownloadTaskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** The chat's picture viewer: its save button keeps a web picture in the app's files. */
@RunWith(RobolectricTestRunner.class)
public class HnLookImageActivityTest {
    /**
     * The body the server sends and the bytes a saved file must hold, compared byte for byte.
     */
    private final byte[] picture = "picture bytes".getBytes();
    private HttpServer server;

    @Before
    public void servePicture() throws Exception {
        // Port 0 lets the system pick a free port; the tests read it back from getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p/", exchange -> {
            // The response length is given up front, so the client reads exactly these bytes.
            exchange.sendResponseHeaders(200, picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(picture);
            }
            exchange.close();
        });
        server.start();
        // Storage permissions are granted before any screen opens so the save path does not stop
        // at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static HnLookImageActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HnLookImageActivity.class)
                .putExtra("url", url).putExtra("dialog_id", "m1").putExtra("read_type", "normal");
        return Robolectric.buildActivity(HnLookImageActivity.class, intent).setup().get();
    }

    private static File[] saved() {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "hnlive/images");
        // Only names beginning with "tt" count; if the directory was never made, listFiles gives
        // null and an empty array is returned.
        File[] files = dir.listFiles((d, name) -> name.startsWith("tt"));
        return files == null ? new File[0] : files;
    }

    private static Intent scanned() {
        // The first scan-file broadcast is taken; it is sent only after the file is written, so it
        // marks the end of the save.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())) return i;
        }
        return null;
    }

    @Test
    public void saveKeepsThePictureUnderItsOwnNameAndTellsTheGallery() throws Exception {
        HnLookImageActivity activity = open("http://127.0.0.1:" + server.getAddress().getPort() + "/p/cat.png");
        activity.findViewById(R.id.mIvDown).performClick();
        idleUntil(() -> scanned() != null);

        File[] files = saved();
        assertEquals(1, files.length);
        // "tt" + the task's time + the URL's extension.
        assertEquals(true, files[0].getName().matches("tt\\d+\\.png"));
        assertArrayEquals(picture, Files.readAllBytes(files[0].toPath()));
        // The gallery is told about the very file that was saved, as a file URI.
        assertEquals(Uri.fromFile(files[0]), scanned().getData());
    }

    @Test
    public void aPictureWhoseAddressHasNoExtensionIsSavedToo() throws Exception {
        // With no extension in the address the name is "tt" and digits alone, and the bytes are
        // saved all the same.
        HnLookImageActivity activity = open("http://127.0.0.1:" + server.getAddress().getPort() + "/p/cat");
        activity.findViewById(R.id.mIvDown).performClick();
        idleUntil(() -> scanned() != null);

        File[] files = saved();
        assertEquals(1, files.length);
        assertEquals(true, files[0].getName().matches("tt\\d+"));
        assertArrayEquals(picture, Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void aPictureThatIsNotOnTheWebIsNotDownloaded() throws Exception {
        // A local path is not a web address, so save must start no download.
        HnLookImageActivity activity = open("/sdcard/DCIM/cat.png");
        // The task count is taken before the click, since the manager is shared and may already
        // hold tasks from other tests.
        int tasks = DownloadTaskManager.getInstance().getTasks().size();
        activity.findViewById(R.id.mIvDown).performClick();
        long until = System.currentTimeMillis() + 1000; // a download that should not start has had its time
        idleUntil(() -> System.currentTimeMillis() > until);

        // No task was added, nothing was scanned and no file was saved.
        assertEquals(tasks, DownloadTaskManager.getInstance().getTasks().size());
        assertEquals(null, scanned());
        assertEquals(0, saved().length);
    }
}
