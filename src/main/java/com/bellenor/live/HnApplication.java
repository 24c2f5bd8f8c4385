/*
 * Sets up the app's libraries and services when each process starts. onCreate first does the
 * unconditional setup: early init, the web navigator, dialogs, the per-process WebView directory,
 * foreground tracking, the event bus and libraries. It then runs initAfterAgreement, initServices
 * and initTaskManager only when the stored "first_agree_urle" flag is true, and always ends by
 * starting the ANR watchdog. Chat, login and the watchdog are limited to the main process, while
 * Hawk, ARouter and Fresco start in every process that passes the flag. The same flag gates cache
 * clearing in the memory callbacks, matching the gate on Fresco's initialization.
 */
package com.bellenor.live;

import app.bridge.NavigatorHolder;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import app.image.FrescoLoader;
import app.image.ImagePipelineFactory;
import app.im.ChatKit;
import app.log.LogFacade;
import app.login.LoginFacade;
import app.alteria.RechargeGiftSuccessPopupManager;
import app.util.ConfigPrefs;
import app.util.Logger;
import com.hn.library.base.AppContextHolder;
import task.TaskManager;
import initializer.ContextInitializer;
import process.ProcessUtils;
import watchdog.AnrError;
import watchdog.AnrWatchdog;
import early.EarlyInit;
import startup.ApplicationInitTask;
import startup.PrivacyInitTask;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hn.library.control.HnUserControl;
import com.orhanobut.hawk.Hawk;
import com.bellenor.live.foreground.ForegroundCallbacks;
import com.bellenor.live.ui.web.GameExitDialogKt;
import com.bellenor.live.ui.web.WebEventHandler;

public class HnApplication extends AppContextHolder {

    /**
     * Logs an ANR with the current user id. It formats the error's cause when there is one and the
     * error itself otherwise, so the wrapped stack is reported rather than only the wrapper.
     */
    public static void onAnrDetected(AnrError e) {
        Logger.debug("ANRWatchDog", "ANR detected: " + e.getMessage());
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        String userId = HnUserControl.getInstance().getUserId();
        LogFacade.logError("[Anr]-watchdog",
                "userId=" + userId + " " + LogFacade.formatThrowable(cause, 12), e);
    }

    @Override
    public void attachBaseContext(Context base) {
        // super must run first so the base context is attached before ContextInitializer receives
        // it.
        super.attachBaseContext(base);
        ContextInitializer.init(base);
    }

    public final void initWatchdog() {
        // Other processes return here and get no watchdog.
        if (!ProcessUtils.isMainProcess(this)) {
            return;
        }
        new AnrWatchdog(3000)
                .setIgnoreDebugger(true)
                .setReportInMainThread()
                .setListener(e -> onAnrDetected(e))
                .start();
    }

    public final void initHawkAndRouter() {
        Hawk.init(getApplicationContext())
                .setLogInterceptor(message -> logHawk(message))
                .build();
        // ARouter's log and debug modes have to be switched on before ARouter.init for them to
        // take effect.
        if (Logger.isDebugEnabled) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
    }

    public void initServices() {
        initHawkAndRouter();
        initAnalytics();

        // Hawk, ARouter and the image pipeline start in every process; chat and login start only in the
        // main one.
        if (!ProcessUtils.isMainProcess(this)) {
            return;
        }

        ChatKit.enableMessages();
        ChatKit.initImSdk(this);
        LoginFacade.initialize(this);
    }

    public final void initAnalytics() {
        // Initializes Fresco with the default image pipeline config, and does nothing else.
        Fresco.initialize(this, ImagePipelineFactory.createImagePipelineConfigDefault(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        EarlyInit.init();
        NavigatorHolder.setNavigator(new WebEventHandler());
        GameExitDialogKt.registerDialogs();

        // From API 28 each process that uses WebView needs its own data directory.
        // setDataDirectorySuffix must run before any WebView is created in the process and throws
        // otherwise, which the empty catch absorbs.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName();
            try {
                WebView.setDataDirectorySuffix(processName);
            } catch (Throwable ignored) { }
        }


        ForegroundCallbacks.install(this);
        RechargeGiftSuccessPopupManager.registerEventBus();
        ApplicationInitTask.initLibraries();
        // With the default false, nothing privacy-gated runs until the user has agreed, but the
        // watchdog below still starts.
        final boolean privacyGranted = ConfigPrefs.getBoolean("first_agree_urle", false);
        if (privacyGranted) {
            initAfterAgreement();
            initServices();
            initTaskManager();
        }
        initWatchdog();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            if (ConfigPrefs.getBoolean("first_agree_urle", false)) {
                Glide.get(this).clearMemory();
                FrescoLoader.clearCache();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            if (ConfigPrefs.getBoolean("first_agree_urle", false)) {
                // TRIM_MEMORY_MODERATE is 60, so only 60 and 80 (COMPLETE) clear the caches. For
                // example, level 20 (UI_HIDDEN) or 15 (RUNNING_CRITICAL) leaves them untouched.
                if (level >= TRIM_MEMORY_MODERATE) {
                    Glide.get(this).clearMemory();
                    FrescoLoader.clearCache();
                    Glide.get(this).trimMemory(level);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void logHawk(String message) {
    }

    /** Start-up work that waits for the privacy agreement and comes before the services: the file log. */
    public final void initAfterAgreement() {
        PrivacyInitTask.initSdk();
    }

    /** After the first agreement on the splash (the services are up): the start-up tasks. */
    public final void initRuntime() {
        initTaskManager();
    }

    public final void initTaskManager() {
        // init must come before obtain, and the PrivacyInitTask is added and started before
        // execute is called.
        TaskManager.init(this);
        TaskManager taskManager = TaskManager.obtain();
        taskManager.add(new PrivacyInitTask())
                .start();
        taskManager.execute();
    }

}
