/*
 * Checks the sticky behaviour of a StickyLiveData taken from EventChannel by key. The channel
 * keeps the last posted value, and the third argument of observe decides whether a newly attached
 * observer receives it. The test also checks that a value posted from a background thread reaches
 * observers on the main thread once the looper is idled.
 */
package app.sticky;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventChannelTest {

    /** A value posted before a screen subscribes reaches only sticky subscribers; later ones reach all. */
    @Test
    public void onlyStickySubscribersGetTheValuePostedBeforeThem() {
        ComponentActivity screen = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        EventChannel.StickyLiveData<String> channel = EventChannel.instance.with("GUILD_EXIT_test");
        channel.post("0");
        // Idling here makes "0" the stored value before any observer attaches.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> plain = new ArrayList<>();
        List<String> sticky = new ArrayList<>();
        // Both observers share one resumed lifecycle owner and differ only in the sticky flag.
        channel.observe(screen, plain::add, false);
        channel.observe(screen, sticky::add, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), plain);
        assertEquals(Arrays.asList("0"), sticky);

        channel.post("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1"), plain);
        // The sticky observer received "0" on subscribing and "1" on the post. The plain observer
        // only received "1".
        assertEquals(Arrays.asList("0", "1"), sticky);
        // Posted from a thread of its own (as the IM dispatcher does), the value arrives on the main thread.
        Thread poster = new Thread(() -> channel.post("2"));
        poster.start();
        try {
            // join makes sure the post has been queued before the looper is idled. Without it the
            // idle could run first and "2" would be missing.
            poster.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1", "2"), plain);
    }
}
