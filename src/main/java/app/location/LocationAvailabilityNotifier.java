/*
 * Delivers one LocationAvailability value to a listener. a casts the listener to LocationCallback,
 * so any other type throws ClassCastException, then calls onLocationAvailability with the value
 * captured at construction; b does nothing. The client argument is not stored.
 */
package app.location;

import com.google.android.gms.location.LocationAvailability;

import v7.LocationCallback;

public final class LocationAvailabilityNotifier implements com.google.android.gms.common.api.internal.d_2.b_2 {
    public final LocationAvailability availability;

    public LocationAvailabilityNotifier(com.google.android.gms.internal.location.d_2 client,
                                        LocationAvailability availability) {
        this.availability = availability;
    }

    @Override
    public final void a(Object listener) {
        ((LocationCallback) listener).onLocationAvailability(this.availability);
    }

    @Override
    public final void b() {
    }
}
