/*
 * Tests ShareAttributionReader, which takes a shared link's "t" value as the source key and its
 * "a" value as the invite code. getAttribution reads the text from an Activity's clipboard and
 * keeps the result in the static cached field, so clearCache resets that field after every test.
 * parseAttribution is exercised on plain strings through INSTANCE.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ShareAttributionReaderTest {

    @After
    public void clearCache() {
        // Without this reset, the first test's cached attribution would be returned to later tests
        // whatever their clipboard holds.
        ShareAttributionReader.cached = null;
    }

    @Test
    public void theSharedLinkOnTheClipboardGivesSourceAndInviteCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The spaces around the link and the "#top" fragment are part of the clipboard text, and
        // the expected values show they end up in neither room_7 nor INV42.
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "  https://x.test/join?t=room_7&a=INV42#top "));

        ShareAttribution attribution = ShareAttributionReader.getAttribution(activity);

        assertEquals("room_7", attribution.getSourceKey());
        assertEquals("INV42", attribution.getInviteCode());
        // Cached: a later clipboard change is not read again.
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "t=other"));
        // The second clipboard text would give a different source key, so an equal result shows
        // the cached value was returned.
        assertEquals(attribution, ShareAttributionReader.getAttribution(activity));
    }

    @Test
    public void plainTextAndEmptyValuesGiveNoAttribution() {
        ShareAttributionReader reader = ShareAttributionReader.INSTANCE;
        assertEquals(new ShareAttribution(null, null), reader.parseAttribution("hello there"));
        // An empty t value gives a null source key rather than an empty string, while the a value
        // in the same query is still taken.
        ShareAttribution queryOnly = reader.parseAttribution("?t=&a=B1");
        assertNull(queryOnly.getSourceKey());
        assertEquals("B1", queryOnly.getInviteCode());
        // No URI parameter (the "?" is inside the text): the pattern fallback finds it.
        assertEquals("S9", reader.parseAttribution("code?t=S9").getSourceKey());
        // This contrasts with the line above: with no "?" before "t=", the fallback pattern finds
        // nothing, so the source key is null.
        assertNull(reader.parseAttribution("code t=S9").getSourceKey());
    }

    @Test
    public void withoutAnActivityNothingIsReadOrCached() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("share", "t=S1"));
        assertNull(ShareAttributionReader.getAttribution(app).getSourceKey());
        // The application context is not an Activity, so the clipboard text "t=S1" is not used and
        // nothing is stored for later calls.
        assertNull(ShareAttributionReader.cached);
    }
}
