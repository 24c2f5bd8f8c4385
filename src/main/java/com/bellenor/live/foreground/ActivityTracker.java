package com.bellenor.live.foreground;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 跟踪全局当前 Activity（由 {@link ForegroundCallbacks} 在 Activity 生命周期中维护）。
 */
public final class ActivityTracker {

    public static final Companion Companion = new Companion();

    public static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * A weak reference, so tracking an activity does not keep it alive after it is destroyed.
     */
    public WeakReference<Activity> activityRef;

    /** The open screens, oldest first (BaseActivity adds itself on create and leaves on destroy). */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /**
     * 最近创建或恢复的 Activity；未设置或已回收时为 null。
     */
    public Activity getCurrentActivity() {
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    /** True while a screen of the app is tracked (NotificationMessageClickReceiver opens the chat then). */
    public boolean hasActivity() {
        return getCurrentActivity() != null;
    }

    public void setCurrentActivity(Activity activity) {
        // A new reference is made on every call, so the last activity created or resumed always
        // wins, even one that is finishing.
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Kept so the lifecycle callbacks compile, but the value is discarded and no resumed state is
     * stored.
     */
    public void setResumedState(boolean ignored) {
        // no-op
    }

    /**
     * 单例入口（等价于 {@code ActivityTracker.INSTANCE}）。
     */
    public static ActivityTracker getShared() {
        return Companion.getInstance();
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Screen classes handed over by LoginActivityRegistry; nothing reads them, so none is kept. */
    public void registerActivity(Class<?> activityClass) {
    }

    public int getActivityCount() {
        return activities.size();
    }

    /** The newest open screen, else the current one. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? getCurrentActivity() : activities.get(activities.size() - 1);
    }

    /** Finishes every open screen of that class. */
    public void finishActivity(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == activityClass) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void finishAllExcept(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != activityClass) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final ActivityTracker getInstance() {
            return ActivityTracker.getInstance();
        }
    }
}
