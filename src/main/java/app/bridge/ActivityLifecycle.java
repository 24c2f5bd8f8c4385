package app.bridge;

import runtime.Intrinsics;

import android.app.Activity;
import android.os.Bundle;

// Activity lifecycle callback interface (plugins can implement this to react to Android Activity lifecycle)
public interface ActivityLifecycle {
    void onActivityCreated(Activity activity, Bundle bundle);
    void onActivityStarted();
    void onActivityPaused();
    void onActivityDestroyed();

    final class LifecycleDefaults {
        public static void onActivityCreated(ActivityLifecycle activityLifecycle, Activity activity, Bundle bundle) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        public static void onActivityStarted(ActivityLifecycle activityLifecycle) {
        }

        public static void onActivityPaused(ActivityLifecycle activityLifecycle) {
        }
    }
}
