/*
 * Provides a static hook that starts AdjustBootstrap with the Application, skipping it when the
 * held context is not an Application instance.
 */
package startup;

import android.app.Application;

import attribution.AdjustBootstrap;

import com.hn.library.base.AppContextHolder;

import app.task.Task;

public class ApplicationInitTask extends Task {
    public static void initLibraries() {
        if (AppContextHolder.getContext() instanceof Application) {
            Application application = (Application) AppContextHolder.getContext();
            AdjustBootstrap.init(application);
        }
    }
}
