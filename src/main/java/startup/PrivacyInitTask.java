/*
 * When run, starts file logging only if the stored "first_agree_urle" flag is true (default
 * false); initSdk is public and static, so it can also be called outside run.
 */
package startup;

import app.log.FileLogger;

import app.util.ConfigPrefs;

import com.hn.library.base.AppContextHolder;

import app.task.Task;

public class PrivacyInitTask extends Task {
    @Override
    public void run() {
        boolean appAgree = ConfigPrefs.getBoolean("first_agree_urle", false);
        if (appAgree) {
            initSdk();
        }
    }

    public static void initSdk() {
        FileLogger.init(AppContextHolder.getContext());
    }
}
