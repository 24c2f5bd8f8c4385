/*
 * init has to run before getContext or any ConfigPrefs read; until it runs, getContext returns
 * null.
 */
package initializer;

import android.content.Context;

import app.util.ConfigPrefs;

/**
 * Runs from the Application's attachBaseContext, before onCreate: keeps the base context and opens
 * the config store (ConfigPrefs) that onCreate reads the privacy flag from.
 */
public final class ContextInitializer {

    /**
     * volatile makes the context, once set, visible to threads other than the one that ran init.
     */
    public static volatile Context context;

    private ContextInitializer() {
    }

    public static void init(Context base) {
        context = base;
        ConfigPrefs.init(base);
    }

    public static Context getContext() {
        return context;
    }
}
