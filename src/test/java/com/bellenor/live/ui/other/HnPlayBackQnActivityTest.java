/*
 * Tests the video screen's download button against a local HttpServer on a free port, which serves
 * a fixed byte array at /v/clip.mp4 and a 404 for any other path. Each test opens the screen with
 * an http url, clicks mIvDown, and idles until a media-scanner broadcast appears. It then reads
 * the saved files from the app's external files under hnlive/images. The setup enables bound
 * clicks and grants storage permissions before any screen is built, and the server is stopped
 * after each test.
 */
package com.bellenor.live.ui.other;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.teamgame.top.R;

import org.junit.After;
import com.bellenor.live.ui.main.BackendRun;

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

/**
 * The video screen's save button: a video at an http url is downloaded into the app's files and
 * handed to the media scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class HnPlayBackQnActivityTest {
    /**
     * The content is never parsed as video; the tests only check that the saved file equals these
     * bytes exactly.
     */
    private final byte[] video = "not really an mp4, but bytes to keep".getBytes();
    private HttpServer server;

    @Before
    public void serveVideo() throws Exception {
        BackendRun.enableBoundClicks();
        // Port 0 lets the system pick a free port, which getAddress reads back when each url is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v/", exchange -> {
            // Only the path is compared, so the query string in the second test still matches.
            boolean found = exchange.getRequestURI().getPath().equals("/v/clip.mp4");
            // A length of -1 sends no body with the 404; a 200 declares the exact byte count.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? video.length : -1);
            if (found) try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
            exchange.close();
        });
        server.start();
        // Granted before any screen opens, so a permission check made at click time finds them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        // Stopping with no delay frees the port before the next test.
        server.stop(0);
    }

    private HnPlayBackQnActivity open(String url) {
        return Robolectric.buildActivity(HnPlayBackQnActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnPlayBackQnActivity.class).putExtra("url", url))
                .setup().get();
    }

    private static File[] saved() {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "hnlive/images");
        // Keeps names starting with tt and ending in .mp4; listFiles gives null when the directory
        // does not exist, and that becomes an empty array below.
        File[] files = dir.listFiles((d, name) -> name.startsWith("tt") && name.endsWith(".mp4"));
        return files == null ? new File[0] : files;
    }

    private static Intent scanned() {
        // Walks every broadcast the application has sent and returns the first media-scan one, or
        // null if none has been sent yet.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())) return i;
        }
        return null;
    }

    @Test
    public void saveDownloadsTheVideoIntoTheAppsFiles() throws Exception {
        HnPlayBackQnActivity activity = open("http://127.0.0.1:" + server.getAddress().getPort() + "/v/clip.mp4");
        activity.findViewById(R.id.mIvDown).performClick();
        // The save finishes asynchronously, so idleUntil keeps idling until the scan broadcast
        // exists.
        idleUntil(() -> scanned() != null);

        // The saved file is handed to the media scanner, so it shows in the gallery.
        Intent scan = scanned();
        File[] files = saved();
        assertEquals(1, files.length);
        assertArrayEquals(video, Files.readAllBytes(files[0].toPath()));
        assertEquals(Uri.fromFile(files[0]), scan.getData());
    }

    @Test
    public void aVideoUrlWithAQueryIsSavedAsAnMp4() throws Exception {
        // The query must not end up in the file name: exactly one file is saved, it still ends in
        // .mp4, and it holds the same bytes.
        HnPlayBackQnActivity activity = open("http://127.0.0.1:" + server.getAddress().getPort() + "/v/clip.mp4?sig=abc");
        activity.findViewById(R.id.mIvDown).performClick();
        idleUntil(() -> scanned() != null);

        File[] files = saved();
        assertEquals(1, files.length);
        assertArrayEquals(video, Files.readAllBytes(files[0].toPath()));
    }
}
