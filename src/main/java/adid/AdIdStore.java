/*
 * Keeps the adid in static volatile fields read from any thread. load fills it from ConfigPrefs,
 * and updateAdid replaces and saves it. Without a prior load the reported delay is 0. A listener
 * added after the first id arrived never hears of it, so it should check hasAdid first.
 */
package adid;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.ConfigPrefs;

/**
 * The attribution id (adid) that the attribution SDK hands out: kept in the config store across
 * starts; listeners hear once when it first becomes known (the id and the time it took since load).
 */
public final class AdIdStore {

    public interface OnAdidReadyListener {
        void onAdidReady(String adid, long readyDelayMs);
    }

    public static final String KEY_ADID = "adjust_adid";

    public static volatile String adid;
    public static volatile long loadedAt = 0L;
    public static volatile Long adidReadyDelayMs;
    public static final List<OnAdidReadyListener> listeners = new CopyOnWriteArrayList<>();

    private AdIdStore() {
    }

    /** Reads the stored adid; the ready delay counts from here. */
    public static synchronized void load() {
        loadedAt = SystemClock.elapsedRealtime();
        String stored = ConfigPrefs.getString(KEY_ADID, "");
        // An empty stored string counts as no adid, so hasAdid stays false.
        adid = TextUtils.isEmpty(stored) ? null : stored;
    }

    /** Stores a new non-blank adid; the listeners hear when none was known before. */
    public static void updateAdid(String newAdid) {
        if (newAdid == null || newAdid.trim().isEmpty()) {
            return;
        }
        boolean first;
        long delay;
        // The check, swap and save share the class lock, so two racing updates cannot both see a
        // null adid and both count as first.
        synchronized (AdIdStore.class) {
            // Sending the current id again changes nothing and notifies no one.
            if (newAdid.equals(adid)) {
                return;
            }
            first = adid == null;
            adid = newAdid;
            ConfigPrefs.putString(KEY_ADID, newAdid);
            // For example, a load at 10000 ms and a first id at 12500 ms give 2500.
            delay = loadedAt == 0L ? 0L : SystemClock.elapsedRealtime() - loadedAt;
            if (first) {
                adidReadyDelayMs = delay;
            }
        }
        // Listeners run outside the lock on the caller's thread. The copy-on-write list lets
        // listeners be added while this loop runs.
        if (first) {
            for (OnAdidReadyListener listener : listeners) {
                listener.onAdidReady(newAdid, delay);
            }
        }
    }

    public static boolean hasAdid() {
        return adid != null;
    }

    public static String getAdid() {
        return adid;
    }

    public static Long getAdidReadyDelayMs() {
        return adidReadyDelayMs;
    }

    public static void addOnAdidReadyListener(OnAdidReadyListener listener) {
        listeners.add(listener);
    }
}
