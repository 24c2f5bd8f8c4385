/*
 * Opens HnCommunityLookMaxImageActivity the way a feed does: open starts it from a
 * CommunityKit.Host, takes the intent that start produced and builds the viewer from it. The test
 * checks that the tapped index reaches the pager, and that FLAG_SECURE is set for a single image
 * but not for two.
 */
package com.bellenor.live.ui.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.bellenor.live.ui.community.CommunityKit;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A post's images, as a feed row opens them: the viewer shows the tapped one; a single image may not be captured. */
@RunWith(RobolectricTestRunner.class)
public class HnCommunityLookMaxImageActivityTest {

    private static HnCommunityLookMaxImageActivity open(java.util.List<String> images, int position) {
        CommunityKit.Host feed = Robolectric.buildActivity(CommunityKit.Host.class).setup().get();
        HnCommunityLookMaxImageActivity.start(feed, images, position);
        Intent next = shadowOf(feed).getNextStartedActivity();
        return Robolectric.buildActivity(HnCommunityLookMaxImageActivity.class, next).setup().get();
    }

    @Test
    public void theTappedImageShowsAndASingleImageIsSecure() {
        // Only the app's storage setup is needed; the returned server is not used.
        CommunityKit.agreedApp();
        HnCommunityLookMaxImageActivity viewer = open(Arrays.asList("http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png"), 1);
        assertEquals(View.VISIBLE, viewer.imageWatcher.getVisibility());
        // The pager is read as imageWatcher's first child; position 1 was passed, so item 1 must
        // be showing.
        assertEquals(1, ((ViewPager) viewer.imageWatcher.getChildAt(0)).getCurrentItem());
        // Masking the flags with FLAG_SECURE gives 0 when the flag is off.
        assertEquals(0, viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        HnCommunityLookMaxImageActivity single = open(Collections.singletonList("http://127.0.0.1:1/a.png"), 0);
        assertTrue((single.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }
}
