/*
 * Loads the app config through HnAppConfigUtil and reports the outcome once to the given Listener.
 * The config listener is registered before loadAppConfig() is called, and each branch clears it
 * before forwarding, so the caller gets one onSuccess or onError and later config results no
 * longer reach it.
 */
package task;

import com.hn.library.control.HnAppConfigUtil;

/**
 * Runs the main screen's pending start task, loading the app config, and reports how it ended.
 */
public final class TaskRunner {
    private TaskRunner() {
    }

    public interface Listener {
        void onSuccess();

        void onError(int errorCode, String message);
    }

    public static void execute(Listener listener) {
        HnAppConfigUtil.setOnConfigListener(new HnAppConfigUtil.ConfigListener() {
            @Override
            public void onSuccess() {
                HnAppConfigUtil.clearConfigListener();
                listener.onSuccess();
            }

            @Override
            public void onError(int code, String errorMsg) {
                HnAppConfigUtil.clearConfigListener();
                listener.onError(code, errorMsg);
            }
        });
        HnAppConfigUtil.loadAppConfig();
    }
}
