/*
 * Passes a last-location reply to a task: when w receives a status and a Location, it hands both
 * to LocationResults.setResultOrException along with the stored TaskCompletionSource. The e_2
 * constructor argument is not kept.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.e_2;
import com.google.android.gms.internal.location.k_2;

import c7.LocationResults;
import y7.TaskCompletionSource;

public final class LastLocationCallback extends k_2 {
    public final TaskCompletionSource taskSource;

    public LastLocationCallback(e_2 client, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void w(Status status, Location location) {
        LocationResults.setResultOrException(status, location, this.taskSource);
    }
}
