/*
 * Starts Adjust attribution once per process. It loads the stored adid, builds a production config
 * from string resources, and wires SDK callbacks into the adid store and the two event trackers.
 * It then starts the SDK, sends the first app_opened attempt, hooks activity pause and resume, and
 * schedules adid polls. A singleton lock and a volatile flag keep a second call from repeating
 * setup. A blank app token ends init without setting the flag, so a later call tries again.
 */
package attribution;

import adid.AdIdStore;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.teamgame.top.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.log.LogFacade;
import app.util.Logger;

public final class AdjustBootstrap {
    public static final AdjustBootstrap instance = new AdjustBootstrap();

    /**
     * Read without the lock on the fast path; it becomes true only after every setup step below
     * has run.
     */
    public static volatile boolean initialized;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Delays for five polls, each counted from scheduling and not from the previous poll: polls
     * run about 0, 0.5, 1.5, 3 and 5 seconds after init.
     */
    public static final long[] retryDelaysMs = {0L, 500L, 1500L, 3000L, 5000L};

    public static final void init(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        if (initialized) {
            return;
        }
        AdjustBootstrap adjustBootstrap = instance;
        synchronized (adjustBootstrap) {
            // Checked again under the lock because another thread may have finished init while
            // this one waited.
            if (initialized) {
                return;
            }
            // Runs even when the blank-token check below ends init early.
            AdIdStore.load();
            String string = application.getString(R.string.adjust_app_token);
            Intrinsics.checkNotNullExpressionValue(string, "application.getString(R.string.adjust_app_token)");
            if (StringsKt.isBlank(string)) {
                Logger.debug("AdjustAttribution", "skip init: adjust_app_token empty");
                return;
            }
            AdjustConfig config = new AdjustConfig(application, string, AdjustConfig.ENVIRONMENT_PRODUCTION);
            config.setLogLevel(LogLevel.VERBOSE);
            String fbId = application.getString(R.string.facebook_app_id);
            Intrinsics.checkNotNullExpressionValue(fbId, "application.getString(R.string.facebook_app_id)");
            // A blank Facebook app id only logs a warning; init continues without it.
            if (!StringsKt.isBlank(fbId)) {
                config.setFbAppId(fbId);
            } else {
                Logger.warn("AdjustAttribution", "facebook_app_id empty, Meta Install Referrer disabled");
            }
            config.setOnAttributionChangedListener(adjustAttribution -> AdjustBootstrap.onAttributionChanged(adjustAttribution));
            config.setOnSessionTrackingSucceededListener(adjustSessionSuccess -> AdjustBootstrap.onSessionSucceeded(adjustSessionSuccess));
            config.setOnEventTrackingSucceededListener(adjustEventSuccess -> AdjustBootstrap.onEventSucceeded(adjustEventSuccess));
            config.setOnEventTrackingFailedListener(adjustEventFailure -> AdjustBootstrap.onEventFailed(adjustEventFailure));
            // The trackers read their event tokens before the SDK starts; their callback handlers
            // ignore every event while their token is null.
            AppOpenedTracker.initialize(application);
            RegisterTracker.initialize(application);
            Adjust.onCreate(config);
            // First app_opened attempt with trigger "init"; if no adid is known yet, the event is
            // sent without an adid parameter.
            AppOpenedTracker.trackAppOpened(application, "init");
            adjustBootstrap.registerLifecycleCallbacks(application);
            adjustBootstrap.scheduleAdidPolls();
            // Set last, so an exception in any earlier step leaves it false.
            initialized = true;
            LogFacade.logInfo("[Attr]-init", "init ok env=production sdk=v4");
            Unit unit = Unit.INSTANCE;
        }
    }

    public static final void onAttributionChanged(AdjustAttribution attribution) {
        instance.handleAttribution(attribution);
    }

    public static final void onSessionSucceeded(AdjustSessionSuccess success) {
        // A null success passes null to the store.
        AdIdStore.updateAdid(success == null ? null : success.adid);
        LogFacade.logInfo("[Attr]-init", "session ok adid=" + (success == null ? null : success.adid) + " message=" + (success == null ? null : success.message));
    }

    public static final void onEventSucceeded(AdjustEventSuccess success) {
        AppOpenedTracker.onEventSucceeded(success);
        RegisterTracker.onEventSucceeded(success);
    }

    public static final void onEventFailed(AdjustEventFailure failure) {
        AppOpenedTracker.onEventFailed(failure);
        RegisterTracker.onEventFailed(failure);
    }

    /**
     * Once the store has an adid, the remaining scheduled polls do nothing; before that, whatever
     * the SDK returns, null included, goes to the store.
     */
    public static final void pollAdid() {
        if (AdIdStore.hasAdid()) {
            return;
        }
        String adid = Adjust.getAdid();
        AdIdStore.updateAdid(adid);
    }

    public final void handleAttribution(AdjustAttribution attribution) {
        // A null attribution is ignored and nothing is logged.
        if (attribution == null) {
            return;
        }
        AdIdStore.updateAdid(attribution.adid);
        LogFacade.logInfo("[Attr]-init", "attribution network=" + attribution.network + ", campaign=" + attribution.campaign + ", adid=" + attribution.adid);
    }

    public final void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    public final void scheduleAdidPolls() {
        // All five runnables are posted at once on the main looper; none waits for another to
        // finish.
        long[] delaysMs = retryDelaysMs;
        int count = delaysMs.length;
        for (int i = 0; i < count; ++i) {
            long delay = delaysMs[i];
            final Handler handler = mainHandler;
            final Runnable r = new Runnable() {
                public final void run() {
                    AdjustBootstrap.pollAdid();
                }
            };
            handler.postDelayed(r, delay);
        }
    }
}
