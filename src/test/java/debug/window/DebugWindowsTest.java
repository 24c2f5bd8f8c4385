/*
 * Drives the debug module's floating windows. The push-log window needs overlay permission and
 * lists events posted on the default EventBus. The track window keeps tagged error log lines, the
 * log window folds into a floating ball, and the memory window shows the heap. Windows live in
 * static manager fields, so tests clear those fields first. Windows subscribed to EventBus are
 * unregistered at the end so they do not receive events from later tests.
 */
package debug.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvedor.module_debug.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import app.floating.FloatBallManager;
import app.floating.FloatLogoManager;
import app.floating.FloatMenuManager;
import app.floating.FloatTipManager;
import app.logcat2.LogEntry;
import app.logcat3.LogcatMonitor;
import event.LogEvent;

@RunWith(RobolectricTestRunner.class)
public class DebugWindowsTest {

    /**
     * Runs after each test, whether or not that test started the monitor.
     */
    @After
    public void stopMonitor() {
        LogcatMonitor.stop();
    }

    @Test
    public void pushLogWindowShowsPushedMessagesOnceOverlayIsAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // With overlays denied, the manager must not create a window. It must instead open the
        // system overlay-permission screen, started from the application.
        ShadowSettings.setCanDrawOverlays(false);
        // The static field is cleared so the null check below cannot see a window left by another
        // test.
        FloatLogoManager.floatLogo = null;
        FloatLogoManager.requestPermissionAndShow(activity);
        assertNull(FloatLogoManager.floatLogo);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(activity.getApplication()).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        FloatLogoManager.requestPermissionAndShow(activity);
        PushLogWindow window = FloatLogoManager.floatLogo;
        assertTrue(window.isShowing());

        EventBus.getDefault().post(new LogEvent("{\"type\":\"gift\"}"));
        // The post reaches the window's list only after the main looper runs, so the looper is
        // idled before the count.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) window.findView(R.id.rv_push_list);
        assertEquals(1, list.getAdapter().getItemCount());

        // Clean empties the list but leaves the window open; only close hides it.
        window.findView(R.id.iv_log_clean).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        window.findView(R.id.iv_log_close).performClick();
        assertFalse(window.isShowing());
        EventBus.getDefault().unregister(window);
    }

    @Test
    public void trackWindowKeepsTrackedErrorsAndJoinsTheirContinuationLines() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatTipManager.show(activity);
        TrackWindow window = FloatTipManager.floatTip;
        RecyclerView list = (RecyclerView) window.findView(R.id.rvTrackLog);
        // Every line below carries this process's id, so the lines differ only in level, thread
        // and text.
        int pid = Process.myPid();

        // Of these four lines, only the first starts an entry: it is an E line containing
        // HnTracking. The second, an E line on the same thread 7 without the tag, is joined to it
        // with a newline. The W line is dropped even though it has the tag, and the E line on
        // thread 9 without the tag is dropped too.
        window.onLogLine(LogEntry.parse("12-13 10:00:00.000  " + pid + "  7 E Net: HnTracking request"));
        window.onLogLine(LogEntry.parse("12-13 10:00:00.001  " + pid + "  7 E Net: url=/app/basic/startAd"));
        window.onLogLine(LogEntry.parse("12-13 10:00:00.002  " + pid + "  7 W Net: HnTracking warning"));
        window.onLogLine(LogEntry.parse("12-13 10:00:00.003  " + pid + "  9 E Db: no tracking tag"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("HnTracking request\nurl=/app/basic/startAd",
                ((app.logcat.LogcatAdapter) list.getAdapter()).getData().get(0).getContent());
        // A logcat buffer divider line parses to null rather than to an entry.
        assertNull(LogEntry.parse("--------- beginning of main"));
        FloatTipManager.hide();
    }

    @Test
    public void theLogWindowFoldsIntoTheFloatingBallAndTheBallOpensItAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowSettings.setCanDrawOverlays(true);
        FloatLogoManager.floatLogo = null;
        FloatBallManager.floatBall = null;
        FloatLogoManager.requestPermissionAndShow(activity);
        PushLogWindow logWindow = FloatLogoManager.floatLogo;

        // The down button hides the log window and shows the ball held in FloatBallManager's
        // field.
        logWindow.findView(R.id.iv_log_down).performClick();
        assertFalse(logWindow.isShowing());
        LogcatChooseWindow ball = FloatBallManager.floatBall;
        assertTrue(ball.isShowing());

        // Expanding the ball hides it and shows the log window through FloatLogoManager again.
        ball.findView(R.id.ivExpand).performClick();
        assertFalse(ball.isShowing());
        assertTrue(FloatLogoManager.floatLogo.isShowing());
        FloatLogoManager.hide();
        // Both the first window and the one FloatLogoManager now holds are unregistered, in case
        // expanding made a new window.
        EventBus.getDefault().unregister(logWindow);
        EventBus.getDefault().unregister(FloatLogoManager.floatLogo);
    }

    @Test
    public void theMemoryWindowShowsTheHeapInMegabytesOnceOverlayIsAllowed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowSettings.setCanDrawOverlays(true);
        FloatMenuManager.floatMenu = null;
        FloatMenuManager.requestPermissionAndShow(activity);
        MemoryInfoWindow window = FloatMenuManager.floatMenu;
        assertTrue(window.isShowing());

        // The heap text fills in asynchronously. The loop sleeps 20 ms and idles up to 100 times,
        // about two seconds, and stops as soon as the text is non-empty.
        for (int i = 0; i < 100 && ((TextView) window.findView(R.id.tvNowMemoryInfo)).getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String text = ((TextView) window.findView(R.id.tvNowMemoryInfo)).getText().toString();
        // maxMemory is in bytes and 1048576 is the number of bytes in a MiB, so a 536870912-byte
        // limit gives 512. The text must then start with 512M, a newline and the allocated label.
        long maxMb = Runtime.getRuntime().maxMemory() / 1048576L;
        assertTrue(text, text.startsWith("最大分配内存：" + maxMb + "M\n已分配："));
        // cancelRefresh is called before unregistering, so no refresh of this window runs after
        // the test.
        window.cancelRefresh();
        EventBus.getDefault().unregister(window);
    }
}
