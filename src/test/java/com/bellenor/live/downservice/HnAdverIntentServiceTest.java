package com.bellenor.live.downservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

import app.util.ConfigPrefs;

/** The splash's ad video download: the service saves the video and stores its path for the next start. */
@RunWith(RobolectricTestRunner.class)
public class HnAdverIntentServiceTest {

    @Test
    public void theAdVideoIsDownloadedAndItsPathStored() throws Exception {
        byte[] video = new byte[30_000];
        video[5] = 9;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads/a1.mp4", ex -> {
            ex.sendResponseHeaders(200, video.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        try {
            ConfigPrefs.init(RuntimeEnvironment.getApplication());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HnAdverIntentService.class)
                    .putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/ads/a1.mp4")
                    .putExtra("id", "a1");
            HnAdverIntentService service = Robolectric.buildIntentService(HnAdverIntentService.class, intent).create().get();
            service.onHandleIntent(intent);

            String path = "";
            for (int i = 0; i < 100 && path.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                path = ConfigPrefs.getString("advertisingPath", "");
                Thread.sleep(20);
            }
            assertEquals("a1.mp4", new File(path).getName());
            assertArrayEquals(video, Files.readAllBytes(new File(path).toPath()));
        } finally {
            server.stop(0);
        }
    }
}
