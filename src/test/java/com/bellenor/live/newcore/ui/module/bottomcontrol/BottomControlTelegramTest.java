/*
 * Checks BottomControlTelegram.openGroup, which turns a Telegram group link into an activity
 * start. The link may be a tg: deep link or a t.me or telegram.me web address, and the form it
 * opens in depends on whether the Telegram app answers a probe intent. Each test calls openGroup
 * and then reads the intent it started from the Robolectric application shadow, so opened() must
 * follow every call that returned true. installTelegram registers the app with the shadow package
 * manager before any call that should take the app route.
 */
package com.bellenor.live.newcore.ui.module.bottomcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The room's Telegram group link: the Telegram app when one is installed, else the group's web page. */
@RunWith(RobolectricTestRunner.class)
public class BottomControlTelegramTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pops the next intent from the shadow's queue of started activities, so each call consumes
     * exactly one start.
     */
    private Intent opened() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void installTelegram() {
        // The shadow package manager answers queries for this intent with the ResolveInfo built
        // below; without it nothing resolves and openGroup takes the web route, as in the first
        // test.
        Intent probe = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=telegram")).setPackage("org.telegram.messenger");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.telegram.messenger";
        info.activityInfo.name = "org.telegram.ui.LaunchActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(probe, info);
    }

    @Test
    public void withoutTelegramADeepLinkOpensTheGroupsWebPage() {
        assertTrue(BottomControlTelegram.INSTANCE.openGroup(app, " tg://join?invite=AbC "));
        assertEquals("https://t.me/+AbC", opened().getData().toString());

        // A bare host with no scheme gains https.
        assertTrue(BottomControlTelegram.INSTANCE.openGroup(app, "t.me/party"));
        assertEquals("https://t.me/party", opened().getData().toString());

        // A tg: link that names no group (msg) and a blank string both return false, and no intent
        // is read after them.
        assertFalse(BottomControlTelegram.INSTANCE.openGroup(app, "tg://msg?text=hi"));
        assertFalse(BottomControlTelegram.INSTANCE.openGroup(app, "   "));
    }

    @Test
    public void withTelegramAGroupsWebLinkOpensInTheApp() {
        installTelegram();

        assertTrue(BottomControlTelegram.INSTANCE.openGroup(app, "https://t.me/+AbC"));
        Intent join = opened();
        assertEquals("tg://join?invite=AbC", join.getData().toString());
        assertEquals("org.telegram.messenger", join.getPackage());

        // The scheme and host match regardless of case, and the joinchat/ path gives the same kind
        // of join link as the + form.
        assertTrue(BottomControlTelegram.INSTANCE.openGroup(app, "HTTP://T.ME/joinchat/xyz"));
        assertEquals("tg://join?invite=xyz", opened().getData().toString());

        // telegram.me is accepted as well; the first path segment becomes the domain and the
        // trailing post number 12 is dropped.
        assertTrue(BottomControlTelegram.INSTANCE.openGroup(app, "telegram.me/party/12"));
        assertEquals("tg://resolve?domain=party", opened().getData().toString());
    }
}
