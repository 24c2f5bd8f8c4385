/*
 * Connects a location client callback to a task: when C0 runs, it passes the delivered status, the
 * stored result and the task source to LocationResults.setResultOrException.
 */
package app.location;

import com.google.android.gms.internal.location.g_2;
import com.google.android.gms.internal.location.zzg;

import c7.LocationResults;
import y7.TaskCompletionSource;

public final class LocationResultCallback extends g_2 {
    public final Object result;
    public final TaskCompletionSource taskSource;

    public LocationResultCallback(Object result, TaskCompletionSource taskSource) {
        this.result = result;
        this.taskSource = taskSource;
    }

    @Override
    public final void C0(zzg callbackResult) {
        LocationResults.setResultOrException(callbackResult.getStatus(), result, taskSource);
    }

    /**
     * Has an empty body, so a v0 call leaves the task source untouched.
     */
    @Override
    public final void v0() {
    }
}
