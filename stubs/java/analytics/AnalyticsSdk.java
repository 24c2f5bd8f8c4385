// Stand-in for the analytics SDK that HnApplication starts with the image pipeline's config; it sends nothing. A scrolling list pauses and resumes it.
package analytics;

import android.content.Context;

public final class AnalyticsSdk {

    private static AnalyticsSdk instance;

    private final Context context;
    private final Object config;
    private volatile boolean paused;

    private AnalyticsSdk(Context context, Object config) {
        this.context = context;
        this.config = config;
    }

    public static synchronized void init(Context context, Object config) {
        if (instance == null) {
            instance = new AnalyticsSdk(context.getApplicationContext(), config);
        }
    }

    /** Throws until init has run, as the SDK does. */
    public static synchronized AnalyticsSdk getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AnalyticsSdk.init was not called");
        }
        return instance;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
