/*
 * Opens the follow/fans screen the way the user page does. It calls the launch helper from a plain
 * activity and builds the screen from the intent that call started. It then checks that the
 * sliding tabs and the view pager stay in step both ways. Starting on page 1, a tap on the first
 * title turns the pager and moves the selection, and setting the pager back to 1 moves the current
 * tab.
 */
package com.hn.library.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.user.activity.FansFollowLaunchKt;
import com.bellenor.live.ui.user.activity.HnFansAndFollowActivity;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The sliding tabs as the follow/fans screen shows them: a tab per page, a tap turns the page, a swipe moves the tab. */
@RunWith(RobolectricTestRunner.class)
public class SlidingTabLayoutTest {

    @Test
    public void tabsAndPagesFollowEachOther() throws Exception {
        BackendServer server = BackendRun.backend();
        BackendRun.signIn(server, "me");
        // As the user page's fans count opens it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen opens with title 1 selected, as asserted below, after this launch with a last
        // argument of 1.
        FansFollowLaunchKt.launchFansFollow(from, server.store().newUser().id, 1);
        // getNextStartedActivity returns the intent the launch recorded, and building from it
        // hands its extras to the screen.
        HnFansAndFollowActivity screen = Robolectric.buildActivity(HnFansAndFollowActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        SlidingTabLayout tabs = screen.findViewById(R.id.mSlidTab);
        ViewPager pager = screen.findViewById(R.id.mViewPager);

        assertEquals(2, tabs.getTabCount());
        assertEquals(screen.getString(R.string.follow), tabs.getTitleView(0).getText().toString());
        assertTrue(tabs.getTitleView(1).isSelected());

        tabs.getTitleView(0).performClick();
        // The click turns the pager at once, so these asserts need no wait.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tabs.getTitleView(0).isSelected());
        assertFalse(tabs.getTitleView(1).isSelected());

        pager.setCurrentItem(1);
        assertEquals(1, tabs.getCurrentTab());
    }
}
