/*
 * A Java-facing wrapper that hands every call to AppConfig's companion and holds no state of its
 * own.
 */
package appconfig;

/**
 * The app config as the unified home reads it: the cached {@link AppConfig} and its entry urls,
 * loaded once or fetched again.
 */
public final class AppConfigManager {
    private AppConfigManager() {
    }

    /**
     * Adds nothing to ConfigCallback, so any instance can go straight to AppConfig.fetch.
     */
    public interface AppConfigCallback extends AppConfig.ConfigCallback {
    }

    public static AppConfig getAppConfig() {
        return AppConfig.current();
    }

    public static String getEntryUrl(AppConfig.AppConfigKey key) {
        return AppConfig.current().getUrl(key);
    }

    /** Answers from the cache when a config was fetched already, else fetches it. */
    public static void loadAppConfig(AppConfigCallback callback) {
        if (AppConfig.isLoaded()) {
            callback.onSuccess();
        } else {
            AppConfig.fetch(callback);
        }
    }

    /**
     * Always sends a request, even when a config is cached; the callback hears only this fetch.
     */
    public static void fetchAppConfig(AppConfigCallback callback) {
        AppConfig.fetch(callback);
    }
}
