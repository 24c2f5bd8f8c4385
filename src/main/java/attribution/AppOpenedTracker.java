/*
 * Sends the Adjust app_opened event until one send is confirmed, then records a persisted "1" mark
 * that turns later calls into no-ops. Attempts come from init and from each adid-ready
 * notification. A pending flag blocks a second send while one is in flight, and only a callback
 * whose event token matches clears it. The token comes from a string resource, either at
 * initialize or lazily on first track.
 */
package attribution;

import adid.AdIdStore;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.teamgame.top.R;

import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import app.log.LogFacade;
import app.util.ConfigPrefs;
import app.util.Logger;

public final class AppOpenedTracker {
    public static final AppOpenedTracker instance = new AppOpenedTracker();

    /**
     * Null when the resource is blank; the callback handlers then ignore all events.
     */
    public static volatile String appOpenedToken;

    /**
     * Stays true from a send until a matching success or failure callback; if none arrives, later
     * attempts in this process return early.
     */
    public static volatile boolean trackPending;

    public static final void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The listener captures the application context rather than the passed one.
        final Context appCtx = context.getApplicationContext();
        String string = appCtx.getString(R.string.adjust_event_app_opened);
        Intrinsics.checkNotNullExpressionValue(string, "it");
        appOpenedToken = StringsKt.isBlank(string) ? null : string;
        // Each adid-ready notification calls trackAppOpened with trigger "adid_ready"; the mark
        // and pending checks turn repeats into no-ops.
        AdIdStore.addOnAdidReadyListener((str, l) -> AppOpenedTracker.onAdidReady(appCtx, str, l));
    }

    public static final void onAdidReady(Context appCtx, String adid, long completedAt) {
        Intrinsics.checkNotNullParameter(adid, "<anonymous parameter 0>");
        Intrinsics.checkNotNullExpressionValue(appCtx, "appCtx");
        trackAppOpened(appCtx, "adid_ready");
    }

    public static final void onEventFailed(AdjustEventFailure failure) {
        String token = appOpenedToken;
        if (token == null) {
            return;
        }
        String eventToken = failure == null ? null : failure.eventToken;
        // Callbacks for other events, such as register, stop here.
        if (!Intrinsics.areEqual(eventToken, token)) {
            return;
        }
        trackPending = false;
        // A failure saying the unique event was already tracked counts as done and writes the same
        // mark as success; any other failure only clears pending, so the next trigger retries.
        if (instance.isAlreadyTracked(failure)) {
            ConfigPrefs.putString("adjust_app_opened_mark", "1");
            Logger.warn("AdjustAppOpened", "unique already tracked, mark local done token=" + token);
            LogFacade.logDebug("[Attr]-track", "app_opened unique already tracked token=" + token);
            return;
        }
        Logger.warn("AdjustAppOpened", "track fail token=" + token + " callbackId=" + failure.callbackId + " msg=" + failure.message);
        LogFacade.logDebug("[Attr]-track", "app_opened fail token=" + token + " callbackId=" + failure.callbackId + " msg=" + failure.message);
    }

    public static final void onEventSucceeded(AdjustEventSuccess success) {
        String token = appOpenedToken;
        if (token == null) {
            return;
        }
        String eventToken = success == null ? null : success.eventToken;
        if (!Intrinsics.areEqual(eventToken, token)) {
            return;
        }
        trackPending = false;
        ConfigPrefs.putString("adjust_app_opened_mark", "1");
        Logger.debug("AdjustAppOpened", "track ok token=" + token + " callbackId=" + success.callbackId);
        LogFacade.logInfo("[Attr]-track", "app_opened ok token=" + token + " callbackId=" + success.callbackId);
    }

    public static final void trackAppOpened(Context context, String trigger) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        String token = appOpenedToken;
        boolean blank;
        // Rereads the resource when initialize has not set the token yet.
        if (token == null) {
            String string = context.getString(R.string.adjust_event_app_opened);
            Intrinsics.checkNotNullExpressionValue(string, "it");
            token = StringsKt.isBlank(string) ? null : string;
        }
        if (token != null) {
            if (!StringsKt.isBlank(token)) {
                blank = false;
            } else {
                blank = true;
            }
        } else {
            blank = true;
        }
        if (blank) {
            Logger.warn("AdjustAppOpened", "skip: adjust_event_app_opened empty");
            return;
        }
        // Caches the resolved token so the callback handlers can match against it.
        appOpenedToken = token;
        String value = ConfigPrefs.getString("adjust_app_opened_mark", "");
        Intrinsics.checkNotNullExpressionValue(value, "getString(HnConstants.KEY_ADJUST_APP_OPENED, \"\")");
        String mark = value;
        // Any non-blank mark means done; the callbacks write "1".
        if (!StringsKt.isBlank(mark)) {
            return;
        }
        if (trackPending) {
            return;
        }
        trackPending = true;
        String adid = AdIdStore.getAdid();
        // For example "app_opened|init" or "app_opened|adid_ready".
        String callbackId = "app_opened|" + trigger;
        Logger.debug("AdjustAppOpened", "track start token=" + token + " adid=" + adid + " trigger=" + trigger);
        LogFacade.logInfo("[Attr]-track", "app_opened start token=" + token + " adid=" + adid + " trigger=" + trigger);
        AdjustEvent event = new AdjustEvent(token);
        event.setCallbackId(callbackId);
        if (adid != null) {
            if (!StringsKt.isBlank(adid)) {
                blank = false;
            } else {
                blank = true;
            }
        } else {
            blank = true;
        }
        // The adid parameter is added only when the adid is non-blank.
        if (!blank) {
            event.addCallbackParameter("adid", adid);
        }
        Adjust.trackEvent(event);
    }

    // True when the failure text reports that this unique event was already tracked earlier.
    public final boolean isAlreadyTracked(AdjustEventFailure failure) {
        JSONObject jsonObject = failure.jsonResponse;
        // Joins the message and the JSON text with one space, skipping nulls; message "x" with no
        // JSON gives "x".
        String raw = CollectionsKt.joinToString(CollectionsKt.listOfNotNull(failure.message, jsonObject == null ? null : jsonObject.toString()), " ", "", "", -1, "...", null);
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String s = raw.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String).toLowerCase(locale)");
        // Lowercasing the text first makes the match ignore case.
        return StringsKt.contains(s, "earlier unique event tracked", false);
    }
}
