/*
 * Sends the Adjust register event once per user id. The persisted mark holds the last user id
 * whose register was confirmed, so a different id triggers a new send. The userId field carries
 * the id of the in-flight event to the callbacks, which clear it along with the pending flag.
 * While one send is pending, a call for another id is dropped rather than queued. The event token
 * resolves from a string resource as in the app_opened tracker.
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

public final class RegisterTracker {
    public static final RegisterTracker instance = new RegisterTracker();

    public static volatile String registerToken;

    public static volatile boolean trackPending;

    /**
     * Set when an event is sent and cleared by either matching callback.
     */
    public static volatile String userId;

    public static final void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.adjust_event_register);
        Intrinsics.checkNotNullExpressionValue(string, "it");
        registerToken = StringsKt.isBlank(string) ? null : string;
    }

    public static final void onEventFailed(AdjustEventFailure failure) {
        String token = registerToken;
        if (token == null) {
            return;
        }
        String eventToken = failure == null ? null : failure.eventToken;
        if (!Intrinsics.areEqual(eventToken, token)) {
            return;
        }
        // Read before clearing; a failure with no id in flight is only logged.
        String uid = userId;
        trackPending = false;
        userId = null;
        if (uid != null) {
            if (instance.isAlreadyTracked(failure)) {
                // An already-tracked failure stores the id as done, exactly as a success would.
                ConfigPrefs.putString("adjust_register_mark", uid);
                Logger.warn("AdjustRegister", "unique already tracked, mark local done userId=" + uid);
                LogFacade.logDebug("[Attr]-track", "register unique already tracked userId=" + uid);
                return;
            }
        }
        Logger.warn("AdjustRegister", "track fail token=" + token + " callbackId=" + failure.callbackId + " msg=" + failure.message);
        LogFacade.logDebug("[Attr]-track", "register fail token=" + token + " callbackId=" + failure.callbackId + " msg=" + failure.message);
    }

    public static final void onEventSucceeded(AdjustEventSuccess success) {
        String token = registerToken;
        if (token == null) {
            return;
        }
        String eventToken = success == null ? null : success.eventToken;
        if (!Intrinsics.areEqual(eventToken, token)) {
            return;
        }
        String uid = userId;
        trackPending = false;
        userId = null;
        // trackRegister never sends a blank id, but the check keeps a blank one out of the mark.
        if (uid != null) {
            if (!StringsKt.isBlank(uid)) {
                ConfigPrefs.putString("adjust_register_mark", uid);
                Logger.debug("AdjustRegister", "track ok userId=" + uid + " token=" + token + " callbackId=" + success.callbackId);
                LogFacade.logInfo("[Attr]-track", "register ok userId=" + uid + " token=" + token + " callbackId=" + success.callbackId);
            }
        }
    }

    // Uses "LoginBootstrap" as the trigger when bit 4 of the mask is set.
    public static void trackRegister$default(Context context, String userId, String trigger, int mask, Object marker) {
        String resolvedTrigger;
        // Only bit 4 is read, and marker is unused: mask 4 sends trigger "LoginBootstrap" whatever
        // trigger was passed, and mask 0 keeps it.
        if ((mask & 4) == 0) {
            resolvedTrigger = trigger;
        } else {
            resolvedTrigger = "LoginBootstrap";
        }
        trackRegister(context, userId, resolvedTrigger);
    }

    public static final void trackRegister(Context context, String userId, String trigger) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        // Null, blank and "0" ids are never sent.
        if (userId == null || StringsKt.isBlank(userId) || Intrinsics.areEqual(userId, "0")) {
            return;
        }
        String token = registerToken;
        if (token == null) {
            String string = context.getString(R.string.adjust_event_register);
            Intrinsics.checkNotNullExpressionValue(string, "it");
            // Rereads the resource when initialize has not set the token yet.
            token = StringsKt.isBlank(string) ? null : string;
        }
        boolean blank = true;
        if (token != null) {
            if (!StringsKt.isBlank(token)) {
                blank = false;
            }
        }
        if (blank) {
            Logger.warn("AdjustRegister", "skip: adjust_event_register empty");
            return;
        }
        registerToken = token;
        String value = ConfigPrefs.getString("adjust_register_mark", "");
        // With mark "42", userId "42" returns here while "43" goes on to send.
        if (Intrinsics.areEqual(value, userId)) {
            return;
        }
        if (trackPending) {
            return;
        }
        // Pending and userId are set together; a callback reads the id and then clears both.
        trackPending = true;
        RegisterTracker.userId = userId;
        String adid = AdIdStore.getAdid();
        // For example "register|LoginBootstrap|uid=42".
        String callbackId = "register|" + trigger + "|uid=" + userId;
        Logger.debug("AdjustRegister", "track start userId=" + userId + " token=" + token + " adid=" + adid + " trigger=" + trigger);
        LogFacade.logInfo("[Attr]-track", "register start userId=" + userId + " token=" + token + " adid=" + adid + " trigger=" + trigger);
        AdjustEvent event = new AdjustEvent(token);
        event.setCallbackId(callbackId);
        event.addCallbackParameter("user_id", userId);
        // The adid parameter is added only when the adid is non-blank.
        if (!(adid == null || StringsKt.isBlank(adid))) {
            event.addCallbackParameter("adid", adid);
        }
        Adjust.trackEvent(event);
    }

    // True when the failure text reports that this unique event was already tracked earlier.
    public final boolean isAlreadyTracked(AdjustEventFailure failure) {
        JSONObject jsonObject = failure.jsonResponse;
        // Joins the message and the JSON text with one space, skipping nulls.
        String raw = CollectionsKt.joinToString(CollectionsKt.listOfNotNull(failure.message, jsonObject == null ? null : jsonObject.toString()), " ", "", "", -1, "...", null);
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String s = raw.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String).toLowerCase(locale)");
        // Lowercasing the text first makes the match ignore case.
        return StringsKt.contains(s, "earlier unique event tracked", false);
    }
}
