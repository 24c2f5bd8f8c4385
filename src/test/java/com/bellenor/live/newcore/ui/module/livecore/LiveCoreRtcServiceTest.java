/*
 * Drives LiveCoreRtcService through audience and host sessions and checks what it reports to its
 * Listener. Each test starts RTC into a FrameLayout container and drains the main looper with idle
 * so that posted callbacks run. It then compares the ordered event strings the Recorder kept. In
 * tearDown, release followed by idle ends the session so that none outlives its test.
 */
package com.bellenor.live.newcore.ui.module.livecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LiveCoreRtcServiceTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own service and
     * recorder.
     */
    private final LiveCoreRtcService service = new LiveCoreRtcService();
    private final Recorder recorder = new Recorder();

    @After
    public void tearDown() {
        service.release();
        idle();
    }

    @Test
    public void audienceReportsTheHostsFirstFrameOncePerContainerFill() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);

        // In this audience session the listener sees the join of room7 as uid 11, then host 7
        // joining, then one first frame, and the host's video becomes the container's only child.
        service.startRtc(context, container, new LiveCoreRtcSession("room7", "tok", 11, "live1", 7), false, true, recorder);
        idle();

        assertEquals(List.of("joined room7/11", "remoteJoined 7", "firstFrame"), recorder.events);
        assertEquals(1, container.getChildCount());

        // Rebinding the host's video starts a new fill, so its first frame is reported again.
        service.refreshHostRemoteVideo();
        idle();
        assertEquals(2, recorder.count("firstFrame"));
    }

    @Test
    public void hostPreviewFrameIsReportedAgainWhenPublishingStarts() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);

        // In a host session a local preview alone already reports a first frame; starting to
        // publish reports another, and stopping live as host empties the container.
        service.startRtc(context, container, new LiveCoreRtcSession("room8", "tok", 8, "live2", 8), true, false, recorder);
        service.startLocalPreviewOnly();
        idle();
        assertEquals(1, recorder.count("firstFrame"));

        service.startPublish();
        idle();
        assertEquals(2, recorder.count("firstFrame"));

        service.stopLiveAsHost();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aFailedJoinIsReportedToTheListener() {
        Context context = RuntimeEnvironment.getApplication();

        // A blank channel name makes the join fail, so the error is the first event and no frame
        // is ever reported.
        service.startRtc(context, new FrameLayout(context), new LiveCoreRtcSession("", "tok", 1, "live3", 2), false, false, recorder);
        idle();

        // The message argument prints every recorded event if the assertion fails.
        assertTrue(recorder.events.toString(), recorder.events.get(0).startsWith("error "));
        assertEquals(0, recorder.count("firstFrame"));
    }

    private static void idle() {
        // Runs every task queued on the paused main looper; the assertions after each call assume
        // the service's callbacks have been delivered by then.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Turns each callback into a short string so a whole sequence can be checked with one list
     * equality; onError keeps only the code and drops the message.
     */
    private static final class Recorder implements LiveCoreRtcService.Listener {
        final List<String> events = new ArrayList<>();

        /**
         * Counts exact matches only, so "firstFrame" counts frame events and no other strings.
         */
        int count(String event) {
            int n = 0;
            for (String e : events) {
                if (e.equals(event)) {
                    n++;
                }
            }
            return n;
        }

        @Override
        public void onJoined(String channel, int uid) {
            events.add("joined " + channel + "/" + uid);
        }

        @Override
        public void onFirstFrameRendered() {
            events.add("firstFrame");
        }

        @Override
        public void onRemoteUserJoined(int uid) {
            events.add("remoteJoined " + uid);
        }

        @Override
        public void onRemoteUserOffline(int uid) {
            events.add("remoteOffline " + uid);
        }

        @Override
        public void onError(int code, String message) {
            events.add("error " + code);
        }
    }
}
