/*
 * Installs one shared instance both as Activity lifecycle callbacks and as an observer of the
 * process lifecycle. Process ON_START and ON_STOP flip isForeground, and when the
 * "first_agree_urle" preference is true, record the background state in Hawk and post a websocket
 * start event unless the current screen is the splash or login screen. The per-Activity callbacks
 * keep ActivityTracker's current activity up to date, attach and detach the floating view on
 * resume and pause, and count started screens. onActivityStopped uses that count, or the top
 * running task, to decide whether to show the background toast.
 */
package com.bellenor.live.foreground;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.log.LogFacade;

import com.orhanobut.hawk.Hawk;
import com.seldarel.event.EventBusBean;
import com.bellenor.live.HnSplashActivity;
import com.bellenor.live.floatingview.FloatingViewManager;
import com.bellenor.live.newcore.ui.NewLiveRoomActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.activity.HnRoomInviteDialogActivity;
import com.bellenor.live.ui.login.activity.HnFirstEditMessageActivity;
import com.bellenor.live.ui.main.dialog.TeamBindPhoneLauncherActivity;
import com.bellenor.live.ui.newlogin.ui.NewLoginActivity;
import com.bellenor.live.ui.setting.activity.HnCancelAccountSuccessActivity;
import com.bellenor.live.ui.user.activity.HnGetUserHeadActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;
import app.util.ConfigPrefs;
import app.util.Logger;
import app.util.ToastUtils;

/**
 * 前后台判断：{@link ProcessLifecycleOwner} {@link LifecycleEventObserver} 判定 App 是否在前台；
 * {@link Application.ActivityLifecycleCallbacks} 记录当前 Activity，按 Activity 管理悬浮窗。
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public long startedCount = 0L;

    public boolean isForeground = false;
    public boolean isRegistered = false;

    public static ForegroundCallbacks instance;
    public ActivityManager activityManager;

    /**
     * Only the first call creates, registers and starts observing; later calls return the same
     * instance, so callbacks are never registered twice.
     */
    public static ForegroundCallbacks install(Application app) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            app.registerActivityLifecycleCallbacks(instance);
            instance.observeProcessLifecycle();
        }
        return instance;
    }

    public final void observeProcessLifecycle() {
        // Keeps a second call from adding another observer, which would receive every process
        // event again.
        if (isRegistered) return;
        isRegistered = true;
        Lifecycle processLifecycle = ProcessLifecycleOwner.get().getLifecycle();
        processLifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    onAppForeground();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    onAppBackground();
                }
            }
        });
        // The isForeground guard in onAppForeground makes this direct call and an ON_START
        // replayed to the new observer produce a single notification.
        if (processLifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            onAppForeground();
        }
    }

    public final void onAppForeground() {
        // Repeated ON_START without an ON_STOP in between is ignored, so each transition notifies
        // exactly once.
        if (isForeground) return;
        isForeground = true;
        // Comes from the last created or resumed screen and may be null; null is logged as
        // "unknown" and still passes the splash and login checks in notifyAppState.
        Activity top = ActivityTracker.getShared().getCurrentActivity();
        LogFacade.logInfo("[App]-fg", "foreground activity=" + (top != null ? top.getClass().getSimpleName() : "unknown") + " via=ProcessLifecycle");
        notifyAppState(top, false);
    }

    public final void onAppBackground() {
        if (!isForeground) return;
        isForeground = false;
        Activity top = ActivityTracker.getShared().getCurrentActivity();
        LogFacade.logInfo("[App]-bg", "background lastActivity=" + (top != null ? top.getClass().getSimpleName() : "unknown") + " via=ProcessLifecycle");
        notifyAppState(top, true);
    }

    /**
     * The body does nothing while the "first_agree_urle" preference is false, which is also the
     * default when it is unset.
     */
    public final synchronized void notifyAppState(Activity activity, boolean isBackground) {
        if (ConfigPrefs.getBoolean("first_agree_urle", false)) {
            //true为背景
            Hawk.put("app_in_background",isBackground);
            try{

                // The websocket event is posted for both foreground and background transitions,
                // for any screen except the splash and login screens, including a null activity.
                if (activity instanceof  HnSplashActivity){
                    return;
                }

                if (activity instanceof NewLoginActivity){

                    return;

                }
                // The empty catch swallows any failure from posting, so the lifecycle callback
                // returns normally.
                EventBus.getDefault().post(new EventBusBean(0, "start_websocket_service", null));

            }catch (Exception e){
            }

        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The new screen becomes current before it resumes, so the current activity can be one
        // that is still starting.
        ActivityTracker.getShared().setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Paired with the decrement in onActivityStopped; a count of 0 after a stop means no
        // screen of the app is started.
        startedCount += 1;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The floating view goes on every resumed screen except these nine classes;
        // onActivityPaused excludes the same nine, so each attach has a matching detach.
        if (!(activity instanceof HnSplashActivity) && !(activity instanceof NewLoginActivity)
                && !(activity instanceof HnFirstEditMessageActivity)&&!(activity instanceof HnGetUserHeadActivity)&&!(activity instanceof HnRoomEnterActivity)  && !(activity instanceof HnRoomInviteDialogActivity) && !(activity instanceof TeamBindPhoneLauncherActivity)
                && !(activity instanceof HnCancelAccountSuccessActivity)&& !(activity instanceof NewLiveRoomActivity)) {
            FloatingViewManager.getInstance().attachToActivity(activity);
        }

        if (!(activity instanceof HnWebActivity)) {
            // The flag is cleared whenever a screen other than HnWebActivity resumes;
            // onActivityStopped reads it to suppress the toast.
            ConfigPrefs.putBoolean("Web_Activity_Show", false);
        }

        ActivityTracker.getShared().setCurrentActivity(activity);
        ActivityTracker.getShared().setResumedState(true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!(activity instanceof HnSplashActivity) && !(activity instanceof NewLoginActivity)
                && !(activity instanceof HnFirstEditMessageActivity) && !(activity instanceof HnRoomEnterActivity) && !(activity instanceof HnRoomInviteDialogActivity) && !(activity instanceof HnGetUserHeadActivity) && !(activity instanceof TeamBindPhoneLauncherActivity)
                && !(activity instanceof HnCancelAccountSuccessActivity)&& !(activity instanceof NewLiveRoomActivity)) {
            FloatingViewManager.getInstance().detachFromActivity(activity);
        }

        ActivityTracker.getShared().setResumedState(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {



        try {
            // Decremented before any check, so the count stays balanced even if a later step
            // returns early or throws.
            startedCount -= 1;
            // With the flag set, the toast shows only when the top running task belongs to another
            // package; for example, an activity package of com.a and a top task package of com.b
            // shows the toast, while com.a in both places shows nothing.
            if (ConfigPrefs.getBoolean("first_agree_urle", false)) {
                if (activityManager == null) {
                    activityManager = (ActivityManager) AppUtils.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
                }
                if (activityManager == null) {
                    return;
                }
                // get(0) throws on an empty task list; the catch below prints the exception and no
                // toast is shown.
                String currentClassName = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();  // 获取当前正在运行的ActivityName
                String currentPackageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();// 获取当前正在运行的PackageName
                String packageName = activity.getPackageName();
                Logger.d("onActivityStopped", "packageName：" + packageName + "，currentClassName：" + currentClassName + "，currentPackageName：" + currentPackageName);
                if (!TextUtils.isEmpty(packageName) && !packageName.equals(currentPackageName))
                    ToastUtils.showToast("Team game is running in the background~");
            } else { // 切到后台了
                // With the flag unset, the toast needs the last started screen to stop, for
                // example a count going from 1 to 0, with the stopped screen not being
                // HnWebActivity and Web_Activity_Show being false.
                if (startedCount<=0 && !(activity instanceof HnWebActivity) && !ConfigPrefs.getBoolean("Web_Activity_Show", false)) {
                    ToastUtils.showToast("Team game is running in the background~");
                }
            }
        } catch (Exception e) {
            // Every failure is printed and kept inside the callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
