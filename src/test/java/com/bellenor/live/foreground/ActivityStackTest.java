package com.bellenor.live.foreground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.hn.library.R;
import com.hn.library.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The open screens that "finish this one" (login done, leave room, log out) act on. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    public static class HomeScreen extends BaseActivity {
        @Override
        public int getContentViewId() {
            return R.layout.comm_dialog;
        }

        @Override
        public void onCreateNew(Bundle savedInstanceState) {
        }

        @Override
        public void getInitData() {
        }
    }

    public static class LoginScreen extends HomeScreen {
    }

    @Test
    public void finishActivityClosesOnlyThatScreenAndDestroyedScreensLeave() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        tracker.finishAll();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        ActivityController<LoginScreen> login = Robolectric.buildActivity(LoginScreen.class).setup();

        assertEquals(2, tracker.getActivityCount());
        assertSame(login.get(), tracker.getTopActivity());

        // A subclass of the screen is another screen: finishing HomeScreen leaves LoginScreen open.
        tracker.finishActivity(HomeScreen.class);
        assertTrue(home.isFinishing());
        assertFalse(login.get().isFinishing());

        login.pause().stop().destroy();
        assertEquals(0, tracker.getActivityCount());
    }

    @Test
    public void logoutClosesEveryScreenButTheOneKept() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        tracker.finishAll();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();

        tracker.finishAllExcept(HomeScreen.class);

        assertFalse(home.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(1, tracker.getActivityCount());
    }
}
