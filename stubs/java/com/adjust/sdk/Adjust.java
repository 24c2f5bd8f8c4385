// Stand-in for the Adjust attribution SDK (com.adjust.sdk), a plain one: no attribution server is reached.
// The SDK is started with its config and keeps the events that the app tracks; since no server answers,
// no adid is assigned and no tracking callback comes.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    static AdjustConfig config;
    static boolean resumed;
    static final List<AdjustEvent> trackedEvents = new ArrayList<>();

    private Adjust() {
    }

    /**
     * Takes any config as is, null included; Adjust first checks the app token and environment and
     * does not start on an invalid config.
     */
    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void trackEvent(AdjustEvent event) {
        if (config != null && event != null) {
            trackedEvents.add(event);
        }
    }

    /** The device id that Adjust's server assigns; none is assigned here. */
    public static String getAdid() {
        return null;
    }
}
