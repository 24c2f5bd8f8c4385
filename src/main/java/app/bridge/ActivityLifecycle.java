/*
 * Lifecycle hooks for an Android Activity. The three default methods delegate to static helpers in
 * LifecycleDefaults, which do nothing except reject a null Activity on creation. Implementers
 * therefore only have to supply onActivityDestroyed.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;

// Activity lifecycle callback interface (plugins can implement this to react to Android Activity lifecycle)
public interface ActivityLifecycle {
    default void onActivityCreated(Activity activity, Bundle bundle) { LifecycleDefaults.onActivityCreated(this, activity, bundle); }
    default void onActivityStarted() { LifecycleDefaults.onActivityStarted(this); }
    default void onActivityPaused() { LifecycleDefaults.onActivityPaused(this); }
    void onActivityDestroyed();

    final class LifecycleDefaults {
        public static void onActivityCreated(ActivityLifecycle activityLifecycle, Activity activity, Bundle bundle) {
            // Only the Activity must be present here; the Bundle is not checked and may be null.
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        public static void onActivityStarted(ActivityLifecycle activityLifecycle) {
        }

        public static void onActivityPaused(ActivityLifecycle activityLifecycle) {
        }
    }
}
