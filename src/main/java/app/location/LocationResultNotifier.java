/*
 * Delivers one stored LocationResult to a listener: a casts the listener to LocationCallback and
 * calls onLocationResult with that result, while b does nothing.
 */
package app.location;

import com.google.android.gms.location.LocationResult;

import v7.LocationCallback;

public final class LocationResultNotifier implements com.google.android.gms.common.api.internal.d_2.b_2 {
    public final LocationResult locationResult;

    public LocationResultNotifier(com.google.android.gms.internal.location.d_2 client, LocationResult result) {
        this.locationResult = result;
    }

    /**
     * Any listener that is not a LocationCallback makes this cast throw ClassCastException.
     */
    @Override
    public final void a(Object listener) {
        ((LocationCallback) listener).onLocationResult(this.locationResult);
    }

    @Override
    public final void b() {
    }
}
