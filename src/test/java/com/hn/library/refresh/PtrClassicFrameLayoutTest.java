/*
 * Checks the pull-to-refresh frame on the community topic list. A signed-in user starts with an
 * empty list, and a topic is then added to the backend store without the screen knowing. A short
 * synthetic drag must not refresh, and a long one must reload the list and show the topic. The
 * helper pull builds each drag from raw touch events, and the main looper is pumped between steps
 * so the frame's posted work runs.
 */
package com.hn.library.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bellenor.live.ui.community.CommunityKit;
import com.bellenor.live.ui.community.activity.HnCommunityTipAllActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** Pull-to-refresh as a list screen uses it (the community's topic list): a pull asks again and shows what is new. */
@RunWith(RobolectricTestRunner.class)
public class PtrClassicFrameLayoutTest {

    /**
     * Sends a down at y 10, then ten moves spaced 10 ms apart that each add a tenth of distance,
     * then an up at 10 + distance 200 ms after the down. With distance 30 the moves go 13, 16, ...
     * 40.
     */
    private static void pull(View frame, float distance) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + distance * i / 10, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void aLongPullReloadsTheEmptyListWithTheNewTopicAndAShortOneDoesNot() throws Exception {
        BackendServer server = CommunityKit.agreedApp();
        Store.User me = CommunityKit.signIn(server, server.store().newUser());
        HnCommunityTipAllActivity topics = Robolectric.buildActivity(HnCommunityTipAllActivity.class).setup().get();
        HnLoadingLayout loading = topics.findViewById(R.id.loading);
        // The list must be settled as empty before the post is added, so a later count of one can
        // only come from a reload.
        CommunityKit.await(() -> loading.getStatus() == HnLoadingLayout.Empty);
        assertEquals(HnLoadingLayout.Empty, loading.getStatus());

        CommunityKit.post(server.store(), "1", me, "a cat", "cats");
        PtrClassicFrameLayout frame = topics.findViewById(R.id.ptr_refresh);
        start.Screens.layOut(frame);
        pull(frame, 30);
        // About half a second of idling and sleeping gives any refresh the short pull might have
        // started time to begin and end. Without it, the two asserts below could pass only because
        // nothing had run yet.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(frame.isRefreshing());
        assertEquals(0, topics.getTagList().size());

        pull(frame, 600);
        // Waits for both the new row and the end of the refreshing state, since either may come
        // first.
        CommunityKit.await(() -> topics.getTagList().size() == 1 && !frame.isRefreshing());
        assertEquals("cats", topics.getTagList().get(0).getShort_posts_tag_text());
        assertEquals(HnLoadingLayout.Success, loading.getStatus());
        assertFalse(frame.isRefreshing());
    }
}
