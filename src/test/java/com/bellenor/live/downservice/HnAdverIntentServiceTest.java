/*
 * Serves a 30,000-byte video from a local JDK HttpServer, points the store's start ad at it, and
 * opens the splash screen. The splash is expected to start HnAdverIntentService. The test catches
 * that intent, runs the service's onHandleIntent by hand, and polls ConfigPrefs until the stored
 * path names a file whose bytes equal the served ones.
 */
package com.bellenor.live.downservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.bellenor.live.HnSplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

import app.util.ConfigPrefs;
import backend.BackendServer;

/** The splash's ad video download: a new video start ad is fetched by the service for the next start. */
@RunWith(RobolectricTestRunner.class)
public class HnAdverIntentServiceTest {

    @Test
    public void aNewVideoAdIsDownloadedAndItsPathStored() throws Exception {
        byte[] video = new byte[30_000];
        // One non-zero byte, so an all-zero file of the right length would not match.
        video[5] = 9;
        // Port 0 lets the system pick a free port, and getAddress reads it back for the ad URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads/a1.mp4", ex -> {
            // Declares the exact body length, so the client knows where the body ends.
            ex.sendResponseHeaders(200, video.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            BackendServer backend = BackendServer.start();
            // Empties the store before the start ad is filled in.
            backend.reset();
            backend.store().startAd.put("start_ad_id", "a1");
            backend.store().startAd.put("start_ad_source_category", "video");
            backend.store().startAd.put("start_ad_source", "http://127.0.0.1:" + server.getAddress().getPort() + "/ads/a1.mp4");
            // Reports external storage as mounted, as on a device.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Robolectric.buildActivity(HnSplashActivity.class,
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();

            Intent intent = null;
            // Up to 100 rounds, each moving the main looper's clock 100 ms forward, so delays the
            // splash posts (up to about 10 s of looper time) can elapse.
            for (int i = 0; i < 100 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(app).getNextStartedService();
                Thread.sleep(20);
            }
            assertEquals(HnAdverIntentService.class.getName(), intent.getComponent().getClassName());
            // Robolectric records started services but does not run them, so the service is built
            // and handed the captured intent here.
            HnAdverIntentService service = Robolectric.buildIntentService(HnAdverIntentService.class, intent).create().get();
            service.onHandleIntent(intent);

            String path = "";
            // An empty path is never a file, so the loop runs at least once, and it ends once the
            // stored path exists on disk.
            for (int i = 0; i < 100 && !new File(path).isFile(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                path = ConfigPrefs.getString("advertisingPath", "");
                Thread.sleep(20);
            }
            assertEquals("a1.mp4", new File(path).getName());
            assertArrayEquals(video, Files.readAllBytes(new File(path).toPath()));
        } finally {
            // Stops the HTTP server even when an assertion fails, without waiting for open
            // exchanges.
            server.stop(0);
        }
    }
}
