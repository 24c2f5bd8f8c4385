/*
 * When a runs, it ignores the listener it receives and calls unregister on the object d_2.k
 * returns for the stored client; b does nothing.
 */
package app.location;

public final class LocationClientDisconnectNotifier implements com.google.android.gms.common.api.internal.d_2.b_2 {
    public final com.google.android.gms.internal.location.d_2 client;

    public LocationClientDisconnectNotifier(com.google.android.gms.internal.location.d_2 client) {
        this.client = client;
    }

    @Override
    public final void a(Object listener) {
        com.google.android.gms.internal.location.d_2.k(this.client).unregister();
    }

    @Override
    public final void b() {
    }
}
