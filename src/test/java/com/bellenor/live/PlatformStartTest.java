/*
 * Launches the app through the splash to the main screen, then checks what the start set up
 * besides the screens: the Adjust trackers, the image pipeline's bitmap format, the encrypted
 * daily file log and the main-thread watchdog's log line. launchToMain is the shared first step of
 * every test. The log checks read today's file through todaysLog, which decrypts each line with
 * AESCBCUtil and polls until the expected text appears. setUp resets the backend and marks
 * external storage as mounted, where the log file is kept.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.Looper;

import com.adjust.sdk.AdjustEventSuccess;
import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.AESCBCUtil;
import com.teamgame.top.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.image.FrescoLoader;
import app.log.FileLogger;
import app.util.ConfigPrefs;
import attribution.AdjustBootstrap;
import attribution.AppOpenedTracker;
import attribution.RegisterTracker;
import backend.BackendServer;

/** What the app's start brings up beside the screens: attribution, the image pipeline, the file log and the ANR watchdog. */
@RunWith(RobolectricTestRunner.class)
public class PlatformStartTest {

    /**
     * The splash logs this line on a new user's cold start, so finding it in the file shows the
     * start's lines reach today's log.
     */
    private static final String SPLASH_LINE = "[Login]-bootstrap:Splash getUserMessage -> coldStart isNewUser=true";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BackendServer.start().reset();
        // The log file lives under getExternalFilesDir, so external storage is marked mounted
        // before anything logs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The launcher's splash, through the first agreement and the cold start, to the main screen. */
    private HnSplashActivity launchToMain() throws InterruptedException {
        HnSplashActivity splash = Robolectric.buildActivity(HnSplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // BackendRun.next waits for the splash's next started activity, which must be the main
        // screen for the start to count as complete.
        Intent main = BackendRun.next(splash);
        assertEquals(HnMainActivity.class.getName(), main.getComponent().getClassName());
        return splash;
    }

    @Test
    public void theStartTracksTheOpenAndTheGuestsRegistrationOnce() throws Exception {
        // A fresh process: no register event waits for its callback.
        RegisterTracker.trackPending = false;
        // Static tracker state lasts for the whole test process, so these fields are reset to look
        // like a fresh start.
        RegisterTracker.userId = null;

        launchToMain();

        assertTrue(AdjustBootstrap.initialized);
        assertTrue("the app-opened event was sent", AppOpenedTracker.trackPending);
        String guest = HnUserControl.getInstance().getUserId();
        // The guest id from HnUserControl is the one handed to RegisterTracker during the start.
        assertEquals(guest, RegisterTracker.userId);

        // Adjust confirms the register event: it is marked done for this user and not sent again.
        AdjustEventSuccess success = new AdjustEventSuccess();
        success.eventToken = app.getString(R.string.adjust_event_register);
        // The callback id names the register event, the caller "LoginBootstrap" and the guest's
        // uid, and after the success the guest's id is expected under "adjust_register_mark".
        success.callbackId = "register|LoginBootstrap|uid=" + guest;
        AdjustBootstrap.onEventSucceeded(success);
        assertEquals(guest, ConfigPrefs.getString("adjust_register_mark", ""));
        // With the mark stored for this user, a new trackRegister call leaves trackPending false,
        // so no second register event waits.
        RegisterTracker.trackRegister(app, guest, "LoginBootstrap");
        assertEquals(false, RegisterTracker.trackPending);
    }

    @Test
    public void theStartsImagePipelineDecodesPicturesWithoutAlphaInSixteenBits() throws Exception {
        HnSplashActivity splash = launchToMain();
        // The picture is a 40 by 40 opaque red image saved as JPEG, a format with no alpha
        // channel.
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        FrescoImageView view = new FrescoImageView(splash);
        FrescoLoader.loadLocalFile(view, photo.getPath());
        Drawable shown = null;
        // The loop runs up to 100 rounds of looper idling and 50 ms sleeps, stopping once the view
        // shows a BitmapDrawable.
        for (int i = 0; i < 100 && !(shown instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shown = view.getDrawable();
            if (shown instanceof TransitionDrawable) { // the fade from the placeholder
                // Layer 1 is the loaded picture, and its bitmap config is the one checked.
                shown = ((TransitionDrawable) shown).getDrawable(1);
            }
        }
        // HnApplication hands the pipeline ImagePipelineFactory's settings: RGB_565 bitmaps.
        assertEquals(Bitmap.Config.RGB_565, ((BitmapDrawable) shown).getBitmap().getConfig());
    }

    @Test
    public void theStartsLinesGoToTodaysLogFile() throws Exception {
        launchToMain();

        String log = todaysLog(SPLASH_LINE);
        assertTrue(log, log.contains(SPLASH_LINE));
    }

    @Test
    public void theWatchdogLogsAStalledMainThread() throws Exception {
        launchToMain();

        // The main thread runs nothing for longer than the watchdog's 3 s threshold.
        Thread.sleep(6500);
        // 6.5 s of sleep on the main thread is more than twice the 3 s threshold, and todaysLog
        // then waits for the "[Anr]-watchdog:" prefix to appear.
        String log = todaysLog("[Anr]-watchdog:");
        // The watchdog's line carries the signed-in guest's user id.
        assertTrue(log, log.contains("[Anr]-watchdog:userId=" + HnUserControl.getInstance().getUserId()));
    }

    /** Today's file log, decrypted line by line as the log upload sends it, once it holds the text. */
    private String todaysLog(String awaited) throws Exception {
        // The file name comes from FileLogger.buildLogFileName applied to today's yyyyMMdd date,
        // in the "tianTongLogs" folder of the external files directory.
        File file = new File(app.getExternalFilesDir(null), "tianTongLogs/"
                + FileLogger.buildLogFileName(new SimpleDateFormat("yyyyMMdd").format(new Date())));
        StringBuilder text = new StringBuilder();
        // The loop polls up to 100 times, 50 ms apart, until the awaited text is found. If it is
        // never found, the last read is returned and the caller's assert shows it as the message.
        for (int i = 0; i < 100 && text.indexOf(awaited) < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // Each round rereads the whole file, so the text is cleared first to keep earlier
            // lines from repeating.
            text.setLength(0);
            // A missing file gives an empty list, so the round reads nothing and the next round
            // tries again.
            for (String line : file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>()) {
                // Each stored line is encrypted on its own, so decrypting line by line rebuilds
                // the plain log.
                text.append(AESCBCUtil.decrypt(line)).append('\n');
            }
        }
        return text.toString();
    }
}
