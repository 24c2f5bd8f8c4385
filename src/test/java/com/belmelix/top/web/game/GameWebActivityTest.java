/*
 * Covers GameWebActivity, the H5 game page, and the helpers around it. The open helper sets up
 * preferences and a token, starts the page through WebUrlLauncherKt.openWebUrl from a plain
 * activity and builds it from the captured intent. The tests then call the JsBridge registered
 * under JS_NAME the way the page's script would. Bridge answers reach the page as evaluated
 * JavaScript posted to the main looper, so lastScript and awaitScript idle that looper before
 * reading the last script. The last test checks GameLaunchParams on its own, without an activity.
 */
package com.belmelix.top.web.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.bellenor.live.ui.web.WebUrlLauncherKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.bridge.JsBridge;
import app.util.ConfigPrefs;
import game.GameLaunchParams;

/** The H5 game page: opened from a link, its page opens a game over it and the bridge answers it. */
@RunWith(RobolectricTestRunner.class)
public class GameWebActivityTest {

    /**
     * Builds the page from a link just as a home screen would, and returns the controller after
     * setup() so callers can take the activity or drive it further.
     */
    private ActivityController<GameWebActivity> open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        // Both stores are initialised before anything reads them; the token "tk-1" stored here is
        // the one expected as the "token" query parameter of the loaded URL.
        ConfigPrefs.init(app);
        com.orhanobut.hawk.Hawk.init(app).build();
        ConfigPrefs.putString("TOKEN", "tk-1");
        // the home screens open game links from their activity
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // openWebUrl decides which screen a link opens; the check below fails the test if the link
        // does not lead to GameWebActivity.
        WebUrlLauncherKt.openWebUrl(home, url);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GameWebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GameWebActivity.class, intent).setup();
    }

    @Test
    public void theHomeBannersTeamGameOpensTheGamePageWithItsBridge() throws Exception {
        backend.BackendServer server = com.bellenor.live.ui.main.BackendRun.backend();
        // The carousel entry's target type "teamGame" is what sends its click to the game page
        // rather than to another screen.
        server.store().carousels.add(new java.util.LinkedHashMap<>(java.util.Map.of("type", "party", "slot", "carousel",
                "carousel_id", "g1", "carousel_url", "/img/g1.png", "carousel_target_type", "teamGame",
                "carousel_href", "https://games.example/hall")));
        com.bellenor.live.ui.main.BackendRun.signIn(server, "me");
        com.bellenor.live.HnMainActivity main = Robolectric.buildActivity(com.bellenor.live.HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.bellenor.live.HnMainActivity.class)).setup().get();
        androidx.viewpager.widget.ViewPager pager =
                ((com.bellenor.live.ui.main.HnHomeUnifiedFragment) main.fragments.get(0)).bannerView.getViewPager();
        // The banner fills in after the home data loads, so the pager is polled until its adapter
        // holds the single carousel item.
        com.bellenor.live.ui.main.BackendRun.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        ((View) pager.getAdapter().instantiateItem(pager, 0)).performClick();

        Intent intent = com.bellenor.live.ui.main.BackendRun.next(main);
        assertEquals(GameWebActivity.class.getName(), intent.getComponent().getClassName());
        GameWebActivity page = Robolectric.buildActivity(GameWebActivity.class, intent).setup().get();
        WebView webView = page.container.getWebView();
        // The loaded URL gets a non-empty machinecode parameter added on the way in.
        assertFalse(Uri.parse(shadowOf(webView).getLastLoadedUrl()).getQueryParameter("machinecode").isEmpty());
        assertNotNull(shadowOf(webView).getJavascriptInterface(GameWebActivity.JS_NAME));
    }

    /**
     * Runs the posted main looper tasks first so the evaluateJavascript call has happened, then
     * returns the last script the web view got; it is null if none came.
     */
    private static String lastScript(WebView webView) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void aLinkOpensThePageAndItsGameShowsOverItUntilBack() {
        // Spaces around the link are trimmed, and the link's own query ("x=1") is kept alongside
        // the added token and machinecode.
        GameWebActivity page = open("  https://games.example/hall?x=1 ").get();
        WebView webView = page.container.getWebView();
        Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals("/hall", loaded.getPath());
        assertEquals("1", loaded.getQueryParameter("x"));
        assertEquals("tk-1", loaded.getQueryParameter("token"));
        assertFalse(loaded.getQueryParameter("machinecode").isEmpty());

        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface(GameWebActivity.JS_NAME);
        // openWebViewApi returns true at once; the overlay itself is made on the main looper,
        // hence the idle before the checks.
        assertTrue(bridge.openWebViewApi("Dice", " https://games.example/dice "));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.navigator.isEmbedded());
        assertEquals("Dice", page.titleView.getText().toString());
        // While a game is embedded the title shows the game's name and the deposit tab is hidden.
        assertEquals(View.GONE, page.depositTab.getVisibility());
        assertEquals("https://games.example/dice", shadowOf(page.overlayView.webView).getLastLoadedUrl());

        // The first back closes the embedded game, brings the deposit tab back and tells the hall
        // page why with a USER_BACK message.
        page.onBackPressed();
        assertFalse(page.navigator.isEmbedded());
        assertFalse(page.overlayView.isAttached());
        assertEquals(View.VISIBLE, page.depositTab.getVisibility());
        assertTrue(lastScript(webView).contains("onNativeMessage('{\"reason\":\"USER_BACK\"}')"));

        // browsing the hall: back asks first (the app registers the exit dialog), and leaves on yes
        page.onBackPressed();
        assertFalse(page.isFinishing());
        // mTvRight is the dialog's confirming button; pressing it finishes the page.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.teamgame.top.R.id.mTvRight).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePageReadsBackWhatItCopiedAndHearsOfAFailedShare() {
        GameWebActivity page = open("https://games.example/hall").get();
        WebView webView = page.container.getWebView();
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface(GameWebActivity.JS_NAME);

        // The copy call answers "ok", and reading the clipboard back returns the same text.
        assertEquals("ok", bridge.copyText2Clipboard("invite-42"));
        assertEquals("invite-42", bridge.readTextFromClipboard());

        // Empty share arguments are refused; the answer goes to the page as a failed
        // setShareNative event with code 22001.
        bridge.setShareNative("", "");
        String script = lastScript(webView);
        assertTrue(script, script.contains("\"event\":\"setShareNative\""));
        assertTrue(script, script.contains("\"code\":22001"));
        assertTrue(script, script.contains("\"success\":false"));
    }

    @Test
    public void thePageOpensTheAppsScreenByItsEventAndHearsOfAnUnknownOne() {
        GameWebActivity page = open("https://games.example/hall").get();
        WebView webView = page.container.getWebView();
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface(GameWebActivity.JS_NAME);

        // A known page event starts its screen and is answered with success and the event's name.
        bridge.navigateToPage("jump_to_recharge");
        String answer = lastScript(webView);
        assertTrue(answer, answer.contains("\"success\":true") && answer.contains("jump_to_recharge"));
        assertEquals(com.bellenor.live.ui.account.recharge.RechargeMviActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // An unknown event name starts nothing visible here and is answered with code 25002.
        bridge.navigateToPage("fly_away");
        assertTrue(lastScript(webView).contains("\"code\":25002"));
    }

    @Test
    public void aGameOpenedWhileThePageCloses_failsWithAToast() {
        GameWebActivity page = open("https://games.example/hall").get();
        JsBridge bridge = (JsBridge) shadowOf(page.container.getWebView()).getJavascriptInterface(GameWebActivity.JS_NAME);
        // The page is finishing before the game is asked for, so the overlay cannot be made; the
        // bridge still returns true and the failure shows only as a toast.
        page.finish();
        assertTrue(bridge.openWebViewApi("Dice", "https://games.example/dice"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.overlayView.webView);
        assertEquals(page.getString(com.teamgame.top.R.string.game_web_overlay_create_failed),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main looper until the page was handed a script holding text (the voice plugin answers from its own thread). */
    private static String awaitScript(WebView webView, String text) throws InterruptedException {
        // Polls up to 200 times with 20 ms sleeps, about four seconds, because the voice plugin
        // posts its answer from another thread; the failure message carries the last script seen.
        for (int i = 0; i < 200; i++) {
            String script = lastScript(webView);
            if (script != null && script.contains(text)) return script;
            Thread.sleep(20);
        }
        throw new AssertionError("no script with " + text + ", last: " + lastScript(webView));
    }

    @Test
    public void recordingAsksForTheMicrophoneStartsWhenGrantedAndASendWithoutAddressIsRefused() throws Exception {
        GameWebActivity page = open("https://games.example/hall").get();
        WebView webView = page.container.getWebView();
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface(GameWebActivity.JS_NAME);

        bridge.startRecord();
        // Without the permission the first answer is a startRecord event with code 21001, and
        // RECORD_AUDIO is requested from the page.
        assertTrue(awaitScript(webView, "\"event\":\"startRecord\"").contains("\"code\":21001"));
        assertEquals(android.Manifest.permission.RECORD_AUDIO, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);

        // Robolectric does not answer permission requests, so the grant is set on the shadow and
        // the result is delivered to the page by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        page.onRequestPermissionsResult(29185, new String[]{android.Manifest.permission.RECORD_AUDIO},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        String started = awaitScript(webView, "\"success\":true");
        // Once granted, recording starts and the answer names an .m4a file.
        assertTrue(started, started.contains("\"event\":\"startRecord\"") && started.contains(".m4a"));

        // An empty send address is refused with code 1 and the recording is thrown away.
        bridge.stopAndSend("");
        String refused = awaitScript(webView, "\"event\":\"stopAndSend\"");
        assertTrue(refused, refused.contains("\"success\":false") && refused.contains("\"code\":1,"));
        // the discarded recording is gone
        java.io.File[] left = app.bridge.VoicePlugin.Companion.getVoiceCacheDir(page).listFiles();
        assertEquals(0, left == null ? 0 : left.length);
    }

    @Test
    public void launchParamsSendCoordinatesOnlyAsAPairAndLeaveEmptyFieldsOut() {
        // Coordinates are written with six decimals ("116.4" becomes "116.400000"); with no token
        // set and an empty place name, neither parameter appears.
        String withGps = GameLaunchParams.Companion.newBuilder().setUrl("https://g.example/p").setUserId("7")
                .setGps("116.4", "39.9", "").build().buildUrl();
        Uri uri = Uri.parse(withGps);
        assertEquals("116.400000", uri.getQueryParameter("gps_longitude"));
        assertEquals("39.900000", uri.getQueryParameter("gps_latitude"));
        assertNull(uri.getQueryParameter("token"));
        assertNull(uri.getQueryParameter("gps_location"));

        // With only one coordinate both are left out, while the place name "Beijing" is still
        // sent.
        Uri half = Uri.parse(GameLaunchParams.Companion.newBuilder().setUrl("https://g.example/p")
                .setGps("116.4", null, "Beijing").build().buildUrl());
        assertNull(half.getQueryParameter("gps_longitude"));
        assertEquals("Beijing", half.getQueryParameter("gps_location"));

        // Without a URL the builder produces an empty string, and fromIntent gives null for an
        // intent with no "url" extra.
        assertEquals("", GameLaunchParams.Companion.newBuilder().setUserId("7").build().buildUrl());
        assertNull(GameLaunchParams.Companion.fromIntent(new Intent()));
        assertNotNull(GameLaunchParams.Companion.fromIntent(new Intent().putExtra("url", "https://g.example/p")));
    }
}
